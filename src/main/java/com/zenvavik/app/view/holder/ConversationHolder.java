/*
 * Fills one row of the conversation list from an EMConversation. updateView sets the unread badge
 * and the time of the last message. It then picks one of three renderers by the last message's
 * user name: two fixed ids get a fixed icon and name, and every other id is a normal chat. A
 * normal chat takes its avatar and nickname from the current user, from a locally stored friend,
 * or from a friend added through UserModel. updateView sets shownChatId first, and the
 * asynchronous add-friend callback checks it before writing to a row that may have been reused.
 */
package com.zenvavik.app.view.holder;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.FriendEntity;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.im.utils.EaseCommonUtils;
import com.zenvavik.app.im.utils.EaseSmileUtils;
import com.zenvavik.app.inter.OnAddFriendCallBack;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.LogUtil;
import com.zenvavik.app.view.widget.GlideCircleTransform;

import java.util.Date;

/**
 * Description: 会话界面的item
 */

public class ConversationHolder extends RecyclerViewBaseHolder {
    @Bind(R.id.sdv_holder_conversation_icon)
    ImageView sdvIcon;
    @Bind(R.id.tv_holder_conversation_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_holder_conversation_content)
    TextView tvContent;
    @Bind(R.id.tv_holder_conversation_time)
    TextView tvTime;
    @Bind(R.id.tv_holder_conversation_lab)
    TextView tvLab;
    /**
     * Each holder owns its own UserModel, which it uses for the current user, the friend lookups
     * and adding friends.
     */
    UserModel model = new UserModel();
    /**
     * The id of the conversation the row shows now, so that a friend added late fills only its own
     * row.
     */
    String shownChatId;
    public ConversationHolder(View itemView) {
        super(itemView);
    }

    /**
     * Expects a conversation that has a last message, since that message's time and user name are
     * read without a check.
     */
    public void updateView(EMConversation data) {
        shownChatId = data.getUserName();
        int msgCount = data.getUnreadMsgCount();   //拿到会话列表中这个用户的未读条数
        // For 3 unread messages the badge shows "3". At zero it turns INVISIBLE, so it keeps its
        // space in the layout.
        if (msgCount > 0) {
            tvLab.setVisibility(View.VISIBLE);
            tvLab.setText("" + msgCount);
        } else {
            tvLab.setVisibility(View.INVISIBLE);
        }
        EMMessage lastMessage = data.getLastMessage();   //得到这个会话的最后一条消息
        long timeMillis = lastMessage.getMsgTime();    //得到这条消息的时间
        tvTime.setText(DateUtils.getTimestampString(new Date(timeMillis)));
        String chatId = lastMessage.getUserName();    //得到环信聊天的id(这里代表发送消息的人的id)
        // Stays -1 for any user name other than the two listed, which sends the row to the normal
        // renderer.
        int caseValue = -1;
        switch (chatId) {
            case "zenvavik_easemob1":
                //蓝铅笔官方消息
                caseValue = 0;
                break;
            case "zenvavik_easemob2":
                //动态消息通知
                caseValue = 1;
                break;
        }
        switch (caseValue) {
            case 0:
                showZenvavikSystemItem(data);
                break;
            case 1:
                showZenvavikDynamicItem(data);
                break;
            default:
                showNormalConversationItem(data);

        }

    }

    /**
     * 动态消息通知
     */
    private void showZenvavikDynamicItem(EMConversation data) {
        EMMessage lastMessage = data.getLastMessage(); //获得这个用户名的最后一条消息的对象
        int unreadMsgCount = data.getUnreadMsgCount(); //获得这个用户名未读的消息个数
        // Zero unread gives the no-new-items text, and 5 unread gives "5条新动态".
        tvNickname.setText(unreadMsgCount <= 0 ? "暂无新动态" : unreadMsgCount + "条新动态");
        sdvIcon.setImageResource(R.drawable.dt);
        Context context = itemView.getContext();
        // The digest of the last message is turned into a Spannable by EaseSmileUtils before it is
        // shown.
        String messageDigest = EaseCommonUtils.getMessageDigest(lastMessage, context);
        Spannable smiledText = EaseSmileUtils.getSmiledText(context, messageDigest);
        tvContent.setText(smiledText);


    }

    /**
     * 蓝铅笔官方消息
     */
    private void showZenvavikSystemItem(EMConversation data) {
        EMMessage lastMessage = data.getLastMessage(); //获得这个用户名的最后一条消息的对象
        try {
            sdvIcon.setImageResource(R.drawable.lqb);
            tvNickname.setText("蓝铅笔");
            // The text comes from the message's "content" attribute. If reading it throws, the
            // icon and name are already set and tvContent keeps its earlier text.
            String content = lastMessage.getStringAttribute("content");
            tvContent.setText(content);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 正常会话时候的数据
     */
    private void showNormalConversationItem(EMConversation data) {
        EMMessage lastMessage = data.getLastMessage(); //获得这个用户名的最后一条消息的对象
        Context context = itemView.getContext();
        String messageDigest = EaseCommonUtils.getMessageDigest(lastMessage, context);
        Spannable smiledText = EaseSmileUtils.getSmiledText(context, messageDigest);
        tvContent.setText(smiledText);
        // From here on the conversation's own user name is used, not the last message's.
        String chatID = data.getUserName();
        //判断是否是好友
        int length = "zenvavik_easemob".length();
        UserEntity user = model.getUser();// 当前用户信息
        LogUtil.e("当前用户聊天id = " + user.chatId + "  消息的聊天id = "+chatID);

        // A chat with oneself shows the current user's own icon, drawn round, and the current
        // user's nickname.
        if(chatID.equals(user.chatId)){
            //说明自己跟自己的聊天，显示当前用户信息
            Glide.with(context).load(user.icon).placeholder(R.drawable.
                    list_icon_user).transform(new GlideCircleTransform(context)).into(sdvIcon);
            tvNickname.setText(user.nickName);
        }else {
            String uid = "";
            // An id of 16 characters or fewer leaves uid empty. For "zenvavik_easemob42" uid is
            // "42". Only the prefix's length is skipped; its text is not compared.
            if (chatID.length() > length) {
                uid = chatID.substring(length, chatID.length());
            }
            // A friend found locally is shown at once. Otherwise the row shows the default icon
            // and no name until the friend is added; onSuccess fills them only while the row
            // still shows this conversation, and a failure is only logged.
            boolean exist = model.isExist(uid);
            if (exist){
                //聊天用户是我的好友，并且在本地存储的数据库中
                FriendEntity friend = model.getFriend(chatID);
                Glide.with(context).load(friend.icon).placeholder(R.drawable.
                        list_icon_user).transform(new GlideCircleTransform(context)).into(sdvIcon);
                tvNickname.setText(friend.nickName);
            }else {
                //聊天用户不在本地好友中，添加后再显示他的icon和nickName
                Glide.clear(sdvIcon);
                sdvIcon.setImageResource(R.drawable.list_icon_user);
                tvNickname.setText("");
                model.addFriend(uid, 3, new OnAddFriendCallBack() {
                    @Override
                    public void onSuccess(FriendEntity friendEntity) {
                        if (!chatID.equals(shownChatId)) {
                            return;
                        }
                        Glide.with(context).load(friendEntity.icon).placeholder(R.drawable.
                                list_icon_user).transform(new GlideCircleTransform(context)).into(sdvIcon);
                        tvNickname.setText(friendEntity.nickName);
                    }

                    @Override
                    public void onFailure(String msg) {
                        LogUtil.e(msg);

                    }
                });
            }


        }
    }
}
