/*
 * FriendEntity list view that adds a chat jump by id and a toggle set from a boolean.
 */
package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.FriendEntity;

/**
 * 聊天界面
 */
public interface IMessageChatView extends IBaseLoadView<FriendEntity> {

    void jump2ChatView(String chatId);
    void initToggleButton(boolean isRecevier);
}
