/*
 * Drives the screen for posting a new work or topic: the "type" extra picks topic mode or work
 * mode, which changes which rows are shown and which presenter call publishing makes. User actions
 * are passed to an AddWorkPresenter, and the IAddWorkView methods let it add or remove label
 * views, refresh the photo grid, set the location text and close the screen. Labels sit in a
 * ReverseFlowView that holds the label input added in initView plus one TextView per label from
 * addLab. Photos sit in a four-column grid whose clicks and long clicks also go to the presenter.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.gg.collectionwidget.ActionSheetDialog;
import com.gg.collectionwidget.ReverseFlowView;
import com.gg.collectionwidget.divider4recyclerview.RecyclerViewDivider4Horizontal;
import com.zenvavik.app.R;
import com.zenvavik.app.inter.OnLabItemSelectedListener;
import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.OnRecyclerViewItemLongClickListener;
import com.zenvavik.app.inter.view.IAddWorkView;
import com.zenvavik.app.presenter.AddWorkPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.ToastUtil;
import com.zenvavik.app.view.adapter.PhotoAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;
import com.zenvavik.app.view.widget.LabWindow;
import com.zenvavik.app.view.widget.ZenvavikAlertDialog;
import com.zenvavik.app.view.widget.ZenvavikGridViewLayoutManager;

import java.util.ArrayList;

/**
 * The activity itself is the label window's selection listener and the focus listener of both the
 * title and the label input.
 */
