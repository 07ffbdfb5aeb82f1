package com.zenvavik.app.inter.view;

import android.view.View;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;

public interface IAddWorkView extends IBaseView {

    void jump2TopicDetail(String id);

    /**
     * index is the photo to open first within selectPhotos.
     */
    void openBrowsePhotoView(int index, ArrayList<PhotoInfo> selectPhotos);

    void updatePhotos(ArrayList<PhotoInfo> resultList);

    void refreshPhotoList(ArrayList<PhotoInfo> resultList);

    void popUpPhotoWin();

    void setResult();

    void exitDisplay();

    void showlabTitle(String title);

    void showLabView();

    void showCustomLab();

    void resetAddLabView();

    void removeLabView(View view);

    void addLab(String customTitle, String fromName);

    void resetFlowView();

    /**
     * The argument is the index of the item just selected.
     */
    void resetListHight(int clickSelctedItemIndex);

    void deleteLab(int position);

    void setLocation(String name);
}
