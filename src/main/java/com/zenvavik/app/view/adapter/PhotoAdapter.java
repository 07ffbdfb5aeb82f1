/*
 * Shows picked photos in a RecyclerView, followed by one trailing add-photo cell.
 * DEFAULT_PHOTO_TYPE marks photo cells and ADD_PHOTO_TYPE marks the extra cell. getItemCount and
 * getItemViewType agree on this layout, so binding chooses the display from the holder's type
 * alone. Optional click and long-click listeners are attached on bind.
 */
package com.zenvavik.app.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.zenvavik.app.R;
import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.OnRecyclerViewItemLongClickListener;
import com.zenvavik.app.view.holder.PhotoHolder;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {
    public static final int ADD_PHOTO_TYPE = 1;
    public static final int DEFAULT_PHOTO_TYPE = 2;
    private ArrayList<PhotoInfo> photos;

    private OnRecyclerViewItemClickListener mItemClickListener;
    private OnRecyclerViewItemLongClickListener mItemLongClickListener;

    public void setItemClickListener(OnRecyclerViewItemClickListener clickListener){
        this.mItemClickListener = clickListener;
    }

    public void setItemLongClickListener(OnRecyclerViewItemLongClickListener longClickListener){
        this.mItemLongClickListener = longClickListener;
    }

    /**
     * Replaces the list and redraws all cells. Passing null leaves only the add cell.
     */
    public void setPtotos(ArrayList<PhotoInfo> photos){
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View draweeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_photo,null);
        PhotoHolder photoHolder = new PhotoHolder(draweeView);
        return photoHolder;
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        int type = holder.getItemViewType();
        // A null list has only the add cell, so that cell is shown without checking the type.
        if (photos == null){
            holder.showAddPhoto();
        }else {
            switch (type){
                case ADD_PHOTO_TYPE:
                    holder.showAddPhoto();
                    break;
                case DEFAULT_PHOTO_TYPE:
                    PhotoInfo photoInfo = photos.get(position);
                    holder.showPhoto(photoInfo);
                    break;
            }
        }
        if (mItemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time instead of using the bound position, so
                    // the reported index matches where the row sits now.
                    final int position = holder.getLayoutPosition();
                    mItemClickListener.onItemClick(holder,position);
                }
            });
        }
        if (mItemLongClickListener != null){
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final int position = holder.getLayoutPosition();
                    mItemLongClickListener.onItemLongClick(holder,position);
                    // Returning false leaves the long press unconsumed by this handler.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 1 cell, just the add cell. n photos give n + 1 cells; for
        // example, 3 photos give 4.
        return photos == null ? 1 : photos.size() > 0 ? photos.size()+1 :1;
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell sits at index photos.size(). With 3 photos, positions 0 to 2 are photos and
        // position 3 is the add cell; with an empty list, position 0 is the add cell.
        return photos == null ? ADD_PHOTO_TYPE : position == photos.size() ? ADD_PHOTO_TYPE : DEFAULT_PHOTO_TYPE;
    }
}
