package com.zenvavik.app.shareSDK.onekeyshare.themes.classic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenvavik.app.R;
import com.zenvavik.app.shareSDK.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Platform page: a dialog listing the platforms; choosing one closes it and shares through that
 * platform. Subclasses fix the orientation while it shows and lay out the cells for it.
 */
public abstract class PlatformPage {

	/** The platforms offered, in the order of the share window; LABELS holds their names. */
	private static final String[] PLATFORMS = {WechatMoments.NAME, Wechat.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME};
	private static final int[] LABELS = {R.string.share_wechat_moments, R.string.share_wechat,
			R.string.share_qq, R.string.share_qzone, R.string.share_sina_weibo};

	private final OnekeyShareThemeImpl impl;
	private Context context;
	private Dialog dialog;
	private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

	public PlatformPage(OnekeyShareThemeImpl impl) {
		this.impl = impl;
	}

	public void show(Context context) {
		this.context = context;
		onCreate();
	}

	public void onCreate() {
		PlatformPageAdapter adapter = newAdapter(new ArrayList<Object>(Arrays.asList(PLATFORMS)));
		View page = LayoutInflater.from(context).inflate(R.layout.share_platform_page, null);
		GridView gridView = (GridView) page.findViewById(R.id.gv_share_platform_page);
		gridView.setNumColumns(adapter.getLineSize());
		gridView.setAdapter(adapter);
		page.findViewById(R.id.btn_share_platform_page_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Dialog mode floats in the middle; otherwise the page is a full-width sheet at the bottom.
		dialog = impl.isDialogMode() ? new Dialog(context) : new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(page);
		if (!impl.isDialogMode()) {
			Window window = dialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		}
		// The requested orientation holds while the page shows and is given back when it closes.
		if (context instanceof Activity && orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
			final Activity activity = (Activity) context;
			final int previous = activity.getRequestedOrientation();
			activity.setRequestedOrientation(orientation);
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface d) {
					activity.setRequestedOrientation(previous);
				}
			});
		}
		dialog.show();
	}

	protected void requestPortraitOrientation() {
		orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}

	protected void requestLandscapeOrientation() {
		orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	}

	protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> cells);

	/** Shown name of a cell (a platform name). */
	public String getCellLabel(Object cell) {
		return context.getString(LABELS[Arrays.asList(PLATFORMS).indexOf(cell)]);
	}

	/** A chosen cell closes the page and shares through its platform. */
	public void performCellClick(Object cell) {
		dialog.dismiss();
		impl.share((String) cell);
	}
}
