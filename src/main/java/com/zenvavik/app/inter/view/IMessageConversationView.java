/*
 * EMConversation list view with jumps to a chat by username or to the dynamic view by uid.
 */
package com.zenvavik.app.inter.view;

import com.hyphenate.chat.EMConversation;

public interface IMessageConversationView extends IBaseLoadView<EMConversation> {

    void jump2ChatView(String username);

    void jump2DynamicView(String uid);
}
