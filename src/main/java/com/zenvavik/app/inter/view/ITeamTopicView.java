/*
 * View contract for a paged topic list inside a team; it can reload the list and open a topic's
 * detail.
 */
package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.TopicEntity;

public interface ITeamTopicView extends IBaseLoadView<TopicEntity> {
    void refreshTopicList();
    void jump2Detail(TopicEntity topic);
}
