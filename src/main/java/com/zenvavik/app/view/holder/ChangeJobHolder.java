/*
 * One row in the job-choice list. setTitle fills the label, and seleItem and cancelItem switch the
 * row between the selected look and the normal look. The holder keeps no selection state, so the
 * caller must pick the right call each time the row is bound.
 */
package com.zenvavik.app.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.utils.AppHelper;

/**
 * 选择职业列表Holder
 */
public class ChangeJobHolder extends RecyclerViewBaseHolder {
    /* 背景 */
    @Bind(R.id.rl_holder_changejob_bg)
    RelativeLayout rlBg;
    /* 标题 */
    @Bind(R.id.tv_holder_changejob_title)
    TextView tvTitle;
    /* 选择状态 */
    @Bind(R.id.iv_holder_changejob_state)
    ImageView ivState;

    public ChangeJobHolder(View itemView) {
        super(itemView);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Selected look: dark blue background, white title and the state icon shown.
     */
    public void seleItem() {
        rlBg.setBackgroundColor(AppHelper.getColor(R.color.dark_blue));
        tvTitle.setTextColor(AppHelper.getColor(R.color.white));
        ivState.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes every change seleItem makes; GONE hides the icon without leaving space for it.
     */
    public void cancelItem() {
        rlBg.setBackgroundColor(AppHelper.getColor(R.color.white));
        tvTitle.setTextColor(AppHelper.getColor(R.color.black_text));
        ivState.setVisibility(View.GONE);
    }

}
