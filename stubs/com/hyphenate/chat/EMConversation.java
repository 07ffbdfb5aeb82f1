/*
 * Stand-in for the Hyphenate chat SDK's EMConversation: one account's messages with one other
 * account, oldest first, in the in-process chat store (see EMClient). As with the real client,
 * only part of them is in memory: getAllMessages returns the loaded ones, loadMoreMsgFromDB loads
 * older ones, getAllMsgCount counts all.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String username;
    private final List<EMMessage> messages = new ArrayList<>();
    /**
     * Index of the oldest message in memory; messages.size() when none is.
     */
    private int loadedFrom;

    EMConversation(String username) {
        this.username = username;
    }

    public String getUserName() {
        return username;
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.unread = false;
        }
    }

    /**
     * The loaded messages, oldest first, in a new list.
     */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages.subList(loadedFrom, messages.size()));
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /**
     * The newest message, loaded or not; null for an empty conversation.
     */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * Loads up to pageSize messages older than the one with startMsgId (older than the loaded
     * ones when startMsgId is null) and returns them, oldest first.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = loadedFrom;
        if (startMsgId != null) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgId().equals(startMsgId)) {
                    end = i;
                    break;
                }
            }
        }
        int start = Math.max(0, end - Math.max(0, pageSize));
        loadedFrom = Math.min(loadedFrom, start);
        return new ArrayList<>(messages.subList(start, end));
    }

    /**
     * A new message is in memory at once.
     */
    synchronized void append(EMMessage message) {
        messages.add(message);
    }

    /**
     * Keeps only the newest message in memory, unless more are loaded already.
     */
    synchronized void loadLast() {
        loadedFrom = Math.min(loadedFrom, Math.max(0, messages.size() - 1));
    }

    synchronized void unload() {
        loadedFrom = messages.size();
    }
}
