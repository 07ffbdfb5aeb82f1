/*
 * View contract for a paged team member list that also shows a total count.
 */
package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.OtherUserEntity;

public interface ITeamMemberView extends IBaseLoadView<OtherUserEntity> {
    void setTotal(int total);
}
