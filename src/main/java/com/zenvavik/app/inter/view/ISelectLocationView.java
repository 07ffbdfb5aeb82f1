/*
 * Location picker contract: showLocations sets the CheckLocationEntity list, and refresh passes a
 * further result list.
 */
package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.CheckLocationEntity;

import java.util.ArrayList;

/**
 * 做工作 选择地理位置
 * */
public interface ISelectLocationView extends IBaseView {

    void showLocations(ArrayList<CheckLocationEntity> addressInfos);

    void refresh(ArrayList<CheckLocationEntity> result);
}
