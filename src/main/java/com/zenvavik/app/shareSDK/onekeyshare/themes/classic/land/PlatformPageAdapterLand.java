/*
 * Five columns a row for the landscape page; getLineSize hands this count to the grid.
 */
package com.zenvavik.app.shareSDK.onekeyshare.themes.classic.land;

import com.zenvavik.app.shareSDK.onekeyshare.themes.classic.PlatformPage;
import com.zenvavik.app.shareSDK.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 平台选择页横屏的格子: 每行五个 */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

	public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> cells) {
		super(page, cells, 5);
	}

}
