/*
 * Base class for the list adapters here. It holds a list of items and reports its size, and on
 * each bind it first lets the subclass fill the holder through onRefreshViewHolder, then wires the
 * optional click and long-click listeners onto the row. Subclasses supply onCreateViewHolder and
 * read items through getData or getDatas.
 */
package com.zenvavik.app.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.OnRecyclerViewItemLongClickListener;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.List;

public abstract class RecyclerviewBaseAdapter<Data> extends RecyclerView.Adapter<RecyclerViewBaseHolder> {

    private   List<Data> datas;
    private   OnRecyclerViewItemClickListener mItemClickListener;
    private   OnRecyclerViewItemLongClickListener mItemLongClickListener;

    @Override
    public int getItemCount() {
        return datas == null? 0 : datas.size();
    }


    public RecyclerviewBaseAdapter(List<Data> datas) {
        this.datas = datas;
    }

    public void setItemClickListener(OnRecyclerViewItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setItemLongClickListener(
            OnRecyclerViewItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    /**
     * Listeners are attached at bind time, so a listener set after a row is bound reaches that row
     * only when it is bound again.
     */
    @Override
    public void onBindViewHolder(final RecyclerViewBaseHolder holder, int position) {
        onRefreshViewHolder(holder, position);
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The position is read at click time rather than captured during the bind, so
                    // it matches where the row sits in the current layout.
                    int pos = holder.getLayoutPosition();
                    mItemClickListener.onItemClick(holder, pos);
                }
            });
        }
        if (mItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mItemLongClickListener.onItemLongClick(holder, pos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }
    /**
     * Does nothing by default; subclasses override it to fill the row.
     */
    public void onRefreshViewHolder(RecyclerViewBaseHolder holder, int position) {};

    protected List<Data> getDatas() {
        return datas;
    }

    protected Data getData(int position) {
        return datas.get(position);
    }

    public void setDatas(List<Data> datas) {
        this.datas = datas;
    }
}
