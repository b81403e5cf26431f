/* Stand-in for AdvancedWebView (im.delight.android.webview, JitPack only, not served on Maven Central):
 * only the members this project calls, written from its callers. A plain android.webkit.WebView that
 * forwards its page events to one Listener, loads inline HTML, and hands file-chooser results back. */
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.fragment.app.Fragment;
import java.lang.ref.WeakReference;

public class AdvancedWebView extends WebView {

    /** What the page does, as the screen that shows it needs to know. */
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);
        void onPageFinished(String url);
        void onPageError(int errorCode, String description, String failingUrl);
        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);
        void onExternalPageRequest(String url);
    }

    private static final int REQUEST_CODE_FILE_PICKER = 51426;

    private Listener listener;
    private WeakReference<Activity> activity;
    private WeakReference<Fragment> fragment;
    private WebViewClient customClient;
    private ValueCallback<Uri[]> filePathCallback;
    private String lastError;

    public AdvancedWebView(Context context) { super(context); init(); }
    public AdvancedWebView(Context context, AttributeSet attrs) { super(context, attrs); init(); }
    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); init(); }

    /**
     * Unlike the library, whose setup also turns on JavaScript and DOM storage among other
     * settings, this stub keeps the WebView's own defaults, so JavaScript stays off unless the
     * screen turns it on.
     */
    private void init() {
        super.setWebViewClient(new WebViewClient() {
            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                lastError = null;
                if (listener != null) listener.onPageStarted(url, favicon);
                if (customClient != null) customClient.onPageStarted(view, url, favicon);
            }

            @Override public void onPageFinished(WebView view, String url) {
                if (lastError == null && listener != null) listener.onPageFinished(url);
                if (customClient != null) customClient.onPageFinished(view, url);
            }

            @Override @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                lastError = description;
                if (listener != null) listener.onPageError(errorCode, description, failingUrl);
                if (customClient != null) customClient.onReceivedError(view, errorCode, description, failingUrl);
            }

            // This stub hands every link to the screen's client and never calls
            // onExternalPageRequest. The library calls it, and blocks the link, when the link's
            // host is not among the hostnames added as permitted.
            @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return customClient != null && customClient.shouldOverrideUrlLoading(view, request);
            }

            @Override @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return customClient != null && customClient.shouldOverrideUrlLoading(view, url);
            }
        });
        // setWebChromeClient is not overridden here, so a chrome client the screen sets replaces
        // this one and its file chooser. The library keeps its own chrome client and forwards
        // events to the screen's.
        super.setWebChromeClient(new WebChromeClient() {
            @Override public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
                if (filePathCallback != null) filePathCallback.onReceiveValue(null);
                filePathCallback = callback;
                Intent chooser = Intent.createChooser(params.createIntent(), null);
                Fragment f = fragment == null ? null : fragment.get();
                Activity a = activity == null ? null : activity.get();
                if (f != null) f.startActivityForResult(chooser, REQUEST_CODE_FILE_PICKER);
                else if (a != null) a.startActivityForResult(chooser, REQUEST_CODE_FILE_PICKER);
                else { filePathCallback = null; return false; }
                return true;
            }
        });
        setDownloadListener(new DownloadListener() {
            @Override public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                if (listener != null) {
                    listener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimeType), mimeType,
                            contentLength, contentDisposition, userAgent);
                }
            }
        });
    }

    public void setListener(Activity activity, Listener listener) {
        this.activity = new WeakReference<>(activity);
        this.fragment = null;
        this.listener = listener;
    }

    public void setListener(Fragment fragment, Listener listener) {
        this.fragment = new WeakReference<>(fragment);
        this.activity = new WeakReference<>(fragment == null ? null : fragment.getActivity());
        this.listener = listener;
    }

    /** A client set by the screen gets every event after the listener. */
    @Override public void setWebViewClient(WebViewClient client) { customClient = client; }

    /** Shows the given HTML as the page. */
    public void loadHtml(String html) { loadHtml(html, null); }

    public void loadHtml(String html, String baseUrl) {
        loadDataWithBaseURL(baseUrl, html == null ? "" : html, "text/html", "utf-8", null);
    }

    /** Hands the files the user picked (or none) back to the page that asked for them. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE_FILE_PICKER || filePathCallback == null) return;
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            if (intent.getClipData() != null) {
                result = new Uri[intent.getClipData().getItemCount()];
                for (int i = 0; i < result.length; i++) result[i] = intent.getClipData().getItemAt(i).getUri();
            } else if (intent.getData() != null) {
                result = new Uri[]{intent.getData()};
            }
        }
        filePathCallback.onReceiveValue(result);
        filePathCallback = null;
    }

    @Override public void onResume() { super.onResume(); resumeTimers(); }

    @Override public void onPause() { pauseTimers(); super.onPause(); }

    public void onDestroy() {
        try { ((android.view.ViewGroup) getParent()).removeView(this); } catch (Exception ignored) { }
        try { removeAllViews(); } catch (Exception ignored) { }
        destroy();
    }

    public boolean onBackPressed() {
        if (canGoBack()) { goBack(); return false; }
        return true;
    }
}
