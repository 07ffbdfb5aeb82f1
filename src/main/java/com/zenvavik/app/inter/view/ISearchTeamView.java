package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.TeamEntity;

public interface ISearchTeamView extends IBaseLoadView<TeamEntity> {

    /**
     * index is the row in the team list.
     */
    void jump2Detail(int index);
}
