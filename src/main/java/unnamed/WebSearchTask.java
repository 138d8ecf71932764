/*
 * Background task that builds a search URL and loads it into the host's WebView. In the background
 * it waits up to one second for the signal encoder future. It then builds a query from the search
 * request's fields plus its extra parameters, appends encoded signals when an encoder exists, and
 * joins the host's base URL, "#" and the encoded query. onPostExecute loads that string on the UI
 * thread.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;

import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WebSearchTask extends AsyncTask {
    public final SearchWebViewHost searchState;

    public WebSearchTask(SearchWebViewHost searchs) {
        this.searchState = searchs;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        Void[] voidArr = (Void[]) objArr;
        try {
            SearchWebViewHost searchs = this.searchState;
            // A timeout or failure leaves signalEncoder as it was, so the URL is built without
            // signals if none was set before.
            searchs.signalEncoder = (SignalEncoder) searchs.signalsFuture.get(1000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException e) {
            AdLogger logger = AdLogging.DEFAULT;
        } catch (TimeoutException e2) {
            AdLogger logger = AdLogging.DEFAULT;
        }
        SearchWebViewHost searchs2 = this.searchState;
        Objects.requireNonNull(searchs2);
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https://").appendEncodedPath((String) AdFlags.SEARCH_PATH.get());
        builder.appendQueryParameter("query", searchs2.searchRequest.query);
        builder.appendQueryParameter("pubId", searchs2.searchRequest.publisherId);
        builder.appendQueryParameter("mappver", searchs2.searchRequest.appVersion);
        // The TreeMap yields the extra parameters in key order, and they follow the three fixed
        // ones.
        TreeMap treeMap = searchs2.searchRequest.extraParams;
        for (String str : (Set<String>) treeMap.keySet()) {
            builder.appendQueryParameter(str, (String) treeMap.get(str));
        }
        Uri build = builder.build();
        SignalEncoder encoder = searchs2.signalEncoder;
        // Signals are added only when an encoder is available; an encoding error keeps the URI
        // without them.
        if (encoder != null) {
            try {
                Context context = searchs2.context;
                build = encoder.appendSignals(build, encoder.signalSource.collect(context));
            } catch (SignalEncodingException e3) {
                AdLogger logger = AdLogging.DEFAULT;
            }
        }
        // Only the encoded query of the built URI is kept: the host's base URL replaces its scheme
        // and path, and the query follows "#".
        return TextUtil.join(searchs2.getBaseUrl(), "#", build.getEncodedQuery());
    }

    @Override
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        WebView webView = this.searchState.webView;
        // Nothing loads if the WebView is gone or the URL is null.
        if (webView != null && str != null) {
            webView.loadUrl(str);
        }
    }
}
