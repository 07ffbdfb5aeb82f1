/*
 * Team avatar screen contract: show the add-photo view and show the cropped image Uri.
 */
package com.zenvavik.app.inter.view;

import android.net.Uri;

public interface ITeamAvatarView extends IBaseView {

    void showAddPhotoView();

    void showIcon(Uri cropUri);
}
