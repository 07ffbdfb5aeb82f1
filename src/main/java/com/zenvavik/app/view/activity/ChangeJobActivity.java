/*
 * Lets the user pick a job from a list and save it. initialize passes the uid and current job from
 * the intent to the presenter, sets up the title bar, and then asks the presenter to load the
 * list. The presenter answers with initJobList and marks the chosen row through showSeleItem. Row
 * taps and the save text go to the presenter, and back closes the screen.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gg.collectionwidget.divider4recyclerview.RecyclerViewDivider4Vertical;
import com.zenvavik.app.R;
import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.view.IChangeJobView;
import com.zenvavik.app.presenter.ChangeJobPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.LogUtil;
import com.zenvavik.app.view.adapter.ChangeJobListAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;

/**
 * 描述：更改工作
 *
 */
public class ChangeJobActivity extends BaseActivity implements IChangeJobView{

    @Bind(R.id.tv_activity_back)
    TextView tvBack;

    @Bind(R.id.tv_title_name_white)
    TextView tvTitle;

    @Bind(R.id.tv_title_jump_white)
    TextView tvSave;

    @Bind(R.id.rv_activity_change_job)
    RecyclerView rvJobList;

    ChangeJobPresenter presenter;

    ChangeJobListAdapter adapter;

    @Override
    protected void initialize() {
        //接受传递过来的信息
        Intent intent = getIntent();
        // Without an intent the presenter receives no uid or job, but the list is still loaded.
        if (intent != null) {
            String uid = intent.getStringExtra("intent_tag_uid");
            String job = intent.getStringExtra("intent_tag_job");
            presenter.setUid(uid);
            presenter.setSeleJob(job);
            LogUtil.d("job" + job);
        }
        initViews();
        setListeners();
        presenter.loadJobList();
    }

    private void initViews() {
        // Both title-bar views are made visible here because this screen uses them as its title
        // and its save button.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(AppHelper.getString(R.string.job_orientation));
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText(AppHelper.getString(R.string.save));
    }

    private void setListeners() {
        ChangeJobOnClickListener onClickListener = new ChangeJobOnClickListener();
        tvBack.setOnClickListener(onClickListener);
        tvSave.setOnClickListener(onClickListener);
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_change_job;
    }

    @Override
    protected Presenter createPresenter() {
        return presenter = new ChangeJobPresenter(this);
    }

    @Override
    public void initJobList(ArrayList<String> list) {
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip relaying itself out.
        rvJobList.setHasFixedSize(true);
        rvJobList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The colour is parsed from an ARGB string; showLastDivider also draws a divider below the
        // final row.
        rvJobList.addItemDecoration(new RecyclerViewDivider4Vertical.Builder(this)
                .color(Color.parseColor("#FFC1C1C1"))
                .size(1)
                .showLastDivider()
                .build());
        adapter = new ChangeJobListAdapter(list);
        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                // Only the row index reaches the presenter.
                presenter.clickItem(position);
            }
        });
        rvJobList.setAdapter(adapter);
    }

    @Override
    public void showSeleItem(int position) {
        // showSeleItem can arrive before initJobList has built the adapter; the selection is then
        // dropped.
        if (adapter != null) {
            adapter.setSelePosition(position);
        }
    }


    class ChangeJobOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_activity_back :
                    exitActivity();
                    break;
                case R.id.tv_title_jump_white :
                    // No value is read from the views here.
                    presenter.saveJob();
                    break;
            }
        }
    }

}
