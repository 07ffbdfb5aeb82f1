/*
 * Screen contract that shows its initial state taken from one ButtonStateEntity.
 */
package com.zenvavik.app.inter.view;

import com.zenvavik.app.entities.ButtonStateEntity;

public interface INotificationView extends IBaseView {

    void initStateShow(ButtonStateEntity entity);
}
