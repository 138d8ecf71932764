/*
 * Callback contract for start and stop notifications plus a readiness query.
 */
package unnamed;

public interface AppLifecycleCallbacks {
    void onStart();

    void onStop();

    boolean isReady();
}
