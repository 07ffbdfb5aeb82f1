/*
 * Shows a three-page guide pager with a circle indicator, plus register and login buttons that
 * open RegLogActivity. initialize builds the pages, then attaches one shared click listener to
 * both buttons. No presenter is used.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.gg.collectionwidget.CircleIndicator;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.GuideEntity;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.adapter.WelcomePageAdapter;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity {

    @Bind(R.id.btn_activity_welcome_rig)
    Button btnRig;

    @Bind(R.id.btn_activity_welcome_login)
    Button btnLogin;

    @Bind(R.id.vp_activity_welcome)
    ViewPager vpWelcome;

    @Bind(R.id.ci_activity_welcome)
    CircleIndicator ci;

    /**
     * Filled with the three guide pages in initViews, and this list is the pager adapter's data.
     */
    ArrayList<GuideEntity> guideEntities = new ArrayList<>();

    @Override
    protected int getTintColor() {
        return AppHelper.getColor(R.color.iron_gray);
    }

    @Override
    protected void initialize() {
        initViews();
        setListeners();
    }

    private void initViews() {
        // 创建导航页对象
        GuideEntity guide1 = new GuideEntity(R.drawable.guide_01, "原创设计·绘画展馆", "最具感染力的原创设计");
        GuideEntity guide2 = new GuideEntity(R.drawable.guide_02, "话题圈", "热门艺术话题互动交流");
        GuideEntity guide3 = new GuideEntity(R.drawable.guide_03, "结识好友", "第一时间寻找附近与你趣味相投的人");

        guideEntities.add(guide1);
        guideEntities.add(guide2);
        guideEntities.add(guide3);
        WelcomePageAdapter pageAdapter = new WelcomePageAdapter(guideEntities);
        vpWelcome.setAdapter(pageAdapter);
        // The indicator is attached after the adapter is set, so it can read the three pages.
        ci.setViewPager(vpWelcome);
    }

    private void setListeners() {
        // 设置监听器
        WelcomeOnClickListener onClickListener = new WelcomeOnClickListener();
        btnRig.setOnClickListener(onClickListener);
        btnLogin.setOnClickListener(onClickListener);
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected Presenter createPresenter() {
        // Returns null, so this screen runs without a presenter.
        return null;
    }

    class WelcomeOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag tells RegLogActivity which button was pressed: 1 for register, 2 for login.
            switch (v.getId()) {
                case R.id.btn_activity_welcome_rig:
                    jump2RigLog(1);
                    break;
                case R.id.btn_activity_welcome_login:
                    jump2RigLog(2);
                    break;
            }
        }
    }

    // 跳转到注册/登录界面
    private void jump2RigLog(int intentTag) {
        Intent intent = new Intent(getApplicationContext(), RegLogActivity.class);
        // The tag is sent as an int extra under the key "intent_tag_welcome".
        intent.putExtra("intent_tag_welcome", intentTag);
        startActivity(intent);
        // Called right after startActivity so that the up_in and up_out animations replace the
        // default transition.
        overridePendingTransition(R.anim.up_in, R.anim.up_out);
    }
}
