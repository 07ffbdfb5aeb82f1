/*
 * Connects NotificationActivity's two title-bar TextViews and six ToggleButtons to the views with
 * matching ids in source. bind finds each id with findRequiredView and casts it with castView, and
 * the quoted field name labels any failure. The activity later wires its toggles by these same
 * ids, so every id used here has to be present in its layout. unbind sets all eight fields back to
 * null, releasing the views, and has to list exactly the fields bind fills or a stale or missing
 * reference results.
 */
package com.zenvavik.app.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gg.collectionwidget.ToggleButton;
import com.zenvavik.app.R;

public class NotificationActivity$$ViewBinder<T extends NotificationActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused across the eight lookups, since each view is needed only until it
        // has been cast and stored.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_activity_back, "field 'tvBack'");
        target.tvBack = (TextView) finder.castView(view, R.id.tv_activity_back, "field 'tvBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_name_white, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title_name_white, "field 'tvTitle'");
        // The six toggles are bound by ids that the activity also passes to the presenter, so
        // renaming one id means changing both places.
        view = (View) finder.findRequiredView(source, R.id.tb_activity_notification_details, "field 'tbDetails'");
        target.tbDetails = (ToggleButton) finder.castView(view, R.id.tb_activity_notification_details, "field 'tbDetails'");
        view = (View) finder.findRequiredView(source, R.id.tb_activity_notification_bell, "field 'tbBell'");
        target.tbBell = (ToggleButton) finder.castView(view, R.id.tb_activity_notification_bell, "field 'tbBell'");
        view = (View) finder.findRequiredView(source, R.id.tb_activity_notification_shake, "field 'tbShake'");
        target.tbShake = (ToggleButton) finder.castView(view, R.id.tb_activity_notification_shake, "field 'tbShake'");
        view = (View) finder.findRequiredView(source, R.id.tb_activity_notification_fans, "field 'tbFans'");
        target.tbFans = (ToggleButton) finder.castView(view, R.id.tb_activity_notification_fans, "field 'tbFans'");
        view = (View) finder.findRequiredView(source, R.id.tb_activity_notification_works, "field 'tbWorks'");
        target.tbWorks = (ToggleButton) finder.castView(view, R.id.tb_activity_notification_works, "field 'tbWorks'");
        view = (View) finder.findRequiredView(source, R.id.tb_activity_notification_system, "field 'tbSystem'");
        target.tbSystem = (ToggleButton) finder.castView(view, R.id.tb_activity_notification_system, "field 'tbSystem'");
    }

    @Override
    public void unbind(T target) {
        // The order matches bind so a reader can check that each bound field is cleared.
        target.tvBack = null;
        target.tvTitle = null;
        target.tbDetails = null;
        target.tbBell = null;
        target.tbShake = null;
        target.tbFans = null;
        target.tbWorks = null;
        target.tbSystem = null;
    }

}
