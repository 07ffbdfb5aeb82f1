/*
 * Presents a chat conversation from the Hyphenate IM SDK as a list in reverse of the SDK's message
 * order. initConversation must run first: it opens the conversation and loads up to one page of
 * stored messages. initConversationList then hands the reversed list to the view and turns on
 * listener-driven refreshes. The message callbacks and the public refresh methods only post
 * messages to a Handler, which rebuilds the list, marks messages read and moves the selection.
 * Tapping an item reads its custom type attribute to open a user page or a work detail.
 */
package com.zenvavik.app.presenter;

import android.os.Handler;
import android.os.Message;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.im.controller.EaseUI;
import com.zenvavik.app.im.utils.EaseCommonUtils;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IDynamicView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DynamicPresenter extends Presenter {
    IDynamicView view;
    EMConversation conversation;
    String chatID;
    /**
     * Number of messages initConversation tries to have in memory after opening a conversation.
     */
    protected int pagesize = 20;
    List<EMMessage> messages = new ArrayList<>();
    /**
     * Set once the view has received its first list; the receipt and change callbacks skip
     * refreshes until then.
     */
    private boolean isMessageListInited;
    EMMessageListener emMessageListener = new EMMessageListener() {

        // A message from the open chatID schedules a delayed refresh and selection and plays the
        // alert. A message from any other sender goes to the general new-message notifier.
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // notify new message
            for (EMMessage message : messages) {
                String username = message.getFrom();
                // 如果是当前会话的消息，刷新聊天页面
                if (username.equals(chatID)) {
                    refreshSelectLast();
                    // 声音和震动提示有新消息
                    EaseUI.getInstance().getNotifier().viberateAndPlayTone(message);
                } else {
                    // 如果消息不是和当前聊天ID的消息
                    EaseUI.getInstance().getNotifier().onNewMsg(message);
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
            // 通知adapter有消息的已读回执状态发生改变了, refresh ui
            if (isMessageListInited) {
                view.refresh();
            }
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
            // 通知adapter有消息的发送回执状态发生改变了, refresh ui
            if (isMessageListInited) {
                view.refresh();
            }
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            // 通知adapter有消息的状态变化了, refresh ui
            if (isMessageListInited) {
                view.refresh();
            }
        }
    };

    public DynamicPresenter(IBaseView view) {
        if (view instanceof IDynamicView) {
            this.view = (IDynamicView) view;
        } else {
            throw new ViewNoMatchException(getClass().getName());
        }
    }

    /**
     * A null chatID reports an error and leaves any earlier conversation in place. Otherwise the
     * conversation is created if it does not exist yet, and all its messages are marked read.
     */
    public void initConversation(String chatID, int type) {
        if (chatID == null) {
            view.handleErrorMsg("获取动态信息异常,请稍后再试");
            return;
        }
        this.chatID = chatID;
        conversation = EMClient.getInstance().chatManager()
                .getConversation(chatID, EaseCommonUtils.getConversationType(type), true);
        conversation.markAllMessagesAsRead();
        List<EMMessage> msgs = conversation.getAllMessages();
        int msgCount = msgs != null ? msgs.size() : 0;
        // Loads older messages from the local database only when memory holds fewer than both the
        // total and one page. For example, 5 in memory, 50 in total and a pagesize of 20 loads 15
        // more, older than the first message in memory. With no messages in memory, msgId stays
        // null.
        if (msgCount < conversation.getAllMsgCount() && msgCount < pagesize) {
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);

        }

    }

    public void addMsgListener() {
        EMClient.getInstance().chatManager().addMessageListener(emMessageListener);
    }

    public void removeMsgListener() {
        EMClient.getInstance().chatManager().removeMessageListener(emMessageListener);
    }

    /**
     * Needs initConversation first. Without it, this returns without touching the view or turning
     * on refreshes.
     */
    public void initConversationList() {
        if (conversation == null) {
            return;
        }
        messages = getReverseList();

        view.initConversationList(messages);
        isMessageListInited = true;
    }

    /**
     * Reverses the list returned by getAllMessages in place and returns that same list object.
     */
    public List<EMMessage> getReverseList() {
        List<EMMessage> allMessages = conversation.getAllMessages();
        Collections.reverse(allMessages);
        return allMessages;
    }

    /**
     * Coalesces requests: a refresh is queued only when none is already waiting.
     */
    public void refresh() {
        if (!handler.hasMessages(HANDLER_MESSAGE_REFRESH_LIST)) {
            Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
            handler.sendMessage(msg);
        }
    }

    /**
     * Drops any waiting refresh and selection and schedules both again 100 ms later. A burst of
     * incoming messages therefore ends in one refresh followed by one selection, since both share
     * the delay and are posted in this order.
     */
    public void refreshSelectLast() {
        handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
        handler.removeMessages(HANDLER_MESSAGE_SELECT_LAST);
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_REFRESH_LIST, 100);
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SELECT_LAST, 100);
    }

    /**
     * Queues a refresh and then a seek; the Handler handles them in that order, so the seek
     * applies to the rebuilt list.
     */
    public void refreshSeekTo(int position) {
        handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
        Message message = handler.obtainMessage(HANDLER_MESSAGE_SEEK_TO);
        message.arg1 = position;
        handler.sendMessage(message);
    }


    private static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
    private static final int HANDLER_MESSAGE_SELECT_LAST = 1;
    private static final int HANDLER_MESSAGE_SEEK_TO = 2;

    /**
     * Created without an explicit Looper, so it is bound to the thread that constructs the
     * presenter, and that thread must have a Looper.
     */
    Handler handler = new Handler() {

        // Marks messages read and rebuilds the reversed list into messages, the field that the
        // selection case and clickItem read.
        private void refreshList() {
            conversation.markAllMessagesAsRead();
            messages = getReverseList();
            view.updateConversationList(messages);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case HANDLER_MESSAGE_REFRESH_LIST:
                    refreshList();
                    break;
                case HANDLER_MESSAGE_SELECT_LAST:
                    // Selects index size-1 of the reversed list; an empty list is skipped.
                    if (messages.size() > 0) {
                        view.selectionLast(messages.size() - 1);
                    }
                    break;

                case HANDLER_MESSAGE_SEEK_TO:
                    int position = message.arg1;
                    view.setSelection(position);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Positions above 0 are shifted down by one before indexing messages, while 0 stays 0; for
     * example, position 3 opens messages.get(2). Type 4 opens the user page from the userId
     * attribute, types 1 to 3 open the work detail from workId, and any other type does nothing. A
     * missing attribute throws HyphenateException, which is shown as an error.
     */
    public void clickItem(int position) {
        if (position > 0) {
            position = position - 1;
        }
        EMMessage item = messages.get(position);
        try {
            int type = item.getIntAttribute("type");
            switch (type) {
                case 4:
                    String userId = item.getStringAttribute("userId");
                    view.jump2UserPageView(userId);
                    break;
                case 1:
                case 2:
                case 3:
                    String workId = item.getStringAttribute("workId");
                    view.jump2WorkDetailView(workId);
                    break;
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
            view.handleErrorMsg("系统异常");
        }

    }

    public void refreshEmpty() {

    }

    /**
     * Requires an opened conversation. Marks every message read, then tells the view to refresh
     * and stop its loading indicator.
     */
    public void markRead() {
        conversation.markAllMessagesAsRead();
        view.refresh();
        view.stopLoad();
    }
}
