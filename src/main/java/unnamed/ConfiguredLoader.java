/*
 * Loader that checks a response config and then runs a load step on an executor, reporting the
 * outcome through a holder. canFetch gates on the config entry's value. fetch starts from an
 * immediate null future and transforms it with LoadFunction on the executor. A FutureListener that
 * shares the same ResultHolder is then attached to the resulting future.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ConfiguredLoader implements ResultLoader {
    public final Context context;
    public final DataStore store;
    public final Executor executor;
    public final Repository repository;
    public final CacheProvider cacheProvider;
    public final Settings settings;
    public final EventLogger logger;
    public final boolean useNewFlow;

    public ConfiguredLoader(DataStore store, Context context, Executor executor, Repository repository, CacheProvider cacheProvider, Settings settings, EventLogger logger) {
        this.context = context;
        this.store = store;
        this.executor = executor;
        this.repository = repository;
        this.cacheProvider = cacheProvider;
        this.settings = settings;
        this.logger = logger;
        // The flag is read once at construction; a null value in the registry would throw
        // NullPointerException on unboxing.
        this.useNewFlow = ((Boolean) FlagRegistry.INSTANCE.flags.get(Flags.NEW_FLOW)).booleanValue();
    }

    @Override
    public final boolean canFetch(RequestContext request, ResponseConfig config) {
        ConfigEntry entry = config.entry;
        return (entry == null || entry.value == null) ? false : true;
    }

    @Override
    public final ResultFuture fetch(RequestContext request, ResponseConfig config) {
        ResultHolder holder = new ResultHolder();
        // Starting from an already-completed null future lets the load run as a transform step
        // scheduled through the executor.
        ResultFuture future = FutureUtils.transform(FutureUtils.immediate(null), new LoadFunction(this, config, request, holder), this.executor);
        ((BaseFuture) future).addListener(new FutureListener(holder, 1), this.executor);
        return future;
    }
}
