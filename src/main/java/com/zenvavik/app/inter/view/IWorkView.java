/*
 * View contract for a paged list of works that opens a chosen work's detail.
 */
package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.WorkSimpleEntity;

public interface IWorkView extends IBaseLoadView<WorkSimpleEntity>{
    void jump2WorkDetail(WorkSimpleEntity work);
}
