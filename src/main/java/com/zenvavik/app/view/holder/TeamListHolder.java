/*
 * Shows one team in a list row: its description, its topic and member counts behind fixed labels,
 * and the team avatar loaded through Glide.
 */
package com.zenvavik.app.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.TeamEntity;

public class TeamListHolder extends RecyclerViewBaseHolder {

    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.tv_topic_num)
    TextView tvTopicNum;
    @Bind(R.id.tv_people_num)
    TextView tvPeopleNum;
    @Bind(R.id.team_avatar)
    ImageView sdvTeamAvatar;

    public TeamListHolder(View itemView) {
        super(itemView);
    }

    public void updateDate(TeamEntity teamEntity) {
        tvDesc.setText(teamEntity.desc);
        tvTopicNum.setText("话题:" + teamEntity.topicNum);
        tvPeopleNum.setText("人数:" + teamEntity.peopleNum);
        // The user icon is shown while the avatar loads and also when loading fails, so a failed
        // load never leaves the image slot blank.
        Glide.with(itemView.getContext()).load(teamEntity.avatar).placeholder(R.drawable.list_icon_user)
                .error(R.drawable.list_icon_user).centerCrop().into(sdvTeamAvatar);
    }

}
