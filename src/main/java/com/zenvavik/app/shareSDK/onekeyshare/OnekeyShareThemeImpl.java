package com.zenvavik.app.shareSDK.onekeyshare;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.zenvavik.app.R;
import com.zenvavik.app.shareSDK.onekeyshare.themes.classic.land.PlatformPageLand;
import com.zenvavik.app.shareSDK.onekeyshare.themes.classic.port.PlatformPagePort;

import java.util.HashMap;

/**
 * Holds what OnekeyShare collected, shares it through ShareSDK and reports the result with a
 * toast. Without a platform it opens the platform page that fits the screen's orientation.
 */
public class OnekeyShareThemeImpl implements PlatformActionListener {

	String title;
	String text;
	String imageUrl;
	String titleUrl;
	String platform;
	boolean dialogMode;
	boolean disableSSO;

	private Context context;

	public void show(Context context) {
		this.context = context;
		if (platform != null) {
			share(platform);
		} else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			new PlatformPageLand(this).show(context);
		} else {
			new PlatformPagePort(this).show(context);
		}
	}

	public boolean isDialogMode() {
		return dialogMode;
	}

	/** Shares the collected content through the named platform. */
	public void share(String platformName) {
		Platform plat = ShareSDK.getPlatform(platformName);
		plat.SSOSetting(disableSSO);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(title);
		sp.setText(text);
		sp.setImageUrl(imageUrl);
		sp.setTitleUrl(titleUrl);
		plat.setPlatformActionListener(this);
		plat.share(sp);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		toast(R.string.share_completed);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		toast(R.string.share_failed);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		toast(R.string.share_canceled);
	}

	/** The listener may be called off the main thread, so the toast is posted to it. */
	private void toast(final int resId) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
