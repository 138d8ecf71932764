/*
 * Routes a navigation URL either to the service callbacks or, when there are none, to each
 * configured URL template, which is then launched as an intent. hasCapability gates both paths,
 * and isBlocked also reports the blocked flag.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class NavigationHandler {
  public final ServiceConfig callbacks;
  public boolean blocked;
  public final Context context;
  public final WebConfig config;

  public NavigationHandler(Context context, ServiceConfig callbacks) {
    this.context = context;
    this.callbacks = callbacks;
    this.config = new WebConfig(false, Collections.emptyList());
  }

  public final void handleNavigation(String url) {
    if (!hasCapability()) {
      return;
    }
    // A null URL becomes empty, so templates then receive an empty encoded value.
    if (url == null) {
      url = "";
    }
    if (callbacks != null) {
      callbacks.navigate(url, null, 3);
    } else {
      if (!config.enabled || config.urls == null) {
        return;
      }
      for (String next : (List<String>) config.urls) {
        if (!TextUtils.isEmpty(next)) {
          // The placeholder gets the URL in encoded form, e.g. "a?u={NAVIGATION_URL}" with "x y"
          // becomes "a?u=x%20y"; one launch happens per non-empty template.
          String link = next.replace("{NAVIGATION_URL}", Uri.encode(url));
          IntentLauncher launcher = AppInstance.instance.launcher;
          IntentLauncher.launch(context, "", link);
        }
      }
    }
  }

  public final boolean isBlocked() {
    return !hasCapability() || blocked;
  }

  public final boolean hasCapability() {
    // Capable if the callbacks exist and their options are enabled, or if the local config is
    // enabled.
    return (callbacks != null && callbacks.getOptions().enabled) || config.enabled;
  }
}
