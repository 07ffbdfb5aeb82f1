/*
 * Shows the notification settings screen: six on/off toggles whose state is read from and written
 * to a NotificationPresenter. createPresenter builds the presenter and also keeps it in a field,
 * and initialize depends on that having happened because it calls the presenter first. Each toggle
 * reports its change to the presenter as its own view id plus the new boolean. initStateShow is
 * the view callback that sets all six toggles from one ButtonStateEntity. Back is routed through
 * the presenter's exitView.
 */
package com.zenvavik.app.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gg.collectionwidget.ToggleButton;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.ButtonStateEntity;
import com.zenvavik.app.inter.view.INotificationView;
import com.zenvavik.app.presenter.NotificationPresenter;
import com.zenvavik.app.presenter.Presenter;

public class NotificationActivity extends BaseActivity implements INotificationView {

    @Bind(R.id.tv_activity_back)
    TextView tvBack;

    @Bind(R.id.tv_title_name_white)
    TextView tvTitle;

    @Bind(R.id.tb_activity_notification_details)
    ToggleButton tbDetails;

    @Bind(R.id.tb_activity_notification_bell)
    ToggleButton tbBell;

    @Bind(R.id.tb_activity_notification_shake)
    ToggleButton tbShake;

    @Bind(R.id.tb_activity_notification_fans)
    ToggleButton tbFans;

    @Bind(R.id.tb_activity_notification_works)
    ToggleButton tbWorks;

    @Bind(R.id.tb_activity_notification_system)
    ToggleButton tbSystem;

    /**
     * Null until createPresenter runs, and the only route from this screen to the presenter.
     */
    NotificationPresenter presenter;

    @Override
    protected void initialize() {
        // The presenter is asked for the saved state before the toggle listeners are attached at
        // the end of initialize.
        presenter.initButtonState();
        initViews();
        setListeners();
    }

    private void setListeners() {
        NotificationOnClickListener onClickListener = new NotificationOnClickListener();
        tvBack.setOnClickListener(onClickListener);
        // Each callback passes the toggle's own id, and the presenter uses that id to tell the six
        // settings apart.
        tbDetails.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                presenter.changeButtonState(R.id.tb_activity_notification_details,on);
            }
        });
        tbBell.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                presenter.changeButtonState(R.id.tb_activity_notification_bell,on);
            }
        });
        tbShake.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                presenter.changeButtonState(R.id.tb_activity_notification_shake,on);
            }
        });
        tbFans.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                presenter.changeButtonState(R.id.tb_activity_notification_fans,on);
            }
        });
        tbWorks.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                presenter.changeButtonState(R.id.tb_activity_notification_works,on);
            }
        });
        tbSystem.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                presenter.changeButtonState(R.id.tb_activity_notification_system,on);
            }
        });
    }

    private void initViews() {
        // The shared title view only becomes visible here, after its text has been set in code.
        tvTitle.setText("消息提醒");
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_notification;
    }

    @Override
    protected Presenter createPresenter() {
        // The assignment yields the new presenter, so the caller and the field get the same
        // instance.
        return presenter = new NotificationPresenter(this);
    }

    class NotificationOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the back id is handled, and the presenter decides how the screen closes.
            switch (v.getId()) {
                case R.id.tv_activity_back:
                    presenter.exitView();
                    break;
            }
        }
    }

    @Override
    public void initStateShow(ButtonStateEntity entity) {
        if(entity.isDetailOpen){
            tbDetails.setToggleOn();
        }else{
            tbDetails.setToggleOff();
        }
        if(entity.isBellOpen){
            tbBell.setToggleOn();
        }else{
            tbBell.setToggleOff();
        }
        if(entity.isShakeOpen){
            tbShake.setToggleOn();
        }else{
            tbShake.setToggleOff();
        }
        if(entity.isFansOpen){
            tbFans.setToggleOn();
        }else{
            tbFans.setToggleOff();
        }
        if(entity.isWorksOpen){
            tbWorks.setToggleOn();
        }else{
            tbWorks.setToggleOff();
        }
        if(entity.isSystemOpen){
            tbSystem.setToggleOn();
        }else{
            tbSystem.setToggleOff();
        }
    }
}
