/*
 * Wraps a single Uri, set in the constructor and read as a public field.
 */
package com.zenvavik.app.event;

import android.net.Uri;

/**
 * 更换头像
 */
public class ChangeAvatarEvent {
    public Uri uri;

    public ChangeAvatarEvent(Uri uri) {
        this.uri = uri;
    }
}
