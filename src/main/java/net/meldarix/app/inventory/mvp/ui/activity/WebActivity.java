/*
 * Shows one web page inside the activity. initData reads an optional title from the launching
 * intent, then sets up the WebView for zooming, caching and JavaScript. It adds a page client that
 * keeps every link in this view and shows the progress bar only while a page loads, and a chrome
 * client that reports load progress and turns JavaScript alerts into a native dialog. Finally it
 * loads a fixed page built from a base address. The three @BindView fields must be bound before
 * initData touches them.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;

/**
 * Fills no dependencies of its own; everything it uses comes from the bound views and the
 * launching intent.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.view_webView)
    WebView webView;

    @BindView(R.id.title_view)
    TitleView titleView;

    @BindView(R.id.view_webview_progress)
    ProgressBar progressBar;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_webview;
    }

    /**
     * Runs the whole setup in one pass: title, settings, the two clients, then the page load. The
     * clients are installed before loadUrl, so they see the first page.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        String title = getIntent().getStringExtra("title");

        // A null or empty title extra leaves the toolbar title as it was.
        if (!TextUtils.isEmpty(title)) {
            titleView.setToobarTitle(title);
        }

        // Passing true also deletes cached files on disk; together with clearHistory, this starts
        // each opening with no stored pages or back stack.
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAppCacheEnabled(true);
        // Cached resources are used whenever present, even if expired, and the network is used
        // only otherwise. Because the cache was just cleared, the first load still comes from the
        // network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The loaded page relies on script for its alerts, which onJsAlert below intercepts.
        webView.getSettings().setJavaScriptEnabled(true);
        // Pinch zoom works through the built-in controls, while the next line hides their
        // on-screen buttons.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);//设置缩放工具
        webView.getSettings().setLoadWithOverviewMode(true);//适应屏幕
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // The page client drives the progress bar: it becomes visible when a page starts and is
        // removed when it finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every followed link inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            // Load errors are ignored.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the bar for each new page, including pages reached by following links.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // GONE also frees the bar's layout space until the next page starts.
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, final String url, final String message, JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // If the message contains the word for success, the tap closes the
                                // whole activity; any other message only dismisses the dialog. The
                                // message is final so this listener can capture it.
                                if (message.contains("成功")) {
                                    finish();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        });
                // Returning true consumes every key, Back included. With setCancelable(false), the
                // confirm button is the only way to close the dialog.
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        Log.v("onJsAlert", "keyCode==" + keyCode + "event=" + event);
                        return true;
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
                // Confirming at once lets the page's alert call return right away, so page script
                // keeps running while the native dialog is still showing. Returning true tells the
                // WebView not to show its own alert.
                result.confirm();// 之后网页的提示框就会消失
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100, matching the bar's default maximum.
                progressBar.setProgress(newProgress);
            }
        });

        String mBaseUrl = "https://bc.inventory.example/Api/";
        // Drops the last five characters, which here are the trailing API segment with its
        // slashes, leaving the bare host.
        mBaseUrl = mBaseUrl.substring(0, mBaseUrl.length() - 5);
        // The path begins with a slash, so it joins the slash-free host with exactly one
        // separator.
        webView.loadUrl(mBaseUrl + "/template/Register/show");

    }
}
