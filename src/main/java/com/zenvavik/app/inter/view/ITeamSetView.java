/*
 * Contract for team settings: it updates the declaration text and opens a photo-picking dialog.
 * The avatar is handled as a Uri, both when passed back and when shown.
 */
package com.zenvavik.app.inter.view;

import android.net.Uri;

public interface ITeamSetView extends IBaseView {
    void updateTeamDeclaration(String newSignature);
    void showAddPhotosDialog();
    void backAvatarUri(Uri uri);
    void showAvatar(Uri uri);
}
