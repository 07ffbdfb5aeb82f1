/*
 * WorkSimpleEntity list view that adds a jump to a work's detail by its String id.
 */
package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.WorkSimpleEntity;

public interface IRecommendView extends IBaseLoadView<WorkSimpleEntity>{

    void jump2WorkDetail(String workId);
}
