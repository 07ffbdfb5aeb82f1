/*
 * Shows and edits a user's profile: avatar, nickname, job, phone number, birthday, gender,
 * password change and logout. initialize titles the screen, attaches one shared click listener to
 * nine views and asks the presenter to load user info, which comes back through updateView. Each
 * row click goes to the presenter, which answers through the IDataSetupView callbacks: opening
 * dialogs and pickers, jumping to edit screens, or refreshing a single row. Avatar changes run
 * through onActivityResult, where a camera or album result is cropped under request code 3 and the
 * crop result is handed to the presenter. The presenter field is set in createPresenter, and
 * initialize relies on it already being set.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.gg.collectionwidget.ActionSheetDialog;
import com.gg.collectionwidget.pickerview.TimePickerView;
import com.gg.collectionwidget.topsnackbar.TSnackbar;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.inter.view.IDataSetupView;
import com.zenvavik.app.presenter.DataSetupPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.ActivityManager;
import com.zenvavik.app.utils.FileUtil;
import com.zenvavik.app.utils.IntentUtil;
import com.zenvavik.app.view.widget.GlideCircleTransform;
import com.zenvavik.app.view.widget.ZenvavikAlertDialog;
import com.zenvavik.app.view.widget.PhotoDialog;

import java.util.Date;

/**
 * Acts as the view half of DataSetupPresenter: it draws data and starts screens, while decisions
 * such as which dialog to show are made by the presenter.
 */
public class DataSetupActivity extends BaseActivity implements IDataSetupView {

    /**
     * Assigned in createPresenter; every click handler, dialog button and picker callback in this
     * activity calls through it.
     */
    DataSetupPresenter presenter;

    @Bind(R.id.ib_title_back_white)             ImageButton   ibBack;
    @Bind(R.id.tv_title_name_white)             TextView      tvTitle;
    @Bind(R.id.rl_activity_data_setup_head)             RelativeLayout rlHead;
    @Bind(R.id.sdv_activity_data_setup_head)        ImageView        sdvHead;
    @Bind(R.id.rl_activity_data_setup_nickname)         RelativeLayout rlNickname;
    @Bind(R.id.tv_activity_data_setup_nickname)             TextView     tvNickname;
    @Bind(R.id.rl_activity_data_setup_job_orientation)          RelativeLayout rlJobOrientation ;
    @Bind( R.id.tv_activity_data_setup_job_orientation)             TextView         tvJobOrientation ;
    @Bind(R.id.rl_activity_data_setup_mobile_phone)         RelativeLayout rlMobilePhone;
    @Bind(R.id.tv_activity_data_setup_mobile_phone)         TextView    tvMobilePhone ;
    @Bind(R.id.rl_activity_data_setup_age)          RelativeLayout rlAge;
    @Bind(R.id.tv_activity_data_setup_age)             TextView tvAge;
    @Bind(R.id.rl_activity_data_setup_job_change_password)             RelativeLayout rlChangePassword;
    @Bind(R.id.rl_log_out)              RelativeLayout rlLogOut;
    @Bind(R.id.rl_activity_data_setup_gender)               RelativeLayout rlGender;
    @Bind(R.id.tv_activity_data_setup_gender)                  TextView   tvGender;

    /**
     * Created on the first avatar-row click and then reused, so later clicks show the same dialog
     * instance.
     */
    PhotoDialog photoDialog ;



    @Override
    protected void initialize() {

        // The title and listeners are set up before loadUserInfo, so the rows are titled and
        // clickable whatever the timing of the data load.
        initViews();
        setListeners();
        presenter.loadUserInfo();

    }

    private void setListeners(){
        // One listener instance serves all nine views and tells them apart by view id. The text
        // views inside the rows get no listener of their own; only the rows, the back button and
        // the logout row do.
        DataSetupOnClickListener onClickListener = new DataSetupOnClickListener();
        ibBack.setOnClickListener(onClickListener);
        rlHead.setOnClickListener(onClickListener);
        rlNickname.setOnClickListener(onClickListener);
        rlJobOrientation.setOnClickListener(onClickListener);
        rlMobilePhone.setOnClickListener(onClickListener);
        rlAge.setOnClickListener(onClickListener);
        rlChangePassword.setOnClickListener(onClickListener);
        rlLogOut.setOnClickListener(onClickListener);
        rlGender.setOnClickListener(onClickListener);
    }

    private void initViews(){
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("资料设置");
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_data_setup;
    }

    @Override
    protected Presenter createPresenter() {

        // Stores the new presenter in the field and returns that same object, so the base class
        // and this activity share one presenter.
        return presenter = new DataSetupPresenter(this);
    }

