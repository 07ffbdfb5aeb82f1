/*
 * Shows the register and login pages as two fragments in a ViewPager with a tab indicator, opening
 * on one of them according to an intent extra. When an account conflict is reported, a
 * non-cancelable dialog pops up and a Timer closes it two seconds later. The timer task only posts
 * a message, and the Handler dismisses the dialog on the main thread. Closing the screen plays a
 * downward exit animation.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.gg.collectionwidget.ViewPagerIndicator;
import com.zenvavik.app.R;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.LogUtil;
import com.zenvavik.app.view.adapter.RegLogAdapter;
import com.zenvavik.app.view.fragment.BaseFragment;
import com.zenvavik.app.view.fragment.LoginFragment;
import com.zenvavik.app.view.fragment.RegistFragment;
import com.zenvavik.app.view.widget.ZenvavikAlertDialog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/*
 * 注册登录页面。默认进入注册页面
 */
public class RegLogActivity extends BaseActivity {
    @Bind(R.id.vp_activity_reglog)
    ViewPager viewPager;
    @Bind(R.id.vpi_activity_reglog)
    ViewPagerIndicator vpiTab;

    /**
     * Tab titles, whose order must match the fragment order: index 0 is register, index 1 is
     * login.
     */
    ArrayList<String> titles = new ArrayList<>();
    protected ZenvavikAlertDialog logoutDialog;

    private static final int CLOSE = 1;

    @Override
    protected int getTintColor() {
        return AppHelper.getColor(R.color.iron_gray);
    }

    @Override
    protected void initialize() {
        Intent intent = getIntent();
        // With no intent nothing is set up, and the pager gets no adapter.
        if (intent != null) {
            initView(intent);
        }
    }

    private void initView(Intent intent) {
        // A missing extra reads as -1.
        int position = intent.getIntExtra("intent_tag_welcome", -1);  //注册-1、登录2
        boolean accountConflict = intent.getBooleanExtra("account_conflict", false);
        if (accountConflict) {
            //弹窗提醒
            upCrushWindow("您的账号在其他设备登录");
            timing();
        }

        titles.add("注册");
        titles.add("登录");

        ArrayList<BaseFragment> fragments = new ArrayList<>();
        RegistFragment registFragment = new RegistFragment();
        LoginFragment loginFragment = new LoginFragment();
        fragments.add(registFragment);
        fragments.add(loginFragment);

        //设置页面注册登录切换
        RegLogAdapter adapter = new RegLogAdapter(getSupportFragmentManager(), fragments);
        // The titles go to the indicator before setViewPager links it to the pager and selects the
        // start page.
        vpiTab.setTabItemTitles(titles);
        viewPager.setAdapter(adapter);

        //设置页面进入的状态
        switch (position) {
            // Only the value 2 opens page 1, login; -1 or any other value falls through to page 0,
            // register.
            case 2:
                vpiTab.setViewPager(viewPager, 1);  //登录页
                break;
            default:    //默认为-1
                vpiTab.setViewPager(viewPager, 0);
                break;
        }
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_reglog;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    public void finish() {
        // The transition override comes after super.finish so it applies to this closing
        // transition.
        super.finish();
        //退出动画
        overridePendingTransition(R.anim.down_in, R.anim.down_out);
    }

    /**
     * 弹出不可取消的提示框
     */
    public void upCrushWindow(String msg) {
        logoutDialog = new ZenvavikAlertDialog(this).builder();
        // Marked non-cancelable; in the conflict case, the timer started by timing is what
        // dismisses it.
        logoutDialog.setCancelable(false);
        logoutDialog.setMsg(msg);
        //确认
        logoutDialog.setYesButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        logoutDialog.show();
    }

    /**
     * 计时
     */
    public void timing() {
        DialogDismissTask dialogDismissTask = new DialogDismissTask();
        // A new Timer fires the task once after 2000 ms; initView calls upCrushWindow first, so
        // the dialog already exists by then.
        new Timer().schedule(dialogDismissTask, 2000);
    }

    /**
     * 计时器，销毁对话框
     */
    class DialogDismissTask extends TimerTask {

        @Override
        public void run() {
            LogUtil.e("发送了");
            // run executes on the Timer's own thread, so it only sends a CLOSE message and leaves
            // the dialog to the handler.
            Message message = handler.obtainMessage();
            message.what = CLOSE;
            handler.sendMessage(message);
        }
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs on the main looper,
     * where touching the dialog is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CLOSE:
                    LogUtil.e("收到了");
                    // The null and isShow checks skip the dismiss when no dialog was built or it
                    // is already closed.
                    if (null != logoutDialog && logoutDialog.isShow()) {
                        LogUtil.e("执行了");
                        logoutDialog.dimiss();
                    }
                    break;
            }
        }
    };

}
