/*
 * Ad render handler. It accepts a response only when the context is an Activity, TabSupport
 * reports support, and the response extras hold a non-empty "tab_url". handle reads the same extra
 * and parses it into a Uri, or null. It then chains OpenTabFunction onto an already-completed
 * future using the supplied executor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.concurrent.Executor;

public final class TabUrlHandler implements AdRenderHandler {

    public final Context context;
    public final AdSession session;
    public final Executor executor;
    public final EventNotifier notifier;

    public TabUrlHandler(final Context context, Executor executor, final AdSession session, final EventNotifier notifier) {
        this.context = context;
        this.session = session;
        this.executor = executor;
        this.notifier = notifier;
    }

    @Override
    public ListenableResult handle(AdRequestInfo request, AdResponseInfo response) {
        String str = null;
        try {
            // A lookup that throws, for example because extras is null, leaves str null.
            str = response.extras.getString("tab_url");
        } catch (Exception ignored) {
        }

        // A missing URL reaches OpenTabFunction as a null Uri.
        Uri uri = str != null ? Uri.parse(str) : null;
        // Starting from an immediate future lets the tab-opening work run as an async transform on
        // the given executor.
        return FutureUtils.transformAsync(FutureUtils.immediateFuture(null), new OpenTabFunction(this, uri, request, response), executor);
    }

    @Override
    public boolean canHandle(AdRequestInfo request, AdResponseInfo response) {
        if (context instanceof Activity && TabSupport.isSupported(context)) {
            String str = null;
            try {
                str = response.extras.getString("tab_url");
            } catch (Exception ignored) {
            }
            // A missing key and an empty string are both rejected.
            return !TextUtils.isEmpty(str);
        }
        return false;
    }
}
