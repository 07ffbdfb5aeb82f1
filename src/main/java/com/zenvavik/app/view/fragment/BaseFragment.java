/*
 * Base for screens built on a presenter. In onCreate the subclass supplies a presenter, or a
 * DummyPresenter is used when it returns null, and the presenter is attached to the fragment.
 * onCreateView inflates the subclass's root view and binds its Butter Knife fields. Loading calls
 * are forwarded to the hosting BaseActivity, errors are shown as toasts, and analytics page events
 * are logged on resume and pause. onStop cancels HTTP requests tagged with the presenter's class
 * name, and onDestroy detaches the presenter and unbinds the views.
 */
package com.zenvavik.app.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.presenter.DummyPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.ActivityManager;
import com.zenvavik.app.utils.ToastUtil;
import com.zenvavik.app.view.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment implements IBaseView {
  protected Presenter mPresenter;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // createPresenter runs before any view exists, so subclasses must not touch bound views in it.
    initPresenter();
    attachPresenterView();
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = getRootView(inflater);
    ButterKnife.bind(this, view);
    return view;
  }

  private void initPresenter() {
    mPresenter = createPresenter();
    if (mPresenter == null) {
      // The fallback keeps mPresenter non-null for attachView, the cancel in onStop and the detach
      // in onDestroy.
      mPresenter = new DummyPresenter(this);
    }
  }

  private void attachPresenterView() {
    mPresenter.attachView(this);
  }

  protected abstract View getRootView(LayoutInflater inflater);

  protected abstract Presenter createPresenter();

  @Override public void showLoading() {
    // Outside a BaseActivity, the loading requests do nothing.
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).showLoading();
    }
  }

  @Override public void showLoading(String msg) {
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).showLoading(msg);
    }
  }

  @Override public void hideLoading() {
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).hideLoading();
    }
  }

  @Override public void handleErrorMsg(String msg) {
    ToastUtil.show(msg);
  }

  @Override public void exitActivity() {
    ActivityManager.getInstance().finishActivity(getActivity());
  }

  @Override public void onResume() {
    super.onResume();
    // Every subclass reports the same fixed page name, so analytics cannot tell these fragments
    // apart.
    MobclickAgent.onPageStart("BaseFragments");
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("BaseFragments");
  }

  @Override public void onStop() {
    super.onStop();
    // Cancels any pending OkHttp request whose tag equals the presenter's class name whenever the
    // fragment stops.
    OkHttpUtils.getInstance().cancelTag(mPresenter.getClass().getName());
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Detaches only if still attached, so a presenter that already left its view is not detached
    // twice.
    if (mPresenter.isViewAttached()) {
      mPresenter.detachView();
    }
    ButterKnife.unbind(this);
  }

  @Override public void handleErrorMsgWithErrorCode(int errorCode, String msg) {
    // The error code is ignored; the message is shown like handleErrorMsg.
    ToastUtil.show(msg);
  }
}
