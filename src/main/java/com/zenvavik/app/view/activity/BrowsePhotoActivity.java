/*
 * Lets the user page through photos and delete one. The presenter reads the launching intent in
 * initialize and can call initPhotos and showSelectedPhoto. Delete and back taps go to the
 * presenter. updateSecondaryConfirmation opens a confirm dialog whose yes button sends the pager's
 * current index to deleteSocietyPhoto, and updatePhotos swaps in a new list.
 */
package com.zenvavik.app.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.zenvavik.app.R;
import com.zenvavik.app.inter.view.IBrowsePhotoView;
import com.zenvavik.app.presenter.BrowsePhotoPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.view.adapter.BrowsePtotoPageAdapter;
import com.zenvavik.app.view.widget.ZenvavikAlertDialog;

import java.util.ArrayList;

public class BrowsePhotoActivity extends BaseActivity implements IBrowsePhotoView{

    @Bind(R.id.vp_activity_browsephoto)
    ViewPager viewPager;

    @Bind(R.id.btn_activity_browsephoto_delete)
    ImageView btnDelete;

    @Bind(R.id.ib_activity_browsephoto_back)
    ImageButton ibBack;

    BrowsePhotoPresenter presenter;

    BrowsePtotoPageAdapter adapter;

    @Override
    protected void initialize() {
        // The whole intent is handed over; this activity reads no extras itself.
        presenter.initData(getIntent());
        setListeners();
    }

    private void setListeners() {
        BrowsePhotoOnClickListener onClickListener = new BrowsePhotoOnClickListener();
        btnDelete.setOnClickListener(onClickListener);
        ibBack.setOnClickListener(onClickListener);
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_browsephoto;
    }

    @Override
    protected Presenter createPresenter() {
        return presenter = new BrowsePhotoPresenter(this);
    }

    @Override
    public void initPhotos(ArrayList<PhotoInfo>  photos) {
        adapter = new BrowsePtotoPageAdapter(photos, viewPager);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void showSelectedPhoto(int position) {
        // This needs initPhotos first, otherwise the pager has no pages to move to.
        viewPager.setCurrentItem(position);
    }

    class BrowsePhotoOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ib_activity_browsephoto_back:
                    presenter.clickBack();
                    break;
                case R.id.btn_activity_browsephoto_delete:
                    presenter.clickDelete();
                    break;
            }
        }
    }

    @Override
    public void updateSecondaryConfirmation() {
        ZenvavikAlertDialog dialog = new ZenvavikAlertDialog(this).builder()
                .setYesButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is read when yes is tapped, not when the dialog opens, so it
                        // is the page showing at that moment.
                        int currentItem = viewPager.getCurrentItem();
                        presenter.deleteSocietyPhoto(currentItem);
                    }
                })
                .setNoButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setMsg("确认要删除吗?");
        dialog.show();
    }

    @Override
    public void updatePhotos(ArrayList<PhotoInfo>  photos) {
        // This relies on initPhotos having run, since the adapter is only created there.
        adapter.setPhotos(photos);
        adapter.notifyDataSetChanged();
    }
}
