/*
 * Handles a tap in the language dialog of SettingActivity. When the tapped row differs from the
 * activity's selectLanguage, it saves selectLanguage to the user_data preferences, updates the
 * language label, applies and persists the matching locale, logs a SetLanguage event to Firebase
 * Analytics and EventLogger, and restarts MainActivity. The dialog is dismissed in every case.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import video.mp3.converter.ConverterApp;
import video.mp3.converter.ui.MainActivity;
import video.mp3.converter.ui.SettingActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class LanguageClickListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    /**
     * Index of the dialog row this listener was created for, compared against the activity's
     * selectLanguage.
     */
    public final int position;

    public LanguageClickListener(SettingActivity settingActivity, int i) {
        this.activity = settingActivity;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingActivity activity = this.activity;
        int i2 = this.position;
        int i3 = SettingActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Tapping the row that is already selected changes nothing but still dismisses the dialog.
        if (activity.selectLanguage != i2) {
            ConverterApp.Companion companion = ConverterApp.Companion;
            Context context = companion.getInstance();
            int i4 = activity.selectLanguage;
            Locale[] localeArr = LocaleUtils.LOCALES;
            SharedPreferences sharedPreferences = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // Stores the activity's current selectLanguage, read after the comparison, not this
            // listener's position.
            edit.putInt("language_selected", i4);
            edit.apply();
            ((TextView) activity.findCachedView(R.id.language_desc_tv)).setText(activity.getResources().getStringArray(R.array.language_options)[activity.selectLanguage]);
            int selected = activity.selectLanguage;
            String language;
            // Index 0 means follow the app instance's locale and is logged as SystemDefault; any
            // other index picks from LocaleUtils.LOCALES by the same index, so the
            // language_options array and LOCALES must stay in the same order.
            if (selected == 0) {
                LocaleUtils.setLocale(companion.getInstance(), companion.getInstance().locale);
                LocaleUtils.persistLocale(companion.getInstance(), companion.getInstance().locale);
                language = "SystemDefault";
            } else {
                language = LocaleUtils.LOCALES[selected].getLanguage();
                Intrinsics.checkNotNullExpressionValue(language, "LANGUAGES.get(selectLanguage).getLanguage()");
                LocaleUtils.setLocale(companion.getInstance(), LocaleUtils.LOCALES[activity.selectLanguage]);
                LocaleUtils.persistLocale(companion.getInstance(), LocaleUtils.LOCALES[activity.selectLanguage]);
            }
            HashMap hashMap = new HashMap();
            Bundle bundle = new Bundle();
            hashMap.put("param", language);
            bundle.putString("param", language);
            FirebaseAnalytics.getInstance(activity).logEvent("SetLanguage", bundle);
            EventLogger.logEvent("SetLanguage", hashMap);
            Intent intent = new Intent(activity, MainActivity.class);
            // setFlags replaces any flags already on the intent with this value before
            // MainActivity starts.
            intent.setFlags(268468224);
            activity.startActivity(intent);
        }
        dialogInterface.dismiss();
    }
}
