/*
 * Shows phone contacts in a list with sticky section headers and a letter side bar for jumping,
 * and prompts for the contacts permission when nothing was read. initialize gives the pop-up text
 * view to the side bar, asks the presenter to read contacts, then sets listeners. The presenter
 * builds the list through initContactsList and reports what it read through checkPrermission. An
 * empty result opens a dialog that either leaves the screen or opens the system settings.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.gg.collectionwidget.divider4recyclerview.RecyclerViewDivider4Vertical;
import com.gg.collectionwidget.indexrecyclerview.adapter.expandRecyclerviewadapter.StickyRecyclerHeadersDecoration;
import com.gg.collectionwidget.indexrecyclerview.widget.SideBar;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.ContactEntity;
import com.zenvavik.app.inter.view.IContactsView;
import com.zenvavik.app.presenter.ContactsPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.adapter.ContactsAdapter;
import com.zenvavik.app.view.widget.ZenvavikAlertDialog;

import java.util.ArrayList;

public class ContactsActivity extends BaseActivity implements IContactsView {
    @Bind(R.id.contact_member)
    RecyclerView mRecyclerView;
    @Bind(R.id.contact_sidebar)
    SideBar mSideBar;
    @Bind(R.id.contact_dialog)
    TextView tvDialog;
    @Bind(R.id.ib_activity_contacts_back)
    ImageButton ibBack;

    /**
     * Assigned in createPresenter before initialize uses it.
     */
    ContactsPresenter presenter;
    //适配器
    ContactsAdapter adapter;

    /**
     * 视图内容被设置之后调用
     */
    @Override
    protected void initialize() {
        // The side bar gets the pop-up text view before any touches can arrive.
        mSideBar.setTextView(tvDialog);
        presenter.getPhoneContacts(getApplicationContext());
        setListeners();
    }


    private void setListeners() {
        ContactsOnClickListener onClickListener = new ContactsOnClickListener();
        ibBack.setOnClickListener(onClickListener);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (adapter != null) {
                    // Only the first character of the touched letter is used; -1 means no contact
                    // is in that section, so touching a letter with no entries leaves the list
                    // where it is.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (-1 != position) {
                        mRecyclerView.scrollToPosition(position);
                    }
                }
            }
        });
    }

    /**
     * 获取要显示的视图布局的ID
     *
     * @return
     */
    @Override
    protected int setContentViewID() {
        return R.layout.activity_contacts;
    }

    /**
     * 创建Presenter对象
     *
     * @return
     */
    @Override
    protected Presenter createPresenter() {
        presenter = new ContactsPresenter(this);
        return presenter;
    }

    /**
     * 初始化标头和联系人列表
     *
     * @param list
     */
    @Override
    public void initContactsList(ArrayList<ContactEntity> list) {
        adapter = new ContactsAdapter(list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        //设置标头和分割线
        StickyRecyclerHeadersDecoration headers = new StickyRecyclerHeadersDecoration(adapter);
        mRecyclerView.addItemDecoration(headers);
        // Divider size goes through AppHelper.px2dip(1), and showLastDivider also draws one below
        // the final row.
        mRecyclerView.addItemDecoration(new RecyclerViewDivider4Vertical.Builder(this)
                .color(AppHelper.getColor(R.color.light_grey))
                .size(AppHelper.px2dip(1))
                .showLastDivider()
                .build());
    }

    @Override
    public void checkPrermission(ArrayList<ContactEntity> currentList) {
        // An empty list is taken as a sign that reading was refused, so the dialog also appears on
        // a phone whose read gave no contacts.
        if (currentList.size() == 0) {
            showDialog();
        }
    }

    /**
     * 显示dialog对话框
     */
    public void showDialog() {
        ZenvavikAlertDialog dialog = new ZenvavikAlertDialog(this).builder();
        dialog.setTitle("设置权限");
        dialog.setMsg("蓝铅笔的读取联系人权限被禁止了,无法使用这个功能,请在 设置>应用管理 中打开该权限 ");
        // The dialog can't be cancelled, so the user must choose one of the two buttons.
        dialog.setCancelable(false);
        // The button labelled cancel only leaves this screen.
        dialog.setYesButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        dialog.setNoButton("去设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen is exited first, so returning from settings does not land back on an
                // empty contacts list.
                exitActivity();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.MAIN");
                // Targets the settings app's application manager by explicit package and class
                // name instead of a generic settings action.
                intent.setClassName("com.android.settings", "com.android.settings.ManageApplications");
                startActivity(intent);
            }
        });
        dialog.show();
    }


    /**
     * Handles only the back button; clicks from other ids fall through the switch and do nothing.
     */
    class ContactsOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ib_activity_contacts_back:
                    exitActivity();
                    break;
            }
        }
    }
}
