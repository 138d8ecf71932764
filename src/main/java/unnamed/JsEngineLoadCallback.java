/*
 * Handles a successful JS engine load. Under the manager's lock it resets the load attempts, marks
 * a different previous engine destroyable and makes this engine current. When the bridge flag is
 * on and a bridge exists, it then marks the web view ready and attaches the bridge to it.
 */
package unnamed;

public final class JsEngineLoadCallback implements JsEngineCallback {

  public final JsEngineManager manager;
  public final JsEngine engine;
  public final WebViewHolder webView;

  public JsEngineLoadCallback(JsEngineManager manager, JsEngine engine, WebViewHolder webView) {
    this.manager = manager;
    this.engine = engine;
    this.webView = webView;
  }

  @Override
  public final void onSuccess(Object o) {
    JsResult result = (JsResult) o;
    // Holding manager.lock makes the check-and-replace of currentEngine atomic with respect to
    // other users of that lock.
    synchronized (manager.lock) {
      manager.loadAttempts = 0;
      // The identity check stops an engine from marking itself destroyable when it reports success
      // again.
      if (manager.currentEngine != null && engine != manager.currentEngine) {
        Log2.debug("New JS engine is loaded, marking previous one as destroyable.");
        manager.currentEngine.markDestroyable();
      }
      manager.currentEngine = engine;

      // The flag value is unboxed, so a null value would throw NullPointerException.
      if ((Boolean) FlagHolder.jsBridgeFlag.getValue()) {
        JsBridge jsBridge = manager.jsBridge;
        if (jsBridge != null) {
          WebViewHolder webView = this.webView;
          webView.setReady(true);
          jsBridge.attach(webView.getWebView());
        }
      }
    }
  }
}
