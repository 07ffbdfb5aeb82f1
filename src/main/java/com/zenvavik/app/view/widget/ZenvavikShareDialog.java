/*
 * A Dialog as wide as the screen, with eight share targets plus cancel, collect and report
 * buttons. One inner click listener serves every button: it cancels the dialog, maps the clicked
 * view id to a number, and passes that number to the OnShareItemClickListener, if one is set. The
 * collect and report buttons are public, so callers can change them before showDialog.
 */
package com.zenvavik.app.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.zenvavik.app.R;
import com.zenvavik.app.inter.OnShareItemClickListener;

public class ZenvavikShareDialog {

    Dialog dialog;

    public Button btnCollect, btnReport;

    Activity mContext;

    public ZenvavikShareDialog(Activity context) {
        this.mContext = context;
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        initView();
    }

    /**
     * Receives the number chosen in the inner click listener; if it is left null, taps only close
     * the dialog.
     */
    OnShareItemClickListener listener;

    public void setListener(OnShareItemClickListener listener) {
        this.listener = listener;
    }

    private void initView() {
        dialog.setContentView(R.layout.view_share_window);

        // The dialog window is widened to the full display width in pixels, read from the
        // activity's window manager.
        int screenWidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = screenWidth;
        dialog.getWindow().setAttributes(lp);

        // Touches outside do not close the dialog; it closes through the buttons, which all cancel
        // it, or the back key.
        dialog.setCanceledOnTouchOutside(false);

        ImageView ivHaoyou = (ImageView) dialog.findViewById(R.id.iv_view_share_window_haoyou);
        ImageView ivHome = (ImageView) dialog.findViewById(R.id.iv_view_share_window_home);
        ImageView ivPyq = (ImageView) dialog.findViewById(R.id.iv_view_share_window_pyq);
        ImageView ivWeixin = (ImageView) dialog.findViewById(R.id.iv_view_share_window_weixin);
        ImageView ivQq = (ImageView) dialog.findViewById(R.id.iv_view_share_window_qq);
        ImageView ivQqZone = (ImageView) dialog.findViewById(R.id.iv_view_share_window_qq_zone);
        ImageView ivSina = (ImageView) dialog.findViewById(R.id.iv_view_share_window_sina);
        ImageView ivLianjie = (ImageView) dialog.findViewById(R.id.iv_view_share_window_lianjie);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_view_share_window_cancel);

        btnCollect = (Button) dialog.findViewById(R.id.btn_view_share_window_collect);
        btnReport = (Button) dialog.findViewById(R.id.btn_view_share_window_report);

        // A single listener instance serves all eleven views and tells them apart by id.
        ZenvavikShareDialogOnClickListener onClickListener = new ZenvavikShareDialogOnClickListener();
        ivHaoyou.setOnClickListener(onClickListener);
        ivHome.setOnClickListener(onClickListener);
        ivPyq.setOnClickListener(onClickListener);
        ivWeixin.setOnClickListener(onClickListener);
        ivQq.setOnClickListener(onClickListener);
        ivQqZone.setOnClickListener(onClickListener);
        ivSina.setOnClickListener(onClickListener);
        ivLianjie.setOnClickListener(onClickListener);
        btnCancel.setOnClickListener(onClickListener);

        btnCollect.setOnClickListener(onClickListener);
        btnReport.setOnClickListener(onClickListener);
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        dialog.show();
    }

    public void cancelDialog() {
        dialog.cancel();
    }

    class ZenvavikShareDialogOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The dialog is cancelled on every tap, even without a listener, before the choice is
            // reported.
            cancelDialog();
            if (listener != null) {
                // The share targets map to 1 through 8 in the order they are registered, collect
                // to 9 and report to 10; the cancel button matches no case and reports 0.
                int which = 0;
                switch (view.getId()) {
                    case R.id.iv_view_share_window_haoyou:
                        which = 1;
                        break;
                    case R.id.iv_view_share_window_home:
                        which = 2;
                        break;
                    case R.id.iv_view_share_window_pyq:
                        which = 3;
                        break;
                    case R.id.iv_view_share_window_weixin:
                        which = 4;
                        break;
                    case R.id.iv_view_share_window_qq:
                        which = 5;
                        break;
                    case R.id.iv_view_share_window_qq_zone:
                        which = 6;
                        break;
                    case R.id.iv_view_share_window_sina:
                        which = 7;
                        break;
                    case R.id.iv_view_share_window_lianjie:
                        which = 8;
                        break;
                    case R.id.btn_view_share_window_collect:
                        which = 9;
                        break;
                    case R.id.btn_view_share_window_report:
                        which = 10;
                        break;
                }
                listener.onShareItemClick(which);
            }
        }
    }
}
