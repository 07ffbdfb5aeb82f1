/*
 * Feedback form: the user types text and taps Save, and the activity hands that text to its
 * presenter. After binding, initialize labels the title views and attaches one click listener to
 * both back and save. The presenter is built in createPresenter and kept in a field for the save
 * click. The presenter can close the screen through closeCurrentUI.
 */
package com.zenvavik.app.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.inter.view.IFeedbackView;
import com.zenvavik.app.presenter.FeedbackPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.AppHelper;

public class FeedbackActivity extends BaseActivity implements IFeedbackView {

    @Bind(R.id.et_feedback_content)
    EditText etContent;

    @Bind(R.id.tv_activity_back)
    TextView tvBack;
    @Bind(R.id.tv_title_jump_white)
    TextView tvSave;

    /**
     * Set only in createPresenter; the save click calls it, so it must be assigned before any
     * click arrives.
     */
    FeedbackPresenter presenter;

    @Override
    protected void initialize() {
        initView();
        viewSetOnclickListener();
    }

    public void initView() {
        tvBack.setText("意见反馈");

        // The title's right-hand text view is made visible and labeled as the save action.
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("保存");
    }

    public void viewSetOnclickListener() {
        FeedbackOnClickListener listener = new FeedbackOnClickListener();
        tvBack.setOnClickListener(listener);
        tvSave.setOnClickListener(listener);
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new FeedbackPresenter(this);
        return presenter;
    }

    @Override
    public void closeCurrentUI() {
        // View-interface callback; it closes the screen the same way the back button does.
        exitActivity();
    }

    class FeedbackOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_activity_back:
                    exitActivity();
                    break;
                case R.id.tv_title_jump_white://保存反馈
                    // The edit text's content is read through AppHelper and handed, as is, to the
                    // presenter for submission.
                    String content = AppHelper.getEditTextStr(FeedbackActivity.this.etContent);
                    presenter.commitFeedbackContent(content);
                    break;
                default:
                    break;
            }
        }
    }
}
