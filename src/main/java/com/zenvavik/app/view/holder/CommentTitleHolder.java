/*
 * Holds a header row's title view and sets its text, relying on tvTitle already being bound.
 */
package com.zenvavik.app.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvavik.app.R;

public class CommentTitleHolder extends RecyclerViewBaseHolder {

    @Bind(R.id.tv_holder_work_detail_comment_title)
    TextView tvTitle;

    public CommentTitleHolder(View itemView) {
        super(itemView);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
