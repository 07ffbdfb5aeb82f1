/*
 * Drives the profile-completion screen. It reads a UserEntity from the launching intent, hands it
 * to OrganizingDataPresenter, and routes taps on the bound views to that presenter through one
 * shared click listener. The presenter answers through the IOrganizingDataView methods to show the
 * avatar, job and birth date, or to open the job list or main screen. A new avatar arrives through
 * onActivityResult, where camera and album results first pass through a crop step before the
 * cropped data reaches the presenter.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.inter.view.IOrganizingDataView;
import com.zenvavik.app.presenter.OrganizingDataPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.FileUtil;
import com.zenvavik.app.utils.IntentUtil;
import com.zenvavik.app.view.widget.GlideCircleTransform;
import com.zenvavik.app.view.widget.PhotoDialog;

/*
 * 完善信息页面：头像、昵称、生日、职业
 */
public class OrganizingDataActivity extends BaseActivity implements IOrganizingDataView {

    @Bind(R.id.rl_activity_org_data_icon)
    RelativeLayout rlIcon;
    @Bind(R.id.rl_activity_org_data_times)
    RelativeLayout rlTimes;
    @Bind(R.id.rl_activity_org_data_job)
    RelativeLayout rlJob;
    @Bind(R.id.ib_title_back)
    ImageButton ibBack;
    @Bind(R.id.sdv_activity_org_data_icon)
    ImageView sdvIcon;
    @Bind(R.id.tv_title_name)
    TextView tvTitle;
    @Bind(R.id.tv_activity_org_data_bri)
    TextView tvBri;
    @Bind(R.id.tv_title_jump)
    TextView tvJump;
    @Bind(R.id.et_activity_org_data_username)
    EditText etUserName;
    @Bind(R.id.btn_activity_org_data_sure)
    Button btnSure;
    @Bind(R.id.tv_activity_org_data_job)
    TextView tvJob;

    PhotoDialog photoDialog;
    OrganizingDataPresenter presenter;

    @Override
    protected void initialize() {
        // The entity is null if the extra is absent; it is passed on unchecked, and the presenter
        // receives it before any listener can fire.
        UserEntity entity = getIntent().getParcelableExtra("intent_tag_userinfo");
        // The presenter field must already be set by createPresenter, or this call throws.
        presenter.setEntity(entity);  //设置用户信息
        initViews();
        setListeners();
    }

    private void initViews() {
        ibBack.setVisibility(View.GONE);
        // New WRAP_CONTENT params with CENTER_IN_PARENT replace whatever rules the layout gave the
        // title, so it stays centred with the back button gone.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        tvTitle.setLayoutParams(params);
        tvTitle.setVisibility(View.VISIBLE);
        tvJump.setVisibility(View.VISIBLE);
        tvTitle.setText("完善信息");
        tvJump.setText("跳过");
        // The nickname starts with a preset value, so submitting without editing sends that text
        // as the name.
        etUserName.setText("小铅笔");
    }


    private void setListeners() {
        // One listener instance serves all five clickable views and tells them apart by id in
        // onClick.
        OrganizingDataOnClickListener onClickListener = new OrganizingDataOnClickListener();
        rlTimes.setOnClickListener(onClickListener);
        rlIcon.setOnClickListener(onClickListener);
        tvJump.setOnClickListener(onClickListener);
        rlJob.setOnClickListener(onClickListener);
        btnSure.setOnClickListener(onClickListener);
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_organizing_data;
    }

    @Override
    protected Presenter createPresenter() {
        // Assigns the field as well as returning the presenter, so the rest of the activity can
        // call it directly.
        return presenter = new OrganizingDataPresenter(this);
    }

    /***
     * 加载用户头像并显示在界面中
     */
    @Override
    public void showIcon(Uri uri) {
        // Glide loads the image asynchronously, crops it to a circle, and caches both the source
        // and the transformed result on disk.
        Glide.with(this)
                .load(uri)
                .transform(new GlideCircleTransform(this))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(sdvIcon);
    }

    @Override
    public void jump2JobActivity() {
        Intent intent = new Intent(getApplicationContext(), JobListActivity.class);
        startActivity(intent);   //跳转到动作

        //跳转动画
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * Same navigation as the overload above, plus the given job under the intent_tag_job extra.
     */
    @Override
    public void jump2JobActivity(String job) {
        Intent intent = new Intent(getApplicationContext(), JobListActivity.class);
        intent.putExtra("intent_tag_job", job);
        startActivity(intent);   //跳转到动作

        //跳转动画
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void showJob(String job) {
        tvJob.setText(job);
    }

    @Override
    public void popUpBirthdate(String date) {
        tvBri.setText(date);
    }

    @Override
    public void jump2MainActivity() {
        // The main screen is started on top; this activity is not finished here.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        // Codes 1 (camera) and 2 (album) both send the image into a crop with code 3, so one photo
        // comes back here twice: first raw, then cropped.
        switch (requestCode) {
            case 1:    //拍照
                if (resultCode != RESULT_OK) {
                    return;
                }
                // The captured photo is taken from FileUtil's temp uri rather than from data.
                uri = FileUtil.getPhotoTempUri();
                cropImageUri(uri, 3);
                break;
            case 2:    //相册
                // Unlike the camera case, this does not check resultCode; only a missing intent or
                // uri ends it.
                if (data == null || data.getData() == null) {
                    return;
                }
                uri = data.getData();
                cropImageUri(uri, 3);
                break;
            case 3:    //裁剪完成
                if (data == null) {
                    return;
                }
                // Only the crop result reaches the presenter, which receives the whole Intent.
                presenter.showIcon(data);    //在界面上显示图片
        }
    }

    /**
     * 照片裁剪
     */
    private void cropImageUri(Uri uri, int requestCode) {
        Intent intent = IntentUtil.getCropIntent(uri);
        startActivityForResult(intent, requestCode);
    }

    class OrganizingDataOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_title_jump:
                    presenter.jump2Main();
                    break;
                case R.id.rl_activity_org_data_icon:
                    // The dialog is created on the first avatar tap and reused after that.
                    if (photoDialog == null) {
                        photoDialog = new PhotoDialog(OrganizingDataActivity.this);
                    }
                    photoDialog.showPhotoDialog();
                    break;
                case R.id.rl_activity_org_data_times:   //出现生日
                    presenter.showTimePick(OrganizingDataActivity.this);
                    break;
                case R.id.rl_activity_org_data_job:
                    // Whatever text is currently shown, possibly empty, goes to the presenter as
                    // the selected job.
                    String s = tvJob.getText().toString();
                    presenter.clickJob(s);
                    break;
                case R.id.btn_activity_org_data_sure: {
                    //提交用户信息
                    String name = AppHelper.getEditTextStr(etUserName);
                    String job = tvJob.getText().toString();
                    String bri = tvBri.getText().toString();
                    presenter.uploadUserInfo(name, job, bri);
                    break;
                }
            }
        }
    }
}
