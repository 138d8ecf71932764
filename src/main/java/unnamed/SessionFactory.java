/*
 * Supplier that builds a new Session on each get call from injected providers. Engine, name,
 * params and type come from each provider's get. Context, settings and store are read by casting
 * their providers to holder types, and the event source is the shared EventDefaults value.
 */
package unnamed;

import android.content.Context;

public final class SessionFactory
    implements Supplier
{
    public final Provider settingsProvider;
    public final Provider sessionProvider;
    public final Provider contextProvider;
    public final Provider eventProvider;
    public final Provider engineProvider;
    public final Provider nameProvider;
    public final Provider paramsProvider;
    public final Provider typeProvider;


    /**
     * Parameter order differs from field order: configProvider feeds settingsProvider, and
     * storeProvider feeds sessionProvider.
     */
    public SessionFactory(final Provider engineProvider, final Provider contextProvider, final Provider configProvider,
            final Provider storeProvider, final Provider nameProvider,
            final Provider paramsProvider, final Provider typeProvider)
    {
        this.settingsProvider = configProvider;
        this.sessionProvider = storeProvider;
        this.contextProvider = contextProvider;
        this.engineProvider = engineProvider;
        this.nameProvider = nameProvider;
        this.eventProvider = Defaults.DEFAULT_EVENT;
        this.paramsProvider = paramsProvider;
        this.typeProvider = typeProvider;
    }


    @Override
    public final Session get()
    {
        final SessionEngine engine = (SessionEngine) this.engineProvider.get();
        // These casts require the context, config and store providers to implement the matching
        // holder types; otherwise get throws ClassCastException.
        final Context context = ((ContextHolder) this.contextProvider).getContext();
        final Settings settings = ((SettingsHolder) this.settingsProvider).getSettings();
        final SessionStore store = ((SessionHolder) this.sessionProvider).getStore();
        final EventSource event = EventDefaults.DEFAULT_EVENT;

        Checks.checkNotNull(event);

        final String name = (String) this.nameProvider.get();
        final Params params = (Params) this.paramsProvider.get();
        final TypeInfo type = (TypeInfo) this.typeProvider.get();

        return new Session(
            engine,
            context,
            settings,
            store,
            event,
            name,
            params,
            type
        );
    }
}
