/*
 * Shows one phone contact together with an action button that depends on the contact's state.
 * updateView turns the state into label text, button text and button color, and installs a click
 * handler. The handler sends an invite (state 1) or a follow request (state 3). On success it
 * moves the entity to state 2 or 4 and calls updateView again, which repaints the row and replaces
 * the handler. Other states do nothing on click.
 */
package com.zenvavik.app.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.R;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.ContactEntity;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.ParamUtil;

import java.util.HashMap;

public class ContactsViewHolder extends RecyclerViewBaseHolder {
    @Bind(R.id.tv_holder_contact_name)
    TextView tvName;
    @Bind(R.id.tv_holder_contact_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_holder_contact_btn)
    TextView tvBtn;

    public ContactsViewHolder(View itemView) {
        super(itemView);
    }

    public void updateView(final ContactEntity entity) {
        // The state is copied here, so the click handler sees the state from this bind even if
        // entity.state changes later.
        final int state = entity.state;
        String nnStr, btnStr;
        int btnCol;
        // States 1 and 2 mean the contact has not joined, and only the button text and color
        // differ. States 3 and 4 show the contact's nickname as a follow or already-followed
        // button. Any other value shows placeholder text in gray.
        switch (state) {
            case 1:
                nnStr = "尚未加入蓝铅笔";
                btnStr = "邀请加入";
                btnCol = AppHelper.getColor(R.color.orange);
                break;
            case 2:
                nnStr = "尚未加入蓝铅笔";
                btnStr = "已邀请";
                btnCol = AppHelper.getColor(R.color.gray);
                break;
            case 3:
                nnStr = entity.nickName;
                btnStr = "关注TA";
                btnCol = AppHelper.getColor(R.color.dark_blue);
                break;
            case 4:
                nnStr = entity.nickName;
                btnStr = "已关注";
                btnCol = AppHelper.getColor(R.color.gray);
                break;
            default:
                nnStr = "未知";
                btnStr = "未知";
                btnCol = AppHelper.getColor(R.color.gray);
                break;
        }

        // The contact's own name is always shown; the second line is either a not-joined notice or
        // the nickname.
        tvName.setText(entity.name);
        tvNickname.setText(nnStr);
        tvBtn.setTextColor(btnCol);
        tvBtn.setText(btnStr);
        // A new listener is set on every bind, replacing the one from the previous state.
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (state) {
                    case 1:         //发起邀请

                        UserModel model1 = new UserModel();
                        UserEntity user1 = model1.getUser();

                        // The contact's phone number is sent as the invitee, with an empty groupId
                        // and tagType "contacts".
                        HashMap<String, String> params1 = new ParamUtil.Builder()
                                .add("tagType", "contacts")
                                .add("inviter", user1.id + "")
                                .add("invitee", entity.tel)
                                .add("groupId", "")
                                .build();

                        OkHttpUtils.post()
                                .url("https://api.sketchapp.example/v1/addons/inviteJoin")
                                .params(params1)
                                .build()
                                .execute(new ZenvavikCallback4JsonObj<String>() {
                                    // On success the entity moves to state 2, and updateView
                                    // redraws the button as already invited and removes the invite
                                    // action.
                                    @Override
                                    protected void handleData(String data) {
                                        entity.state = 2;
                                        updateView(entity);
                                    }

                                    // Errors are ignored, so the state stays 1 and the button can
                                    // be tapped again.
                                    @Override
                                    protected void handleErrorMsgWithErrorCode(int errorCode, String msg) {
                                    }
                                });
                        break;
                    case 3:          //发起关注

                        UserModel model = new UserModel();
                        UserEntity user = model.getUser();

                        // Follows the contact's user id, sent as keyId with op "confirm" and
                        // tagType "user".
                        HashMap<String, String> params = new ParamUtil.Builder()
                                .add("tagType", "user")
                                .add("userId", user.id + "")
                                .add("keyId", entity.uid)
                                .add("op", "confirm")
                                .build();

                        OkHttpUtils.post()
                                .url("https://api.sketchapp.example/v1/sns/attention")
                                .params(params)
                                .build()
                                .execute(new ZenvavikCallback4JsonObj<String>() {
                                    @Override
                                    protected void handleData(String data) {
                                        // On success the entity moves to state 4, and updateView
                                        // redraws the button as already followed.
                                        entity.state = 4;
                                        updateView(entity);
                                    }

                                    // Errors are ignored, so the state stays 3 and the follow can
                                    // be tried again.
                                    @Override
                                    protected void handleErrorMsgWithErrorCode(int errorCode, String msg) {
                                    }
                                });
                        break;
                    // States 2 and 4 and unknown states take no action on click.
                    default:
                        break;
                }
            }
        });
    }

}
