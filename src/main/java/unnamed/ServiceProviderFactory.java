/*
 * Provider that builds a new ServiceInstance on each get() from six injected sources: five are
 * queried through get(), and one is used directly as a ConfigFactory.
 */
package unnamed;

import android.content.Context;

public final class ServiceProviderFactory implements Provider {
    public final InstanceSource nameSource;
    public final InstanceSource settingsSource;
    public final InstanceSource contextSource;
    public final InstanceSource registrySource;
    public final InstanceSource monitorSource;
    public final InstanceSource configSource;

    public ServiceProviderFactory(InstanceSource provider, InstanceSource provider2, InstanceSource provider3, InstanceSource provider4, InstanceSource provider5, InstanceSource provider6) {
        this.nameSource = provider;
        this.settingsSource = provider2;
        this.contextSource = provider3;
        this.registrySource = provider4;
        this.monitorSource = provider5;
        this.configSource = provider6;
    }

    @Override
    public final Object get() {
        // Arguments are pulled in a fixed order on every call. configSource must really be a
        // ConfigFactory or the cast throws, and each other source's result is cast to the
        // parameter type it fills.
        return new ServiceInstance((String) this.nameSource.get(), (ServiceSettings) this.settingsSource.get(), (Context) this.contextSource.get(), (ServiceRegistry) this.registrySource.get(), (ServiceMonitor) this.monitorSource.get(), ((ConfigFactory) this.configSource).create());
    }
}
