/*
 * Shows short toasts through the application context from ConverterApp, so callers need no
 * activity, only an app whose onCreate has run.
 */
package unnamed;

import android.widget.Toast;

import video.mp3.converter.ConverterApp;

/**
 * Short toasts over whatever screen is showing.
 */
public final class ToastUtil {
    public static void show(String text) {
        Toast.makeText(ConverterApp.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int textRes) {
        Toast.makeText(ConverterApp.getContext(), textRes, Toast.LENGTH_SHORT).show();
    }
}
