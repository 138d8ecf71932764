/*
 * Assembles a new Session on each get() call from seven injected providers plus one Scheduler it
 * creates itself. Each call asks every provider again, in field order from contextProvider to
 * settingsProvider. Each result is cast to the type the Session constructor takes, so a provider
 * returning another type makes get() throw ClassCastException.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class SessionProvider implements Supplier {

    public final Provider contextProvider;
    public final Provider executorProvider;
    public final Provider schedulerProvider;
    public final Provider storeProvider;
    public final Provider configProvider;
    public final Provider pipelineProvider;
    public final Provider settingsProvider;

    public SessionProvider(Provider contextProvider,
                           Provider executorProvider,
                           Provider schedulerProvider,
                           Provider storeProvider,
                           Provider configProvider,
                           Provider pipelineProvider,
                           Provider settingsProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.schedulerProvider = schedulerProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.pipelineProvider = pipelineProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();
        Executor executor = (Executor) executorProvider.get();
        RequestMetadata schedulerFun = (RequestMetadata) schedulerProvider.get();
        Store storeFun = (Store) storeProvider.get();
        ConfigSource configFun = (ConfigSource) configProvider.get();
        Pipeline connectionFun = (Pipeline) pipelineProvider.get();
        // The Scheduler is created here rather than supplied, so every Session built by this
        // provider gets its own. Whether the other dependencies are shared depends on what their
        // providers return.
        Scheduler eventFun = new Scheduler();
        Settings settingsFun = (Settings) settingsProvider.get();
        return new Session(context,
                executor,
                schedulerFun,
                storeFun,
                configFun,
                connectionFun,
                eventFun,
                settingsFun);
    }
}
