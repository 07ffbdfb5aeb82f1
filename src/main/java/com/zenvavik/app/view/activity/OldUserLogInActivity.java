package com.zenvavik.app.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.presenter.Presenter;

/**
 * 作用:老用户登录，老账号绑定手机号
 */
public class OldUserLogInActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_activity_back)
    TextView tvBack;

    @Bind(R.id.tv_title_name_white)
    TextView tvTitle;

    @Bind(R.id.activity_old_user_log_in)
    WebView webView;

    @Override
    protected void initialize() {
        // The shared title bar gets its back text and title in code, and the title is made
        // visible.
        tvBack.setText("返回");
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("老账号绑定手机号");
        viewSetOnClick();
        showWebView();
    }

    private void viewSetOnClick() {
        tvBack.setOnClickListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void showWebView() {
        // Settings are applied before loadUrl below, so the first page already uses them.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.requestFocus();
        // SINGLE_COLUMN with overview mode lays content out to the view's width instead of at
        // desktop size.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps each navigation inside this
                // WebView rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Only requests with both a request and a URL are checked, and any other request
                // goes straight to the default handling.
                if (request != null && request.getUrl() != null) {
                    String scheme = request.getUrl().getScheme().trim();
                    String host = request.getUrl().getHost();
                    if (scheme.equals("inapp")
                            && host.equals("capture")) {//拦截 inapp://capture，跳转到注册登录页
                        Intent intent = new Intent(OldUserLogInActivity.this, RegLogActivity.class);
                        intent.putExtra("intent_tag_welcome", 2);
                        startActivity(intent);
                        // Null lets the WebView handle the request in its usual way; the new
                        // activity is started as well.
                        return null;
                    }
                }
                // The default response leaves the WebView's own loading as it is. It calls the
                // String overload below, so a capture request returns above and opens
                // RegLogActivity (2 under intent_tag_welcome) only once.
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (url != null) {
                    String scheme = Uri.parse(url).getScheme().trim();
                    String host = Uri.parse(url).getHost();
                    if (scheme.equals("inapp")
                            && host.equals("capture")) {//拦截 inapp://capture，跳转到注册登录页
                        Intent intent = new Intent(OldUserLogInActivity.this, RegLogActivity.class);
                        intent.putExtra("intent_tag_welcome", 2);
                        startActivity(intent);
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }
        });
        // The page is only loaded when the WebView field was bound.
        if (webView != null) {
            webView.loadUrl("https://m.site.example/Users/regphone");
        }
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_old_user_log_in;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_back:
                // Back first walks the WebView history, so leaving the screen takes one press per
                // visited page.
                if(webView.canGoBack()) {
                    webView.goBack();
                } else {
                    exitActivity();
                }
                break;
        }
    }
}
