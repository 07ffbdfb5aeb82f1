/*
 * Hosts the tabbed main screen: a radio group picks the tab, MainPresenter decides which fragments
 * to add, show or hide, and the activity applies those steps to a transaction the presenter hands
 * it. It also launches the add-work screen, shows an unread-message badge, and listens for
 * messages between onStart and onStop. Setup happens in onCreate rather than initialize, and the
 * fragment methods only record steps in the given transaction, leaving the commit to the caller.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gg.collectionwidget.BindViewRadioGroup;
import com.zenvavik.app.R;
import com.zenvavik.app.inter.view.IMainView;
import com.zenvavik.app.presenter.MainPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.fragment.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：主界面
 */
public class MainActivity extends BaseActivity implements IMainView {

    @Bind(R.id.activity_main_crg)
    BindViewRadioGroup crgTable;
    @Bind(R.id.tv_activity_main_lab)
    TextView tvLab;
    @Bind(R.id.activity_main_rb_home)
    RadioButton rbHome;

    FragmentManager supportFragmentManager;
    MainPresenter presenter;

    @Override
    protected int getTintColor() {
        return AppHelper.getColor(R.color.overall_bg);
    }

    @Override
    protected Presenter createPresenter() {
        return presenter = new MainPresenter(this);
    }

    @Override
    public void initialize() {

    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which must already have created the presenter and bound the
        // views, because both are used next.
        supportFragmentManager = getSupportFragmentManager();
        presenter.initFragments(supportFragmentManager, savedInstanceState);
        initView();
    }

    @OnClick(R.id.activity_main_btn_add)
    public void publish(){
        presenter.addWork();
    }

    private void initView() {
        // The listener is set before the first check below, so selecting the home tab at start-up
        // already reaches presenter.checkTab.
        crgTable.setOnCheckedChangeListener(new BindViewRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(BindViewRadioGroup group, int checkedId) {
                presenter.checkTab(checkedId);
            }
        });
        crgTable.check(rbHome.getId());
    }

    @Override
    public void jump2AddWork() {
        Intent intent = new Intent(getApplicationContext(), AddWorkActivity.class);
        intent.putExtra("type", "work");
        // Request code 9999 with extra type set to work; the reply arrives in onActivityResult.
        startActivityForResult(intent, 9999);
    }

    @Override
    public void showMsgLab(final int unreadMsgsCount) {
        // Posted with runOnUiThread so the presenter can report counts from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvLab.setVisibility(View.VISIBLE);
                // Counts 1 to 99 show as digits, e.g. 5 shows "5"; anything above, such as 100,
                // shows "..." so the label stays short.
                if (unreadMsgsCount > 0 && unreadMsgsCount <= 99) {
                    tvLab.setText("" + unreadMsgsCount);
                } else if (unreadMsgsCount > 99) {
                    tvLab.setText("...");
                }
            }
        });
    }

    @Override
    public void hideMsgLab() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvLab.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void showFragment(BaseFragment baseFragment, FragmentTransaction fragmentTransaction) {
        fragmentTransaction.show(baseFragment);
    }

    @Override
    public void addFragment(BaseFragment baseFragment, int checkedId, FragmentTransaction fragmentTransaction) {
        // The fragment is tagged with its tab id as text, e.g. id 42 becomes tag "42".
        fragmentTransaction.add(R.id.fl_main_content, baseFragment, checkedId + "");
    }

    @Override
    public void hideFragments(HashMap<Integer, BaseFragment> fragmentMap, FragmentTransaction fragmentTransaction) {
        for (Map.Entry<Integer, BaseFragment> entry : fragmentMap.entrySet()) {
            BaseFragment baseFragment = entry.getValue();
            fragmentTransaction.hide(baseFragment);
        }
    }

    @Override
    public void chooseNewPage() {
        crgTable.check(rbHome.getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen returns to the foreground.
        presenter.updateUnReadMsg();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with removeMsgListener in onStop, so message updates are only received between
        // start and stop.
        presenter.addMsgListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.removeMsgListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the returning screen reports result code 9999, the home tab is selected again,
        // which goes through the same checkTab path.
        if (resultCode == 9999) {
            crgTable.check(rbHome.getId());
        }
    }
}
