package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.TeamEntity;

public interface ISearchTeamView extends IBaseLoadView<TeamEntity> {

    /**
     * id is the id of the team whose detail opens.
     */
    void jump2Detail(int id);
}
