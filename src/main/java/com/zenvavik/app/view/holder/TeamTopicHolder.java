/*
 * Renders a topic inside a team feed: the owning group's name and icon, and the topic's title,
 * content, discussion count and cover images. Tapping the group icon opens TeamDetailActivity for
 * that group, passing the group id as a string extra. Each updateDate call replaces the icon's
 * click listener, so the listener always carries the id of the topic currently shown.
 */
package com.zenvavik.app.view.holder;

import android.content.Context;
import android.content.Intent;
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
import com.zenvavik.app.view.activity.TeamDetailActivity;

import java.util.ArrayList;

public class TeamTopicHolder extends RecyclerViewBaseHolder {

    @Bind(R.id.tv_source)
    TextView tvSource;
    @Bind(R.id.sdv_topic_avatar)
    ImageView avatar;
    @Bind(R.id.tv_topic_title)
    TextView tvTitle;
    @Bind(R.id.tv_topic_content)
    TextView tvContent;
    @Bind(R.id.ll_sdv_group)
    LinearLayout llSdvGroups;
    @Bind(R.id.tv_topic_discuss)
    TextView tvDiscuss;


    public TeamTopicHolder(View itemView) {
        super(itemView);
    }

    public void updateDate(TopicEntity topicEntity) {
        Context context = itemView.getContext();

        // 防止 View 的重复添加
        llSdvGroups.removeAllViews();

        tvSource.setText(topicEntity.groupName);
        // The user icon serves as both the placeholder and the error image for the group icon.
        Glide.with(context).load(topicEntity.groupIcon).placeholder(R.drawable.list_icon_user)
                .error(R.drawable.list_icon_user).centerCrop().into(avatar);
        // A new listener per bind captures groupId by value, so a recycled row opens the group of
        // its current topic, not that of an earlier one.
        avatar.setOnClickListener(new AvatarOnclickListener(topicEntity.groupId));
        String title = topicEntity.title;
        // Title and content are set without an empty check; a null value leaves the text view
        // empty, because TextView treats null as empty text.
        tvTitle.setText(title);
        String content = topicEntity.content;
        tvContent.setText(content);

        tvDiscuss.setText(topicEntity.discuss + "讨论");

        ArrayList<ImageListEntity> imgs = topicEntity.covers;
        if (imgs != null && imgs.size() > 0){
            for (int i = 0; i < imgs.size(); i++){
                ImageView sdv = new ImageView(context);
                // Every cover becomes a 90dp square, and from the second one on, a 5-pixel left
                // margin spaces it from the previous image. Two covers give two squares with one
                // gap.
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(AppHelper.dip2px(90.0F), AppHelper.dip2px(90.0F));
                if (i != 0) {
                    ll.leftMargin = 5;
                }
                sdv.setLayoutParams(ll);
                Glide.with(context).load(imgs.get(i).path)
                        .centerCrop().into(sdv);
                // Images are added in covers order, so the first cover comes first in the group.
                llSdvGroups.addView(sdv);
            }
        }
    }

    /**
     * Holds the group id for one bind; as an inner class it also keeps a reference to its holder.
     */
    class AvatarOnclickListener implements View.OnClickListener{

        private int groupId;
        public AvatarOnclickListener (int id) {
            this.groupId = id;
        }
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), TeamDetailActivity.class);
            // The id is sent as a string, so 42 becomes "42", and the receiving activity must read
            // a String extra under groupId.
            intent.putExtra("groupId", groupId + "");
            // NEW_TASK lets startActivity succeed even when the view's context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent);
        }
    }
}
