/*
 * Stand-in for Firebase Crashlytics, which no registry serves here: the one call the app makes.
 * It sends nothing; a recorded exception goes to the log.
 */
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        System.err.println("FirebaseCrashlytics stand-in: " + throwable);
    }
}
