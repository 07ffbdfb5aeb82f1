/*
 * Password setup contract whose single extra call passes a UserEntity on to label choosing.
 */
package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.UserEntity;

public interface ISetPwdView extends IBaseView {
    void jump2ChooseLab(UserEntity userEntity);
}
