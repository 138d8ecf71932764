/*
 * Collects the app's version name, its version code and an identifier, wraps them in an
 * AppInfoPayload inside an AppInfoEvent, and hands that event to the shared EventDispatcher. The
 * version name is looked up under the VersionInfoCache singleton's lock and stored there, so later
 * calls can reuse it. The version code is read fresh from the package manager on each call. The
 * event decorates the payload and reports its type as APP_INFO.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.Objects;

public final class AppInfoEvent extends EventDecorator {
    public AppInfoEvent(BaseEvent baseEvent) {
        super(baseEvent);
    }

    public static void sendAppInfo() {
        VersionInfoCache cache = VersionInfoCache.getInstance();
        String extra;
        long versionCode;
        String versionName;
        // Holding the cache lock makes the read, lookup and store of versionName one step, so two
        // concurrent callers can't both query and overwrite it.
        synchronized (cache) {
            extra = null;
            boolean empty = TextUtils.isEmpty((CharSequence) null);
            versionCode = 0L;
            if (!empty) {
                versionName = null;
            } else if (!TextUtils.isEmpty(cache.versionName)) {
                versionName = cache.versionName;
            } else {
                try {
                    Context context = Preconditions.appContext;
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    versionName = packageInfo.versionName;
                    // With no versionName in the package info, the numeric code is used instead,
                    // so code 42 gives "42" and a code of 0 gives "Unknown".
                    if (versionName == null) {
                        long longVersionCode;
                        // getLongVersionCode exists only from API 28 (P); older releases read the
                        // int versionCode field.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            longVersionCode = packageInfo.getLongVersionCode();
                        } else {
                            longVersionCode = packageInfo.versionCode;
                        }
                        if (longVersionCode != 0L) {
                            versionName = String.valueOf(longVersionCode);
                        } else {
                            versionName = "Unknown";
                        }
                    }
                } catch (Throwable th) {
                    // Any failure in the lookup, a missing package included, yields "Unknown", so
                    // a non-null name is always cached.
                    Log.getStackTraceString(th);
                    versionName = "Unknown";
                }
                cache.versionName = versionName;
            }
        }
        Objects.requireNonNull(VersionInfoCache.getInstance());
        // isEmpty on null is true, so extra is sent as the empty string.
        if (TextUtils.isEmpty((CharSequence) null)) {
            extra = "";
        }
        Context context2 = Preconditions.appContext;
        try {
            PackageInfo packageInfo2 = context2.getPackageManager().getPackageInfo(context2.getPackageName(), 0);
            versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo2.getLongVersionCode() : packageInfo2.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the lookup above threw NameNotFoundException, versionCode is still 0 and is sent as
        // "0".
        String valueOf = String.valueOf(versionCode);
        String identifier = AppIdentifiers.from(Preconditions.appContext);
        AppInfoPayload payload = new AppInfoPayload(versionName, extra, valueOf, identifier);
        AppInfoEvent appInfoEvent = new AppInfoEvent(payload);
        EventDispatcher.getInstance().dispatch(appInfoEvent);
    }

    @Override
    public final ConsentType getType() {
        return ConsentType.APP_INFO;
    }
}
