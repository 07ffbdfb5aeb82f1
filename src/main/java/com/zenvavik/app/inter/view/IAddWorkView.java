/*
 * Declares the calls that drive a screen for adding a work. They cover going to a topic by id,
 * browsing and refreshing the selected GalleryFinal PhotoInfo list, opening the photo window,
 * editing labels in a flow view and setting the location name. Every method returns void, so the
 * implementer reports nothing back.
 */
package com.zenvavik.app.inter.view;

import android.view.View;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;

public interface IAddWorkView extends IBaseView {

    void jump2TopicDetail(String id);

    /**
     * The index comes with the list it refers to, so the browser gets both in a single call.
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

    /**
     * Takes the label View itself rather than an index, unlike deleteLab.
     */
    void removeLabView(View view);

    void addLab(String tag, String strLab);

    void resetFlowView();

    /**
     * The argument is the height multiple handed to the grid's layout manager.
     */
    void resetListHight(int multiple);

    void deleteLab(int position);

    void setLocation(String name);
}
