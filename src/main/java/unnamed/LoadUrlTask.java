/*
 * Wraps a WebView loadUrl call in a Runnable so it can be posted; WebView calls must run on the
 * thread that created the view.
 */
package unnamed;

public final class LoadUrlTask implements Runnable {
    public final WebViewContainer owner;
    public final String url;
    public LoadUrlTask(WebViewContainer owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        WebViewContainer outer = this.owner;
        String u = this.url;
        outer.webView.loadUrl(u);
    }
}
