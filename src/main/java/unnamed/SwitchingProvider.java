/*
 * Dependency provider whose providerId, fixed by the constructor used, decides what get builds. Id
 * 0 gets a Context from one provider and calls provide on three factory-typed providers. It builds
 * a ServiceClient from those and wraps it with ClientOptions.DEFAULT. Id 1 takes a Context from a
 * ContextFactory and four objects from plain get calls, then builds a ServiceInstance. Each get
 * call constructs a new wrapper or instance.
 */
package unnamed;

import android.content.Context;

public final class SwitchingProvider implements InstanceProvider
        {

    public final int providerId;
    /**
     * Typed as Object because it holds an ApplicationModule for id 0 but a DependencyProvider for
     * id 1. Only the id 1 path reads it, casting it back to DependencyProvider.
     */
    public final Object applicationModule;
    /**
     * Supplies the Context on both paths: through get for id 0, and through ContextFactory.provide
     * for id 1.
     */
    public final DependencyProvider searchMessageFallbackManagerProvider;
    /**
     * This and the next two providers are cast to factory types for id 0 but used through plain
     * get for id 1. The wrong kind for a given id fails with a ClassCastException when get runs.
     */
    public final DependencyProvider configurationStoreProvider;
    public final DependencyProvider firebasePerformanceProvider;
    public final DependencyProvider logSourceProvider;

    public SwitchingProvider(
        ApplicationModule applicationModule,
    DependencyProvider searchMessageFallbackManagerProvider,
    DependencyProvider configurationStoreProvider,
    DependencyProvider firebasePerformanceProvider,
    DependencyProvider logSourceProvider) {
        this.providerId = 0;
        this.applicationModule = applicationModule;
        this.searchMessageFallbackManagerProvider = searchMessageFallbackManagerProvider;
        this.configurationStoreProvider = configurationStoreProvider;
        this.firebasePerformanceProvider = firebasePerformanceProvider;
        this.logSourceProvider = logSourceProvider;
    }

    /**
     * The parameter order differs from the first constructor: the provider stored in
     * applicationModule comes last here.
     */
    public SwitchingProvider(
        DependencyProvider searchMessageFallbackManagerProvider,
    DependencyProvider configurationStoreProvider,
    DependencyProvider firebasePerformanceProvider,
    DependencyProvider logSourceProvider,
    DependencyProvider applicationModule) {
        this.providerId = 1;
        this.searchMessageFallbackManagerProvider = searchMessageFallbackManagerProvider;
        this.configurationStoreProvider = configurationStoreProvider;
        this.firebasePerformanceProvider = firebasePerformanceProvider;
        this.logSourceProvider = logSourceProvider;
        this.applicationModule = applicationModule;
    }

    @Override
    public Object get() {
        switch (providerId) {
            case 0: {
                Context context = (Context) searchMessageFallbackManagerProvider.get();
                ConfigurationStore configuration = ((ConfigurationStoreFactory) configurationStoreProvider).provide();
                PerformanceMonitor monitor = ((PerformanceMonitorFactory) firebasePerformanceProvider).provide();
                LogSource logSource = ((LogSourceFactory) logSourceProvider).provide();
                return new ServiceClientWrapper(
                        new ServiceClient(context, configuration, monitor, logSource), ClientOptions.DEFAULT);
            }
            // Reached only for id 1, since the two constructors set providerId to 0 or 1.
            default: {
                Context context = ((ContextFactory) searchMessageFallbackManagerProvider).provide();
                DataStore dataStore = (DataStore) configurationStoreProvider.get();
                Settings settings = (Settings) firebasePerformanceProvider.get();
                Scheduler scheduler = (Scheduler) logSourceProvider.get();
                EventSink eventSink = (EventSink) ((DependencyProvider) applicationModule).get();
                return new ServiceInstance(context, dataStore, settings, scheduler, eventSink);
            }
        }
    }
    }
