/*
 * Shows one invitable contact: its nickname, and an invite label whose text and color follow the
 * entity's status.
 */
package com.zenvavik.app.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.InviteFriendsEntity;
import com.zenvavik.app.utils.AppHelper;

/**
 * Description: 联系人列表条目
 */

public class InviteFriendsHolder extends RecyclerViewBaseHolder {
    @Bind(R.id.tv_friends_name)
    TextView tvName;
    @Bind(R.id.tv_invite)
    TextView tvInvite;

    public InviteFriendsHolder(View itemView) {
        super(itemView);
    }

    public void update(InviteFriendsEntity friendsEntity) {
        tvName.setText(friendsEntity.nickName);
        String state = friendsEntity.status;
        // Only the exact string "yes" counts as invited. Any other status, null included, shows
        // the invite prompt in the other color.
        if("yes".equals(state)){
            //已经邀请
            tvInvite.setText("已邀请");
            tvInvite.setTextColor(AppHelper.getColor(R.color.holder_topic_textcolor));
        }else{
            tvInvite.setText("邀请");
            tvInvite.setTextColor(AppHelper.getColor(R.color.production_praise_yes));
        }
    }
}
