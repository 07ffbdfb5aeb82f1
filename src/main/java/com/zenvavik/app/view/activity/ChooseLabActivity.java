/*
 * Shows a list of label strings from the presenter, lets the user tick or untick them, and submits
 * the choice before moving on to the data-organizing screen. initialize uses the presenter that
 * createPresenter assigned and asks it for labels. The presenter answers through initList, and
 * after a submit it calls jump2OrganizingData. The labs map, keyed by list position, holds the
 * current selection: initList fills it, row clicks remove or add entries, and the back and confirm
 * buttons check it before acting.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.inter.view.IChooseLabView;
import com.zenvavik.app.presenter.ChooseLabPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.ActivityManager;
import com.zenvavik.app.utils.ToastUtil;
import com.zenvavik.app.view.adapter.ChooseLabAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseLabActivity extends BaseActivity implements IChooseLabView, View.OnClickListener {
    @Bind(R.id.btn_sure_labs)
    Button btnSure;
    @Bind(R.id.ib_choose_lab_back)
    ImageButton ibBack;
    @Bind(R.id.choose_lab_listview)
    ListView mListView;

    /**
     * Selected labels keyed by their row position in the list; the same keys are used by initList
     * and by the row click listener.
     */
    HashMap<Integer, String> labs = new HashMap<>();
    ChooseLabPresenter presenter;
    ChooseLabAdapter adapter;
    UserEntity entity;


    /**
     * 视图内容被设置之后调用
     */
    @Override
    protected void initialize() {
        // The user entity is only passed on to the next screen in jump2OrganizingData.
        entity = getIntent().getParcelableExtra("intent_tag_userinfo");
        viewSetOnClick();
        presenter.getLab();
    }

    private void viewSetOnClick() {
        ibBack.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }


    /**
     * 获取要显示的视图布局的ID
     *
     * @return
     */
    @Override
    protected int setContentViewID() {
        return R.layout.activity_choose_labs;
    }

    /**
     * 创建Presenter对象
     *
     * @return
     */
    @Override
    protected Presenter createPresenter() {
        presenter = new ChooseLabPresenter(this);
        return presenter;
    }

    /**
     * 跳转到整理资料
     */
    @Override
    public void jump2OrganizingData() {
        Intent intent = new Intent(getApplication(), OrganizingDataActivity.class);
        intent.putExtra("intent_tag_userinfo", entity);
        startActivity(intent);
        // Runs after startActivity, so the data-organizing screen is already launched when
        // ActivityManager finishes activities with it as the target.
        ActivityManager.getInstance().finishActivitys2Assign(OrganizingDataActivity.class);

    }

    /**
     * 设置ListView的Adapter
     */
    @Override
    public void initList(ArrayList<String> list) {
        // Every label goes in under its index, so the selection starts full: a list of three
        // labels gives keys 0, 1 and 2.
        for (int i = 0; i < list.size(); i++) {
            labs.put(i, list.get(i));
        }

        adapter = new ChooseLabAdapter(list, this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new ChooseLabOnItemClickListener());
    }

    /**
     * 点击后调用的方法，在方法内部步骤为：
     * 1.根据被点击的View确定事件
     * 2.根据所点击的View给定响应
     * 3.当存在多操作的时候，需要用SWITCH语句将分支分
     * 开，再将响应描述清楚
     *
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_choose_lab_back:
                // Back and confirm share the same rule: with an empty map the toast is shown and
                // nothing else happens.
                if (labs.size() >= 1) {
                    exitActivity();
                } else {
                    ToastUtil.show("至少选择一个标签!");
                }
                break;
            case R.id.btn_sure_labs:
                if (labs.size() >= 1) {
                    presenter.submitChooseLabs(labs);
                } else {
                    ToastUtil.show("至少选择一个标签!");
                }
                break;
        }

    }

    /**
     * 点击选择标签列表item后调用
     */
    class ChooseLabOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row's checkbox is reached through the ViewHolder that the adapter stored as the
            // row's tag, and its current state decides which way the toggle goes.
            ChooseLabAdapter.ViewHolder holder = (ChooseLabAdapter.ViewHolder) view.getTag();
            String lab = (String) adapter.getItem(position);

            if (holder.cbLab.isChecked()) {
                holder.cbLab.setChecked(false);
                // The key is the row position, as in initList: unticking row 2 drops key 2, and
                // ticking it again puts back the adapter's item at position 2.
                labs.remove(position);
            } else {
                holder.cbLab.setChecked(true);
                labs.put(position, lab);
            }
        }
    }
}
