/*
 * Fills a topic row from a TopicEntity: title and content text, a discussion count followed by a
 * fixed label, and one 90dp square image per cover, loaded with Glide into a group layout. update
 * relies on the fields filled by TeamDetailHolder$$ViewBinder.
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
import com.zenvavik.app.R;
import com.zenvavik.app.entities.ImageListEntity;
import com.zenvavik.app.entities.TopicEntity;
import com.zenvavik.app.utils.AppHelper;

import java.util.ArrayList;

public class TeamDetailHolder extends RecyclerViewBaseHolder {


    @Bind(R.id.tv_holder_topic_title)
    TextView tvTitle;
    @Bind(R.id.tv_holder_topic_content)
    TextView tvContent;
    @Bind(R.id.tv_holder_topic_discuss)
    TextView tvDiscuss;
    @Bind(R.id.ll_sdv_group)
    LinearLayout llSdvGroup;
    public TeamDetailHolder(View itemView) {
        super(itemView);
    }

    public void update(TopicEntity topicEntity) {

        // Holders are reused across rows, so the image group is emptied first; otherwise the
        // covers of an earlier topic would stay and the new ones would be appended after them.
        llSdvGroup.removeAllViews();

        String title = topicEntity.title;
        // Empty or null text is replaced by an empty string rather than skipped, so a reused row
        // never shows the previous topic's title; content is handled the same way.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("");
        }
        String content = topicEntity.content;
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        } else {
            tvContent.setText("");
        }
        tvDiscuss.setText(topicEntity.discuss + "讨论");

        ArrayList<ImageListEntity> imgs = topicEntity.covers;
        Context context = itemView.getContext();
        // A null or empty covers list adds no images, leaving the group empty after the clear
        // above.
        if (imgs != null && imgs.size() > 0){
            for (int i = 0; i < imgs.size(); i++){
                ImageView sdv = new ImageView(context);
                // Each image is 90dp square through dip2px, while the gap is 5 raw pixels. With
                // three covers, the second and third get that left margin and the first gets none.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppHelper.dip2px(90.0F), AppHelper.dip2px(90.0F));
                if (i != 0) {
                    lp.leftMargin = 5;
                }
                sdv.setLayoutParams(lp);
                llSdvGroup.addView(sdv);
                Glide.with(context).load(imgs.get(i).path)
                        .centerCrop().into(sdv);
            }
        }
    }
}
