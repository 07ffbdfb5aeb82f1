/*
 * Binds each holder subclass's annotated view fields as it is constructed.
 */
package com.zenvavik.app.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class RecyclerViewBaseHolder extends RecyclerView.ViewHolder {

    public RecyclerViewBaseHolder(View itemView) {
        super(itemView);
        // Runs before subclass field initializers, so giving a bound field an initializer would
        // overwrite its view.
        ButterKnife.bind(this, itemView);
    }

}
