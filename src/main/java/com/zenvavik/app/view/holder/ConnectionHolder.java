/*
 * Shows one person in a connection list: a round avatar, the nickname, a profile line, and a
 * popularity label. initView fills the views from a FriendEntity and makes the avatar open that
 * user's home page. jump2UserHome starts HomePageActivity with the uid under "intent_tag_uid",
 * using the context stored by the constructor.
 */
package com.zenvavik.app.view.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.FriendEntity;
import com.zenvavik.app.utils.StringUtil;
import com.zenvavik.app.view.activity.HomePageActivity;
import com.zenvavik.app.view.widget.GlideCircleTransform;

/**
 * 人脉资源返回结果单元项
 */
public class ConnectionHolder extends RecyclerViewBaseHolder {
    /**
     * Set once from the item view in the constructor and used by jump2UserHome to start the
     * activity.
     */
    Context context;

    @Bind(R.id.sdv_holder_approveuser)
    ImageView sdvIcon;
    @Bind(R.id.tv_holder_approveuser_nickname)
    TextView tvNickName;
    @Bind(R.id.tv_holder_approveuser_introduce)
    TextView tvIntroduce;
    @Bind(R.id.tv_holder_approveuser_hot)
    TextView tvHot;

    public ConnectionHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    /**
     * The avatar has a placeholder while loading but no error image.
     */
    public void initView(final FriendEntity data) {
        Context context = itemView.getContext();
        Glide.with(context)
                .load(data.icon)
                .transform(new GlideCircleTransform(context))
                .placeholder(R.drawable.list_icon_user)
                .into(sdvIcon);
        tvNickName.setText(data.nickName);


        // The profile line is built by StringUtil from sex, job and location.
        tvIntroduce.setText(StringUtil.getIntroduceStr(data.sex, data.job, data.location));
        // An empty flows value shows the prefix followed by 0, so the label is never just the bare
        // prefix.
        tvHot.setText(StringUtil.isEmpty(data.flows) ? "人气0" : "人气" + data.flows);

        sdvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads data.uid when the tap happens; data is final, so the listener keeps the
                // entity from this bind.
                jump2UserHome(data.uid);
            }
        });
    }

    /**
     * Does nothing when the uid is empty, so no activity is opened for a user without an id.
     */
    public void jump2UserHome(String data) {
        if (!StringUtil.isEmpty(data)) {
            Intent intent = new Intent(context, HomePageActivity.class);
            intent.putExtra("intent_tag_uid", data);
            context.startActivity(intent);
        }
    }
}
