/*
 * Lists CheckLocationEntity items as rows from holder_select_location. Entries whose check flag is
 * set are drawn in dark blue; the rest use the black text color.
 */
package com.zenvavik.app.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.CheckLocationEntity;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.holder.LocationHolder;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;

public class LocationAdapter extends RecyclerviewBaseAdapter<CheckLocationEntity> {
    public LocationAdapter(ArrayList<CheckLocationEntity> entities){
        super(entities);
    }


    @Override
    public RecyclerViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppHelper.inflateView(R.layout.holder_select_location);
        LocationHolder holder = new LocationHolder(view);
        return holder;
    }

    @Override
    public void onRefreshViewHolder(RecyclerViewBaseHolder holder, int position) {
        LocationHolder locationHolder = (LocationHolder) holder;
        CheckLocationEntity locationEntity = getData(position);
        // The text and the color are both set on every bind, so a reused row never keeps the
        // highlight of the location it showed before. The color depends only on the entity's check
        // flag.
        locationHolder.seleLoc(locationEntity.location);
        locationHolder.changeColor(locationEntity.check ? AppHelper.getColor(R.color.dark_blue) : AppHelper.getColor(R.color.black_text));
    }
}
