/*
 * Holds an executor, a container view, a context and a raw set, and produces its signal
 * asynchronously. collectSignal submits a new SignalTask built from this source and 1 and returns
 * the executor's future, while getSourceId reports the fixed id 22.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Set;

public final class ContainerSignalSource implements SignalSource {
    public final FutureExecutor executor;
    public final Set signalSources;
    public final ViewGroup container;
    public final Context context;

    public ContainerSignalSource(FutureExecutor executor, ViewGroup viewGroup, Context context, Set set) {
        this.executor = executor;
        this.signalSources = set;
        this.container = viewGroup;
        this.context = context;
    }

    @Override
    public final int getSourceId() {
        return 22;
    }

    @Override
    public final ResultFuture collectSignal() {
        return executor.submit(new SignalTask(this, 1));
    }
}
