/*
 * Lets the user type a team name, ask a TeamNamePresenter whether the name is already taken, and
 * see the outcome. The audit button sends the typed name to the presenter, and the view link asks
 * it to open a team. The view methods give the presenter a way to style the field as success,
 * failure or neutral, to fill in and show or hide the block describing an existing team, and to
 * open a team's detail page. A text watcher puts the field back into its blue neutral style
 * whenever it is emptied.
 */
package com.zenvavik.app.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.TeamEntity;
import com.zenvavik.app.inter.view.ITeamNameView;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.TeamNamePresenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.ToastUtil;
import com.zenvavik.app.view.activity.TeamDetailActivity;

public class TeamNameFragment extends BaseFragment implements ITeamNameView,View.OnClickListener {
    @Bind(R.id.et_team_name)
    EditText etTeamName;
    @Bind(R.id.btn_audit)
    ImageView ivAudit;
    @Bind(R.id.tv_warn)
    TextView tvWarn;
    @Bind(R.id.rl_exist_team_info)
    RelativeLayout rlExistTeamInfo;
    @Bind(R.id.sdv_exist_team_avatar)
    ImageView sdvTeamAvatar;
    @Bind(R.id.tv_exist_team_name)
    TextView tvTeamName;
    @Bind(R.id.tv_exist_team_info)
    TextView tvTeamInfo;
    @Bind(R.id.tv_view_exist_team)
    TextView tvView;

    /**
     * Created in createPresenter and called from onClick, so it must be set before any click
     * arrives.
     */
    TeamNamePresenter presenter;

    @Override
    protected View getRootView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_team_name, null);

        return view;
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new TeamNamePresenter(this);
        return presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both clickable views share onClick, which tells them apart by id.
        ivAudit.setOnClickListener(this);
        tvView.setOnClickListener(this);

        etTeamName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty field resets the style. After a failed check, typing on keeps the
                // orange look until the field is cleared or the name is checked again.
                if (TextUtils.isEmpty(AppHelper.getEditTextStr(etTeamName))){
                    etTeamName.setBackgroundResource(R.drawable.content_edit_text_blue_bg);
                    ivAudit.setImageResource(R.drawable.content_edit_btn_blue);
                    tvWarn.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Turns the field and button green and shows a success message under the field. tvWarn is made
     * visible here because the neutral style hides it.
     */
    @Override
    public void editTextSuccessStyle() {
        etTeamName.setBackgroundResource(R.drawable.content_edit_text_green_bg);
        ivAudit.setImageResource(R.drawable.content_edit_btn_green);
        tvWarn.setVisibility(View.VISIBLE);
        tvWarn.setText(R.string.team_auditName_success);
        tvWarn.setTextColor(getResources().getColor(R.color.green));
    }

    /**
     * Makes the same changes as the success style, but in orange and with the failure message.
     */
    @Override
    public void editTextFailStyle() {
        etTeamName.setBackgroundResource(R.drawable.content_edit_text_orange_bg);
        ivAudit.setImageResource(R.drawable.content_edit_btn_orange);
        tvWarn.setVisibility(View.VISIBLE);
        tvWarn.setText(R.string.team_auditName_fail);
        tvWarn.setTextColor(getResources().getColor(R.color.text_orange));
    }

    @Override
    public void editTextNormalStyle() {
        etTeamName.setBackgroundResource(R.drawable.content_edit_text_blue_bg);
        ivAudit.setImageResource(R.drawable.content_edit_btn_blue);
        tvWarn.setVisibility(View.GONE);
        // Clearing the text also fires afterTextChanged, which applies the same blue style again,
        // so the two paths stay consistent.
        etTeamName.setText("");
    }

    /**
     * Reads the field at call time, so the presenter sees any edits made after the last check.
     */
    @Override
    public String getCurrentName() {
        return AppHelper.getEditTextStr(etTeamName);
    }

    @Override
    public void showExistTeamInfo(TeamEntity team) {
        // Glide loads the avatar asynchronously into the image view and ties the request to this
        // fragment's lifecycle.
        Glide.with(this).load(team.avatar).into(sdvTeamAvatar);
        tvTeamName.setText(team.desc);

        String topicNum = team.topicNum;
        String attentionNum = team.peopleNum;
        StringBuilder teamInfo = new StringBuilder();
        // Builds, for example, topicNum "12" and peopleNum "30" into "话题:12\t\t人数:30", that is a
        // topic count and a member count two tabs apart. A null count is appended as the text
        // "null".
        teamInfo.append("话题:").append(topicNum).append("\t\t").append("人数:").append(attentionNum);
        tvTeamInfo.setText(teamInfo.toString());
    }

    @Override
    public void visibleExistTeam(Boolean visible) {
        if (visible){
            rlExistTeamInfo.setVisibility(View.INVISIBLE);
        }else {
            rlExistTeamInfo.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void jump2TeamDetail(String groupId) {
        Intent intent = new Intent(getContext(), TeamDetailActivity.class);
        // The receiving activity has to read the same "groupId" key.
        intent.putExtra("groupId",groupId);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Read before the switch, so the text is taken for either button even though only the
        // audit branch uses it.
        String editTextStr = AppHelper.getEditTextStr(etTeamName);
        switch (v.getId()){
            case R.id.tv_view_exist_team:
                presenter.jump2Detail();
                break;
            case R.id.btn_audit:
                // TextUtils.isEmpty treats null and zero length as empty. In that case no request
                // is made, and a toast says the group name cannot be empty.
                if (!TextUtils.isEmpty(editTextStr))
                    presenter.auditRepeatName(editTextStr);
                else {
                    ToastUtil.show("组名不能为空");
                }

                break;
        }
    }
}
