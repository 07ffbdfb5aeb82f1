/*
 * Shows a one-to-one chat with the account passed as "userId" in a ListView backed by a Hyphenate
 * conversation, and sends the typed text as text messages. initialize resolves both chat ids,
 * opens the conversation and preloads up to a page of history. refreshSelectLast copies the
 * conversation's messages into MessageAdapter and scrolls to the end; it runs on resume, after
 * each send and when a message from the peer arrives. A message listener, added in onResume and
 * removed in onStop, handles incoming messages and redraws on read, delivery and change events.
 * Bubble and avatar clicks go to ChatPresenter, and the jump2* methods open other screens by id.
 */
package com.zenvavik.app.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.zenvavik.app.R;
import com.zenvavik.app.im.controller.EaseUI;
import com.zenvavik.app.im.utils.EaseCommonUtils;
import com.zenvavik.app.im.utils.EaseSmileUtils;
import com.zenvavik.app.im.utils.EaseUserUtils;
import com.zenvavik.app.im.widget.chatrow.EaseChatRow;
import com.zenvavik.app.inter.view.IChatView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.presenter.ChatPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊页面：和 "userId" 传入的聊天账号的会话。消息来自环信会话，文字框发送文字消息；
 * 点击消息和头像交给 ChatPresenter 处理。
 */
public class ChatActivity extends BaseActivity implements IChatView, EaseChatRow.MessageListItemClickListener {

    /**
     * These four views are filled in by ChatActivity$$ViewBinder and set back to null by its
     * unbind.
     */
    @Bind(R.id.tv_activity_chat_back)
    TextView tvBack;
    @Bind(R.id.tv_activity_chat_title)
    TextView tvTitle;
    @Bind(R.id.lv_activity_chat)
    ListView lvMessages;
    @Bind(R.id.et_activity_chat_content)
    EditText etContent;

    /**
     * Assigned inside createPresenter so the row click callbacks can use the concrete
     * ChatPresenter type.
     */
    ChatPresenter presenter;

    /** 对方的聊天id */
    String toChatUsername;
    /** 自己的聊天id，用来区分发出和收到的消息 */
    String myChatId;
    /**
     * Opened in initConversation and re-read by every refreshSelectLast, so it must be set before
     * the first refresh.
     */
    EMConversation conversation;
    /**
     * Holds a copy of the conversation's messages; it stays empty until refreshSelectLast hands it
     * a list.
     */
    MessageAdapter adapter;
    /**
     * Upper bound for how many messages initConversation makes sure are in memory when the page
     * opens.
     */
    protected int pagesize = 20;

    @Override
    protected void initialize() {
        toChatUsername = getIntent().getStringExtra("userId");
        // Compared with each message's sender in MessageAdapter.getItemViewType to tell sent rows
        // from received ones.
        myChatId = new UserModel().getUser().chatId;
        EaseUserUtils.setUserNick(toChatUsername, tvTitle);
        // Must come after toChatUsername is read, because the conversation is looked up by that
        // id.
        initConversation();
        adapter = new MessageAdapter(this);
        lvMessages.setAdapter(adapter);
    }

    private void initConversation() {
        // The final true asks the SDK to create the conversation when none exists yet for this
        // contact.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseCommonUtils.getConversationType(EaseCommonUtils.CHATTYPE_SINGLE), true);
        conversation.markAllMessagesAsRead();
        List<EMMessage> msgs = conversation.getAllMessages();
        int msgCount = msgs != null ? msgs.size() : 0;
        // Loads older messages from the local database only when some are still outside memory and
        // fewer than a page are loaded. Example: 3 in memory, 50 in total, pagesize 20 calls
        // loadMoreMsgFromDB(id of the oldest loaded, 17), leaving 20 in memory.
        if (msgCount < conversation.getAllMsgCount() && msgCount < pagesize) {
            // Stays null when nothing is in memory yet, so the load is not anchored to a loaded
            // message.
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
        }
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_chat;
    }

    @Override
    protected Presenter createPresenter() {
        return presenter = new ChatPresenter(this);
    }

    @OnClick(R.id.tv_activity_chat_back)
    public void back() {
        exitActivity();
    }

    @OnClick(R.id.btn_activity_chat_send)
    public void send() {
        String content = AppHelper.getEditTextStr(etContent);
        // An empty box stops the send with a hint and leaves the text field as it is.
        if (StringUtil.isEmpty(content)) {
            handleErrorMsg("消息不能为空");
            return;
        }
        // Builds a text message addressed to the peer and hands it to the chat manager, then
        // clears the box and re-reads the conversation so the list ends at the newest message.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        EMClient.getInstance().chatManager().sendMessage(message);
        etContent.setText("");
        refreshSelectLast();
    }

