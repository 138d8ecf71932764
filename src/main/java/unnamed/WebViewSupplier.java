/*
 * Builds an ad web view using the default size spec and the stored settings, callbacks and
 * metadata, then starts loading the URL. It returns a load future built around that view. A
 * CallbackAdapter that holds the future is installed as the content view's load listener before
 * the load begins.
 */
package unnamed;

import android.content.Context;

/**
 * Creates an ad web view and starts loading the given URL into it.
 */
public final class WebViewSupplier implements ThrowingSupplier {
    public final Context context;
    public final CallbackHandler callbacks;
    public final RequestSettings settings;
    public final String url;
    public final AdMetadata metadata;

    public WebViewSupplier(Context context, RequestSettings settings, CallbackHandler callbacks, AdMetadata metadata, String url) {
        this.context = context;
        this.settings = settings;
        this.callbacks = callbacks;
        this.metadata = metadata;
        this.url = url;
    }

    @Override
    public final PendingResult get() throws WebViewCreationException {
        Context context = this.context;
        RequestSettings settings = this.settings;
        CallbackHandler callbacks = this.callbacks;
        AdMetadata metadata = this.metadata;
        String url = this.url;
        WebViewFactory factory = ServiceRegistry.instance.webViewFactory;
        AdWebView constructor = WebViewFactory.create(context, WebViewSizeSpec.defaultSpec(), "", false, false, settings, null, callbacks, null, metadata, new WebViewDelegate(), null, null);
        WebViewLoadFuture completable = new WebViewLoadFuture(constructor);
        // Both this cast and the one on the content view below throw ClassCastException unless
        // create returns those exact implementation types.
        AdWebViewImpl webView = (AdWebViewImpl) constructor;
        ContentView contentView = webView.getContentView();
        CallbackAdapter listener = new CallbackAdapter(completable, 1);
        ((WebViewClientImpl) contentView).loadListener = listener;
        // The listener was attached in the step above, so it is already in place when the load
        // starts.
        webView.loadUrl(url);
        // The future is returned as soon as loading starts, so the page may still be loading when
        // the caller receives it.
        return completable;
    }
}
