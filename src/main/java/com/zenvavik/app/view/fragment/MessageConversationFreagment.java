/*
 * Lists the user's chat conversations and opens a chat or dynamic screen when one is tapped, as
 * the view side of MessageConversationPresenter. onViewCreated registers the presenter's chat
 * listener and asks for the list; the presenter then calls initList and updateList, and onDestroy
 * removes the listener again. A conflict flag from the presenter is stored with the saved state so
 * a recreated fragment can see it in onActivityCreated. The presenter field is set only in
 * createPresenter, which must run before onViewCreated.
 */
package com.zenvavik.app.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.gg.collectionwidget.divider4recyclerview.RecyclerViewDivider4Vertical;
import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.hyphenate.chat.EMConversation;
import com.zenvavik.app.R;
import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.view.IMessageConversationView;
import com.zenvavik.app.presenter.MessageConversationPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.activity.ChatActivity;
import com.zenvavik.app.view.activity.DynamicActivity;
import com.zenvavik.app.view.adapter.ConversationAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;
import com.zenvavik.app.view.widget.ErrorView;

import java.util.ArrayList;

public class MessageConversationFreagment extends BaseFragment implements IMessageConversationView,
        XRecyclerView.LoadingListener {

    @Bind(R.id.xrv_fragment_conversation)
    XRecyclerView xrvConversation;

    @Bind(R.id.ev_fragment_msg_conversation)
    ErrorView errorView;


    MessageConversationPresenter presenter;
    ConversationAdapter adapter;

    @Override
    protected View getRootView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_conversation,null);
    }

    @Override
    protected Presenter createPresenter() {
        return presenter = new MessageConversationPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is set up before the list is requested, and must stay paired with
        // overEMListener in onDestroy.
        presenter.initEMListener();
        presenter.getConversationList();
    }

    /**
     * Left empty because initList turns pull-to-refresh off and the loading callbacks below do
     * nothing.
     */
    @Override
    public void stopLoad() {

    }

    /**
     * Init EMConversation list
     */
    @Override
    public void initList(final ArrayList<EMConversation> emConversations) {
        xrvConversation.setPullRefreshEnabled(false);
        xrvConversation.setHasFixedSize(true);
        xrvConversation.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        xrvConversation.addItemDecoration(new RecyclerViewDivider4Vertical.Builder(getActivity())
                .color(AppHelper.getColor( R.color.gray_middle))
                .size(1)
                .build());
        adapter = new ConversationAdapter(emConversations);
        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                // For example, tapping the first conversation arrives as position 1 and reaches
                // the presenter as 0, the first entry of emConversations.
                presenter.clickListItem(position-1);//列表position偏移一位
            }
        });
        xrvConversation.setAdapter(adapter);
        xrvConversation.setLoadingListener(this);
    }

    @Override
    public void updateList(final ArrayList<EMConversation> emConversations) {
        adapter.setDatas(emConversations);
        // Relies on initList having created the adapter.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void showErrorView(int errorType, String title, int resId) {
        errorView.setTitle(title);
        errorView.setImage(resId);
        errorView.showErrorView(errorType);
    }

    @Override
    public void removeErrorView() {
        errorView.removeErrorView();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When the saved state carries the conflict flag written in onSaveInstanceState, the
        // method returns early and skips the rest of its body.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void jump2ChatView(String uid) {
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("userId", uid);
        startActivity(intent);
    }

    @Override
    public void jump2DynamicView(String uid) {
        Intent intent = new Intent(getContext(), DynamicActivity.class);
        // Besides the user id, the dynamic screen gets chatType 1; jump2ChatView sends only the
        // id.
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", uid);
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the listener registered in onViewCreated.
        presenter.overEMListener();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag is written only when the presenter reports a conflict; otherwise the key is
        // absent and onActivityCreated reads false.
        if(presenter.isConflict()){
            outState.putBoolean("isConflict", true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen lets the presenter run its hidden-state check.
        presenter.checkHidden();
    }
}
