/*
 * Builds the chat conversation list from the Hyphenate chat SDK and keeps it current.
 * Conversations that have a user name and at least one message are sorted newest-first by last
 * message time and handed to the view. Refreshes go through the Handler: the message listener and
 * checkHidden post MSG_REFRESH, which clears and refills conversationList in place. Connection
 * events post 0 or 1, which only log. initEMListener starts event delivery and overEMListener
 * stops it; both pass the same listener fields, so what is removed matches what was added.
 */
package com.zenvavik.app.presenter;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.zenvavik.app.R;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IMessageConversationView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.Constants;
import com.zenvavik.app.utils.LogUtil;
import com.zenvavik.app.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MessageConversationPresenter extends Presenter {

    UserModel model;

    IMessageConversationView view;

    /**
     * getConversationList replaces this object and binds it to the view; handler refreshes
     * afterwards clear and refill the same object, so the view's reference stays valid.
     */
    protected ArrayList<EMConversation> conversationList = new ArrayList<EMConversation>();

    /**
     * Set to true only by connectionListener for disconnect codes 207 and 206, and never reset in
     * this class.
     */
    protected boolean isConflict;


    private static final int MSG_REFRESH = 2;

    public MessageConversationPresenter(IBaseView view) {
        if (view instanceof IMessageConversationView) {
            this.view = (IMessageConversationView) view;
        } else {
            throw new ViewNoMatchException(this.getClass().getName());
        }
    }

    public boolean isConflict() {
        return isConflict;
    }

    /**
     * Skips posting when a refresh is already queued, so a burst of calls collapses into one
     * reload.
     */
    private void refresh() {
        if (!handler.hasMessages(MSG_REFRESH)) {
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    public void getConversationList() {

        // Binds a fresh list with initList and toggles the empty-state view by its size.
        conversationList = loadConversationList();
        view.initList(conversationList);
        if (conversationList.size() > 0) {
            view.removeErrorView();
        } else {
            view.showErrorView(0, "和关注的人聊聊天吧~", R.drawable.a1);
        }
    }

    /**
     * 加载会话列表
     */
    @NonNull
    private ArrayList<EMConversation> loadConversationList() {
        Map<String, EMConversation> conversationSet = EMClient.getInstance()
                .chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();

        // 排序，从获取到所有会话
        synchronized (conversationSet) {
            // Runs while holding conversationSet's monitor, so other code that also synchronizes
            // on this map cannot change it during the loop.
            for (EMConversation conversation : conversationSet.values()) {

                // Conversations with an empty user name or no loaded messages are dropped; the
                // last message time is read once into the pair, so sorting compares stored values.
                if (!StringUtil.isEmpty(conversation.getUserName())
                        && conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(),
                            conversation));
                }
            }
        }
        // A sort failure is only printed, and the list is then used in whatever order it holds.
        try {
            // 按最后一条消息的时间排序
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<EMConversation> list = new ArrayList<EMConversation>();

        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * 根据最后一条消息的时间排序
     */
    private void sortConversationByLastChatTime(
            List<Pair<Long, EMConversation>> conversationList) {
        // Orders pairs from newest to oldest: if con2 is newer the comparator returns 1, which
        // places con2 first, e.g. times 100 and 300 sort as 300 then 100; equal times return 0,
        // and Collections.sort is stable, so their prior order is kept.
        Collections.sort(conversationList,
                new Comparator<Pair<Long, EMConversation>>() {
                    @Override
                    public int compare(final Pair<Long, EMConversation> con1,
                                       final Pair<Long, EMConversation> con2) {

                        if (con1.first.equals(con2.first)) {
                            return 0;
                        } else if (con2.first > con1.first) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                });
    }

    /**
     * 连接状态监听器
     */
    protected EMConnectionListener connectionListener = new EMConnectionListener() {

        @Override
        public void onDisconnected(int error) {
            // 207: 用户被移除, 206: 账号在其他设备登录
            if (error == 207 || error == 206) {
                isConflict = true;
            } else {
                // Other disconnect codes post message 0, so onConnectionDisconnected runs on the
                // handler's thread; the two conflict codes only set the flag.
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onConnected() {
            // Posts message 1, so onConnectionConnected runs on the handler's thread.
            handler.sendEmptyMessage(1);
        }
    };

    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Posts MSG_REFRESH directly, without refresh()'s queued-message check, so each
            // received batch can queue its own reload.
            handler.sendEmptyMessage(MSG_REFRESH);
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            // 透传消息
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    onConnectionDisconnected();
                    break;
                case 1:
                    onConnectionConnected();
                    break;
                case MSG_REFRESH:
                    // 清除原来的,再刷新,保证新的刷新新的数据
                    conversationList.clear();
                    // loadConversationList returns a new list each time; copying it into the
                    // existing object keeps the reference the view holds, and the empty-state view
                    // is set before updateList.
                    conversationList.addAll(loadConversationList());

                    if (conversationList.size() > 0) {
                        view.removeErrorView();
                    } else {
                        view.showErrorView(0, "和关注的人聊聊天吧~", R.drawable.a1);
                    }
                    view.updateList(conversationList);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 当前连接到服务器
     */
    protected void onConnectionConnected() {
        // Only logs; it is a protected hook, so a subclass can add behaviour.
        LogUtil.e("环信服务器连接上");
    }

    /**
     * 当前连接断开连接
     */
    protected void onConnectionDisconnected() {
        LogUtil.e("环信服务器连接断开连接");
    }

    /**
     * 初始化环信监听器
     */
    public void initEMListener() {
        // The same listener fields are removed in overEMListener, so each initEMListener needs a
        // matching overEMListener.
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
        EMClient.getInstance().addConnectionListener(connectionListener);

    }

    /**
     * 移除环信监听器
     */
    public void overEMListener() {
        EMClient.getInstance().removeConnectionListener(connectionListener);
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }

    /**
     * Goes through refresh(), so calls made before the handler runs produce a single reload.
     */
    public void checkHidden() {
        refresh();
    }

    /**
     * 点击事件
     *
     * @param position
     */
    public void clickListItem(int position) {
        // An empty list ignores the tap; the position is used without shifting, and one past the
        // end throws from get.
        if (conversationList != null && conversationList.size() > 0) {
            EMConversation emConversation = conversationList.get(position);
            String uid = emConversation.getUserName();
            // Constants.DYNAMIC opens the dynamic view; every other id, the system account
            // included, opens a chat with that id, and a null user name throws
            // NullPointerException in the String switch.
            switch (uid) {
                case Constants.DYNAMIC:
                    view.jump2DynamicView(uid);
                    break;
                case Constants.ZENVAVIK_SYSTEM:
                    view.jump2ChatView(uid);
                    break;
                default:
                    view.jump2ChatView(uid);
                    break;
            }
        }
    }

}
