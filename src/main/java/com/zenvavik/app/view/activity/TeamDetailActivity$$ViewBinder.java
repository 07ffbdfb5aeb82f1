/*
 * Binds the fourteen view fields of TeamDetailActivity to views in the given source by layout id,
 * and unbind clears the same fields to null. For each field, bind finds the required view and then
 * casts it to the field's declared type. If an id is missing or a view has the wrong type, bind
 * fails at that field and the fields after it are not assigned. The order of lookups has no effect
 * on the result beyond that point of failure.
 */
package com.zenvavik.app.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;

public class TeamDetailActivity$$ViewBinder<T extends TeamDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_activity_team_detail_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tv_activity_team_detail_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.ib_team_more, "field 'ibMore'");
        target.ibMore = finder.castView(view, R.id.ib_team_more, "field 'ibMore'");
        view = finder.findRequiredView(source, R.id.ib_topic_release, "field 'ibRelease'");
        target.ibRelease = finder.castView(view, R.id.ib_topic_release, "field 'ibRelease'");
        // The layout must put an XRecyclerView at this id, because the cast targets the library
        // widget class and not a plain RecyclerView.
        view = finder.findRequiredView(source, R.id.xrv_team_detail, "field 'mXRecyclerView'");
        target.mXRecyclerView = finder.castView(view, R.id.xrv_team_detail, "field 'mXRecyclerView'");
        // The field is declared as an ImageView, so any ImageView subclass at this id passes the
        // cast.
        view = finder.findRequiredView(source, R.id.sdv_team_avatar, "field 'sdvAvatar'");
        target.sdvAvatar = finder.castView(view, R.id.sdv_team_avatar, "field 'sdvAvatar'");
        view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'");
        target.tvTeamName = finder.castView(view, R.id.tv_team_name, "field 'tvTeamName'");
        view = finder.findRequiredView(source, R.id.tv_sentiment_num, "field 'tvSentimentNum'");
        target.tvSentimentNum = finder.castView(view, R.id.tv_sentiment_num, "field 'tvSentimentNum'");
        view = finder.findRequiredView(source, R.id.tv_topic_num, "field 'tvTopicNum'");
        target.tvTopicNum = finder.castView(view, R.id.tv_topic_num, "field 'tvTopicNum'");
        // The follow button is bound here but gets its click listener only later, in the
        // activity's initHeadData.
        view = finder.findRequiredView(source, R.id.tv_is_focus, "field 'tvFucos'");
        target.tvFucos = finder.castView(view, R.id.tv_is_focus, "field 'tvFucos'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
        // The tag list is a plain RecyclerView, which the activity later gives a horizontal
        // LinearLayoutManager.
        view = finder.findRequiredView(source, R.id.xrv_team_detail_lab, "field 'labXRV'");
        target.labXRV = finder.castView(view, R.id.xrv_team_detail_lab, "field 'labXRV'");
        view = finder.findRequiredView(source, R.id.ib_show, "field 'ibShow'");
        target.ibShow = finder.castView(view, R.id.ib_show, "field 'ibShow'");
        view = finder.findRequiredView(source, R.id.iv_activity_team_detail_bg_show, "field 'ivShow'");
        target.ivShow = finder.castView(view, R.id.iv_activity_team_detail_bg_show, "field 'ivShow'");
        // This header RelativeLayout is the view the activity measures after its first layout
        // pass.
        view = finder.findRequiredView(source, R.id.rl_basic_info, "field 'layout'");
        target.layout = finder.castView(view, R.id.rl_basic_info, "field 'layout'");
    }

    /**
     * Nulls every field that bind set; any activity code that touches these views after this point
     * will hit a null field.
     */
    @Override public void unbind(T target) {
        target.tvBack = null;
        target.ibMore = null;
        target.ibRelease = null;
        target.mXRecyclerView = null;
        target.sdvAvatar = null;
        target.tvTeamName = null;
        target.tvSentimentNum = null;
        target.tvTopicNum = null;
        target.tvFucos = null;
        target.tvDesc = null;
        target.labXRV = null;
        target.ibShow = null;
        target.ivShow = null;
        target.layout = null;
    }
}
