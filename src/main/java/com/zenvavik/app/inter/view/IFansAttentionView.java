/*
 * OtherUserEntity list view whose home-page jump takes the whole item, not an id.
 */
package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.OtherUserEntity;

/**
 * describe: 关注与粉丝列表
 */
public interface IFansAttentionView extends IBaseLoadView<OtherUserEntity> {

    void jump2HomePage(OtherUserEntity item);
}
