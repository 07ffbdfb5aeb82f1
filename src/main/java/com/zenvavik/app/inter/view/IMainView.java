/*
 * Main screen contract that manages BaseFragment pages and a message badge. The add, show and hide
 * calls take the FragmentTransaction as a parameter, so several of them can share one transaction.
 * Fragments are keyed by Integer in the map passed to hideFragments.
 */
package com.zenvavik.app.inter.view;

import android.support.v4.app.FragmentTransaction;

import com.zenvavik.app.view.fragment.BaseFragment;

import java.util.HashMap;

public interface IMainView extends IBaseView {

    void chooseNewPage();

    void jump2AddWork();

    void addFragment(BaseFragment fragment, int checkedId, FragmentTransaction fragmentTransaction);

    void showFragment(BaseFragment oldFrag, FragmentTransaction fragmentTransaction);

    void hideFragments(HashMap<Integer, BaseFragment> fragmentMap, FragmentTransaction fragmentTransaction);

    /**
     * The count is an int; hideMsgLab is the separate call to remove the badge.
     */
    void showMsgLab(int msgCount);

    void hideMsgLab();
}
