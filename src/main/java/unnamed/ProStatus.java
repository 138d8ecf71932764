/*
 * Reads and writes purchase state kept in the billing shared preferences of the app instance. The
 * save methods record bought SKU ids, and isPro checks them against two fixed ids.
 */
package unnamed;

import android.content.SharedPreferences;

import video.mp3.converter.ConverterApp;

public final class ProStatus {
    /**
     * True when more than 43200000 ms (12 hours) have passed since view_billing_time; with no
     * stored time, the default of 0 makes it true.
     */
    public static boolean isBillingRefreshDue() {
        ConverterApp converterApp = ConverterApp.Companion.getInstance();
        long j = converterApp.getSharedPreferences("billing", 0).getLong("view_billing_time", 0L);
        return System.currentTimeMillis() - j > 43200000;
    }

    /** Premium: the yearly subscription or the lifetime product has been bought. */
    public static boolean isPro() {
        SharedPreferences prefs = ConverterApp.Companion.getInstance().getSharedPreferences("billing", 0);
        // A missing SKU reads as an empty string, which matches neither id.
        return "premium_yearly_14.99".equals(prefs.getString("sku_SUBS", "")) || "premium_14.99".equals(prefs.getString("sku_INAPP", ""));
    }

    public static void setLifetimePurchased(String sku) {
        saveInAppSku(sku);
    }

    public static void setYearlyPurchased(String sku) {
        saveSubsSku(sku);
    }

    public static boolean isBillingEnabled() {
        return true;
    }

    public static void saveInAppSku(String str) {
        ConverterApp converterApp = ConverterApp.Companion.getInstance();
        SharedPreferences.Editor edit = converterApp.getSharedPreferences("billing", 0).edit();
        // apply updates the in-memory preferences at once and writes to disk in the background.
        edit.putString("sku_INAPP", str);
        edit.apply();
    }

    public static void saveSubsSku(String str) {
        ConverterApp converterApp = ConverterApp.Companion.getInstance();
        SharedPreferences.Editor edit = converterApp.getSharedPreferences("billing", 0).edit();
        edit.putString("sku_SUBS", str);
        edit.apply();
    }
}
