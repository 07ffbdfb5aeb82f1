package com.zenvavik.app.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.AdvertEntity;
import com.zenvavik.app.view.activity.AdvertDetailActivity;

import java.util.ArrayList;

/**
 * Advert banner of FindFragment: one image per advert. A tap opens AdvertDetailActivity with the
 * advert under the key "advertEntity", as RegistFragment does.
 */
public class AdvertPagerAdapter extends PagerAdapter {

    ArrayList<AdvertEntity> entities;

    public AdvertPagerAdapter(ArrayList<AdvertEntity> entities) {
        this.entities = entities;
    }

    /**
     * Only replaces the list; the caller notifies the change.
     */
    public void setData(ArrayList<AdvertEntity> entities) {
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages are rebuilt on notifyDataSetChanged, so new adverts replace the shown ones.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final AdvertEntity entity = entities.get(position);
        final Context context = container.getContext();
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context)
                .load(entity.imgSrc)
                .placeholder(R.drawable.loading_img)
                .error(R.drawable.loading_img)
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AdvertDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("advertEntity", entity);
                intent.putExtras(bundle);
                // FindFragment's header is inflated with the application context, which starts
                // an activity only as a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
