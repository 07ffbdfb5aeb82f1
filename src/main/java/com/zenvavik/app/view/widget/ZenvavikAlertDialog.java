/*
 * A builder-style wrapper around a styled Dialog with an optional title, message and two buttons.
 * builder must run first: it inflates the layout, finds the views and creates the dialog. Each
 * setter then writes to those views and sets a flag recording that its part was given. show calls
 * readyShow, which uses the flags to make the chosen parts visible and to supply a default title
 * and confirm button when none were set, then shows the dialog.
 */
package com.zenvavik.app.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvavik.app.R;
import com.zenvavik.app.utils.StringUtil;

/**
 * 自定义提示框
 */
public class ZenvavikAlertDialog {

    private Context context;
    private Dialog dialog;
    private Display display;

    private Button btnNo, btnYes;
    private TextView tvTitle, tvMsg;

    /**
     * These flags are set by the matching setters and read only by readyShow; they are never
     * cleared, so a part stays shown on later show calls.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showNoBtn = false;
    private boolean showYesBtn = false;

    public ZenvavikAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ZenvavikAlertDialog builder() {
        // 获取布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_zenvavik_alertdialog, null);

        // 获取布局中控件
        tvTitle = (TextView) view.findViewById(R.id.tv_view_alertdialog_title);
        tvMsg = (TextView) view.findViewById(R.id.tv_view_alertdialog_msg);
        btnNo = (Button) view.findViewById(R.id.btn_view_alertdialog_no);
        btnYes = (Button) view.findViewById(R.id.btn_view_alertdialog_yes);

        dialog = new Dialog(context, R.style.ZenvavikAlertDialogStyle);
        dialog.setContentView(view);
        // The content width is 85% of the display width, for example 918 px on a display 1080 px
        // wide; the height wraps the content.
        view.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public ZenvavikAlertDialog setTitle(String title) {
        showTitle = true;
        // When StringUtil reports the title empty, a placeholder text is shown instead, and the
        // title still counts as set for readyShow.
        if (StringUtil.isEmpty(title)) {
            tvTitle.setText("标题");
        } else {
            tvTitle.setText(title);
        }
        return this;
    }

    public ZenvavikAlertDialog setMsg(String msg) {
        showMsg = true;
        if (StringUtil.isEmpty(msg)) {
            tvMsg.setText("内容");
        } else {
            tvMsg.setText(msg);
        }
        return this;
    }

    public ZenvavikAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ZenvavikAlertDialog setNoButton(final String text, final View.OnClickListener listener) {
        showNoBtn = true;
        if (StringUtil.isEmpty(text)) {
            btnNo.setText("取消");
        } else {
            btnNo.setText(text);
        }

        // The caller's listener runs before the dialog is dismissed, so it need not dismiss the
        // dialog itself.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                // 默认点击完 dimiss
                dialog.dismiss();
            }
        });
        return this;
    }

    public ZenvavikAlertDialog setYesButton(final String text, final View.OnClickListener listener) {
        showYesBtn = true;
        if (StringUtil.isEmpty(text)) {
            btnYes.setText("确认");
        } else {
            btnYes.setText(text);
        }

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        //展现之前匹配出哪些需要显示哪些不显示
        readyShow();
        dialog.show();
    }

    private void readyShow() {
        // With neither a title nor a message set, a generic title is shown so the dialog is not
        // blank.
        if (!showTitle && !showMsg) {
            tvTitle.setText("提示");
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (showTitle) {
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (showMsg) {
            tvMsg.setVisibility(View.VISIBLE);
        }

        // With no button set, the confirm button is shown with a listener that only dismisses the
        // dialog.
        if (!showNoBtn && !showYesBtn) {
            btnYes.setText("确认");
            btnYes.setVisibility(View.VISIBLE);
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }

        // readyShow only makes views visible; any part that was not set keeps the visibility given
        // by the layout.
        if (showNoBtn) {
            btnNo.setVisibility(View.VISIBLE);
        }
        if (showYesBtn) {
            btnYes.setVisibility(View.VISIBLE);
        }
    }

    public void dimiss() {
        dialog.dismiss();
    }

    public boolean isShow() {
        return dialog.isShowing();
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        dialog.setOnKeyListener(onKeyListener);
    }
}
