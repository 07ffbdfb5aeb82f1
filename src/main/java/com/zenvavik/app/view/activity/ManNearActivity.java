/*
 * Lists nearby users supplied by ManNearPresenter in a pull-to-refresh list with load-more paging.
 * initialize titles the page, wires the back text and asks the presenter for a location; the
 * presenter fills the list through initList and changes it through updateList, and stopLoad ends
 * any spinner. Pulls, page loads and row clicks are all forwarded to the presenter, which answers
 * with jump2Detail to open a user's page.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gg.collectionwidget.divider4recyclerview.RecyclerViewDivider4Vertical;
import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.OtherUserEntity;
import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.view.IManNearView;
import com.zenvavik.app.presenter.ManNearPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.view.adapter.ManNearAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;

public class ManNearActivity extends BaseActivity implements IManNearView, XRecyclerView.LoadingListener,View.OnClickListener{

    ManNearAdapter adapter;
    @Bind(R.id.xRecyclerview)
    XRecyclerView mXRecyclerview;

    ManNearPresenter presenter;
    @Bind(R.id.tv_activity_back)
    TextView tvBack;

    @Override
    protected void initialize() {
        tvBack.setText("附近的人");
        viewSetOnClick();
        presenter.getLocation(getApplicationContext());
    }

    private void viewSetOnClick(){
        tvBack.setOnClickListener(this);
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_man_near;
    }

    @Override
    protected Presenter createPresenter() {
        return presenter = new ManNearPresenter(this);
    }

    @Override
    public void initList(ArrayList<OtherUserEntity> datas) {
        mXRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mXRecyclerview.addItemDecoration(
                new RecyclerViewDivider4Vertical.Builder(this)
                        .color(Color.parseColor("#FFC1C1C1"))
                        .size(1)
                        .build());
        adapter = new ManNearAdapter(datas);
        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                presenter.clickItem(position);
            }
        });
        mXRecyclerview.setAdapter(adapter);
        // The loading listener is attached only after the adapter exists, so pull and scroll
        // events reach the presenter only once a list has been built.
        mXRecyclerview.setLoadingListener(this);
    }

    @Override
    public void updateList(ArrayList<OtherUserEntity> list) {
        // Relies on initList having created the adapter; the list is handed to it and every row
        // redrawn.
        adapter.setDatas(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorView(int netWorkUnavailable, String error, int state) {

    }

    @Override
    public void removeErrorView() {

    }

    @Override
    public void onRefresh() {
        presenter.refreshing();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void stopLoad() {
        // Both completions are signalled because the same call ends either a refresh or a page
        // load.
        mXRecyclerview.refreshComplete();
        mXRecyclerview.loadMoreComplete();
    }

    @Override
    public void onClick(View view) {
        // Only the back text is registered with this listener, and it leaves the screen.
        switch (view.getId()){
            case R.id.tv_activity_back:
                exitActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void jump2Detail(int uid) {
        Intent intent = new Intent(this, HomePageActivity.class);
        // The id goes as a string under intent_tag_uid, e.g. 42 becomes "42".
        intent.putExtra("intent_tag_uid", "" + uid);
        startActivity(intent);
    }

}
