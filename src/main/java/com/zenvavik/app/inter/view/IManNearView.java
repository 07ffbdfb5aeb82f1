package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.OtherUserEntity;

public interface IManNearView extends IBaseLoadView<OtherUserEntity> {

    /**
     * position is the row index in the loaded list.
     */
    void jump2Detail(int position);
}
