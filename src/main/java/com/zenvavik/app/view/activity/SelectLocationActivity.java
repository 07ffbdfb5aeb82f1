/*
 * Lists locations to choose from. initialize asks SelectLocationPresenter to load them,
 * showLocations builds the list with a new adapter, and refresh later swaps the rows on that same
 * adapter. The position of a tapped row goes back to the presenter through seleItem, and the back
 * button closes the screen.
 */
package com.zenvavik.app.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;

import com.gg.collectionwidget.divider4recyclerview.RecyclerViewDivider4Vertical;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.CheckLocationEntity;
import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.view.ISelectLocationView;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.SelectLocationPresenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.adapter.LocationAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;

public class SelectLocationActivity extends BaseActivity implements ISelectLocationView {

    @Bind(R.id.ib_activity_selectlocation_back)
    ImageButton ibBack;
    @Bind(R.id.rv_activity_selectlocation_location)
    RecyclerView rvLocation;
    SelectLocationPresenter presenter;
    LocationAdapter locationAdapter;

    @Override
    protected void initialize() {
        setListeners();

        presenter.initLocation(getApplicationContext());
    }

    private void setListeners() {
        SelectLocationOnClickListener onClickListener = new SelectLocationOnClickListener();
        ibBack.setOnClickListener(onClickListener);
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_selectlocation;
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new SelectLocationPresenter(this);
        return presenter;
    }

    @Override
    public void showLocations(ArrayList<CheckLocationEntity> arrayList) {
        initRecyclerView(arrayList);
    }

    @Override
    public void refresh(ArrayList<CheckLocationEntity> entities) {
        // Relies on the adapter that showLocations built, so it must run after it.
        locationAdapter.setDatas(entities);
        locationAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView(ArrayList<CheckLocationEntity> arrayList) {
        // Tells the RecyclerView that changes to its rows do not change its own size, so it can
        // skip measuring itself again when the data changes.
        rvLocation.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLocation.setLayoutManager(layoutManager);
        // A light grey divider px2dip(1.0F) thick, drawn after the last row too.
        rvLocation.addItemDecoration(new RecyclerViewDivider4Vertical.Builder(this).color(AppHelper.getColor(R.color.light_grey))
                .size(AppHelper.px2dip(1.0F)).showLastDivider().build());
        locationAdapter = new LocationAdapter(arrayList);
        locationAdapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                // Only the tapped position is passed; the presenter decides what that selects.
                presenter.seleItem(position);
            }
        });
        rvLocation.setAdapter(locationAdapter);
    }

    /**
     * Handles the back button only; any other view id falls through the switch with no effect.
     */
    class SelectLocationOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ib_activity_selectlocation_back:
                    exitActivity();
                    break;
            }
        }
    }

}
