/*
 * Chat screen navigation to a topic, group, user home page or work, each by a String id.
 */
package com.zenvavik.app.inter.view;

public interface IChatView extends IBaseView {

    void jump2Top(String topicId);

    void jump2Group(String groupNo);

    void jump2HomePage(String master);

    void jump2WorkDetail(String workId);
}
