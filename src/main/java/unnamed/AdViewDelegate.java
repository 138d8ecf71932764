/*
 * Gives access to a displayed ad's view, overlay container, size, context, ad unit id, request and
 * response JSON, and maps of clickable, impression and media views. Because it extends both
 * listeners, the implementer can itself be set as a view's click and touch listener.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

import org.json.JSONObject;

public interface AdViewDelegate extends View.OnClickListener, View.OnTouchListener {

  View getAdView();

  FrameLayout getOverlayContainer();

  AdSizeInfo getAdSize();

  ObjectWrapper getAdContext();

  String getAdUnitId();

  JSONObject getRequestJson();

  Map getClickableViews();

  Map getImpressionViews();

  JSONObject getAdResponseJson();

  Map getMediaViews();

  View findViewByKey(final String key);

  void registerViewByKey(final String key, final View view);
}
