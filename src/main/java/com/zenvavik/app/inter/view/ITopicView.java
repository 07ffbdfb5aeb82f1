package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.TopicEntity;

/**
 * View contract for a paged topic list that can reload and open a topic's detail.
 */
public interface ITopicView extends IBaseLoadView<TopicEntity> {
    void refreshList();
    void jump2TopicDetail(TopicEntity topic);
}
