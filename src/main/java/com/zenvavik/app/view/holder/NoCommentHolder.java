/*
 * Shows a fixed row: it binds no views and takes no data.
 */
package com.zenvavik.app.view.holder;

import android.view.View;

public class NoCommentHolder extends RecyclerViewBaseHolder {
    public NoCommentHolder(View itemView) {
        super(itemView);
    }
}
