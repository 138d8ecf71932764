/*
 * Creates a web ad view named native-omid from the config and wraps it in an OmidSession, which is
 * returned as the load result. An OmidClient for that session is attached to the view's content.
 * The stored string is then loaded as HTML, and it is encoded first when the USE_BASE64 setting is
 * on.
 */
package unnamed;

import android.util.Base64;

import java.util.Objects;

/** Builds a WebView-based OMSDK ad view */
public final class OmidWebViewLoader implements ContentLoader {
  public final OmidConfig config;
  public final String scriptBase64;

  public OmidWebViewLoader(OmidConfig config, String scriptBase64) {
    this.config = config;
    this.scriptBase64 = scriptBase64;
  }

  @Override
  public LoadResult load(Object request) throws AdException {
    OmidConfig cfg = this.config;
    String base64 = this.scriptBase64;
    Objects.requireNonNull(cfg);
    AdViewFactory factory = Globals.instance.factory;
    AdView adView =
        AdViewFactory.createView(
            cfg.context,
            AdSizes.defaults(),
            "native-omid",
            false,
            false,
            cfg.partner,
            null,
            cfg.version,
            null,
            cfg.verifiers,
            cfg.custom,
            null,
            null);
    OmidSession session = new OmidSession(adView);
    WebAdView webView = (WebAdView) adView;
    ContentView content = webView.getContentView();
    ((ContentViewImpl) content).client =
        new OmidClient(session, 5);
    Flag flag = Flags.USE_BASE64;
    AdsSettingsImpl settings = AdsSettings.instance;
    Boolean useBase64 = (Boolean) settings.settings.get(flag);
    if (useBase64.booleanValue()) {
      // Flag 1 is Base64.NO_PADDING; the string is encoded here, so the field is loaded as HTML
      // text in both branches.
      String encoded = Base64.encodeToString(base64.getBytes(), 1);
      webView.loadData(encoded, "text/html", "base64");
    } else {
      webView.loadData(base64, "text/html", "UTF-8");
    }
    return session;
  }
}
