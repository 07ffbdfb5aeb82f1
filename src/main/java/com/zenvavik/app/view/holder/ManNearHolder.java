/*
 * Fills one nearby-user row from an OtherUserEntity: avatar, nickname, a tab-separated line of
 * gender, job and distance, popularity, work count, and a horizontal strip of work thumbnails. The
 * widget fields are set by the binder before updateDate can run. Each updateDate call rewrites
 * every one of them, so a recycled row keeps nothing from its previous user.
 */
package com.zenvavik.app.view.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.gg.collectionwidget.CircleImageView;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.OtherUserEntity;
import com.zenvavik.app.utils.AppHelper;

import java.util.ArrayList;

public class ManNearHolder extends RecyclerViewBaseHolder {
    @Bind(R.id.sdv_avatar)
    CircleImageView sdvAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_user_info)
    TextView tvUserInfo;
    @Bind(R.id.tv_sentiment)
    TextView tvSentiment;
    @Bind(R.id.sdv_group)
    LinearLayout llSdvGroup;
    @Bind(R.id.tv_workNum)
    TextView tvWorkNum;

    public ManNearHolder(View itemView) {
        super(itemView);
    }

    public void updateDate(OtherUserEntity data) {
        Context context = itemView.getContext();

        // Cleared first because the holder is reused; without this, the thumbnails added below
        // would pile onto those of the previous user.
        llSdvGroup.removeAllViews();

        Glide.with(context)
                .load(data.icon)
                .placeholder(R.drawable.list_icon_user)
                .error(R.drawable.list_icon_user)
                .centerCrop()
                .into(sdvAvatar);

        tvName.setText(data.nickName);

        // Only sex 1 or 2 adds a word, each followed by a tab, and an empty job or distance is
        // skipped. For example, sex 2 with an empty job and distance 1km gives 女, a tab, then 1km.
        StringBuilder builder = new StringBuilder();
        int gender = data.sex;
        switch (gender) {
            case 1:
                builder.append("男").append("\t");
                break;
            case 2:
                builder.append("女").append("\t");
                break;
        }
        String professional = data.job;
        if (!TextUtils.isEmpty(professional)) {
            builder.append(professional).append("\t");
        }
        String distance = data.distance;
        if (!TextUtils.isEmpty(distance)) {
            builder.append(distance);
        }
        tvUserInfo.setText(builder.toString());

        tvSentiment.setText("人气" + "\t" + data.allFlows);

        OtherUserEntity.WorkListEntity workListEntity = data.workList;
        int workNums = workListEntity.nums;
        // A count of 4 reads 4作品, while zero or less shows 暂无作品.
        tvWorkNum.setText(workNums > 0 ? workNums + "作品" : "暂无作品");

        ArrayList<OtherUserEntity.WorkImageEntity> imgs = workListEntity.imgs;
        if (imgs != null && imgs.size() > 0) {
            for (int i = 0; i < imgs.size(); i++) {
                ImageView sdv = new ImageView(AppHelper.getContext());
                Glide.with(context)
                        .load(imgs.get(i).path)
                        .placeholder(R.drawable.loading_img)
                        .error(R.drawable.loading_img)
                        .centerCrop()
                        .into(sdv);
                // Each thumbnail is 80 by 60 dp, and every one but the first gets a left margin of
                // 5, so three images give two gaps.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppHelper.dip2px(80), AppHelper.dip2px(60));
                if (i != 0) {
                    lp.leftMargin = 5;
                }
                sdv.setLayoutParams(lp);
                llSdvGroup.addView(sdv);
            }
        }

    }
}
