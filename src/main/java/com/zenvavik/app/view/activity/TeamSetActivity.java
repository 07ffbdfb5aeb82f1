/*
 * Shows and edits a group's settings: its avatar, name and declaration. initialize copies these
 * values from the TopicEntity extra, passes the group ID to the presenter and fills the views.
 * Tapping the avatar row calls presenter.addAvatar, and showAddPhotosDialog is the view callback
 * that offers camera or gallery. The chosen image goes to a crop screen, and the crop result is
 * handed to presenter.showIcon; showAvatar and backAvatarUri are the callbacks that display and
 * return the new image. Tapping the declaration row opens TeamDeclarationActivity for the same
 * group.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.gg.collectionwidget.ActionSheetDialog;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.TopicEntity;
import com.zenvavik.app.inter.view.ITeamSetView;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.TeamSetPresenter;
import com.zenvavik.app.utils.FileUtil;
import com.zenvavik.app.utils.IntentUtil;

import java.io.File;

public class TeamSetActivity extends BaseActivity implements ITeamSetView,View.OnClickListener {
    TeamSetPresenter presenter;
    @Bind(R.id.tv_activity_back)
    TextView tvBack;
    @Bind(R.id.rl_team_avatar)
    RelativeLayout rlTeamAvatar;
    @Bind(R.id.sdv_team_avatar)
    ImageView sdvTeamAvatar;
    @Bind(R.id.tv_teamset_team_name)
    TextView tvTeamName;
    @Bind(R.id.rl_teamset_team_declaration)
    RelativeLayout rlTeamDecl;
    @Bind(R.id.tv_teamset_team_declaration)
    TextView tvTeamDelt;
    String groupId;
    String imgsrc;
    String teamName;
    String teamDeclaration;
    @Override
    protected void initialize() {
        TopicEntity entity = (TopicEntity) getIntent().getSerializableExtra("topicentity");
        // Without the extra, every copied field stays null: the presenter gets a null group ID and
        // the views are filled with a null image and null text.
        if (entity!=null){
            // String concatenation turns the numeric group ID into text, e.g. 42 becomes "42".
            groupId= entity.groupId+"";
            imgsrc = entity.imgSrc;
            teamName = entity.groupName;
            teamDeclaration = entity.desc;
        }
        presenter.setGroupId(groupId);
        tvBack.setText("小组设置");
        viewSetOnClick();
        initData();

    }

    private void viewSetOnClick() {
        tvBack.setOnClickListener(this);
        rlTeamAvatar.setOnClickListener(this);
        rlTeamDecl.setOnClickListener(this);
    }

    private void initData() {
        Glide.with(this).load(imgsrc).into(sdvTeamAvatar);
        tvTeamName.setText(teamName);
        tvTeamDelt.setText(teamDeclaration);
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_team_set;
    }

    @Override
    protected Presenter createPresenter() {
        return  presenter = new TeamSetPresenter(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.tv_activity_back:
                exitActivity();
                break;
            case R.id.rl_team_avatar:
                presenter.addAvatar();
                break;
            case R.id.rl_teamset_team_declaration:
                Intent intent = new Intent(this, TeamDeclarationActivity.class);
                intent.putExtra("groupId",groupId);
                startActivity(intent);
                break;
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        // The request codes chain the avatar flow: 1 is the camera and 2 is the gallery, and each
        // forwards its image to a crop started with code 3, whose returned data goes to the
        // presenter.
        switch (requestCode) {
            case 1:
                 // The camera writes to the temp photo file, so the image is read from that URI
                 // rather than from data; a cancelled camera wrote nothing there.
                 uri = FileUtil.getPhotoTempUri();
                if (resultCode == RESULT_OK && uri != null) {
                    cropImageUri(uri, 3);
                }
                break;
            case 2: {
                // The gallery returns its pick as the result's data URI; a result without data or
                // without a URI is skipped, so nothing is cropped.
                if (data != null && data.getData() != null) {
                    uri = data.getData();
                    cropImageUri(uri, 3);
                }
                break;
            }
            case 3:
                if (data != null) {
                    presenter.showIcon(data);
                }
                break;
        }

    }

    @Override
    public void showAddPhotosDialog(){
        new ActionSheetDialog(this)
                .builder()
                .setTitle("请选择操作")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The camera writes its photo to this temp file, and
                                // onActivityResult reads it back through FileUtil.getPhotoTempUri,
                                // so both must refer to the same file.
                                File photo = FileUtil.createTempPhoto();
                                Uri uri = Uri.fromFile(photo);
                                Intent trueCameraIntent = IntentUtil.getTrueCameraIntent(uri);
                                startActivityForResult(trueCameraIntent, 1);
                            }
                        })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent inGalleryIntent = IntentUtil.getInGalleryIntent();
                                startActivityForResult(inGalleryIntent, 2);
                            }
                        })
                .show();
    }

    /**
     * 根据Uri来进行裁剪
     *
     * @param uri
     */
    private void cropImageUri(Uri uri, int requestCode) {
        // Both callers pass 3, so every crop result arrives in the third branch of
        // onActivityResult.
        Intent intent = IntentUtil.getCropIntent(uri);
        startActivityForResult(intent, requestCode);

    }

    @Override
    public void showAvatar(Uri uri) {
        Glide.with(this).load(uri).into(sdvTeamAvatar);
    }

    @Override
    public void backAvatarUri(Uri uri) {
        // Sets this activity's result to code 3 with the new image URI as its data, so the screen
        // that started this activity receives the URI when it finishes.
        Intent intent = new Intent();
        intent.setData(uri);
        setResult(3,intent);
    }

    @Override
    public void updateTeamDeclaration(String content) {
        // Only the view changes here; the teamDeclaration field keeps the value copied in
        // initialize.
        tvTeamDelt.setText(content);
    }
}
