/*
 * Shows the about screen: it sets the header text, puts one click listener on the back text and
 * the three rows, and passes row clicks to an AboutPresenter. Navigation is carried out through
 * the IAboutView methods.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.inter.view.IAboutView;
import com.zenvavik.app.presenter.AboutPresenter;
import com.zenvavik.app.presenter.Presenter;

public class AboutActivity extends BaseActivity implements IAboutView {

    @Bind(R.id.tv_activity_back)
    TextView tvBack;
    @Bind(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @Bind(R.id.rl_update_log)
    RelativeLayout rlUpdateLog;
    @Bind(R.id.rl_check_update)
    RelativeLayout rlCheckUpdate;

    /**
     * Assigned in createPresenter; the click listener dereferences it, so clicks must not arrive
     * before createPresenter has run.
     */
    AboutPresenter presenter;

    @Override
    protected void initialize() {
        // Both calls dereference the bound view fields, so the views must already be bound when
        // initialize runs.
        initView();
        viewSetOnClickListener();
    }

    public void initView() {
        tvBack.setText("关于");
    }

    public void viewSetOnClickListener() {
        // One listener instance serves all four views and tells them apart by view id.
        AboutOnClickListener onClickListener = new AboutOnClickListener();
        tvBack.setOnClickListener(onClickListener);
        rlFeedback.setOnClickListener(onClickListener);
        rlUpdateLog.setOnClickListener(onClickListener);
        rlCheckUpdate.setOnClickListener(onClickListener);
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_about;
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new AboutPresenter(this);
        return presenter;
    }

    @Override
    public void jump2Feedback() {
        // Starts FeedbackActivity with no extras and expects no result back.
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    @Override
    public void jump2UpdateLog() {

    }

    @Override
    public void jump2CheckUpdate() {

    }

    class AboutOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Row clicks only notify the presenter, while the back text closes the screen directly
            // through exitActivity; an id with no case is ignored.
            switch (v.getId()) {
                case R.id.rl_feedback:
                    presenter.enterFeedback();
                    break;
                case R.id.rl_update_log:
                    presenter.enterUpdateLog();
                    break;
                case R.id.rl_check_update:
                    presenter.enterCheckUpdate();
                    break;
                case R.id.tv_activity_back:
                    exitActivity();
                    break;
            }
        }
    }
}
