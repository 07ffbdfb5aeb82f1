/*
 * Holds the bitmap, click listener and label of one custom share entry.
 */
package com.zenvavik.app.shareSDK.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
	public Bitmap logo;
	public View.OnClickListener listener;
	public String label;
}
