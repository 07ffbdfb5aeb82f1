/*
 * Discovery screen driven with TopicEntity lists and AdvertEntity header data. It can set or
 * extend each of them, show or remove an error view, and stop loading. It also jumps to nearby
 * people, the user's team, or a topic by int id.
 */
package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.AdvertEntity;
import com.zenvavik.app.entities.TopicEntity;

import java.util.ArrayList;

public interface IFindView extends IBaseView {

    /**
     * The parameter order here is title, resId, errorType, which differs from
     * IBaseLoadView.showErrorView.
     */
    void showErrorView(String title, int resId, int errorType);
    void removeErrorView();

    void updateData(ArrayList<TopicEntity> result);
    void initList(ArrayList<TopicEntity> result);
    void stopLoad();

    /** 处理headView相关 */
    void initHeadData(ArrayList<AdvertEntity> adverts);
    void updateAdvertData(ArrayList<AdvertEntity> result);

    void jump2ManNear();
    void jump2MyTeam();
    void jump2TopicDetail(int id);
}
