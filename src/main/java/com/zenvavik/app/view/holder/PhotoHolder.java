/*
 * Shows one cell of a photo grid, either a chosen photo or an add button. showPhoto loads the
 * PhotoInfo's photo path through Glide, center-cropped and disk-cached as both source and resized
 * image. showAddPhoto puts a fixed drawable into the same image view instead.
 */
package com.zenvavik.app.view.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvavik.app.R;

public class PhotoHolder extends RecyclerViewBaseHolder {
    @Bind(R.id.sdv_holder_photo)
    ImageView draweeView;

    public PhotoHolder(View itemView) {
        super(itemView);
    }

    public void showPhoto(PhotoInfo entity) {
        Glide.with(itemView.getContext())
                .load(entity.getPhotoPath())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(draweeView);
    }

    public void showAddPhoto() {
        draweeView.setImageResource(R.drawable.tool_btn_add);
    }
}
