/*
 * Stand-in for the Hyphenate chat SDK's EMMessage: one text message of the in-process chat store
 * (see EMClient), with its sender, receiver, time and read state. Nothing here sets extra
 * attributes, so reading one fails as it does for a message without it. The sender's
 * and the receiver's conversations each hold their own copy under the same message id.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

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
    private final String from;
    private final String to;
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

    public String getStringAttribute(String key) throws HyphenateException {
        throw new HyphenateException("no attribute " + key);
    }

    public int getIntAttribute(String key) throws HyphenateException {
        throw new HyphenateException("no attribute " + key);
    }
}
