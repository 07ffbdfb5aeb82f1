/*
 * Lists job titles with one selectable row, using holder_job and JobHolder. selePosition holds the
 * chosen index, or -1 before any choice.
 */
package com.zenvavik.app.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvavik.app.R;
import com.zenvavik.app.view.holder.JobHolder;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;

public class JobListAdapter extends RecyclerviewBaseAdapter<String> {

    ArrayList<String> arrayList;
    int selePosition = -1;
    public JobListAdapter(ArrayList<String> arrayList) {
        super(arrayList);
        this.arrayList = arrayList;
    }

    /**
     * notifyDataSetChanged rebinds all rows so that only the new index shows as selected.
     */
    public void setSelePosition(int position){
        this.selePosition = position;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_job,null);
        JobHolder holder = new JobHolder(view);
        return holder;
    }

    @Override
    public void onRefreshViewHolder(RecyclerViewBaseHolder holder, int position) {
        super.onRefreshViewHolder(holder, position);
        JobHolder mHolder = (JobHolder) holder;
        mHolder.setTitle(arrayList.get(position));
        // Each bind sets selected or unselected explicitly, because a reused holder may still show
        // the state of its previous position.
        if (selePosition == position)
            mHolder.seleItem();
        else
            mHolder.cancelItem();
    }
}
