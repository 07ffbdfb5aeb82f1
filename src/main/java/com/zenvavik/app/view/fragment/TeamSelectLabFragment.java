/*
 * Lets the user enter tags (labs), shows them as chips in a FlowView and removes a chip once a
 * confirmation dialog is accepted. Typed text goes to TeamSelectLabPresenter through clickAdd. The
 * view methods let the presenter add a chip, remove one, clear the input and move on to inviting
 * friends. Each chip carries its lab id as its view tag, and a click on it opens a confirm dialog
 * whose yes button hands the chip back to the presenter.
 */
package com.zenvavik.app.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.gg.collectionwidget.FlowView;
import com.zenvavik.app.R;
import com.zenvavik.app.inter.view.ITeamSelectLabView;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.TeamSelectLabPresenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.activity.InviteFriendsActivity;
import com.zenvavik.app.view.widget.ZenvavikAlertDialog;

public class TeamSelectLabFragment extends BaseFragment implements ITeamSelectLabView, View.OnClickListener {
    @Bind(R.id.tag_flow_view)
    FlowView mFlowView;
    @Bind(R.id.et_content_team_lab)
    EditText etTag;

    @Bind(R.id.tv_add)
    TextView tvAdd;

    /**
     * Set in createPresenter and used by onClick and by the chip dialogs.
     */
    TeamSelectLabPresenter presenter;
    @Override
    protected View getRootView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_team_lab, null);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewSetOnClick();
        // The input is made focusable and the keyboard is toggled, so the user can type at once.
        etTag.setFocusable(true);
        showInput();
    }

    private void viewSetOnClick() {
        tvAdd.setOnClickListener(this);
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new TeamSelectLabPresenter(this);
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_add:
                // The raw text is passed even when it is empty, and any check is left to the
                // presenter.
                presenter.clickAdd(AppHelper.getEditTextStr(etTag));
                break;
        }
    }

    @Override
    public void addLabView(String labId, String labName) {
        TextView textView = new TextView(getContext());
        // Wrap-content size, so each chip fits its text before FlowView places it.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(AppHelper.getColor(R.color.white));
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.tag_round_corner_bg);
        textView.setText(labName);
        // The id is stored on the view itself, so the view passed to clickRemove is enough to
        // identify the lab.
        textView.setTag(labId);
        textView.setOnClickListener(new LabOnClickListener());

        mFlowView.addView(textView);

    }

    @Override
    public void removeLabView(View view) {
        mFlowView.removeView(view);
    }

    @Override
    public void cleanText() {
        etTag.setText("");
    }

    @Override
    public void jump2InviteFriends(String groupId) {
        Intent intent = new Intent(getContext(), InviteFriendsActivity.class);
        intent.putExtra("groupId", groupId);
        startActivity(intent);
    }

    /**
     * One instance is created per chip. The clicked chip arrives as view and is captured by the
     * yes-button listener.
     */
    public class LabOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            ZenvavikAlertDialog dialog = new ZenvavikAlertDialog(getContext()).builder();
            dialog.setMsg("确定要删除吗?");
            dialog.setYesButton("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal happens only on confirm, and clickRemove receives the chip view
                    // rather than its id.
                    presenter.clickRemove(view);
                }
            });
            // The no button's listener has an empty body.
            dialog.setNoButton("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            dialog.show();
        }
    }

    public void showInput() {
        InputMethodManager inputManager =
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        // This toggles rather than shows the keyboard: if the keyboard is already up, this call
        // hides it.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
