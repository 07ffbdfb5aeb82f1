/*
 * Lets the user tick labels from a list and submits the ticked set when leaving. The presenter
 * loads labels into initList, the labelid extra is handed to the adapter, and ticks are kept in a
 * map from row position to label text that item clicks and an adapter callback both update. The
 * on-screen back text and the hardware back key share one rule: with no list yet it just exits,
 * otherwise it submits and exits only if at least one label is ticked.
 */
package com.zenvavik.app.view.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.inter.view.IMyLabView;
import com.zenvavik.app.presenter.MyLabPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.ToastUtil;
import com.zenvavik.app.view.adapter.MyLabAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class MyLableActivity extends BaseActivity implements IMyLabView, View.OnClickListener {

    MyLabPresenter presenter;
    MyLabAdapter adapter;
    String labStr;
    /**
     * Keyed by row position; starts empty and is replaced whenever the adapter reports its own
     * map.
     */
    HashMap<Integer, String> labs = new HashMap<Integer, String>();

    @Bind(R.id.my_lab_listview)
    ListView mListView;
    @Bind(R.id.tv_activity_back)
    TextView tvBack;

    @Override
    protected void initialize() {
        labStr = getIntent().getStringExtra("labelid");
        tvBack.setText("我的标签");
        viewSetClick();
        presenter.getMyLab();
    }

    private void viewSetClick() {
        tvBack.setOnClickListener(this);
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_mylable;
    }

    @Override
    protected Presenter createPresenter() {
        return presenter = new MyLabPresenter(this);
    }

    @Override
    public void initList(ArrayList<String> mylabs) {
        adapter = new MyLabAdapter(mylabs, this);
        adapter.setLabStr(labStr);
        adapter.setLabsSaveCallBack(new MyLabAdapter.CheckDataSaveListener() {
            @Override
            public void savaCheckData(HashMap<Integer, String> datas) {
                labs = datas;
            }
        });
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new MyItemOnClickListener());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_back:
                if (adapter == null) {
                    exitActivity();
                } else {
                    if (labs != null && labs.size() > 0) {
                        presenter.submitChoiceLabs(labs);
                        exitActivity();
                    } else {
                        // Nothing is submitted and the screen stays open until a label is ticked.
                        ToastUtil.show("至少选择一个标签");
                    }
                }
                break;
            default:
                break;
        }
    }

    public class MyItemOnClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Assumes the adapter stores a MyLabAdapter.ViewHolder as each row's tag.
            MyLabAdapter.ViewHolder viewHolder = (MyLabAdapter.ViewHolder) view.getTag();
            String string = (String) adapter.getItem(position);
            if (viewHolder.cbLab.isChecked()) {
                viewHolder.cbLab.setChecked(false);
                // Unticking removes the row's entry and ticking stores its text, e.g. ticking row
                // 2 maps 2 to that row's label.
                labs.remove(position);
            } else {
                viewHolder.cbLab.setChecked(true);
                labs.put(position, string);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event acts, so holding back does not repeat it; returning true keeps
        // the default back handling from closing the screen without the check.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (adapter == null) {
                exitActivity();
            } else {
                if (labs != null && labs.size() > 0) {
                    presenter.submitChoiceLabs(labs);
                    exitActivity();
                } else {
                    ToastUtil.show("至少选择一个标签");
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
