/*
 * Contract for a team-name entry screen. The name typed is read back through getCurrentName, the
 * edit box switches between normal, success and fail styles, and a matching existing team's info
 * can be shown, hidden or opened by its id.
 */
package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.TeamEntity;

public interface ITeamNameView  extends IBaseView{
    void visibleExistTeam(Boolean visible);

    String getCurrentName();

    void showExistTeamInfo(TeamEntity team);

    void editTextSuccessStyle();

    void editTextFailStyle();

    void editTextNormalStyle();

    void jump2TeamDetail(String teamId);
}
