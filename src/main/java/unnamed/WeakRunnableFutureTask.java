package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.FutureTask;

/**
 * Extension of {@link FutureTask} which keeps a weak reference to the
 * wrapped runnable.
 */
public final class WeakRunnableFutureTask<V> extends FutureTask<V>{

    public final WeakReference<Runnable> runnableRef;

    /**
     * Only a weak reference to the runnable is exposed, so reading runnableRef may yield null once
     * the runnable is otherwise unreachable.
     */
    public WeakRunnableFutureTask(Runnable runnable, V result){
        super(runnable, result);
        new WeakReference<>(null);
        this.runnableRef = new WeakReference<>(runnable);
    }
}
