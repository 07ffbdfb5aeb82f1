/*
 * OtherUserEntity list view that adds a user count passed as a String and a home-page jump by int
 * uid.
 */
package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.OtherUserEntity;

public interface IApproveUserListView extends IBaseLoadView<OtherUserEntity> {

    /** 初始化用户数 */
    void initApproveUserNums(String userNums);
    /** 跳转到用户主页 */
    void jump2Homepage(int uid);
}
