/*
 * Three columns a row for the portrait page, so five platforms fill one row and two cells of the
 * next.
 */
package com.zenvavik.app.shareSDK.onekeyshare.themes.classic.port;

import com.zenvavik.app.shareSDK.onekeyshare.themes.classic.PlatformPage;
import com.zenvavik.app.shareSDK.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 平台选择页竖屏的格子: 每行三个 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

	public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> cells) {
		super(page, cells, 3);
	}

}
