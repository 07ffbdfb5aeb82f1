/*
 * Shows the friend list with a toggle that switches which friends are listed, acting as the
 * passive view for MessageContactPresenter. The presenter is created in createPresenter and driven
 * from onViewCreated; after that it calls back into initList, updateList, the error view methods
 * and jump2ChatView, while toggle flips, row taps and pull-to-refresh are passed to it. Every
 * callback here assumes the presenter field was set before onViewCreated runs.
 */
package com.zenvavik.app.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.gg.collectionwidget.ToggleButton;
import com.gg.collectionwidget.divider4recyclerview.RecyclerViewDivider4Vertical;
import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.FriendEntity;
import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.view.IMessageChatView;
import com.zenvavik.app.presenter.MessageContactPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.activity.ChatActivity;
import com.zenvavik.app.view.adapter.ConnectionAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;
import com.zenvavik.app.view.widget.ErrorView;

import java.util.ArrayList;

public class MessageContactFragment extends BaseFragment implements IMessageChatView, XRecyclerView.LoadingListener {

    //控制好友列表显示的类型
    @Bind(R.id.tb_fragment_message_chat)
    ToggleButton toggleButton;

    @Bind(R.id.xrv_fragment_message_chat)
    XRecyclerView mXRecyclerView;

    @Bind(R.id.ev_fragment_msg_contact)
    ErrorView errorView;

    ConnectionAdapter adapter;
    MessageContactPresenter presenter;

    @Override
    protected View getRootView(LayoutInflater inflater) {
        return  inflater.inflate(R.layout.fragment_meggage_chat,null);
    }

    @Override
    protected Presenter createPresenter() {
        // Keeps the presenter in a typed field as well as returning it, because the callbacks
        // below call MessageContactPresenter methods directly.
        return presenter = new MessageContactPresenter(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //初始化按钮
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                    presenter.changeFriendList(on);
            }
        });
        // The presenter learns the toggle's current state before the first fetch, so the first
        // list matches what the button shows.
        presenter.setMessageType(toggleButton.getToggleState());
        presenter.getFriends();

    }

    @Override
    public void stopLoad() {
        mXRecyclerView.refreshComplete();
    }

    @Override
    public void initList(final ArrayList<FriendEntity> friendEntities) {
        adapter = new ConnectionAdapter(friendEntities);
        // Only pull-to-refresh is used here; onLoadMore is left empty, so paging stays off.
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setLoadingListener(this);

        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mXRecyclerView.addItemDecoration(new RecyclerViewDivider4Vertical.Builder(getActivity())
                .size(1)
                .color(AppHelper.getColor(R.color.gray_middle))
                .build());

        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                // The raw adapter position goes straight to the presenter, which maps it to a
                // friend and may answer with jump2ChatView.
                presenter.clickItem(position);
            }
        });
        mXRecyclerView.setAdapter(adapter);
    }

    @Override
    public void updateList(final ArrayList<FriendEntity> friendEntities) {
        // updateList expects initList to have run first, since adapter is only created there.
        adapter.setDatas(friendEntities);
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
    public void initToggleButton(boolean type) {
        // Lets the presenter set the toggle's state: true turns it on, false turns it off.
        if(type){
            toggleButton.setToggleOn();
        }else {
            toggleButton.setToggleOff();
        }
    }

    @Override
    public void jump2ChatView(String chatID) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        // The chat target travels under the key "userId", the same key the conversation list uses
        // when opening ChatActivity.
        intent.putExtra("userId", chatID);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMore() {

    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh asks the presenter to reload; the spinner stops when the presenter calls
        // stopLoad.
        presenter.refreshFriends();
    }

}
