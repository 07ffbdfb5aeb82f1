/*
 * Shows an array of label strings, one per row, in the team detail label layout. Each
 * LabViewHolder looks up its TextView once when it is created, and binding only sets that row's
 * string.
 */
package com.zenvavik.app.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvavik.app.R;
import com.zenvavik.app.utils.AppHelper;

public class TeamDetaiLabAdapter extends RecyclerView.Adapter {
    String[] labs;

    public TeamDetaiLabAdapter(String[] labs) {
        this.labs = labs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppHelper.inflateView(R.layout.holder_team_detail_lab_item);
        return new LabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.getLayoutPosition();
        // Only LabViewHolder is ever created here, so the check passes for every holder from this
        // adapter.
        if (holder instanceof LabViewHolder) {
            LabViewHolder viewHolder = (LabViewHolder) holder;
            viewHolder.tvLab.setText(labs[position]);
        }
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list.
        return labs == null ? 0 : labs.length;
    }

    /**
     * This is an inner, non-static class, so each instance also holds a reference to its adapter.
     */
    class LabViewHolder extends RecyclerView.ViewHolder {
        private TextView tvLab;

        public LabViewHolder(View itemView) {
            super(itemView);
            tvLab = itemView.findViewById(R.id.tv_team_detail_lab);
        }
    }
}