    /**更新页面
     * @param entity
     */
    @Override
    public void updateView(UserEntity entity) {

        // The avatar is drawn circular by GlideCircleTransform, and list_icon_user is shown until
        // the image at entity.icon has loaded.
        Glide.with(this).load(entity.icon)
                .transform(new GlideCircleTransform(this))
                .placeholder(R.drawable.list_icon_user)
                .into(sdvHead);
        tvNickname.setText(entity.nickName);
        tvJobOrientation.setText(entity.job);
        tvMobilePhone.setText(entity.phoneNum);
        // Only sex codes 1 and 2 set tvGender; any other value leaves whatever text the view
        // already had.
        int sex = entity.sex;
        switch (sex){
            case 1:
                tvGender.setText("男");
                break;
            case 2:
                tvGender.setText("女");
                break;
        }
        String birthday = entity.birthday;
        // birthday is read as epoch milliseconds in a decimal string. For example, "0" becomes a
        // Date at 1 January 1970 UTC, which getShowBirthday then formats. A null or non-numeric
        // string makes parseLong throw NumberFormatException.
        long time = Long.parseLong(birthday);
        Date date = new Date(time);
        String showBirthday = presenter.getShowBirthday(date);
        tvAge.setText(showBirthday);
    }

    @Override
    public void showHead(Uri uri) {
        // Uses the same circular transform as updateView but no placeholder, replacing the current
        // avatar with the image at uri.
        Glide.with(this).load(uri)
                .transform(new GlideCircleTransform(this))
                .into(sdvHead);
    }

    /**跳到昵称页面 */
    @Override
    public void jump2ChangeNickname(String uid,String nickName) {
        // The edit screen receives the uid and current nickname under these extra keys, so it must
        // read them with the same names; the row is refreshed separately through updateNickname.
        Intent intent = new Intent(getApplicationContext(), ChangeNicknameActivity.class);
        intent.putExtra("intent_tag_nickname",nickName);
        intent.putExtra("intent_tag_uid",uid);
        startActivity(intent);
    }

    @Override
    public void updateNickname(String nickname) {
        tvNickname.setText(nickname);
    }

    /**跳到Job页面
     * @param uid
     * @param job
     */
    @Override
    public void jump2ChangeJobOrientation(String uid,String job) {
        // Same pattern as the nickname jump: job and uid go out as extras, and updateJob is the
        // separate callback that refreshes the row.
        Intent intent = new Intent(getApplicationContext(), ChangeJobActivity.class);
        intent.putExtra("intent_tag_job",job);
        intent.putExtra("intent_tag_uid",uid);
        startActivity(intent);
    }

    @Override
    public void updateJob(String job) {
        tvJobOrientation.setText(job);
    }

