/*
 * RecyclerView version of the shared-items list. Each JSONObject carries a rowType that selects a
 * topic or work row, and a row object that Gson parses into TopicEntity or WorkSimpleEntity on
 * each bind. Topic rows use the team topic item layout with TeamTopicHolder, and work rows use the
 * homepage work layout with WorkHolder. Tapping a row opens TopicDetailActivity or
 * WorkDetailActivity through the stored context, passing the entity id as a string extra.
 */
package com.zenvavik.app.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.TopicEntity;
import com.zenvavik.app.entities.WorkSimpleEntity;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.activity.TopicDetailActivity;
import com.zenvavik.app.view.activity.WorkDetailActivity;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;
import com.zenvavik.app.view.holder.TeamTopicHolder;
import com.zenvavik.app.view.holder.WorkHolder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareFragmentAdapter extends RecyclerView.Adapter<RecyclerViewBaseHolder> {
    private ArrayList<JSONObject> arrayList;
    private static final int TYPE_TOPIC = 0;
    private static final int TYPE_WORK = 1;

    /**
     * This context both builds the detail Intents and starts them, and it is held for the
     * adapter's lifetime.
     */
    private Context mContext;

    public ShareFragmentAdapter(ArrayList<JSONObject> arrayList, Context mContext) {
        this.arrayList = arrayList;
        this.mContext = mContext;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so callers must refresh it themselves.
     */
    public void setArrayList(ArrayList<JSONObject> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        return arrayList.size() <= 0 ? 0 : arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        JSONObject jsonObject = arrayList.get(position);
        // Zero equals TYPE_TOPIC, so a missing rowType or an unknown value falls back to a topic
        // row.
        int type = 0;
        try {
            String rowType = jsonObject.getString("rowType");
            switch (rowType) {
                case "topic":
                    type = TYPE_TOPIC;
                    break;
                case "work":
                    type = TYPE_WORK;
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return type;

    }

    @Override
    public RecyclerViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewBaseHolder holder = null;
        View view = null;
        // getItemViewType only ever returns TYPE_TOPIC or TYPE_WORK, so one case always matches
        // and holder is set.
        switch (viewType) {
            case TYPE_TOPIC:
                view = AppHelper.inflateView(R.layout.holder_team_topic_item);
                holder = new TeamTopicHolder(view);
                break;
            case TYPE_WORK:
                view = AppHelper.inflateView(R.layout.holder_homepage_work);
                holder = new WorkHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewBaseHolder holder, final int position) {
        holder.getLayoutPosition();
        final JSONObject jsonObject = arrayList.get(position);
        try {
            final JSONObject row = jsonObject.getJSONObject("row");
            // The holder's class, fixed at creation by the view type, decides which entity class
            // the row JSON is parsed into.
            if (holder instanceof TeamTopicHolder) {
                final TeamTopicHolder teamTopicHolder = (TeamTopicHolder) holder;
                final TopicEntity topicEntity = new Gson().fromJson(row.toString(), TopicEntity.class);

                // The listener is replaced on each bind, so a recycled row opens the entity it
                // currently shows, captured here as topicEntity.
                teamTopicHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, TopicDetailActivity.class);
                        // The numeric id becomes a string under the topicId key; for example, 42
                        // becomes "42".
                        intent.putExtra("topicId", "" + topicEntity.id);
                        mContext.startActivity(intent);
                    }
                });
                teamTopicHolder.updateDate(topicEntity);
            }
            if (holder instanceof WorkHolder) {
                final WorkHolder workHolder = (WorkHolder) holder;
                final WorkSimpleEntity workSimpleEntity = new Gson().fromJson(row.toString(), WorkSimpleEntity.class);

                workHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, WorkDetailActivity.class);
                        // Works follow the same pattern, using the intent_tag_key_id key.
                        intent.putExtra("intent_tag_key_id", "" + workSimpleEntity.id);
                        mContext.startActivity(intent);
                    }
                });

                workHolder.updateData(workSimpleEntity);

            }
        } catch (JSONException e) {
            // If the row object is missing, binding is skipped, so a recycled holder keeps its
            // previous content and listener.
            e.printStackTrace();
        }


    }
}
