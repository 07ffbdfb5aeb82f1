package com.zenvavik.app.inter.view;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;

/**
 * Screen for paging through selected PhotoInfo items.
 */
public interface IBrowsePhotoView extends IBaseView {

    void initPhotos(ArrayList<PhotoInfo> rePhotos);

    void updatePhotos(ArrayList<PhotoInfo> rePhotos);

    void updateSecondaryConfirmation();

    void showSelectedPhoto(int position);
}
