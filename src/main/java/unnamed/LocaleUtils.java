package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The language setting: index 0 of language_options follows the system, every other index picks
 * LOCALES[index]. The index is kept in user_data.language_selected.
 */
public final class LocaleUtils {
    public static final Locale[] LOCALES = {
            Locale.ENGLISH, Locale.ENGLISH, new Locale("es"), new Locale("pt"), Locale.FRENCH,
            Locale.GERMAN, new Locale("ru"), Locale.JAPANESE, Locale.KOREAN, Locale.SIMPLIFIED_CHINESE
    };

    public static int getLanguageIndex(Context context) {
        return context.getSharedPreferences("user_data", Context.MODE_PRIVATE).getInt("language_selected", 0);
    }

    public static Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    /** Applies the locale to the application's resources. */
    public static void setLocale(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    /** Makes the locale the process default, so new screens start in it. */
    public static void persistLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
    }

    public static Context wrapContext(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
