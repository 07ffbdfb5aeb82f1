/*
 * Keeps the notification toggle settings while the settings screen is open. initButtonState loads
 * a ButtonStateEntity from ToggleButtonStateModel and shows it; it must run first, since the other
 * methods use entity. Each toggle change sets one flag and saves the entity at once. exitView
 * saves it once more before closing the screen.
 */
package com.zenvavik.app.presenter;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.ButtonStateEntity;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.INotificationView;
import com.zenvavik.app.model.ToggleButtonStateModel;

public class NotificationPresenter extends Presenter {

    INotificationView view;

    ToggleButtonStateModel model;

    ButtonStateEntity entity;

    public NotificationPresenter(IBaseView view) {
        if (view instanceof INotificationView) {
            this.view = (INotificationView) view;
            model = new ToggleButtonStateModel();
        } else {
            throw new ViewNoMatchException(this.getClass().getName());
        }
    }

    public void exitView() {
        model.saveButtonStateEntity(entity);
        view.exitActivity();
    }

    public void initButtonState() {
        entity = model.getEntity();
        view.initStateShow(entity);//初始化界面
    }

    /**
     * Maps a toggle's view id to its flag; an unknown id changes nothing, but the entity is still
     * saved.
     */
    public void changeButtonState(int vId, boolean isOpen) {
        switch (vId) {
            case R.id.tb_activity_notification_details:
                entity.isDetailOpen = isOpen;
                break;

            case R.id.tb_activity_notification_bell:
                entity.isBellOpen = isOpen;
                break;

            case R.id.tb_activity_notification_shake:
                entity.isShakeOpen = isOpen;
                break;

            case R.id.tb_activity_notification_fans:
                entity.isFansOpen = isOpen;
                break;

            case R.id.tb_activity_notification_works:
                entity.isWorksOpen = isOpen;
                break;

            case R.id.tb_activity_notification_system:
                entity.isSystemOpen = isOpen;
                break;
            default:
                break;
        }
        model.saveButtonStateEntity(entity);//持久化修改状态
    }
}
