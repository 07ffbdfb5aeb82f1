/*
 * User home page contract: fill from a SpaceInfoEntity, set the attention state and its
 * clickability, confirm a cancel, show errors, and open the detail or chat screens.
 */
package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.SpaceInfoEntity;

public interface IHomePageView extends IBaseView {
    void update(SpaceInfoEntity spaceInfo);
    void updateAttentionView(int state);
    void hintError(String errMsg);
    void jump2Detail();
    void jump2ChatView(String userId);
    void attentionCanClick(boolean isClickable);
    void showCancleAttentionDialog(String op);
}
