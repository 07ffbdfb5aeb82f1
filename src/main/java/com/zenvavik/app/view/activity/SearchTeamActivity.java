/*
 * Shows hot teams when opened and switches to teams that match the search box as the user types,
 * with paging through XRecyclerView. The activity hands the search text to SearchTeamPresenter and
 * asks it to load. Answers come back through initList for a fresh list, updateList for new data on
 * the current adapter, and stopLoad when a load ends. Item clicks pass only the position to the
 * presenter, and jump2Detail opens the detail page for a team id.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;

import com.gg.collectionwidget.divider4recyclerview.RecyclerViewDivider4Vertical;
import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.TeamEntity;
import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.view.ISearchTeamView;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.SearchTeamPresenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.adapter.TeamListAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;

public class SearchTeamActivity extends BaseActivity implements ISearchTeamView, View.OnClickListener,
        XRecyclerView.LoadingListener {
    @Bind(R.id.ib_back)
    ImageButton ibBack;
    @Bind(R.id.ib_delete)
    ImageButton ibDelete;
    @Bind(R.id.et_search_team)
    EditText etSearchTeam;
    @Bind(R.id.xrv_team_search)
    XRecyclerView mXRecyclerView;

    SearchTeamPresenter presenter;
    TeamListAdapter adapter;
    RecyclerView.ItemDecoration divider;

    @Override
    protected void initialize() {
        viewSetListener();
        // Listeners are set first; the hot teams then load while the search box is still empty.
        presenter.getHotTeam();
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_search_team;
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new SearchTeamPresenter(this);
        return presenter;
    }

    private void viewSetListener() {
        ibBack.setOnClickListener(this);
        ibDelete.setOnClickListener(this);
        etSearchTeam.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Together with onTextChanged this leaves the delete button visible after each
                // edit, and afterTextChanged hides it again when the box is empty, so it shows
                // only while there is text.
                ibDelete.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ibDelete.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchParams = AppHelper.getEditTextStr(etSearchTeam);
                // An empty box stops searching but does not bring back the hot teams; the current
                // list stays until a refresh.
                if (!TextUtils.isEmpty(searchParams)) {
                    presenter.setSearchParams(searchParams);
                    presenter.loadData();
                } else {
                    ibDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void jump2Detail(int id) {
        Intent intent = new Intent(SearchTeamActivity.this, TeamDetailActivity.class);
        // The team id is sent as a string under the "groupId" key.
        intent.putExtra("groupId", "" + id);
        startActivity(intent);
    }


    @Override
    public void initList(final ArrayList<TeamEntity> teamEntities) {
        // Runs for each fresh list, hot or searched, and replaces both the layout manager and the
        // adapter.
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each list comes here, so the last list's divider is taken off before one is added.
        mXRecyclerView.removeItemDecoration(divider);
        mXRecyclerView.addItemDecoration(divider = new RecyclerViewDivider4Vertical.Builder(this)
                .color(Color.parseColor("#FFC1C1C1")).size(1)
                .build());
        adapter = new TeamListAdapter(teamEntities);
        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                // The presenter gets the raw position and picks the team itself.
                presenter.onItemClick(position);
            }
        });
        mXRecyclerView.setAdapter(adapter);
        // Set here and not in viewSetListener, so pull refresh and load-more reach this activity
        // only after the first list has arrived.
        mXRecyclerView.setLoadingListener(this);
    }

    @Override
    public void updateList(ArrayList<TeamEntity> teamEntities) {
        // Needs the adapter from initList, so a list must have been built first.
        adapter.setDatas(teamEntities);
        adapter.notifyDataSetChanged();
    }

    /**
     * No body: an error leaves the screen as it is.
     */
    @Override
    public void showErrorView(int errorType, String message, int resId) {
    }

    @Override
    public void removeErrorView() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                exitActivity();
                break;
            case R.id.ib_delete:
                // Clearing the text also runs afterTextChanged with an empty box, which hides the
                // button as well; no search starts.
                etSearchTeam.setText("");
                ibDelete.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The first page again: the teams found for the typed text, or the hot teams for an empty box.
        if (TextUtils.isEmpty(AppHelper.getEditTextStr(etSearchTeam))) {
            presenter.getHotTeam();
        } else {
            presenter.loadData();
        }
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void stopLoad() {
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }
}
