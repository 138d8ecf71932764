/*
 * Builds a new ServiceComponent on each get() from six providers supplied at construction: app
 * info, context, executor, data store, settings and logger, in that argument order.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceProviderFactory2 implements InstanceFactory {
    public final InstanceProvider appProvider;
    public final InstanceProvider contextProvider;
    public final InstanceProvider executorProvider;
    public final InstanceProvider storeProvider;
    public final InstanceProvider settingsProvider;
    public final InstanceProvider loggerProvider;

    public ServiceProviderFactory2(InstanceProvider appProvider, InstanceProvider contextProvider, InstanceProvider executorProvider, InstanceProvider storeProvider, InstanceProvider settingsProvider, InstanceProvider loggerProvider) {
        this.appProvider = appProvider;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final ServiceComponent get() {
        // Every provider is resolved again on each call. The settings provider is cast to
        // SettingsProvider and asked for provideSettings() instead of get(), so if it is not that
        // type the cast throws.
        return new ServiceComponent((AppInfo) appProvider.get(), (Context) contextProvider.get(), (Executor) executorProvider.get(), (DataStore) storeProvider.get(), ((SettingsProvider) settingsProvider).provideSettings(), (ServiceLogger) loggerProvider.get());
    }
}
