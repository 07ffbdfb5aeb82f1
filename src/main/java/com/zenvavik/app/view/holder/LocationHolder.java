/*
 * Shows a location name, with its text color set separately by the caller.
 */
package com.zenvavik.app.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvavik.app.R;

public class LocationHolder extends RecyclerViewBaseHolder {
    @Bind(R.id.tv_holder_select_location)
    TextView tvLocation;

    public LocationHolder(View itemView) {
        super(itemView);
    }

    public void seleLoc(String data) {
        tvLocation.setText(data);
    }

    /**
     * color must be a resolved color value, as setTextColor takes, not a color resource id.
     */
    public void changeColor(int color) {
        tvLocation.setTextColor(color);
    }
}
