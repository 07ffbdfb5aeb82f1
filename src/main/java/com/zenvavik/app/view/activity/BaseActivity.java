/*
 * Shared base for the app's screens. onCreate fixes portrait orientation and builds the presenter,
 * using a DummyPresenter when createPresenter returns null. It then attaches the presenter,
 * inflates setContentViewID, binds views and only then calls initialize. It keeps one progress
 * dialog for showLoading and hideLoading and shows errors as toasts. It reports page and
 * resume/pause events to MobclickAgent and cancels presenter-tagged requests on stop. On destroy
 * it detaches the presenter and unbinds the views.
 */
package com.zenvavik.app.view.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.R;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.presenter.DummyPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.ActivityManager;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.LogUtil;
import com.zenvavik.app.utils.ToastUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity implements IBaseView{

    protected Presenter mPresenter;

    protected ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // createPresenter runs before setContentView, so a subclass must not touch views there;
        // subclasses assign their own presenter field inside it.
        mPresenter = createPresenter();
        if (mPresenter == null) {
            mPresenter = new DummyPresenter(this);
        }
        // Attaching before initialize lets presenter calls made from initialize reach this view.
        mPresenter.attachView(this);
        setContentView(setContentViewID());
        // Binding must follow setContentView because views are looked up in the inflated layout;
        // initialize relies on the bound fields.
        ButterKnife.bind(this);
        initialize();
        ActivityManager.getInstance().addActivity(this);
        MobclickAgent.setDebugMode( true );
        MobclickAgent.openActivityDurationTrack(false);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
        SystemBarTintManager mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setTintColor(getTintColor());
    }

    protected int getTintColor() {
        return AppHelper.getColor(R.color.trans);
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    @Override
    public void showLoading(String msg) {
        // Any previous dialog is hidden first, so progressDialog tracks at most one dialog.
        hideLoading();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // A finishing activity may have no valid window left to attach the dialog to, so the
        // dialog is built but only shown while the screen is alive.
        if(!isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        try {
            if (progressDialog != null) {
                if(!isFinishing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        } catch (IllegalArgumentException e){
            LogUtil.d("progressDialog已经移除");
        }
    }

    @Override
    public void handleErrorMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void exitActivity() {
        ActivityManager.getInstance().finishActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BaseActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BaseActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Requests tagged with the presenter's class name are cancelled each time the screen
        // stops, even if it later resumes.
        OkHttpUtils.getInstance().cancelTag(mPresenter.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // hideLoading leaves a dialog of a finishing screen, so it is dismissed with the window here.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (mPresenter.isViewAttached()) {
            mPresenter.detachView();
        }
        // This runs the binder's unbind, which nulls every bound view field.
        ButterKnife.unbind(this);
    }

    /**
     * 初始化数据
     */
    protected abstract void initialize();

    /**
     * 返回Content View
     */
    protected abstract int setContentViewID();

    /**
     * 创建Presenter
     *
     * @return 返回全局Presenter，如果没有则返回null
     */
    protected abstract Presenter createPresenter();

    @Override
    public void handleErrorMsgWithErrorCode(int code, String msg) {
        // The error code is not used here; only the message is toasted.
        ToastUtil.show(msg);
    }
}
