/*
 * Feeds a ListView-style widget with shared items held as JSON objects, each carrying a rowType
 * string and a row object. getItemViewType maps rowType to a topic or work type. getView builds
 * the matching holder, parses row with Gson into the entity class for that type, and hands the
 * entity to the holder. Topic rows use TopicHolder's own root view, while work rows inflate the
 * homepage work layout.
 */
package com.zenvavik.app.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.TopicEntity;
import com.zenvavik.app.entities.WorkSimpleEntity;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.holder.TopicHolder;
import com.zenvavik.app.view.holder.WorkHolder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareAdapter extends BaseAdapter {
    ArrayList<JSONObject> arrayList;
    /**
     * Type codes returned by getItemViewType and switched on in getView.
     */
    static final int TYPE_TOPIC = 0;
    static final int TYPE_WORK = 1;

    public ShareAdapter(ArrayList<JSONObject> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        JSONObject jsonObject = arrayList.get(position);
        // Topic is the default, so any rowType value other than "topic" or "work" gives a topic
        // row. A missing rowType key also gives a topic row, because getString throws and the
        // exception is logged.
        int type = TYPE_TOPIC;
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
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is computed once and used both to pick the holder and to pick the entity class,
        // so the two agree.
        int itemType = getItemViewType(position);
        View view = null;
        TopicHolder topicHolder = null;
        WorkHolder workHolder = null;
        if (view != null) {
            switch (itemType) {
                case TYPE_TOPIC:
                    topicHolder = (TopicHolder) view.getTag();
                    break;
                case TYPE_WORK:
                    workHolder = (WorkHolder) view.getTag();
                    break;
            }
        } else {
            switch (itemType) {
                case TYPE_TOPIC:
                    topicHolder = new TopicHolder();
                    view = topicHolder.getRootView();
                    view.setTag(topicHolder);
                    break;
                case TYPE_WORK:
                    workHolder = new WorkHolder(AppHelper.inflateView(R.layout.holder_homepage_work));
                    view = workHolder.itemView;
                    view.setTag(workHolder);
                    break;
            }

        }
        JSONObject jsonObject = arrayList.get(position);

        try {
            // If row is missing, getJSONObject throws, the exception is logged, and the view is
            // returned without data.
            JSONObject row = jsonObject.getJSONObject("row");
            switch (itemType) {
                case TYPE_WORK:
                    // A new Gson instance parses the row on every call, mapping JSON fields by
                    // name onto WorkSimpleEntity.
                    WorkSimpleEntity workSimpleEntity = new Gson().fromJson(row.toString(), WorkSimpleEntity.class);
                    workHolder.updateData(workSimpleEntity);
                    break;
                case TYPE_TOPIC:
                    TopicEntity topicEntity = new Gson().fromJson(row.toString(), TopicEntity.class);
                    topicHolder.setData(topicEntity);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return view;
    }

    /**
     * Swapping the list does not notify observers.
     */
    public void setArrayList(ArrayList<JSONObject> arrayList) {
        this.arrayList = arrayList;
    }
}
