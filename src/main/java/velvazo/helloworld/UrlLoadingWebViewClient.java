package velvazo.helloworld;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient that loads all URLs in the same WebView (no browser launch).
 */
final class UrlLoadingWebViewClient extends WebViewClient {
    final HelloWorldActivity activity;

    UrlLoadingWebViewClient(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
