/*
 * Shows the shares for the user id in the fragment arguments as a list of JSONObject rows with
 * pull-to-refresh and load-more. A SharePresenter loads the data and calls back through
 * IShareView. The stored uid is passed to every presenter call, so refresh, load-more and the
 * error view's retry all reload for the same id. The view callbacks check their view or adapter
 * for null first, so calls that arrive before initList or after the views are cleared do nothing.
 */
package com.zenvavik.app.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.gg.collectionwidget.divider4recyclerview.RecyclerViewDivider4Vertical;
import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;
import com.zenvavik.app.inter.RefreshOnclickListener;
import com.zenvavik.app.inter.view.IShareView;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.SharePresenter;
import com.zenvavik.app.view.adapter.ShareFragmentAdapter;
import com.zenvavik.app.view.widget.ErrorView;

import java.util.ArrayList;

import org.json.JSONObject;

//分享页面
public class ShareFragment extends BaseFragment implements IShareView,XRecyclerView.LoadingListener ,RefreshOnclickListener {
    @Bind(R.id.xrv_fragment_share)
    XRecyclerView xrvShare;
    ShareFragmentAdapter shareAdapter;
    @Bind(R.id.ev_fragment_share)
    ErrorView errorView;
    SharePresenter presenter;

    /**
     *
     * 先只需要上拉加载更多,和下拉刷新
     */

    String uid = "";

    @Override
    protected View getRootView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_share, null);
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new SharePresenter(this);
        return presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // uid stays an empty string when there are no arguments, but getString returns null if the
        // bundle lacks the key, and that null is then passed on to the presenter.
        Bundle bundle = getArguments();
        if(bundle != null){
            uid = bundle.getString("intent_tag_uid");
        }
        // Order matters here, because updateList does nothing until initList has created the
        // adapter.
        presenter.initListView();
        errorView.setListener(this);
        presenter.loadData(uid);
    }

    @Override
    public void initList(ArrayList<JSONObject> arrayList) {
        xrvShare.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a light-grey divider one unit thick below each row.
        xrvShare.addItemDecoration(new RecyclerViewDivider4Vertical.Builder(getContext()).color(Color.parseColor("#FFC1C1C1")).size(1).build());
        shareAdapter = new ShareFragmentAdapter(arrayList, getContext());
        xrvShare.setAdapter(shareAdapter);
        xrvShare.setLoadingListener(this);
    }

    @Override
    public void updateList(ArrayList<JSONObject> jsonObjects) {
        // Updates that arrive before initList are dropped and not queued.
        if(shareAdapter != null) {
            shareAdapter.setArrayList(jsonObjects);
            shareAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorView(int errorType, String title, int resId) {
        if(errorView != null) {
            errorView.setTitle(title);
            errorView.setImage(resId);
            errorView.showErrorView(errorType);
        }
    }

    @Override
    public void removeErrorView() {
        if(errorView != null) {
            errorView.removeErrorView();
        }
    }

    @Override
    public void stopLoad() {
        // Ends whichever of refresh or load-more was in progress, since the view is not told which
        // one was running.
        if(xrvShare != null) {
            xrvShare.refreshComplete();
            xrvShare.loadMoreComplete();
        }
    }

    @Override
    public void jump2Detail(JSONObject obj) {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and the error retry call the same presenter method with the stored uid.
        presenter.refreshList(uid);
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore(uid);
    }

    @Override
    public void refreshCurrentPageData() {
        presenter.refreshList(uid);
    }
}
