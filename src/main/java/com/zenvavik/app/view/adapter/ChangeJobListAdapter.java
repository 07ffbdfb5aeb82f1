/*
 * Lists job titles as strings with at most one row marked as selected. The selected index is kept
 * in selePosition, where -1 means none.
 */
package com.zenvavik.app.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvavik.app.R;
import com.zenvavik.app.view.holder.ChangeJobHolder;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;

public class ChangeJobListAdapter extends RecyclerviewBaseAdapter<String> {
    ArrayList<String> arrayList;
    int selePosition = -1;
    public ChangeJobListAdapter(ArrayList<String> arrayList) {
        super(arrayList);
        this.arrayList = arrayList;
    }
    /**
     * Rebinds every row, so clearing the old selection and marking the new one happen in one pass.
     * For example, moving the selection from 2 to 5 redraws both rows.
     */
    public void setSelePosition(int position){
        this.selePosition = position;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_change_job,null);
        ChangeJobHolder holder = new ChangeJobHolder(view);
        return holder;
    }

    @Override
    public void onRefreshViewHolder(RecyclerViewBaseHolder holder, int position) {
        int width = holder.itemView.getWidth();
        ChangeJobHolder mHolder = (ChangeJobHolder) holder;
        String title = arrayList.get(position);
        mHolder.setTitle(title);
        // Both branches are needed because holders are reused. A row that showed the selection
        // must be reset when it is bound to another position.
        if (position == selePosition)
            mHolder.seleItem();
        else
            mHolder.cancelItem();
    }
}
