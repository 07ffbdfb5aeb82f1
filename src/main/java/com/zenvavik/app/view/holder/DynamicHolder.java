/*
 * Shows one dynamic notice, given as an EMMessage, in a list row. updateView hands the message to
 * a single renderer that sets the time and loads a round avatar from the message's "imgSrc"
 * attribute. The renderer then reads an integer "type" attribute and builds a headline of
 * nickname, action and title through showConversationTitle. Any attribute read can throw
 * HyphenateException, which stops the rest of the row from being filled and is only printed.
 */
package com.zenvavik.app.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;
import com.zenvavik.app.R;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.view.widget.GlideCircleTransform;

import java.util.Date;

/**
 * Description: 动态消息通知
 */

public class DynamicHolder extends RecyclerViewBaseHolder {
    @Bind(R.id.sdv_holder_conversation_icon)
    ImageView sdvIcon;
    @Bind(R.id.tv_holder_conversation_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_holder_conversation_content)
    TextView tvContent;
    @Bind(R.id.tv_holder_conversation_time)
    TextView tvTime;
    @Bind(R.id.tv_holder_conversation_action)
    TextView tvAction;
    @Bind(R.id.tv_holder_conversation_title)
    TextView tvTitle;
    UserModel model = new UserModel();
    public DynamicHolder(View itemView) {
        super(itemView);
    }

    public void updateView(EMMessage emMessage) {
        showZenvavikConversationItem(emMessage);
    }

    /**
     * 显示一条动态消息的数据
     */
    private void showZenvavikConversationItem(EMMessage lastMessage) {
        long timeMillis = lastMessage.getMsgTime();    //得到这条消息的时间
        // The time is set before the try block, so it shows even when an attribute read fails.
        tvTime.setText(DateUtils.getTimestampString(new Date(timeMillis)));
        try {
            String imgSrc = lastMessage.getStringAttribute("imgSrc");
            // The avatar is loaded from the "imgSrc" attribute and drawn round by
            // GlideCircleTransform.
            Glide.with(itemView.getContext()).load(imgSrc).transform(new GlideCircleTransform(itemView.getContext())).into(sdvIcon);
        int type = lastMessage.getIntAttribute("type");
        // Only comments and replies have content, so a reused row's earlier content is cleared.
        tvContent.setText("");
        switch(type){
            case 1:
                    //评论文章
                String commentTitle = lastMessage.getStringAttribute("title");
                String commentNickName = lastMessage.getStringAttribute("nickName");
                String commentContent = lastMessage.getStringAttribute("content");
                tvContent.setText(commentContent);
                // A comment on an item titled X reads as the nickname, then "评论了", then "[X]".
                showConversationTitle(commentNickName,"评论了","["+commentTitle+"]");
                break;
            case 2:
                //回复文章
                String replyContent = lastMessage.getStringAttribute("content");
                tvContent.setText(replyContent);
                String replyNickName = lastMessage.getStringAttribute("nickName");
                String contentTo = lastMessage.getStringAttribute("contentTo");
                // For a reply, the quoted part is the "contentTo" attribute wrapped in curly
                // quotes, for example “hi”.
                showConversationTitle(replyNickName,"回复了","“"+contentTo+"”");
                break;
            case 3:
                //赞了文章
                String priseNickName = lastMessage.getStringAttribute("nickName");
                String priseTitle = lastMessage.getStringAttribute("title");
                showConversationTitle(priseNickName,"赞了","["+priseTitle+"]");
                break;
            case 4:
                //关注了你
                String attentionNickName = lastMessage.getStringAttribute("nickName");
                // A follow has no title, so an empty string is passed.
                showConversationTitle(attentionNickName,"关注了你","");
                break;
            default:
                // Any other type only clears the nickname.
                tvNickname.setText("");
                break;
        }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /** * 显示会话中的标题
     * @param nickName
     * @param evaluation 评论了？回复了？还是赞了？
     * @param title 什么职位 何种类型的文章
     */
    private void showConversationTitle(String nickName,String evaluation,String title) {
        // Both extra views are made VISIBLE on every call, even when title is empty, as it is for
        // a follow.
        tvNickname.setText(nickName);
        tvAction.setVisibility(View.VISIBLE);
        tvAction.setText(evaluation);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

}
