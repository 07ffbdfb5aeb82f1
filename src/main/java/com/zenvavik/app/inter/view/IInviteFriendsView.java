/*
 * InviteFriendsEntity list view with refreshListData for members beside the inherited list calls,
 * plus a jump to the team detail.
 */
package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.InviteFriendsEntity;

import java.util.ArrayList;

public interface IInviteFriendsView extends IBaseLoadView<InviteFriendsEntity> {

    void refreshListData(ArrayList<InviteFriendsEntity> members);

    void jump2TeamDetail();

}
