package com.zenvavik.app.inter.view;

import android.view.View;

/**
 * Label selection screen; labels are added by id and name and removed by their View, and the group id goes
 * to the invite step as one string.
 */
public interface ITeamSelectLabView extends IBaseView {

    void addLabView(String id,String name);
    void removeLabView(View view);
    void cleanText();
     void jump2InviteFriends(String groupId);
}
