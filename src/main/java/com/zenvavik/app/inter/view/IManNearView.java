package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.OtherUserEntity;

public interface IManNearView extends IBaseLoadView<OtherUserEntity> {

    /**
     * uid is the id of the user whose home page opens.
     */
    void jump2Detail(int uid);
}
