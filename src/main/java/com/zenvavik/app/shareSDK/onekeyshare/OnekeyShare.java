package com.zenvavik.app.shareSDK.onekeyshare;

import android.content.Context;

/**
 * Entry of the share UI: collects what is shared, then show() shares it through the platform set
 * with setPlatform, or, with none set, opens the platform page to choose one.
 */
public class OnekeyShare {

	private final OnekeyShareThemeImpl theme = new OnekeyShareThemeImpl();

	public void setTitle(String title) {
		theme.title = title;
	}

	public void setText(String text) {
		theme.text = text;
	}

	public void setImageUrl(String imageUrl) {
		theme.imageUrl = imageUrl;
	}

	/** The link the shared title opens. */
	public void setTitleUrl(String titleUrl) {
		theme.titleUrl = titleUrl;
	}

	/** Name of the platform to share to directly, e.g. Wechat.NAME. */
	public void setPlatform(String platform) {
		theme.platform = platform;
	}

	/** Shows the platform page as a floating dialog instead of a bottom sheet. */
	public void setDialogMode() {
		theme.dialogMode = true;
	}

	/** Shares without the platform's own client app (no SSO). */
	public void disableSSOWhenAuthorize() {
		theme.disableSSO = true;
	}

	public void show(Context context) {
		theme.show(context);
	}
}
