/*
 * Portrait form of the platform selection page: it locks the screen to portrait before the base
 * page sets itself up, and hands the base page a portrait adapter for its cells.
 */
package com.zenvavik.app.shareSDK.onekeyshare.themes.classic.port;

import com.zenvavik.app.shareSDK.onekeyshare.OnekeyShareThemeImpl;
import com.zenvavik.app.shareSDK.onekeyshare.themes.classic.PlatformPage;
import com.zenvavik.app.shareSDK.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 平台选择页的竖屏实现 */
public class PlatformPagePort extends PlatformPage {

	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		// 禁止横屏
		requestPortraitOrientation();
		// The orientation request comes before the base page's own setup runs.
		super.onCreate();
	}

	/**
	 * Overrides the base factory so the given cells go to the portrait adapter.
	 */
	protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
		return new PlatformPageAdapterPort(this, cells);
	}

}
