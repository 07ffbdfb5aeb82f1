/*
 * Stand-in for the Hyphenate chat SDK's EMMessage: one text message of the in-process chat store
 * (see EMClient), with its sender, receiver, time, read state and extra attributes (string or int
 * values set by the sender; reading one that is not set, or of the other kind, fails). The sender's
 * and the receiver's conversations each hold their own copy under the same message id.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    private static final AtomicLong lastId = new AtomicLong();

    enum Direct {
        SEND, RECEIVE
    }

    private final String msgId;
    private final EMMessageBody body;
    private final long msgTime;
    private final Direct direct;
    private String from;
    private final String to;
    private final Map<String, Object> attributes = new HashMap<>();
    boolean unread;

    private EMMessage(String msgId, EMMessageBody body, long msgTime, Direct direct, String from, String to) {
        this.msgId = msgId;
        this.body = body;
        this.msgTime = msgTime;
        this.direct = direct;
        this.from = from;
        this.to = to;
    }

    /**
     * A text message from the logged-in account to username, ready for EMChatManager.sendMessage.
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(System.currentTimeMillis() + "-" + lastId.incrementAndGet(),
                new EMTextMessageBody(content), System.currentTimeMillis(), Direct.SEND,
                EMClient.getInstance().getCurrentUser(), username);
    }

    /**
     * The receiver's copy: same id, content and time, unread.
     */
    EMMessage copyForReceiver() {
        EMMessage copy = new EMMessage(msgId, body, msgTime, Direct.RECEIVE, from, to);
        copy.attributes.putAll(attributes);
        copy.unread = true;
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    /**
     * Sends the message as another account, as a server sends a notice from its system accounts.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    String getTo() {
        return to;
    }

    /**
     * The other side of the conversation this message is in: the receiver of a sent message, the
     * sender of a received one.
     */
    public String getUserName() {
        return direct == Direct.SEND ? to : from;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key) throws HyphenateException {
        return attribute(key, String.class);
    }

    public int getIntAttribute(String key) throws HyphenateException {
        return attribute(key, Integer.class);
    }

    private <T> T attribute(String key, Class<T> type) throws HyphenateException {
        Object value = attributes.get(key);
        if (!type.isInstance(value)) {
            throw new HyphenateException("no attribute " + key);
        }
        return type.cast(value);
    }
}
