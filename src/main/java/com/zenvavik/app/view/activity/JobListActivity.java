/*
 * Shows a one-column, divided list of jobs whose content comes from a JobListPresenter.
 * createPresenter builds the presenter and keeps it in a field, initialize hands it the title from
 * the launching intent and asks it to load, and the presenter answers through initJobList and
 * chooseItem. Row clicks go back to the presenter by position, and closing the screen, including
 * with the back button, runs through finish with a slide animation.
 */
package com.zenvavik.app.view.activity;

import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gg.collectionwidget.divider4recyclerview.RecyclerViewDivider4Vertical;
import com.zenvavik.app.R;
import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.view.IJobListView;
import com.zenvavik.app.presenter.JobListPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.adapter.JobListAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;

/**
 * 描述：职业列表页面
 */
public class JobListActivity extends BaseActivity implements IJobListView{

    /**
     * Created in initJobList and null until the presenter delivers the list, so chooseItem checks
     * it first.
     */
    JobListAdapter adapter;
    @Bind(R.id.rv_activity_joblist)
    RecyclerView rvJobList;
    @Bind(R.id.ib_title_back)
    ImageButton ibBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitle;

    /**
     * Set only in createPresenter; initialize and the row click handler dereference it, so
     * createPresenter must run before them.
     */
    JobListPresenter presenter;

    @Override
    @OnClick(R.id.ib_title_back)
    public void exit() {
        finish();
    }

    @Override
    protected void initialize() {
        // A missing extra gives null, which is passed on to the presenter unchanged.
        String pressTime = getIntent().getStringExtra("intent_tag_job");
        presenter.setJobTitle(pressTime);
        // back icon referenced by its resource id
        Uri imgUri = Uri.parse("android.resource://" + AppHelper.getPackageName() + "/2130837860");
        ibBack.setImageURI(imgUri);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("职业");
        presenter.loadJobList();
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_joblist;
    }

    @Override
    protected Presenter createPresenter() {
        return presenter = new JobListPresenter(this);
    }

    @Override
    public void chooseItem(int position) {
        // The presenter may report a choice before initJobList has built the adapter.
        if(adapter != null){
            adapter.setSelePosition(position);
        }
    }

    @Override
    public void initJobList(ArrayList<String> datas) {
        rvJobList.setHasFixedSize(true);
        rvJobList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Each row gets a divider of size 1 in the given grey, and showLastDivider also draws one
        // under the final row.
        rvJobList.addItemDecoration(
                new RecyclerViewDivider4Vertical.Builder(this)
                        .color(Color.parseColor("#FFC1C1C1"))
                        .size(1)
                        .showLastDivider()
                        .build());
        adapter = new JobListAdapter(datas);
        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                // The activity does not mark rows itself; it reports the position and leaves the
                // choice to the presenter.
                presenter.clickItem(position);
            }
        });
        rvJobList.setAdapter(adapter);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the right_in/right_out pair replaces the default exit
        // transition; because exit also ends here, the back button gets the same animation.
        overridePendingTransition(R.anim.right_in,R.anim.right_out);
    }

}
