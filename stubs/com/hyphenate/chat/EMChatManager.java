/*
 * Stand-in for the Hyphenate chat SDK's chat manager: the in-process message store (see
 * EMClient). Each account has its conversations keyed by the other account's id; a sent message
 * goes into the sender's and the receiver's conversation, and the listeners hear of it when the
 * receiver is the logged-in account. Listeners run on the main thread.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * The conversations of an account, keyed by the other side's id; created empty when needed.
     */
    private Map<String, EMConversation> conversationsOf(String account) {
        synchronized (store) {
            Map<String, EMConversation> conversations = store.get(account);
            if (conversations == null) {
                conversations = new HashMap<>();
                store.put(account, conversations);
            }
            return conversations;
        }
    }

    private EMConversation conversationOf(String account, String username, boolean createIfNotExists) {
        Map<String, EMConversation> conversations = conversationsOf(account);
        synchronized (conversations) {
            EMConversation conversation = conversations.get(username);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation(username);
                conversations.put(username, conversation);
            }
            return conversation;
        }
    }

    /**
     * The logged-in account's conversation with username. Only one-to-one chats are kept, so the
     * type does not tell conversations apart. Null when it does not exist and may not be created.
     * With no account logged in, the conversations belong to no account and no message reaches
     * them.
     */
    public EMConversation getConversation(String username, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return conversationOf(client.getCurrentUser(), username, createIfNotExists);
    }

    /**
     * The logged-in account's conversations, the store's own map (lock it while reading).
     */
    public Map<String, EMConversation> getAllConversations() {
        return conversationsOf(client.getCurrentUser());
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        Map<String, EMConversation> conversations = getAllConversations();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                count += conversation.getUnreadMsgCount();
            }
        }
        return count;
    }

    /**
     * Brings the newest message of each of the logged-in account's conversations into memory.
     */
    public void loadAllConversations() {
        Map<String, EMConversation> conversations = getAllConversations();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                conversation.loadLast();
            }
        }
    }

    /**
     * Takes every conversation of the account out of memory (on logout).
     */
    void unloadConversations(String account) {
        Map<String, EMConversation> conversations = conversationsOf(account);
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                conversation.unload();
            }
        }
    }

    /**
     * Stores the message in the sender's conversation with the receiver and a received, unread
     * copy in the receiver's conversation with the sender. A message made while no account was
     * logged in has no sender and is not sent.
     */
    public void sendMessage(EMMessage message) {
        final String from = message.getFrom();
        final String to = message.getTo();
        if (from == null) {
            return;
        }
        conversationOf(from, to, true).append(message);
        if (to.equals(from)) {
            return;
        }
        final EMMessage received = message.copyForReceiver();
        conversationOf(to, from, true).append(received);
        client.post(new Runnable() {
            @Override
            public void run() {
                if (to.equals(client.getCurrentUser())) {
                    for (EMMessageListener listener : listeners) {
                        listener.onMessageReceived(Collections.singletonList(received));
                    }
                }
            }
        });
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
