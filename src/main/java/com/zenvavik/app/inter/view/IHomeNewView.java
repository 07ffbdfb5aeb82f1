/*
 * WorkSimpleEntity list view that adds a jump to a work detail by id and a list refresh.
 */
package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.WorkSimpleEntity;

public interface IHomeNewView extends IBaseLoadView<WorkSimpleEntity> {

    void jump2WorkDetail(String workId);

    void refreshListData();
}
