/*
 * A RelativeLayout that inflates an error layout once, at construction, and switches between a
 * no-data title and a no-network title block, optionally hiding the image, based on the status
 * passed to showErrorView. Each constructor runs initView, which builds the child view and keeps
 * its parts in fields. The show, title and image methods then work on those fields. A tap on the
 * refresh text goes through the inner click listener to the RefreshOnclickListener set by
 * setListener, if there is one. removeErrorView hides the whole widget with GONE.
 */
package com.zenvavik.app.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvavik.app.R;
import com.zenvavik.app.inter.RefreshOnclickListener;

public class ErrorView extends RelativeLayout {

    /**
     * Status codes for showErrorView: NO_DATA shows the single title text, NO_NET shows the title
     * block, and the two _NO_IMAGE variants also hide the image.
     */
    public static final int ERROR_TYPE_NO_DATA = 0;

    public static final int ERROR_TYPE_NO_NET = 1;

    public static final int ERROR_TYPE_NO_NET_NO_IMAGE = 2;

    public static final int ERROR_TYPE_NO_DATA_NO_IMAGE = 3;

    private View loadingError;
    private TextView tvErrorTitle;
    private LinearLayout llErrorTitle;
    private TextView tvRefresh;

    private ImageView ivLoadingErroImg;

    RefreshOnclickListener listener;

    public void setListener(RefreshOnclickListener listener) {
        this.listener = listener;
    }

    public ErrorView(Context context) {
        super(context);
        initView(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {

        //根据需求创建view
        View errorView = creatErrorView(context);

        //加载进图中
        //这个是相对布局的方式添加
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The layout was inflated with a null root, so the layout attributes on its root are
        // dropped; these MATCH_PARENT params make it fill this widget.
        addView(errorView, params);

    }

    public void showErrorView(int msgStatus) {
        // Only the two _NO_IMAGE cases touch the image, hiding it; the other cases leave its
        // visibility as it was. A code outside 0..3 changes no child, but the widget is still made
        // visible below.
        switch (msgStatus) {
            case ERROR_TYPE_NO_DATA:
                llErrorTitle.setVisibility(INVISIBLE);
                tvErrorTitle.setVisibility(VISIBLE);
                break;

            case ERROR_TYPE_NO_NET:
                llErrorTitle.setVisibility(VISIBLE);
                tvErrorTitle.setVisibility(INVISIBLE);
                break;

            case ERROR_TYPE_NO_NET_NO_IMAGE:
                llErrorTitle.setVisibility(VISIBLE);
                tvErrorTitle.setVisibility(INVISIBLE);
                ivLoadingErroImg.setVisibility(INVISIBLE);
                break;

            case ERROR_TYPE_NO_DATA_NO_IMAGE:
                llErrorTitle.setVisibility(INVISIBLE);
                tvErrorTitle.setVisibility(VISIBLE);
                ivLoadingErroImg.setVisibility(INVISIBLE);
                break;
        }

        //当前不显示就让其显示，否则不用管
        if (this.getVisibility() != VISIBLE) {
            this.setVisibility(VISIBLE);
        }
    }

    public void removeErrorView() {
        // Only a VISIBLE widget is switched to GONE; an INVISIBLE one stays INVISIBLE and keeps
        // its space in the layout.
        if (this.getVisibility() == VISIBLE) {
            this.setVisibility(GONE);
        }
    }

    /**
     * 创建view
     */
    private View creatErrorView(Context context) {

        loadingError = LayoutInflater.from(context).inflate(R.layout.loading_error, null);

        ivLoadingErroImg = (ImageView) loadingError.findViewById(R.id.iv_loading_error_img);
        llErrorTitle = (LinearLayout) loadingError.findViewById(R.id.ll_view_loading_error);
        tvErrorTitle = (TextView) loadingError.findViewById(R.id.tv_view_loading_title);
        tvRefresh = (TextView) loadingError.findViewById(R.id.tv_refresh_current_page);
        tvRefresh.setOnClickListener(new RefreshOnClickListener());

        return loadingError;
    }


    public void setTitle(String title) {
        // A null title leaves the current text unchanged.
        if (title != null) {
            tvErrorTitle.setText(title);
        }
    }

    public void setImage(int resourceId) {
        if (ivLoadingErroImg != null) {
            ivLoadingErroImg.setImageResource(resourceId);
        }
    }

    class RefreshOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the refresh text is registered with this listener, so its id is the one that
            // matches; with no listener set, the tap does nothing.
            switch (v.getId()) {
                case R.id.tv_refresh_current_page:
                    if (listener != null)
                        listener.refreshCurrentPageData();
                    break;
            }
        }
    }
}
