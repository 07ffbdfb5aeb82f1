/*
 * Pages through a list of PhotoInfo images, one full-page GestureImageView per page, reusing
 * holders through RecyclePagerAdapter. Each holder's gesture controller is tied to the ViewPager
 * given at construction. Each bind loads the photo at that position from its file path with Glide.
 * getCount and binding both read the shared photo list.
 */
package com.zenvavik.app.view.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gg.collectionwidget.gestures.commons.RecyclePagerAdapter;
import com.gg.collectionwidget.gestures.views.GestureImageView;

import java.util.ArrayList;

public class BrowsePtotoPageAdapter extends RecyclePagerAdapter<BrowsePtotoPageAdapter.ViewHolder> {

    ArrayList<PhotoInfo> photos;
    ViewPager viewPager;
    public BrowsePtotoPageAdapter(ArrayList<PhotoInfo> photoInfos, ViewPager viewPager){
        this.photos = photoInfos;
        this.viewPager = viewPager;
    }

    /**
     * Only swaps the list reference and sends no change notification here. The pager sees the new
     * size when it next asks getCount.
     */
    public void setPhotos(ArrayList<PhotoInfo> photoInfos){
        this.photos = photoInfos;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup container) {
        ViewHolder viewHolder = new ViewHolder(container);
        // This is done once per holder at creation, because the link to the pager doesn't depend
        // on which photo is shown.
        viewHolder.image.getController().enableScrollInViewPager(viewPager);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GestureImageView image = holder.image;
        // Loads straight from the file path with no fade animation and no disk cache, and scales
        // the image to fit inside the view.
        Glide.with(holder.itemView.getContext())
                .load(photos.get(position).getPhotoPath())
                .dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(image);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return photos == null ? 0 : photos.size();
    }

    static class ViewHolder extends RecyclePagerAdapter.ViewHolder {
        final GestureImageView image;

        ViewHolder(ViewGroup container) {
            super(new GestureImageView(container.getContext()));
            image = (GestureImageView) itemView;
        }
    }
}
