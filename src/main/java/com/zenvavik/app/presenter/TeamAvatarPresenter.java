/*
 * Turns a picked or captured image into the team avatar. `showIcon` reads the bitmap in the "data"
 * extra of the result intent, inserts it into the device's image media store, shows the resulting
 * URI and posts a `TeamAvatarEvent` with that URI on EventBus.
 */
package com.zenvavik.app.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.zenvavik.app.event.TeamAvatarEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.ITeamAvatarView;
import com.zenvavik.app.utils.AppHelper;

import de.greenrobot.event.EventBus;

public class TeamAvatarPresenter extends Presenter {

    ITeamAvatarView view;

    public TeamAvatarPresenter(IBaseView view) {
        if (!(view instanceof ITeamAvatarView)) {
            throw new ViewNoMatchException(getClass().getName());
        }
        this.view = (ITeamAvatarView) view;
    }

    public void clickAddIcon() {
        view.showAddPhotoView();
    }

    /**
     * A null intent or null extras is ignored. If `insertImage` returns null, nothing is shown and
     * no event is posted.
     */
    public void showIcon(Intent data) {
        if (data != null && data.getExtras() != null) {
            Bitmap bitmap = data.getExtras().getParcelable("data");

            String url = MediaStore.Images.Media.insertImage(AppHelper.getContext().getContentResolver(), bitmap, null, null);
            if (url == null) {
                return;
            }
            Uri imgURI = Uri.parse(url);
            view.showIcon(imgURI);

            EventBus.getDefault().post(new TeamAvatarEvent(imgURI));
        }
    }
}
