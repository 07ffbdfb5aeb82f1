/*
 * Renders one verified-user row: a round avatar, the nickname, an introduction line built from
 * sex, job and location, and a popularity count. updateView needs the @Bind fields to be filled
 * before it is called.
 */
package com.zenvavik.app.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.OtherUserEntity;
import com.zenvavik.app.utils.StringUtil;
import com.zenvavik.app.view.widget.GlideCircleTransform;

/**
 * 认证用户Holder
 */
public class ApproveUserHolder extends RecyclerViewBaseHolder {
    /* 用户头像 */
    @Bind(R.id.sdv_holder_approveuser)
    ImageView sdvIcon;
    /* 用户昵称 */
    @Bind(R.id.tv_holder_approveuser_nickname)
    TextView tvNickname;
    /* 用户信息 */
    @Bind(R.id.tv_holder_approveuser_introduce)
    TextView tvIntroduce;
    /* 人气指数 */
    @Bind(R.id.tv_holder_approveuser_hot)
    TextView tvHot;

    public ApproveUserHolder(View itemView) {
        super(itemView);
    }

    /**
     * 功能 设置页面数据
     *
     * @param entity
     */
    public void updateView(OtherUserEntity entity) {
        // The default user icon shows while the avatar loads and also if it fails; the circle
        // transform crops the image round.
        Glide.with(itemView.getContext()).load(entity.icon)
                .placeholder(R.drawable.list_icon_user)
                .error(R.drawable.list_icon_user)
                .transform(new GlideCircleTransform(itemView.getContext())).into(sdvIcon);
        tvNickname.setText(entity.nickName);
        // StringUtil.getIntroduceStr decides how the three fields are joined into one line.
        String introduce = StringUtil.getIntroduceStr(entity.sex, entity.job, entity.location);
        tvIntroduce.setText(introduce);
        // The label is "人气 " followed by the flow value, so flow 128 shows "人气 128".
        tvHot.setText("人气 " + entity.flow);
    }

}
