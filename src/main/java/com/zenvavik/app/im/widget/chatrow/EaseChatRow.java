/*
 * Base class for one chat list row. The constructor calls the subclass's inflate and find hooks
 * and looks up the time, avatar and bubble views by id, so the subclass layout must contain those
 * ids. Each bind through setUpView sets the timestamp and avatar, then lets the subclass show the
 * content, then attaches click listeners. The timestamp logic compares the row with the previous
 * adapter item.
 */
package com.zenvavik.app.im.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.zenvavik.app.R;
import com.zenvavik.app.im.utils.EaseUserUtils;

import java.util.Date;

/**
 * 聊天列表的一行。子类填入自己的布局（须含时间、头像和气泡三个控件）并显示消息内容；
 * 时间、头像和点击由这里处理。
 */
public abstract class EaseChatRow extends LinearLayout {

    /** 与上一条消息相隔超过五分钟时显示时间 */
    private static final long TIME_GAP = 5 * 60 * 1000;

    protected Context context;
    protected LayoutInflater inflater;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected View bubbleLayout;

    protected MessageListItemClickListener itemClickListener;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        // The hook runs inside this constructor, before the subclass's own field initializers and
        // constructor body, so it cannot rely on subclass fields.
        onInflatView();
        // If the inflated layout lacks one of these ids, the field stays null and setUpView later
        // throws NullPointerException.
        timeStampView = (TextView) findViewById(R.id.tv_row_chat_time);
        userAvatarView = (ImageView) findViewById(R.id.iv_row_chat_avatar);
        bubbleLayout = findViewById(R.id.ll_row_chat_bubble);
        onFindViewById();
    }

    /**
     * 根据消息刷新这一行，列表复用时每次都要调用
     */
    public void setUpView(EMMessage message, int position, MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        // The order matters: base views first, then subclass content, then listeners, which read
        // the message and position just stored.
        setUpBaseView();
        onSetUpView();
        setClickListener();
    }

    private void setUpBaseView() {
        // For example, previous message at 10:00:00 and this one at 10:06:00 give a 360000 ms gap,
        // more than 300000, so the time is shown; at exactly five minutes it stays hidden.
        EMMessage prevMessage = position == 0 ? null : (EMMessage) adapter.getItem(position - 1);
        if (prevMessage == null || message.getMsgTime() - prevMessage.getMsgTime() > TIME_GAP) {
            timeStampView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            timeStampView.setVisibility(View.VISIBLE);
        } else {
            timeStampView.setVisibility(View.GONE);
        }
        EaseUserUtils.setUserAvatar(context, message.getFrom(), userAvatarView);
    }

    private void setClickListener() {
        // The listeners read the fields when clicked, so a recycled row reports the message it was
        // last bound to; a null listener makes clicks do nothing.
        bubbleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleClick(message);
                }
            }
        });
        userAvatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarClick(message.getFrom());
                }
            }
        });
    }

    /**
     * 填充布局
     */
    protected abstract void onInflatView();

    /**
     * 查找布局里的控件
     */
    protected abstract void onFindViewById();

    /**
     * 显示消息内容
     */
    protected abstract void onSetUpView();

    public interface MessageListItemClickListener {
        void onBubbleClick(EMMessage message);

        void onUserAvatarClick(String username);
    }
}