    /**
     * 重新读取会话里的消息并滚到最后一条
     */
    private void refreshSelectLast() {
        // Also runs when a message arrives while the chat is open, so those messages are marked
        // read too.
        conversation.markAllMessagesAsRead();
        // setMessages copies the list, so changes the SDK makes to its own list reach the adapter
        // only at the next refresh.
        adapter.setMessages(conversation.getAllMessages());
        // With no messages the count is 0 and there is no last row to select.
        if (adapter.getCount() > 0) {
            lvMessages.setSelection(adapter.getCount() - 1);
        }
    }

    /**
     * Redraws the rows the adapter already holds without re-reading the conversation; used for
     * read, delivery and change events.
     */
    private void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Each callback posts its view work with runOnUiThread rather than touching views on the
     * calling thread.
     */
    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(final List<EMMessage> messages) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (EMMessage message : messages) {
                        // Messages from the open peer refresh the list and only vibrate and play a
                        // tone; messages from anyone else go to the notifier's onNewMsg instead.
                        if (toChatUsername.equals(message.getFrom())) {
                            // 当前会话的消息，刷新聊天页面
                            refreshSelectLast();
                            EaseUI.getInstance().getNotifier().viberateAndPlayTone(message);
                        } else {
                            EaseUI.getInstance().getNotifier().onNewMsg(message);
                        }
                    }
                }
            });
        }

        // Command messages are ignored on this page.
        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
            refreshOnUiThread();
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
            refreshOnUiThread();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            refreshOnUiThread();
        }

        private void refreshOnUiThread() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes before registering, so the list already shows messages that arrived while the
        // page was away. Removal happens in onStop, so the listener stays active while the page is
        // only paused.
        refreshSelectLast();
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        // Row click callbacks only forward the clicked message or user name to the presenter.
        presenter.clickMsg(message);
    }

    @Override
    public void onUserAvatarClick(String username) {
        presenter.clickAvatar(username);
    }

    @Override
    public void jump2Top(String topicId) {
        Intent intent = new Intent(this, TopicDetailActivity.class);
        intent.putExtra("topicId", topicId);
        startActivity(intent);
    }

    @Override
    public void jump2Group(String groupNo) {
        Intent intent = new Intent(this, TeamDetailActivity.class);
        intent.putExtra("groupId", groupNo);
        startActivity(intent);
    }

    @Override
    public void jump2HomePage(String master) {
        Intent intent = new Intent(this, HomePageActivity.class);
        intent.putExtra("intent_tag_uid", master);
        startActivity(intent);
    }

    @Override
    public void jump2WorkDetail(String workId) {
        Intent intent = new Intent(this, WorkDetailActivity.class);
        intent.putExtra("intent_tag_key_id", workId);
        startActivity(intent);
    }

    /**
     * 消息列表：发出的消息靠右，收到的靠左
     */
    class MessageAdapter extends BaseAdapter {

        /**
         * The two values stay within 0 and getViewTypeCount() - 1 as ListView requires, so a
         * recycled row comes back only for a position of the same type.
         */
        private static final int TYPE_RECEIVED = 0;
        private static final int TYPE_SENT = 1;

        Context context;
        List<EMMessage> messages = new ArrayList<>();

        MessageAdapter(Context context) {
            this.context = context;
        }

        void setMessages(List<EMMessage> messages) {
            this.messages = new ArrayList<>(messages);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: a message whose sender equals myChatId gets TYPE_SENT and therefore a
            // SentTextRow.
            return getItem(position).getFrom().equals(myChatId) ? TYPE_SENT : TYPE_RECEIVED;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            // The cast and reuse rely on the view types: ListView hands back a recycled row only
            // for the same type as this position.
            TextChatRow row = (TextChatRow) convertView;
            if (row == null) {
                if (getItemViewType(position) == TYPE_SENT) {
                    // A new row is built with the first message it shows. Every call, new or
                    // reused, then rebinds through setUpView with the activity as the listener for
                    // bubble and avatar clicks.
                    row = new SentTextRow(context, message, position, this);
                } else {
                    row = new ReceivedTextRow(context, message, position, this);
                }
            }
            row.setUpView(message, position, ChatActivity.this);
            return row;
        }
    }

    /**
     * 文字消息的一行
     */
    abstract static class TextChatRow extends EaseChatRow {

        TextView contentView;

        TextChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        protected void onFindViewById() {
            // Found in whichever row layout the subclass inflated, so both row layouts need a view
            // with this id.
            contentView = (TextView) findViewById(R.id.tv_row_chat_content);
        }

        @Override
        protected void onSetUpView() {
            // The digest text goes through EaseSmileUtils.getSmiledText before it is shown.
            String digest = EaseCommonUtils.getMessageDigest(message, context);
            contentView.setText(EaseSmileUtils.getSmiledText(context, digest));
        }
    }

    /**
     * Differs from ReceivedTextRow only in the layout it inflates.
     */
    static class SentTextRow extends TextChatRow {

        SentTextRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        protected void onInflatView() {
            inflater.inflate(R.layout.row_sent_message, this);
        }
    }

    static class ReceivedTextRow extends TextChatRow {

        ReceivedTextRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        protected void onInflatView() {
            inflater.inflate(R.layout.row_received_message, this);
        }
    }
}
