/*
 * Search screen for users, works and topics. The show calls set each first result list, and the
 * update calls add later results of the same type. The remaining calls stop loading, show a
 * no-more message, clear the list and hide the input.
 */
package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.OtherUserEntity;
import com.zenvavik.app.entities.TopicEntity;
import com.zenvavik.app.entities.WorkSimpleEntity;

import java.util.ArrayList;

public interface ISearchView extends IBaseView{

    void stopLoad();

    void showUserList(ArrayList<OtherUserEntity> otherUserEntities);

    void showWorkList(ArrayList<WorkSimpleEntity> entities);

    void showTopicList(ArrayList<TopicEntity> topicEntities);

    /**
     * Takes the message text itself rather than a resource id.
     */
    void showNoMoreMsg(String msg);

    void updateUsers(ArrayList<OtherUserEntity> result);

    void updateTopics(ArrayList<TopicEntity> result);

    void updateWork(ArrayList<WorkSimpleEntity> result);

    /**
     * Takes no type argument, so the implementer decides which of the three lists to clear.
     */
    void cleanList();

    void hideInput();
}
