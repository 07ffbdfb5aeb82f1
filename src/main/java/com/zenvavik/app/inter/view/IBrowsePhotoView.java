/*
 * Photo browser contract: set or replace the GalleryFinal PhotoInfo list, update the secondary
 * confirmation, and show the photo at a position.
 */
package com.zenvavik.app.inter.view;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;

public interface IBrowsePhotoView extends IBaseView {

    void initPhotos(ArrayList<PhotoInfo> photos);

    void updatePhotos(ArrayList<PhotoInfo> photos);

    void updateSecondaryConfirmation();

    void showSelectedPhoto(int position);
}