    /**弹出dialog
     * @param type
     * @param msg
     */
    @Override
    public void popUpAlertDialog(final int type, String msg) {
        // type decides the Yes action: 1 calls changeTelNum and 2 calls changePwd. These are the
        // same codes the phone and password rows pass to presenter.popUp. type is final because
        // the anonymous listener captures it. The No handler runs no code here.
        new ZenvavikAlertDialog(this).builder().setMsg(msg)
                .setNoButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setYesButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (type){
                            case 1:
                                presenter.changeTelNum(type);
                                break;
                            case 2:
                                presenter.changePwd(type);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .show();
    }

    /**跳到输入密码页面
     * @param uid
     * @param type
     */
    @Override
    public void jump2CheckPwd(String uid,int type) {
        Intent intent = new Intent(getApplicationContext(), CheckUserPwdActivity.class);
        // Code 1 marks the phone flow and 2 the password flow; any other type sends only the uid,
        // with no source extra.
        switch (type){
            case 1:
                intent.putExtra("intent_tag_verify_pwd_phone_source","source_phone");
                break;
            case 2:
                intent.putExtra("intent_tag_verify_pwd_phone_source","source_pwd");
                break;
            default:
                break;
        }
        intent.putExtra("intent_tag_uid",uid);
        startActivity(intent);
    }

    @Override
    public void updatePhoneNum(String phoneNum) {
        tvMobilePhone.setText(phoneNum);
    }

    /**显示生日选择器
     * @param time
     */
    @Override
    public void popUpAge(Date time) {
        // Opens a non-cyclic, cancelable year-month-day picker preset to time. The chosen date
        // goes to presenter.seleDate, and nothing here writes tvAge directly; updateAge does that.
        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView.setTime(time);
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                presenter.seleDate(date);
            }
        });
        timePickerView.show();
    }

    @Override
    public void updateAge(String showAge) {
        tvAge.setText(showAge);
    }

    /**显示snkbar
     * @param title
     */
    @Override
    public void showSucceedView(String title) {
        // The snackbar is anchored to the view line_activity_data_setup and appends a fixed
        // success suffix to title, so callers pass only the name of the field that changed.
        TSnackbar.make(findViewById(R.id.line_activity_data_setup),title+"修改成功",TSnackbar.LENGTH_SHORT).show();
    }

    /**跳到登录页面
     */
    @Override
    public void jump2RegLog() {
        Intent intent = new Intent(getApplicationContext(), RegLogActivity.class);
        // RegLogActivity reads the value 2 under intent_tag_welcome.
        intent.putExtra("intent_tag_welcome",2);
        startActivity(intent);
        // Runs after startActivity, handing ActivityManager the RegLogActivity class.
        ActivityManager.getInstance().finishActivitys2Assign(RegLogActivity.class);
    }

    @Override
    public void popUpGenderWin() {
        // The sheet can be closed neither by cancel nor by an outside touch. Each item sends the
        // gender to the presenter as the string "1" or "2", the same codes refreshUserGender later
        // displays as ints.
        new ActionSheetDialog(this).builder()
                .setTitle("选择性别")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        presenter.changeUserGender("1");
                    }
                })
                .addSheetItem("女", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        presenter.changeUserGender("2");
                    }
                }).show();
    }

    /**刷新性别为 1男2女
     * @param type
     */
    @Override
    public void refreshUserGender(int type) {
        // As in updateView, codes other than 1 and 2 leave the gender text unchanged.
        switch (type){
            case 1:
                tvGender.setText("男");
                break;
            case 2:
                tvGender.setText("女");
                break;
            default:
                break;
        }
    }

    /**activity返回
     * @param requestCode  1 拍照 2 相册 3 图片截取
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1:
                // The camera case takes the image from FileUtil.getPhotoTempUri() rather than from
                // data. A cancelled camera starts no crop.
                if (resultCode == RESULT_OK) {
                    Uri photoUri = FileUtil.getPhotoTempUri();
                    cropImageUri(photoUri,3);
                }
                break;
            case 2:
                // An album result with no data or no uri starts no crop.
                if (data != null && data.getData()!= null) {
                    Uri albumUri = data.getData();
                    cropImageUri(albumUri,3);
                }
                break;
            case 3:
                // The crop result intent goes to the presenter as received; showHead is the view
                // callback that can then display an image uri.
                presenter.showIcon(data);
                break;
        }
    }


    /**截取图片
     * @param uri
     * @param requestCode
     */
     private void cropImageUri(Uri uri ,int requestCode){
        // Every call here passes 3 as the request code, so each crop result returns to the
        // request-3 branch of onActivityResult.
        Intent intent = IntentUtil.getCropIntent(uri);
        startActivityForResult(intent,requestCode);
    }

    /**
     * An inner, non-static class, so it can reach presenter, photoDialog and the activity's
     * methods. Ids not listed in the switch are ignored.
     */
    class DataSetupOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ib_title_back_white:
                    exitActivity();
                    break;
                case R.id.rl_activity_data_setup_head:
                    if (photoDialog == null){
                        photoDialog = new PhotoDialog(DataSetupActivity.this);
                    }
                    photoDialog.showPhotoDialog();
                    break;
                case R.id.rl_activity_data_setup_nickname:
                    presenter.changeNickname();
                    break;
                case R.id.rl_activity_data_setup_job_orientation:
                    presenter.changeJobOrientation();
                    break;
                case R.id.rl_activity_data_setup_mobile_phone:
                    // Phone passes 1 and password passes 2 to popUp; these are the same type codes
                    // that popUpAlertDialog and jump2CheckPwd switch on.
                    presenter.popUp(1);
                    break;
                case R.id.rl_activity_data_setup_age:
                    presenter.popUpSeleAge();
                    break;
                case R.id.rl_activity_data_setup_gender:
                    presenter.showGenderPopwin();
                    break;
                case R.id.rl_activity_data_setup_job_change_password:           //改密码
                    presenter.popUp(2);
                    break;
                case R.id.rl_log_out:
                    // The logout confirmation is built in the activity itself, and only its Yes
                    // path reaches the presenter.
                    showLogoutDialog();
                    break;
            }
        }


    }

    /**显示退出登录dialog
     */
    public void showLogoutDialog(){
        // builder() returns the ZenvavikAlertDialog that the following setters configure and that
        // show() finally displays.
        ZenvavikAlertDialog dialog = new ZenvavikAlertDialog(this).builder();
        dialog.setMsg("是否退出登录");
        dialog.setYesButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button ends the session, through presenter.userLogOut.
                presenter.userLogOut();
            }
        });
        dialog.setNoButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();
    }


}
