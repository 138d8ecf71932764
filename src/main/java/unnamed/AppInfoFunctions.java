/*
 * Two interchangeable singletons of one class: as a context mapper it returns a context's target
 * SDK version as text, or an empty string when there is no ApplicationInfo, and as a cursor mapper
 * it reads the first column of a cursor's next row as a long.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;

public final class AppInfoFunctions implements EventStore.CursorMapper, VersionInfo.ContextMapper {
    public static final AppInfoFunctions targetSdkFunction = new AppInfoFunctions();
    public static final AppInfoFunctions cursorLongFunction = new AppInfoFunctions();

    public static String concat(String prefix, int number) {
        return prefix + number;
    }

    @Override
    public String extract(Object value) {
        ApplicationInfo applicationInfo = ((Context) value).getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public Object apply(Object value) {
        Cursor cursor = (Cursor)value;
        // the value is not used
        StoreConfig config = EventStore.CONFIG;
        // This advances with moveToNext rather than moveToFirst, so it reads from the cursor's
        // current position; an empty or used-up cursor yields 0.
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
    }
}
