/*
 * Extends LifecycleListener with start, stop, pause, resume and destroy callbacks for
 * implementers.
 */
package unnamed;

public interface PlaybackLifecycleObserver extends LifecycleListener {
    void start();

    void stop();

    void onDestroy();

    void onPause();

    void onResume();

    void onStop();
}
