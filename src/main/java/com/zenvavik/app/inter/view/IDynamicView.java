/*
 * Conversation feed built from EMMessage lists, which it can set or extend. It also stops loading,
 * refreshes, moves the list selection by size or by position, and jumps to a work detail or a user
 * page by String id.
 */
package com.zenvavik.app.inter.view;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface IDynamicView extends IBaseView {

    void initConversationList(List<EMMessage> list);

    void updateConversationList(List<EMMessage> list);

    void stopLoad();

    void refresh();

    void selectionLast(int size);

    void setSelection(int position);

    void jump2WorkDetailView(String workId);

    void jump2UserPageView(String userId);
}
