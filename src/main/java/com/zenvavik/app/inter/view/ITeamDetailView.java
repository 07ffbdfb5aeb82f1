/*
 * TopicEntity list view for a team page. A TopicEntity fills the header, and the description is
 * changed, shown or hidden. It toggles a button's black state, updates attention, handles a
 * successful exit and shows a Bitmap background. It also jumps to adding a work or to a topic.
 */
package com.zenvavik.app.inter.view;

import android.graphics.Bitmap;

import com.zenvavik.app.entities.TopicEntity;

public interface ITeamDetailView extends IBaseLoadView<TopicEntity> {

    void initHeadData(TopicEntity topicDetail);

    void jump2addWork();
    void jump2TopicDetail(String id);

    void updateIbShowState(boolean isBlack);

    void updateAttentionState();

    void exitSuccChangeAttRelea();

    void changeTeamDesc(String description);

    void showDesView(String desc);

    void hideDesView();

    /**
     * Receives a ready Bitmap rather than a Uri or resource id.
     */
    void showBg(Bitmap bg);
}
