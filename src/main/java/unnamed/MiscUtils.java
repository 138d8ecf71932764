/*
 * Groups unrelated static helpers: a cached, theme-aware ColorStateList loader, drawable lookup,
 * validation of owned-item billing bundles, argument checking, the choice of an app-open ad loader
 * and EOF-tolerant byte reads. The instance itself is an ObjectConsumer that releases resources
 * passed to it and rethrows any failure unchanged.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.WeakHashMap;

import org.checkerframework.dataflow.qual.Pure;

@SuppressLint({"RestrictedAPI"})
public final class MiscUtils implements ObjectConsumer {
    public static final int[] ORIENTATION_ATTRS = {android.R.attr.orientation};
    public static final SwitchCallback CALLBACK = new SwitchCallback(0);
    public static final SwitchHandler HANDLER = new SwitchHandler(1);
    public static final MiscUtils INSTANCE = new MiscUtils();

    public MiscUtils() {
        super();
    }

    // Looks the list up in a cache keyed by Resources and Theme, then by resource id. On a miss it
    // inflates the XML itself and caches the result. Otherwise it falls back to the framework
    // loaders, whose results are not cached here.
    public static ColorStateList loadColorStateList(Context context, int resId) {
        Object state = ColorCompat.STATE;
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        ThreadLocal<TypedValue> threadLocal = ResourcesHelper.TYPED_VALUE;
        ResourcesHelper.CacheKey cacheKey = new ResourcesHelper.CacheKey(res, theme);
        ColorStateList colorStateList = null;
        synchronized (ResourcesHelper.CACHE_LOCK) {
            SparseArray<ResourcesHelper.CacheEntry> sparseArray = ResourcesHelper.COLOR_CACHE.get(cacheKey);
            if (sparseArray != null && sparseArray.size() > 0) {
                ResourcesHelper.CacheEntry entry = sparseArray.get(resId);
                if (entry != null) {
                    // An entry built under a different configuration is dropped so that it gets
                    // rebuilt.
                    if (entry.configuration.equals(res.getConfiguration())) {
                        colorStateList = entry.value;
                    } else {
                        sparseArray.remove(resId);
                    }
                }
            }
        }
        if (colorStateList == null) {
            // One TypedValue is reused per thread instead of allocating one on each call.
            TypedValue typedValue = threadLocal.get();
            if (typedValue == null) {
                typedValue = new TypedValue();
                threadLocal.set(typedValue);
            }
            // Passing true resolves references, so the final type is what gets tested below.
            res.getValue(resId, typedValue, true);
            // Types 28..31 are inline color values rather than XML resources.
            int i;
            if (typedValue.type < 28 || typedValue.type > 31) {
                i = 0;
            } else {
                i = 1;
            }
            ColorStateList inflated = null;
            if (i == 0) {
                // Only non-inline values are parsed as XML; inline colours go straight to the
                // framework loader.
                XmlResourceParser xml = res.getXml(resId);
                try {
                    inflated = ColorListInflater.inflate(res, xml, theme);
                } catch (Exception e) {
                    // Falls back to the framework loaders below.
                } finally {
                    // The parser is closed whether inflation succeeded or threw. A swallowed
                    // failure leaves inflated null.
                    xml.close();
                }
            }
            if (inflated != null) {
                synchronized (ResourcesHelper.CACHE_LOCK) {
                    WeakHashMap<ResourcesHelper.CacheKey, SparseArray<ResourcesHelper.CacheEntry>> cache = ResourcesHelper.COLOR_CACHE;
                    SparseArray<ResourcesHelper.CacheEntry> sparseArray2 = cache.get(cacheKey);
                    if (sparseArray2 == null) {
                        sparseArray2 = new SparseArray<>();
                        cache.put(cacheKey, sparseArray2);
                    }
                    // The configuration stored with the entry is the one compared on later
                    // lookups.
                    sparseArray2.append(resId, new ResourcesHelper.CacheEntry(inflated, cacheKey.resources.getConfiguration()));
                    colorStateList = inflated;
                }
            } else if (Build.VERSION.SDK_INT >= 23) {
                // Uses the themed framework loader.
                colorStateList = res.getColorStateList(resId, theme);
            } else {
                // Below API 23 the theme is not applied.
                colorStateList = res.getColorStateList(resId);
            }
        }
        return colorStateList;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return DrawableManager.get().getDrawable(context, resId);
    }

    // Checks a billing bundle of owned items. A null bundle gives ERROR. A non-zero response code
    // returns a response carrying that code and its debug message. A zero code needs all three
    // item, data and signature lists present and non-null, and then returns the shared OK
    // response.
    public static BillingResponse parseOwnedItems(Bundle bundle, String skuType) {
        BillingResponse error = BillingResponses.ERROR;
        if (bundle == null) {
            String.format("%s got null owned items list", skuType);
            int level = BillingBundles.LOG_LEVEL;
            return error;
        }
        int i = BillingBundles.getResponseCode(bundle, "BillingClient");
        String str = BillingBundles.getDebugMessage(bundle, "BillingClient");
        BillingResponse result = new BillingResponse();
        result.code = i;
        result.message = str;
        if (i != 0) {
            String.format("%s failed. Response code: %s", skuType, Integer.valueOf(i));
            int level = BillingBundles.LOG_LEVEL;
            return result;
        }
        // Key presence and non-null values are checked separately, so a key mapped to null passes
        // this test but fails below.
        if (bundle.containsKey("INAPP_PURCHASE_ITEM_LIST") && bundle.containsKey("INAPP_PURCHASE_DATA_LIST")
                && bundle.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
            ArrayList<String> items = bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            ArrayList<String> purchases = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            if (items == null) {
                String.format("Bundle returned from %s contains null SKUs list.", skuType);
                int level = BillingBundles.LOG_LEVEL;
                return error;
            }
            if (purchases == null) {
                String.format("Bundle returned from %s contains null purchases list.", skuType);
                int level = BillingBundles.LOG_LEVEL;
                return error;
            }
            if (signatures == null) {
                String.format("Bundle returned from %s contains null signatures list.", skuType);
                int level = BillingBundles.LOG_LEVEL;
                return error;
            }
            return BillingResponses.OK;
        }
        String.format("Bundle returned from %s doesn't contain required fields.", skuType);
        int level = BillingBundles.LOG_LEVEL;
        return error;
    }

    @Pure
    public static void checkArgument(boolean z, String str) throws MalformedDataException {
        if (!z) {
            throw MalformedDataException.create(str, null);
        }
    }

    // Chooses the app-open ad loader. It builds a pooled loader when the pool size flag is
    // positive and, if the flag requires it, the app info is enabled. Otherwise it returns a plain
    // DirectAdLoader.
    public static AdLoader loadAppOpenAd(Context context, AdConfig adConfig, AdLoaderFactory loaderFactory) {
        FlagRegistry registry = FlagRegistry.INSTANCE;
        AppInfo instance;
        // This flag decides whether the info is read through getInfo or straight from the field
        // under the settings lock.
        if ((Boolean) registry.store.get(Flags.READ_INFO_DIRECTLY)) {
            instance = ((AppSettings) AdServices.INSTANCE.settingsHolder.get()).getInfo();
        } else {
            AppSettings settings = (AppSettings) AdServices.INSTANCE.settingsHolder.get();
            synchronized (settings.lock) {
                instance = settings.info;
            }
        }
        int i = 0;
        if (instance != null && instance.enabled) {
            i = 1;
        }
        // A pool size of 3 with REQUIRE_ENABLED_INFO true and null info gives i = 0, so a
        // DirectAdLoader is returned. With the requirement off, the pooled loader is built
        // instead.
        if (((Integer) registry.store.get(Flags.APP_OPEN_POOL_SIZE)).intValue() > 0) {
            if (!(Boolean) registry.store.get(Flags.REQUIRE_ENABLED_INFO) || i != 0) {
                AdCallbackHolder holder = new AdCallbackHolder();
                LoaderBundle bundle = loaderFactory.create(AdFormat.AppOpen, context, adConfig, new IndexedCallback(holder, 5));
                Clock clock;
                // The same default clock instance is given to both the pool and the pooled loader.
                return new PooledAdLoader(new QueuedAdLoader(new DirectAdLoader()), new AdPool(bundle.component, clock = Clocks.DEFAULT), bundle.listener, ((AdComponent) bundle.component).params.requestId, clock);
            }
        }
        return new DirectAdLoader();
    }

    // Reads length bytes into the start of bArr. An EOFException becomes false only when end of
    // input is allowed and is rethrown otherwise. All other results come from source.read.
    public static boolean readFully(ByteSource source, byte[] bArr, int length, boolean allowEndOfInput) throws IOException {
        try {
            return source.read(bArr, 0, length, allowEndOfInput);
        } catch (EOFException e) {
            if (allowEndOfInput) {
                return false;
            }
            throw e;
        }
    }

    @Override
    public void accept(Object obj) {
        try {
            ((ReleasableResource) obj).release();
        } catch (Throwable t) {
            // rethrow never returns normally; this throw only lets the method end without a return
            // value.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