public class AddWorkActivity extends BaseActivity implements IAddWorkView,
        OnLabItemSelectedListener, View.OnFocusChangeListener {

    @Bind(R.id.rl_activity_addwork_lab)
    RelativeLayout rlLab;
    @Bind(R.id.rl_activity_addwork_root)
    RelativeLayout rlRoot;
    @Bind(R.id.rfv_activity_addwork_lab)
    ReverseFlowView flowView;
    @Bind(R.id.tv_activity_addwork_publish)
    Button tvPublish;
    @Bind(R.id.et_activity_addwork_title)
    EditText etTitle;
    @Bind(R.id.et_activity_addwork_describe)
    EditText etDescribe;
    @Bind(R.id.iv_activity_addwork_back)
    ImageView ivBack;
    @Bind(R.id.rv_activity_addwork_choose_ptotos)
    RecyclerView rvPhotos;
    @Bind(R.id.btn_activity_addwork_choose_location)
    TextView btnLoc;
    @Bind(R.id.rl_activity_addwork_title)
    RelativeLayout elTitle;
    @Bind(R.id.tv_activity_addwork_lab)
    TextView tvLabTitle;
    @Bind(R.id.ll_activity_addwork_showlab)
    LinearLayout llLabTitle;
    @Bind(R.id.tv_activity_addtopic)
    TextView tvAddTopic;
    @Bind(R.id.rl_add_work_location)
    RelativeLayout rlLocation;

    /**
     * Four columns wide; resetListHight later changes its height multiple.
     */
    ZenvavikGridViewLayoutManager gridLayoutManager;
    /**
     * Created in initView only when still null, so an existing adapter keeps its data.
     */
    PhotoAdapter photoAdapter;

    /**
     * Assigned in createPresenter; every listener below calls into it.
     */
    AddWorkPresenter presenter;
    /**
     * Created by the first showLabView and reused afterwards.
     */
    LabWindow window;

    /**
     * Value "topic" selects topic mode; any other value selects work mode.
     */
    String type;
    /**
     * Used only when publishing in topic mode, as the first argument of addTopic.
     */
    String groupId;

    /**
     * The label input made by getEditText; resetFlowView re-adds this same instance after clearing
     * the flow view.
     */
    EditText etLab;
    AddWorkOnClickListener onClickListener;

    @Override
    protected int setContentViewID() {
        return R.layout.activity_addwork;
    }

    @Override
    protected void initialize() {
        // Read before initView because initView branches on type.
        type = getIntent().getStringExtra("type");
        groupId = getIntent().getStringExtra("groupId");
        initView();
        setListeners();
    }

    private void initView() {
        // In topic mode the label row is GONE and collapses, while the location row is INVISIBLE
        // and still takes up its space.
        if (type.equals("topic")) {
            rlLab.setVisibility(View.GONE);
            tvAddTopic.setVisibility(View.VISIBLE);
            rlLocation.setVisibility(View.INVISIBLE);
        } else {
            tvAddTopic.setVisibility(View.GONE);
            rlLab.setVisibility(View.VISIBLE);
            rlLocation.setVisibility(View.VISIBLE);
            // In work mode the label picker opens as soon as the screen starts.
            showPopWindowFrist();
        }
        rvPhotos.setHasFixedSize(true);
        gridLayoutManager = new ZenvavikGridViewLayoutManager(this, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPhotos.setLayoutManager(gridLayoutManager);
        // A transparent 6dp divider, converted to pixels by dip2px, acts only as spacing between
        // grid cells.
        RecyclerViewDivider4Horizontal build =
                new RecyclerViewDivider4Horizontal.Builder(this)
                        .color(AppHelper.getColor(android.R.color.transparent))
                        .size(AppHelper.dip2px(6.0F))
                        .build();
        rvPhotos.addItemDecoration(build);
        if (photoAdapter == null) {
            photoAdapter = new PhotoAdapter();
        }
        // These listeners are field initializers, so they already exist when initialize runs and
        // are not null here.
        photoAdapter.setItemClickListener(onRecyclerViewItemClickListener);
        photoAdapter.setItemLongClickListener(longClickListener);
        rvPhotos.setAdapter(photoAdapter);
        // The label input goes into the flow view before any label, since addLab only adds views
        // later.
        flowView.addView(getEditText());
    }

    private void showPopWindowFrist() {
        // View.post defers openLabView until elTitle is attached and its queued layout work has
        // run, since showLabView anchors the window on elTitle.
        elTitle.post(new Runnable() {
            @Override
            public void run() {
                presenter.openLabView();
            }
        });
    }

    void setListeners() {
        onClickListener = new AddWorkOnClickListener();
        tvPublish.setOnClickListener(onClickListener);
        rlLab.setOnClickListener(onClickListener);
        ivBack.setOnClickListener(onClickListener);
        rlLocation.setOnClickListener(onClickListener);
        rlRoot.setOnClickListener(onClickListener);
        // Focus loss on the title triggers the length check in onFocusChange.
        etTitle.setOnFocusChangeListener(this);
    }

    @Override
    public void selectedName(String str) {
        // Called by LabWindow, which gets this activity as its listener in showLabView.
        presenter.selectedName(str);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The label input losing focus submits its text just as Enter does; the two checks test
        // different ids, so one event runs at most one branch.
        if (R.id.add_lab_id == v.getId() && !hasFocus) {
            String strLab = AppHelper.getEditTextStr(etLab);
            presenter.addLabView(strLab);
        }
        if (R.id.et_activity_addwork_title == v.getId() && !hasFocus) {
            // A title "a" has length 1, so it gets the toast and is cleared, and an empty title
            // also gets the toast each time it loses focus; "ab" is kept.
            if (etTitle.length() < 2) {
                ToastUtil.show("标题至少2个字符");
                etTitle.setText("");
            }
        }
    }

    private EditText getEditText() {
        etLab = new EditText(getApplicationContext());
        // This id lets the shared focus and key listeners tell the label input apart from other
        // views.
        etLab.setId(R.id.add_lab_id);
        etLab.setBackgroundColor(AppHelper.getColor(android.R.color.transparent));
        etLab.setHintTextColor(AppHelper.getColor(R.color.light_grey));
        etLab.setTextSize(13);
        // LengthFilter(10) caps a label at 10 characters, cutting longer typed or pasted text.
        etLab.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        etLab.setTextColor(AppHelper.getColor(R.color.dark_blue));
        etLab.setHint("+添加标签");
        etLab.setOnKeyListener(addWorkOnKeyListener);
        etLab.setOnFocusChangeListener(this);
        return etLab;
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new AddWorkPresenter(this);
        return presenter;
    }


    @Override
    public void addLab(String tag, String strLab) {
        // Each label view keeps the presenter's tag and gets its own LabOnClickListener, so a
        // click can ask to delete that exact view.
        TextView textView = new TextView(getApplicationContext());
        textView.setTextSize(13);
        textView.setTextColor(AppHelper.getColor(R.color.dark_blue));
        textView.setText(strLab);
        textView.setTag(tag);
        textView.setOnClickListener(new LabOnClickListener());
        flowView.addView(textView);
    }

    @Override
    public void removeLabView(View v) {
        // Removes only the given label view; the input and other labels stay.
        flowView.removeView(v);
    }

    @Override
    public void jump2TopicDetail(String topicId) {
        Intent intent = new Intent(this, TopicDetailActivity.class);
        intent.putExtra("topicId", topicId);
        startActivity(intent);
    }

    @Override
    public void resetListHight(int multiple) {
        // Forwards the multiple to the grid manager, which sets the list height from it.
        gridLayoutManager.setHeightMultiple(multiple);
    }

    @Override
    public void refreshPhotoList(ArrayList<PhotoInfo> photos) {
        photoAdapter.setPtotos(photos);
    }

    @Override
    public void openBrowsePhotoView(int position, ArrayList<PhotoInfo> photos) {
        // Sends the tapped position and the whole list; the ArrayList goes as a Serializable
        // extra, so its elements must serialize as well.
        Intent intent = new Intent(getApplicationContext(), BrowsePhotoActivity.class);
        intent.putExtra("intent_selected_photo", position);
        intent.putExtra("intent_all_photo", photos);
        startActivity(intent);
    }

    @Override
    public void setResult() {
        // Result code 9999 reaches the caller only if this screen was started for a result.
        setResult(9999);
    }

    @Override
    public void deleteLab(int position) {

    }

    @Override
    public void setLocation(String strLocation) {
        btnLoc.setText(strLocation);
    }

    @Override
    public void exitDisplay() {
        // finish only asks for teardown, so the line after it still runs.
        finish();
        onClickListener = null;
    }

    @Override
    public void resetAddLabView() {
        etLab.setText("");
    }

    @Override
    public void resetFlowView() {
        // removeAllViews also drops the label input, so etLab is added back and stays the only
        // child.
        flowView.removeAllViews();
        flowView.addView(etLab);
    }


    @Override
    public void popUpPhotoWin() {
        // The sheet can't be cancelled or closed by touching outside, so the user must pick one
        // item; the first calls clickPaiZhao and the second clickXiangce on the presenter.
        new ActionSheetDialog(this).builder().setTitle("请选择操作")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                presenter.clickPaiZhao();
                            }
                        })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                presenter.clickXiangce();
                            }
                        }).show();

    }

    OnRecyclerViewItemClickListener onRecyclerViewItemClickListener =
            new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                    // The holder's view type decides the action; any type besides 1 and 2 is
                    // ignored.
                    int type = holder.getItemViewType();
                    switch (type) {
                        case 1:  //choose photo to upload
                            presenter.upPhotoChoose();
                            break;
                        case 2:
                            presenter.clickPreviewImg(position);    //browse photo view
                            break;
                    }
                }
            };

    @Override
    public void updatePhotos(ArrayList<PhotoInfo> photos) {
        photoAdapter.setPtotos(photos);
    }

    @Override
    public void showLabView() {
        // The window and its listener are set up once and reused on later calls.
        if (null == window) {
            window = new LabWindow(this);
            window.setListener(this);
        }
        // The window is anchored on the title layout elTitle.
        window.show(elTitle);
    }

    @Override
    public void showlabTitle(String name) {
        tvLabTitle.setText(name);
    }

    @Override
    public void showCustomLab() {
        llLabTitle.setVisibility(View.VISIBLE);
    }

    OnRecyclerViewItemLongClickListener longClickListener = new OnRecyclerViewItemLongClickListener() {
        @Override
        public void onItemLongClick(RecyclerViewBaseHolder holder, int position) {
            // Passes the pressed position and this activity to the presenter, which decides what
            // to delete.
            presenter.deleteSelectPhotoUri(position, AddWorkActivity.this);
        }
    };

    public class LabOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Asks for confirmation before removal; the clicked label view is captured from the
            // outer onClick and handed to removeLab.
            ZenvavikAlertDialog dialog = new ZenvavikAlertDialog(AddWorkActivity.this).builder();
            dialog.setMsg("确定要删除吗");
            // Only the yes button gets an action; the text passed in is empty.
            dialog.setYesButton("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.removeLab(view);
                }
            });
            dialog.show();
        }
    }

    View.OnKeyListener addWorkOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean returnFlag = false;
            // Any Enter key event on a view with this listener is consumed by returning true, so
            // the EditText never handles Enter itself; only the label input also submits its text.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                switch (v.getId()) {
                    case R.id.add_lab_id:
                        String strLab = AppHelper.getEditTextStr(etLab);
                        presenter.addLabView(strLab);
                        break;
                }
                returnFlag = true;
            }
            return returnFlag;
        }
    };

    class AddWorkOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_activity_addwork_back:
                    presenter.exitDisplay();
                    break;
                case R.id.rl_activity_addwork_lab:
                    presenter.openLabView();
                    break;
                case R.id.tv_activity_addwork_publish: {
                    String workDescribe = AppHelper.getEditTextStr(etDescribe);
                    String workTitle = AppHelper.getEditTextStr(etTitle);
                    // Topic mode posts through addTopic with groupId; work mode uses clickPublish
                    // with the same title and description.
                    if (type.equals("topic")) {
                        presenter.addTopic(groupId, workTitle, workDescribe);
                    } else {
                        presenter.clickPublish(workTitle, workDescribe);
                    }
                    break;
                }
                case R.id.rl_add_work_location: {
                    // A plain start with no result read here; the shown location text changes only
                    // through setLocation.
                    Intent intent = new Intent(AddWorkActivity.this, SelectLocationActivity.class);
                    startActivity(intent);
                    break;
                }
            }
        }
    }


}
