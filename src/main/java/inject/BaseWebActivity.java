package inject;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.inject.AnalyticsActivity;

/**
 * Screen that shows a web page. A subclass sets its layout, puts the address in pageUrl and calls
 * loadUrl() and setupWebView(). The WebView is the first one in the layout; a layout without one
 * gets one added below its other views. Back goes back in the page history first.
 */
public abstract class BaseWebActivity extends AnalyticsActivity {

    protected WebView webView;
    protected String pageUrl;
    private OnTitleListener onTitleListener;

    /**
     * Loads pageUrl; an empty address loads nothing.
     */
    protected void loadUrl() {
        ensureWebView();
        if (!TextUtils.isEmpty(pageUrl)) {
            webView.loadUrl(pageUrl);
        }
    }

    /**
     * Turns on JavaScript and DOM storage, keeps links inside the WebView (tel: and other
     * non-web links go to the system) and reports page titles to the title listener.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void setupWebView() {
        ensureWebView();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (RuntimeException e) {
                    // no app handles the link; stay on the page
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (onTitleListener != null && !TextUtils.isEmpty(title)) {
                    onTitleListener.onTitleChanged(title);
                }
            }
        });
    }

    public void setOnTitleListener(OnTitleListener onTitleListener) {
        this.onTitleListener = onTitleListener;
    }

    private void ensureWebView() {
        if (webView != null) {
            return;
        }
        ViewGroup content = findViewById(android.R.id.content);
        webView = findWebView(content);
        if (webView == null) {
            webView = new WebView(this);
            ViewGroup parent = content;
            if (content.getChildCount() == 1 && content.getChildAt(0) instanceof ViewGroup) {
                parent = (ViewGroup) content.getChildAt(0);
            }
            if (parent instanceof LinearLayout) {
                parent.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            } else {
                parent.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public interface OnTitleListener {
        void onTitleChanged(String title);
    }
}
