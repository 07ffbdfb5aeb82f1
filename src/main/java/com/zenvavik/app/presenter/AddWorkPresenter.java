/*
 * Collects the inputs for publishing a work or a group topic and uploads them as a multipart POST:
 * a chosen label, up to three custom labels, up to nine photos and an optional location. Photos
 * come in through the gallery or camera callbacks. They leave through a confirmation-dialog
 * deletion or a RemovePhotoEvent from the photo browser, and most of these changes also resize the
 * view's photo grid. clickPublish and addTopic validate first, then compress the photos on a pool
 * thread and hand request building back through AppHelper.post, reporting success or error to the
 * view. Both uploads share one tag, so cancelRequest can cancel them, and the location arrives by
 * LocationEvent.
 */
package com.zenvavik.app.presenter;

import android.content.Context;
import android.view.View;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.gg.okhttphelper.OkHttpUtils;
import com.gg.okhttphelper.builder.PostFormBuilder;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.TopicEntity;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.event.AddTopicSuccessEvent;
import com.zenvavik.app.event.LocationEvent;
import com.zenvavik.app.event.NoticeJump2HomeNewEvent;
import com.zenvavik.app.event.RemovePhotoEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IAddWorkView;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.Constants;
import com.zenvavik.app.utils.FileUtil;
import com.zenvavik.app.utils.LogUtil;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;
import com.zenvavik.app.utils.ThreadManager;
import com.zenvavik.app.view.widget.ZenvavikAlertDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddWorkPresenter extends Presenter {

    /**
     * Upper bound on selected photos, shared by upPhotoChoose, clickXiangce and clickPaiZhao and
     * shown in their error messages.
     */
    private static final int REQUEST_PHOTO_MAX_SIZE = 9;
    IAddWorkView view;
    /**
     * Coordinate string from the last LocationEvent with a positive index; it stays empty, and is
     * still sent as locationJw, if no location is picked.
     */
    String locationJw = "";
    /**
     * Custom labels keyed by the millisecond timestamp string made in addLabView; removeLab
     * deletes by that key and getLabStr joins the values.
     */
    HashMap<String, String> labs = new HashMap<>();
    UserModel model;
    /**
     * Readable place name sent as locationCh; it is set together with locationJw only in
     * onLocationEvent.
     */
    private String workLocation = "";
    /**
     * Main label chosen in selectedName; clickPublish refuses to upload while it is empty, and it
     * leads the labelId string.
     */
    private String labTitle;
    /**
     * Selected photos in display order; positions given by the view and by RemovePhotoEvent index
     * into this list.
     */
    private ArrayList<PhotoInfo> photos = new ArrayList<>();

    public AddWorkPresenter(IBaseView view) {
        if (view instanceof IAddWorkView) {
            this.view = (IAddWorkView) view;
        } else {
            throw new ViewNoMatchException(this.getClass().getName());

        }
        // UserModel supplies the user whose id is sent with both uploads.
        this.model = new UserModel();
    }

    /**
     * Checks label, title, description and photos in that order and reports only the first missing
     * one; nothing is sent until all of them pass.
     */
    public void clickPublish(String workTitle, String workDescribe) {
        if (StringUtil.isEmpty(labTitle)) {
            view.handleErrorMsg("标签不能为空");
        } else if (StringUtil.isEmpty(workTitle)) {
            view.handleErrorMsg("标题不能为空");
        } else if (StringUtil.isEmpty(workDescribe)) {
            view.handleErrorMsg("描述不能为空");
        } else if (photos == null || photos.size() <= 0) {
            view.handleErrorMsg("作品照片不能为空");
        } else {
            view.showLoading("正在上传");
            UserEntity user = model.getUser();
            String labStr;
            // labelId joins the main label and the custom labels with '|'. For example, main label
            // T with custom labels A and B gives T|A|B, with the custom part in HashMap iteration
            // order rather than entry order.
            if (labs.size() > 0) {
                labStr = labTitle + "|" + getLabStr(labs);

            } else {
                labStr = labTitle;
            }

            // The form fields are fixed here on the calling thread, so later edits to labs or
            // location do not reach this request; photos, by contrast, are read when the pool task
            // runs.
            final HashMap<String, String> param = new ParamUtil.Builder()
                    .add("title", workTitle)
                    .add("content", workDescribe)
                    .add("userId", "" + user.id)
                    .add("labelId", labStr)
                    .add("locationCh", workLocation)
                    .add("locationJw", locationJw)
                    .build();
            final PostFormBuilder post = OkHttpUtils.post();

            // Photo compression runs on the short pool, and request building resumes through
            // AppHelper.post only after every file has been attached.
            ThreadManager.getShortPool().execute(new Runnable() {
                @Override
                public void run() {

                    for (PhotoInfo photoInfo : photos) {
                        // Each photo is compressed to a file, and one whose compressed file does
                        // not exist is skipped, so the upload may carry fewer images than were
                        // selected. All files share the part name imgFile[] and the same file
                        // name.
                        File file = FileUtil.compressPhoto(photoInfo.getPhotoPath());
                        if (file.exists())
                            post.addFile("imgFile[]", "imagetest.png", file);
                    }


                    AppHelper.post(new Runnable() {
                        @Override
                        public void run() {
                            // Tagged with the same string as the topic upload so cancelRequest can
                            // cancel either one.
                            post
                                    .url("https://api.app.example/v1//work/workAdd")
                                    .params(param)
                                    .tag("123456")
                                    .build()
                                    .execute(new ZenvavikCallback4JsonObj<String>() {
                                        @Override
                                        protected void handleData(String entity) {
                                            // On success, NoticeJump2HomeNewEvent is posted on
                                            // EventBus before the view sets its result and closes.
                                            EventBus.getDefault().post(new NoticeJump2HomeNewEvent());
                                            view.setResult();
                                            view.exitDisplay();
                                        }

                                        @Override
                                        protected void handleErrorMsgWithErrorCode(int code, String msg) {
                                            view.handleErrorMsg(msg);
                                        }

                                        // Runs once the request is done, after success or error,
                                        // and dismisses the loading indicator shown at the start
                                        // of the upload.
                                        @Override
                                        public void onAfter() {
                                            view.hideLoading();
                                        }
                                    });
                        }
                    });
                }
            });
        }
    }

    /**
     * Same flow as clickPublish, but for a group topic. Title, description and at least one photo
     * are required, no label is sent, and compression runs on the long pool instead of the short
     * one.
     */
    public void addTopic(String groupId, String title, String desc) {
        if (StringUtil.isEmpty(title)) {
            view.handleErrorMsg("话题标题不能为空");
        } else if (StringUtil.isEmpty(desc)) {
            view.handleErrorMsg("话题描述不能为空");
        } else if (photos == null || photos.size() <= 0) {
            view.handleErrorMsg("话题照片不能为空");
        } else {

            view.showLoading("正在上传");
            UserEntity user = model.getUser();
            final HashMap<String, String> param = new ParamUtil.Builder()
                    .add("title", title)
                    .add("content", desc)
                    .add("userId", "" + user.id)
                    .add("groupId", groupId)
                    .build();
            final PostFormBuilder post = OkHttpUtils.post();

            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Repeats the photo check made on the calling thread, because the list is read
                    // again here when the pool task runs.
                    if (photos != null && photos.size() > 0) {
                        for (PhotoInfo photoInfo : photos) {
                            File file = FileUtil.compressPhoto(photoInfo.getPhotoPath());
                            if (file.exists())
                                post.addFile("imgFile[]", "imagetest.png", file);
                        }
                    }


                    AppHelper.post(new Runnable() {
                        @Override
                        public void run() {
                            post
                                    .url("https://api.app.example/v1/group/topicAdd")
                                    .params(param)
                                    .tag("123456")
                                    .build()
                                    .execute(new ZenvavikCallback4JsonObj<TopicEntity>() {

                                        @Override
                                        protected void handleData(TopicEntity entity) {
                                            // A null entity still closes the screen, but it skips
                                            // the jump to the new topic and the
                                            // AddTopicSuccessEvent.
                                            if (entity != null) {
                                                view.jump2TopicDetail("" + entity.id);
                                                EventBus.getDefault().post(new AddTopicSuccessEvent());
                                            }
                                            view.exitActivity();
                                        }

                                        @Override
                                        protected void handleErrorMsgWithErrorCode(int code, String msg) {
                                            view.handleErrorMsg(msg);
                                        }

                                        @Override
                                        public void onAfter() {
                                            view.hideLoading();
                                        }
                                    });
                        }
                    });
                }
            });
        }
    }

    /**
     * "退出当前显示界面"
     */
    public void exitDisplay() {
        view.exitDisplay();
    }

    /**
     * add lab and reset view to normal
     * add 标签内容
     *
     * @param lab
     */
    public void addLabView(String lab) {

        // Labs shorter than 2 characters are rejected without resetting the input view; every
        // other outcome ends in resetAddLabView.
        if (lab.length() < 2) {
            view.handleErrorMsg("标签至少2个字符");
        } else {

            // The current time in milliseconds becomes both the map key and the tag handed to
            // view.addLab.
            String tag = System.currentTimeMillis() + "";

            // Checks run in order: at most 3 custom labs, not an official label, and not already
            // among the custom labs.
            if (labs.size() < 3) {

                // A custom lab may not duplicate an official label; the user is told to pick it
                // from the official list instead.
                if (checkOfficialLab(lab)) {
                    view.handleErrorMsg("标签已存在,请直接选择哦");
                } else {
                    if (labs.containsValue(lab)) {
                        view.handleErrorMsg("标签名不能重复");
                    } else {
                        labs.put(tag, lab);
                        view.addLab(tag, lab);

                    }
                }
            } else {
                view.handleErrorMsg("最多自定义3个标签");
            }

            view.resetAddLabView();
        }

    }

    /**
     * according to view and remove, the labs data, sync
     * <p/>
     * 依据要删除的View， 删除标签数据
     *
     * @param labView
     */
    public void removeLab(View labView) {
        // Expects the View's tag to be the key passed with view.addLab; a View without a tag is
        // left in place and the map is unchanged.
        String tag = (String) labView.getTag();
        if (tag != null) {
            labs.remove(tag);
            view.removeLabView(labView);
        }
    }

    /**
     * Opens the photo source popup only while fewer than REQUEST_PHOTO_MAX_SIZE photos are
     * selected. For example, 8 selected opens it and 9 refuses.
     */
    public void upPhotoChoose() {
        boolean result = checkSize(photos.size());
        if (result) {
            view.handleErrorMsg("最多选择" + REQUEST_PHOTO_MAX_SIZE + "张图片");
        } else {
            view.popUpPhotoWin();
        }
    }

    /**
     * Maps the photo count to grid rows: 0 to 3 photos give 1 row, 4 to 7 give 2, and 8 or more
     * give 3.
     */
    private void checkSize4ResetHeight(int size) {

        if (size <= 3) {
            view.resetListHight(1);
        } else if (size > 3 && size <= 7) {
            view.resetListHight(2);
        } else if (size > 7) {
            view.resetListHight(3);
        }
    }

    /**
     * check size of the pic list is max >= REQUEST_PHOTO_MAX_SIZE
     *
     * @param size the size of pic
     * @return
     */
    private boolean checkSize(int size) {
        return size >= REQUEST_PHOTO_MAX_SIZE;
    }

    @Override
    public boolean isRegist() {
        return true;
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onLocationEvent(LocationEvent locationEvent) {
        // Index 0 shows the placeholder text and keeps whatever location was stored before; any
        // positive index stores both the name and the coordinate string.
        int index = locationEvent.index;

        String locationText = index == 0 ? "选择位置" : locationEvent.location;
        view.setLocation(locationText);

        //not choose and close wid not set workLocation
        if (index > 0) {
            this.workLocation = locationEvent.location;
            this.locationJw = locationEvent.strLL;
        }
    }

    /**
     * Removes the photo at the index posted by BrowsePhotoPresenter.deleteSocietyPhoto, keeping
     * this list in step with deletions made in the photo browser, then resizes and refreshes the
     * grid.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void detelePhoto(RemovePhotoEvent event) {
        if (photos != null && photos.size() > 0) {
            photos.remove(event.pos);
            checkSize4ResetHeight(photos.size());
            view.updatePhotos(photos);
        }
    }


    public void openLabView() {
        view.showLabView();
    }

    /**
     * Empty names are ignored; otherwise the name becomes labTitle, which clickPublish requires,
     * and the custom-lab input is shown.
     */
    public void selectedName(String name) {
        if (!StringUtil.isEmpty(name)) {
            view.showlabTitle(name);
            this.labTitle = name;
            view.showCustomLab();
        }
    }

    /**
     * Joins the map's values with '|' and drops the trailing separator. For example, values A and
     * B build A|B| and return A|B, while a null or empty map returns an empty string.
     */
    public String getLabStr(HashMap<String, String> maps) {

        StringBuilder sb = new StringBuilder();

        if (maps != null && !maps.isEmpty()) {

            // 遍历map中的键
            for (String key : maps.keySet()) {
                // 得到每个key多对用value的值
                String value = maps.get(key);
                sb.append(value).append("|");
            }
        }

        if (sb.length() == 0) {
            return sb.toString();
        }
        return sb.deleteCharAt(sb.length() - 1).toString();
    }

    /**
     * delete photo from select pic
     *
     * @param position
     */
    public void deleteSelectPhotoUri(final int position, Context context) {
        // A position equal to the photo count, one past the last photo, does nothing; any other
        // position asks for confirmation first.
        if (position != photos.size()) {
            if (photos.size() > 0) {
                ZenvavikAlertDialog dialog = new ZenvavikAlertDialog(context).builder();
                dialog.setMsg("确定要删除吗?");
                dialog.setYesButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal happens only in the yes handler. This path refreshes with
                        // refreshPhotoList and does not recompute the grid height, unlike
                        // detelePhoto and the add callbacks.
                        photos.remove(position);
                        view.refreshPhotoList(photos);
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
    }

    public void clickPreviewImg(int position) {
        view.openBrowsePhotoView(position, photos);

    }

    /**
     * Uses String.contains on the whole Constants.LAB text, so any lab that appears anywhere
     * inside it counts as official.
     */
    public boolean checkOfficialLab(String lab) {
        String labs = Constants.LAB;
        return labs.contains(lab);
    }

    public void clickXiangce() {
        // Gallery multi-select is capped at the remaining slots; for example, 6 photos already
        // selected allows at most 3 more.
        int maxSize = REQUEST_PHOTO_MAX_SIZE - photos.size();
        if (maxSize <= 0) {
            view.handleErrorMsg("最多上传" + REQUEST_PHOTO_MAX_SIZE + "张图片");
        } else {
            FunctionConfig functionConfig = new FunctionConfig.Builder().setMutiSelectMaxSize(maxSize)
                    .build();
            GalleryFinal.openGalleryMuti(Constants.REQUEST_CODE_XIANG_CE, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    // Results are added only when the request code matches the gallery request;
                    // failures are ignored.
                    if (Constants.REQUEST_CODE_XIANG_CE == reqeustCode) {
                        photos.addAll(resultList);
                        checkSize4ResetHeight(photos.size());
                        view.updatePhotos(photos);
                    }
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {

                }
            });
        }

    }

    /**
     * Camera capture has no per-shot cap; the remaining-slot check only blocks when
     * REQUEST_PHOTO_MAX_SIZE photos are already selected.
     */
    public void clickPaiZhao() {
        int maxSize = REQUEST_PHOTO_MAX_SIZE - photos.size();

        if (maxSize <= 0) {
            view.handleErrorMsg("最多上传" + REQUEST_PHOTO_MAX_SIZE + "张图片");
        } else {
            GalleryFinal.openCamera(Constants.REQUEST_CODE_PAI_ZHAO, new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    // Matched against the camera request code before adding, as in clickXiangce;
                    // failures are ignored.
                    if (Constants.REQUEST_CODE_PAI_ZHAO == reqeustCode) {
                        photos.addAll(resultList);
                        checkSize4ResetHeight(photos.size());
                        view.updatePhotos(photos);
                    }
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {

                }
            });
        }
    }



    /**
     * Cancels any request carrying the shared tag used by clickPublish and addTopic.
     */
    public void cancelRequest(){
        OkHttpUtils.getInstance().cancelTag("123456");
        LogUtil.e("执行了取消");
    }
}
