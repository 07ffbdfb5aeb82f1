/*
 * View contract for a paged team list that opens one team's detail by id and can reload the list.
 */
package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.TeamEntity;

public interface ITeamListView extends IBaseLoadView<TeamEntity> {
    void jump2Detail(String teamId);
    void refreshList();
}
