/*
 * Runs the main screen's tabs and unread message badge. It keeps one fragment per tab, keyed by
 * radio button id, and creates each only when its tab is first chosen. Each tab change hides all
 * known fragments and shows or adds the chosen one in a single transaction. After a state restore,
 * existing fragments are fetched back by tag. A chat message listener, registered and removed
 * through addMsgListener and removeMsgListener, recounts unread messages on each arrival to show
 * or hide the badge. initFragments must run before checkTab, because it sets the FragmentManager.
 */
package com.zenvavik.app.presenter;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.zenvavik.app.R;
import com.zenvavik.app.inter.view.IMainView;
import com.zenvavik.app.utils.LogUtil;
import com.zenvavik.app.view.fragment.BaseFragment;
import com.zenvavik.app.view.fragment.FindFragment;
import com.zenvavik.app.view.fragment.HomeFragment;
import com.zenvavik.app.view.fragment.MessageFragment;
import com.zenvavik.app.view.fragment.UserFragment;

import java.util.HashMap;
import java.util.List;

public class MainPresenter extends Presenter {
    IMainView view;
    FragmentManager manager;
    /**
     * Keys are tab radio ids; initFragments looks fragments up using the id's decimal string as
     * the tag, so a restore finds only fragments tagged that way.
     */
    HashMap<Integer, BaseFragment> fragmentHashMap = new HashMap<>();


    public MainPresenter(IMainView view) {
        this.view = view;
    }

    public void initFragments(FragmentManager supportFragmentManager, Bundle savedInstanceState) {

        this.manager = supportFragmentManager;
        //如果保存的数据保存了fragment的一些状态信息，要把还没有被覆盖了的fragment拿出重新利用；
        if (savedInstanceState != null) {
            // findFragmentByTag may return null for a tab that was never opened; the stored null
            // makes checkTab create that fragment.
            fragmentHashMap.put(R.id.activity_main_rb_home, (HomeFragment) supportFragmentManager.findFragmentByTag(R.id.activity_main_rb_home + ""));
            fragmentHashMap.put(R.id.activity_main_rb_find, (FindFragment) supportFragmentManager.findFragmentByTag(R.id.activity_main_rb_find + ""));
            fragmentHashMap.put(R.id.activity_main_rb_massage, (MessageFragment) supportFragmentManager.findFragmentByTag(R.id.activity_main_rb_massage + ""));
            fragmentHashMap.put(R.id.activity_main_rb_user, (UserFragment) supportFragmentManager.findFragmentByTag(R.id.activity_main_rb_user + ""));
        }
    }

    public void addWork() {
        view.jump2AddWork();
    }

    public void updateUnReadMsg() {
        // The total comes from the chat manager, not from the received batch, so the badge matches
        // its unread count.
        final int unreadMsgsCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();//获取未读消息数量
        LogUtil.e("未读消息有" + unreadMsgsCount);
        if (unreadMsgsCount > 0) {
            view.showMsgLab(unreadMsgsCount);
        } else {
            view.hideMsgLab();
        }
    }

    /**
     * Only onMessageReceived acts; the other callbacks are left empty.
     */
    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            updateUnReadMsg();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
            //收到已读回执
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
            //收到已送达回执
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }
    };

    /**
     * Add and remove use the same listener instance, so they must be paired for the listener to be
     * detached.
     */
    public void addMsgListener() {
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    public void removeMsgListener() {
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }

    public void checkTab(int checkedId) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        // All cached fragments are hidden first, so after commit only the chosen one is visible.
        view.hideFragments(fragmentHashMap, fragmentTransaction);
        BaseFragment fragment = fragmentHashMap.get(checkedId);

        if (fragment == null) {
            switch (checkedId) {
                case R.id.activity_main_rb_home:
                    fragment = new HomeFragment();
                    break;
                case R.id.activity_main_rb_find:
                    fragment = new FindFragment();
                    break;
                case R.id.activity_main_rb_massage:
                    fragment = new MessageFragment();
                    break;
                case R.id.activity_main_rb_user:
                    fragment = new UserFragment();
                    break;
            }
            // The new fragment is cached, so the next selection of this tab shows it instead of
            // creating another.
            fragmentHashMap.put(checkedId, fragment);
            view.addFragment(fragment, checkedId, fragmentTransaction);
        } else {
            view.showFragment(fragment, fragmentTransaction);
        }
        // One commit applies the hides and the add or show together.
        fragmentTransaction.commit();

    }
}
