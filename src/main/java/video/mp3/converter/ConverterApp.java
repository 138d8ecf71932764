package video.mp3.converter;

import android.app.Application;
import android.content.Context;

import java.util.Locale;

/**
 * The application. Callers reach the one instance under several names: getInstance(), context(),
 * getContext(), the field context, Companion.getInstance() / get() and holder.get(). locale is the
 * device locale at start, which the language setting's "system default" applies.
 */
public class ConverterApp extends Application {
    public static ConverterApp instance;
    public static Context context;
    public static final Companion Companion = new Companion();
    public static final AppHolder holder = new AppHolder();

    public Locale locale;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        locale = Locale.getDefault();
    }

    public static ConverterApp getInstance() {
        return instance;
    }

    public static Context context() {
        return context;
    }

    public static Context getContext() {
        return context;
    }

    public static final class Companion {
        public ConverterApp getInstance() {
            return instance;
        }

        public ConverterApp get() {
            return instance;
        }
    }

    public static final class AppHolder {
        public Context get() {
            return context;
        }
    }
}
