/*
 * WorkSimpleEntity list view that adds a work-detail jump and updateListData beside the inherited
 * updateList.
 */
package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.WorkSimpleEntity;

import java.util.ArrayList;

public interface ICollectView extends IBaseLoadView<WorkSimpleEntity> {

    void jump2WorkDetail(String workId);

    void updateListData(ArrayList<WorkSimpleEntity> list);
}
