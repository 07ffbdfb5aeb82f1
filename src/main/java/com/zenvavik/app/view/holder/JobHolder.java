/*
 * Shows a job title and a mark that callers toggle with seleItem and cancelItem. The holder keeps
 * no selection state itself, so every bind needs one of the two calls.
 */
package com.zenvavik.app.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvavik.app.R;

/**
 * Description: 职位的条目
 */

public class JobHolder extends RecyclerViewBaseHolder {

    @Bind(R.id.tv_holder_job_title)
    TextView tvTitle;
    @Bind(R.id.iv_holder_job_state)
    ImageView ivState;

    public JobHolder(View itemView) {
        super(itemView);
    }

    public void setTitle(String data) {
        tvTitle.setText(data);
    }

    public void seleItem() {
        ivState.setVisibility(View.VISIBLE);
    }

    public void cancelItem() {
        // GONE, unlike INVISIBLE, frees the mark's space in the row.
        ivState.setVisibility(View.GONE);
    }
}
