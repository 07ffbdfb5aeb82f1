/*
 * Shows the photos passed in an Intent, opens at the selected one, and deletes photos after a
 * confirmation step in the view. Each deletion is posted as a RemovePhotoEvent carrying the
 * removed index, which AddWorkPresenter uses to remove the same position from its own list.
 */
package com.zenvavik.app.presenter;

import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.zenvavik.app.event.RemovePhotoEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IBrowsePhotoView;
import com.zenvavik.app.utils.Constants;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class BrowsePhotoPresenter extends Presenter {

    IBrowsePhotoView view;
    ArrayList<PhotoInfo> photos;
    public BrowsePhotoPresenter(IBaseView view) {
        if (view instanceof  IBrowsePhotoView){
            this.view = (IBrowsePhotoView) view;
        }else{
            throw new ViewNoMatchException(this.getClass().getName());
        }
    }

    public void initData(Intent intent) {
        ArrayList<PhotoInfo> photoInfos = (ArrayList<PhotoInfo>) intent.getSerializableExtra(Constants.INTENT_ALL_PHOTO);
        if (photoInfos != null) {
            photos = photoInfos;
            view.initPhotos(photos);
        }

        // -1 is the default when no position was sent, and then no photo is preselected.
        int position = intent.getIntExtra(Constants.INTENT_SELECTED_PHOTO, -1);
        if (position != -1) {
            view.showSelectedPhoto(position);
        }
    }

    /**
     * call when click delete button
     */
    public void clickDelete(){
        // Deleting takes two steps: this only asks the view for confirmation, and
        // deleteSocietyPhoto does the removal.
        view.updateSecondaryConfirmation();
    }


    public void clickBack() {
        view.exitActivity();
    }

    /**
     * delete society photo
     * @param currentItem
     */
    public void deleteSocietyPhoto(final int currentItem) {
        // The posted index is the one just removed, so both lists lose the same position; for
        // example, deleting item 2 here makes AddWorkPresenter remove its item 2.
        if (photos != null && photos.size()>0){
            photos.remove(currentItem);
            EventBus.getDefault().post(new RemovePhotoEvent(currentItem));
            view.updatePhotos(photos);
        }else{
            view.handleErrorMsg("没有照片了");
        }
    }
}
