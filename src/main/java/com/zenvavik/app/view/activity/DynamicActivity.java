/*
 * Shows the messages of one chat conversation, as EMMessage objects from the Hyphenate chat SDK,
 * in a vertical XRecyclerView. It also offers callbacks that open a work detail page or a user's
 * home page. initialize reads the conversation from the intent and asks the presenter to set it
 * up, and the presenter answers with initConversationList, which creates layoutManager and
 * adapter. updateConversationList, refresh and the scroll calls all work on those two objects
 * afterwards. The message listener is added in onResume and removed in onStop, each time after
 * refreshEmpty.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gg.collectionwidget.divider4recyclerview.RecyclerViewDivider4Vertical;
import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.hyphenate.chat.EMMessage;
import com.zenvavik.app.R;
import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.view.IDynamicView;
import com.zenvavik.app.presenter.DynamicPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.adapter.DynamicAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.List;

public class DynamicActivity extends BaseActivity implements IDynamicView ,OnRecyclerViewItemClickListener,XRecyclerView.LoadingListener {


    DynamicPresenter presenter;

    @Bind(R.id.tv_activity_back) TextView       ibBack;
    @Bind(R.id.xrv_activity_dynamic) XRecyclerView xrvDynamic;
    @Bind(R.id.tv_title_name_white) TextView tvTitle;

    DynamicAdapter           adapter    ;
    LinearLayoutManager      layoutManager  ;

    @Override
    protected void initialize() {

        Intent intent = getIntent();
        if (intent != null) {
            String uid = intent.getStringExtra("userId");
            // A missing chatType arrives as -1 and a missing userId as null; both are passed to
            // initConversation unchanged.
            int type = intent.getIntExtra("chatType",-1);
            presenter.initConversation(uid, type);
            presenter.initConversationList();
        }

        // The title is set even when there is no intent and the conversation was never set up.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("动态");

        setListeners();
    }

    private void setListeners(){
        DynamicOnClickListener onClickListener = new DynamicOnClickListener();
        ibBack.setOnClickListener(onClickListener);
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_dynamic;
    }

    @Override
    protected Presenter createPresenter() {

        return presenter = new DynamicPresenter(this);
    }

    @Override
    public void updateConversationList(List<EMMessage> messages) {
        // Needs the adapter that initConversationList created; the whole message list is replaced
        // before the redraw.
        adapter.setDatas(messages);
        adapter.notifyDataSetChanged();
    }

    /**跳到最后
     * @param last
     */
    @Override
    public void selectionLast(int last) {
        // The null check skips scrolling while the list has not been set up yet.
        if (layoutManager != null)
             layoutManager.scrollToPosition(last);
    }

    /**滚动到某个位置
     *
     */
    @Override
    public void setSelection(int position) {
        if (layoutManager != null)
            layoutManager.scrollToPosition(position);
    }

    @Override
    public void initConversationList(List<EMMessage> messages) {
        // Load-more is switched off, so onRefresh is the only loading event that reaches this
        // activity, and onLoadMore stays empty.
        xrvDynamic.setLoadingMoreEnabled(false);
        xrvDynamic.setLoadingListener(this);
        xrvDynamic.setHasFixedSize(true);
        // Kept in a field because selectionLast and setSelection scroll through it.
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        xrvDynamic.setLayoutManager(layoutManager);
        xrvDynamic.addItemDecoration(new RecyclerViewDivider4Vertical.Builder(this)
                .color(AppHelper.getColor(R.color.light_grey))
                .size(1)
                .build());
        adapter = new DynamicAdapter(messages);
        adapter.setItemClickListener(this);
        xrvDynamic.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**跳到工作详情页面
     * @param workId
     */
    @Override
    public void jump2WorkDetailView(String workId) {
        Intent intent = new Intent(getApplication(), WorkDetailActivity.class);
        intent.putExtra("intent_tag_key_id", workId);
        startActivity(intent);
    }

    /**跳到个人主页
     * @param userId
     */
    @Override
    public void jump2UserPageView(String userId) {
        Intent intent = new Intent(getApplication(), HomePageActivity.class);
        intent.putExtra("intent_tag_uid", userId);
        startActivity(intent);
    }

    /**停止加载
     */
    @Override
    public void stopLoad() {
        // Ends both the refresh and the load-more indicators of the list.
        xrvDynamic.refreshComplete();
        xrvDynamic.loadMoreComplete();
    }

    /**recycler的监听
     * @param holder
     * @param position
     */
    @Override
    public void onItemClick(RecyclerViewBaseHolder holder, int position) {
        // Only the position is forwarded; the holder is not used.
        presenter.clickItem(position);
    }

    /**刷新
     */
    @Override
    public void onRefresh() {
        // A pull-to-refresh asks the presenter to mark messages read; the refresh indicator is
        // ended only through stopLoad.
        presenter.markRead();
    }

    @Override
    public void onLoadMore() {

    }


    class DynamicOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_activity_back:
                    exitActivity();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshEmpty runs before the listener is added, so the listener is attached only between
        // onResume and onStop.
        presenter.refreshEmpty();
        presenter.addMsgListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.refreshEmpty();
        presenter.removeMsgListener();
    }

}
