/*
 * Shows EMConversation objects from the hyphenate chat SDK, one per row, using the
 * holder_conversation layout and a ConversationHolder. The RecyclerviewBaseAdapter base class
 * drives row creation and refresh.
 */
package com.zenvavik.app.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMConversation;
import com.zenvavik.app.R;
import com.zenvavik.app.view.holder.ConversationHolder;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;

public class ConversationAdapter extends RecyclerviewBaseAdapter<EMConversation> {

    public ConversationAdapter(ArrayList<EMConversation> eMConversations){
        super(eMConversations);
    }

    @Override
    public RecyclerViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_conversation,null);
        ConversationHolder conversationHolder = new ConversationHolder(view);
        return conversationHolder;
    }

    @Override
    public void onRefreshViewHolder(RecyclerViewBaseHolder holder, int position) {
        EMConversation conversation = getData(position);
        ConversationHolder conversationHolder = (ConversationHolder) holder;
        // The holder draws the row from the conversation. The adapter only picks which
        // conversation to draw, by position.
        conversationHolder.updateView(conversation);
    }
}
