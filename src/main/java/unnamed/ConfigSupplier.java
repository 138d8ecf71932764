/*
 * Lazily supplies a config value by fetching the provider held in the ConfigHolder singleton and
 * returning its value, doing both again on every get call.
 */
package unnamed;

public final class ConfigSupplier implements LazyProvider {
	public static final ConfigSupplier INSTANCE = new ConfigSupplier();

    @Override
    public final Object get(){
        // the value is not used
        FlagRegistry registry = Flags.REGISTRY;
        ConfigProvider cfg = (ConfigProvider) ConfigHolder.INSTANCE.provider.get();
        return cfg.value();
    }
}
