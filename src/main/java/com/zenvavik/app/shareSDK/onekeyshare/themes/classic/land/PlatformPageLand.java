/*
 * Landscape form of the platform selection page: it locks the screen to landscape before the base
 * page sets itself up, and hands the base page a landscape adapter for its cells.
 */
package com.zenvavik.app.shareSDK.onekeyshare.themes.classic.land;

import com.zenvavik.app.shareSDK.onekeyshare.OnekeyShareThemeImpl;
import com.zenvavik.app.shareSDK.onekeyshare.themes.classic.PlatformPage;
import com.zenvavik.app.shareSDK.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 平台选择页的横屏实现 */
public class PlatformPageLand extends PlatformPage {

	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		// 禁止竖屏
		requestLandscapeOrientation();
		// The orientation request comes before the base page's own setup runs.
		super.onCreate();
	}

	/**
	 * Overrides the base factory so the given cells go to the landscape adapter.
	 */
	protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
		return new PlatformPageAdapterLand(this, cells);
	}

}
