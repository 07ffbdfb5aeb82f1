/*
 * Carries the Uri given as uriPath, stored in the public field uri.
 */
package com.zenvavik.app.event;

import android.net.Uri;

/**
 * 设置组织头像
 */
public class TeamAvatarEvent {
    public Uri uri;

    public TeamAvatarEvent(Uri uriPath) {
        this.uri = uriPath;
    }
}
