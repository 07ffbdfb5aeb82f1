/*
 * Shows the advert's link in a WebView and keeps links inside it. The header shows the advert's
 * title, or the page's title when the advert has none. The back view closes the screen through
 * exitActivity, and onDestroy destroys the WebView before the activity's own teardown.
 */
package com.zenvavik.app.view.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.AdvertEntity;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.StringUtil;

/**
 * 广告详情：在网页里打开 "advertEntity" 传入的广告的链接（imgUrl）
 */
public class AdvertDetailActivity extends BaseActivity {

    @Bind(R.id.tv_activity_advert_detail_back)
    TextView tvBack;
    @Bind(R.id.tv_activity_advert_detail_title)
    TextView tvTitle;
    @Bind(R.id.wv_activity_advert_detail)
    WebView webView;

    @Override
    protected void initialize() {
        // The caller must put an AdvertEntity under "advertEntity". It is final because the title
        // callback below reads it after initialize returns.
        final AdvertEntity entity = (AdvertEntity) getIntent().getSerializableExtra("advertEntity");
        tvTitle.setText(entity.title);
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页打开，不跳到浏览器
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 广告没有标题时显示网页的标题
                if (StringUtil.isEmpty(entity.title)) {
                    tvTitle.setText(title);
                }
            }
        });
        // imgUrl is loaded as the page address, not shown as an image.
        webView.loadUrl(entity.imgUrl);
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_advert_detail;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @OnClick(R.id.tv_activity_advert_detail_back)
    public void back() {
        exitActivity();
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView as the screen closes stops any page still loading and frees its
        // resources.
        webView.destroy();
        super.onDestroy();
    }
}
