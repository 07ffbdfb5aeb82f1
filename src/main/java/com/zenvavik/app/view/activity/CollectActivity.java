/*
 * Lists the user's collected works, with pull-to-refresh, tap to open a work, and long-press to
 * delete after confirmation. initialize sets the title, asks the presenter to set up the list (it
 * calls initList back), then asks it to load data. After that the presenter drives the screen
 * through updateList, updateListData, showErrorView, removeErrorView, stopLoad and
 * jump2WorkDetail. The activity passes refresh, load-more, item clicks and delete confirmations
 * back to the presenter.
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
import com.zenvavik.app.entities.WorkSimpleEntity;
import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.OnRecyclerViewItemLongClickListener;
import com.zenvavik.app.inter.RefreshOnclickListener;
import com.zenvavik.app.inter.view.ICollectView;
import com.zenvavik.app.presenter.CollectPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.view.adapter.SmallRecommendAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;
import com.zenvavik.app.view.widget.ErrorView;
import com.zenvavik.app.view.widget.ZenvavikAlertDialog;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity implements ICollectView, XRecyclerView.LoadingListener {
    @Bind(R.id.xrv_activity_collect)
    XRecyclerView xrvCollect;
    @Bind(R.id.tv_activity_back)
    TextView tvBack;
    @Bind(R.id.tv_title_name_white)
    TextView tvTitle;
    @Bind(R.id.ev_activity_collect)
    ErrorView errorView;

    /**
     * Assigned in createPresenter and used by every callback in this class.
     */
    CollectPresenter presenter;
    /**
     * Created in initList; updateList and updateListData use it, so they rely on initList having
     * run first.
     */
    SmallRecommendAdapter adapter;

    /**
     * 视图内容被设置之后调用
     */
    @Override
    protected void initialize() {
        initView();
        setListeners();
        presenter.loadData();
    }

    private void setListeners() {
        CollectOnClickListener onClickListener=new CollectOnClickListener();
        tvBack.setOnClickListener(onClickListener);
    }

    private void initView() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("收藏");

        // The presenter is expected to answer by calling initList, which builds the adapter.
        presenter.initListView();

    }


    /**
     * 获取要显示的视图布局的ID
     *
     * @return
     */
    @Override
    protected int setContentViewID() {
        return R.layout.activity_collect;
    }

    /**
     * 创建Presenter对象
     *
     * @return
     */
    @Override
    protected Presenter createPresenter() {
        presenter = new CollectPresenter(this);
        return presenter;
    }

    /**
     * 初始化列表
     */
    @Override
    public void initList(ArrayList<WorkSimpleEntity> entities) {
        // Load-more is turned off here, so only pull-to-refresh drives reloads from the list
        // itself.
        xrvCollect.setLoadingMoreEnabled(false);
        xrvCollect.setLayoutManager(new LinearLayoutManager(this));
        // Draws a divider of size 1 in a fixed grey between rows.
        xrvCollect.addItemDecoration(new RecyclerViewDivider4Vertical.Builder(this)
                .color(Color.parseColor("#FFC1C1C1"))
                .size(1)
                .build());
        adapter = new SmallRecommendAdapter(entities);
        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                presenter.clickItem(position);
            }
        });
        // The listener keeps a reference to this entities list, so it indexes the same list the
        // adapter was built with.
        adapter.setItemLongClickListener(new CollectOnLongClicklistener(entities));
        xrvCollect.setAdapter(adapter);
        xrvCollect.setLoadingListener(this);
    }

    /**
     * 刷新显示数据
     *
     * @param productionSimpleEntities
     */
    @Override
    public void updateList(ArrayList<WorkSimpleEntity> productionSimpleEntities) {
        adapter.setDatas(productionSimpleEntities);
        adapter.notifyDataSetChanged();
    }

    /**
     * 展示错误页面
     *
     * @param errorType
     */
    @Override
    public void showErrorView(int errorType, String title, int resId) {
        // The retry action is set again each time the error view is shown, and it reloads through
        // the presenter.
        errorView.setListener(new RefreshOnclickListener() {
            @Override
            public void refreshCurrentPageData() {
                presenter.refreshData();
            }
        });
        errorView.setTitle(title);
        errorView.setImage(resId);
        errorView.showErrorView(errorType);
    }

    /**
     * 移除错误视图显示
     */
    @Override
    public void removeErrorView() {
        errorView.removeErrorView();
    }

    /**
     * 停止刷新和加载更多
     */
    @Override
    public void stopLoad() {
        // Both are ended because the caller does not say whether a refresh or a load-more was
        // running.
        xrvCollect.refreshComplete();
        xrvCollect.loadMoreComplete();
    }

    /**
     * 更新列表信息
     */
    @Override
    public void updateListData(ArrayList<WorkSimpleEntity> list) {
        adapter.setDatas(list);
        // The rows, bound again, take a long-click listener that deletes from the list now shown.
        adapter.setItemLongClickListener(new CollectOnLongClicklistener(list));
        // Redraws all rows, so they pick up the new data and the new long-press listener.
        adapter.notifyDataSetChanged();
    }

    /**
     * 跳转到作品详情页
     *
     * @param keyID
     */
    @Override
    public void jump2WorkDetail(String keyID) {
        Intent intent = new Intent(this, WorkDetailActivity.class);
        intent.putExtra("intent_tag_key_id", keyID);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMoreData();
    }

    class CollectOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_activity_back:
                    exitActivity();
                    break;
            }
        }
    }

    /**
     * Holds the list that delete indexes into; updateListData replaces the listener whenever that
     * list changes.
     */
    class CollectOnLongClicklistener implements OnRecyclerViewItemLongClickListener {
        ArrayList<WorkSimpleEntity> entities;

        public CollectOnLongClicklistener(ArrayList<WorkSimpleEntity> list) {
            this.entities = list;
        }

        @Override
        public void onItemLongClick(RecyclerViewBaseHolder holder, final int position) {
            // Each long press builds a new confirmation dialog; deletion happens only in the yes
            // handler.
            ZenvavikAlertDialog dialog = new ZenvavikAlertDialog(CollectActivity.this).builder();
            dialog.setMsg("确定要删除吗?");
            dialog.setYesButton("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //注意先减一
                    final int workPosition = position - 1;
                    // Positions from the list run one ahead of entities: a long press at position
                    // 3 reads entities index 2 and sends its id with index 2 to the presenter.
                    final WorkSimpleEntity entity = entities.get(workPosition);
                    presenter.deleteCollectWork(entity.id, workPosition);
                }
            });
            // The no button's handler is empty, so declining deletes nothing.
            dialog.setNoButton("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            dialog.show();
        }
    }
}
