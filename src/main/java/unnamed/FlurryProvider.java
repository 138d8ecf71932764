/*
 * Publishes ProviderInfo records that combine an ID, the test mode flag, a Play services
 * availability code and the current session. Session events from the message bus become
 * SessionTask runs. Each run stores the session, reports, then queues removal of the session
 * listener from the bus. Config events report straight away. No report is published until both an
 * API key and a session are set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Objects;

/**
 * FlurryProvider reports session related information.
 *
 * @see Session
 * @see ProviderInfo
 */
public final class FlurryProvider extends ProviderBase<ProviderInfo> {

    /**
     * The Flurry provider name.
     */
    private static final String PROVIDER_NAME = "FlurryProvider";

	public FlurryProvider.SessionListener sessionListener = new FlurryProvider.SessionListener(this);
	public EventHandler configListener = new ConfigListener(this);
	public MessageBus messageBus;

	public boolean testMode = false;
	public Session currentSession;
	public String apiKey;

	public FlurryProvider(MessageBus messageBus, ConfigBus configBus) {
		super(PROVIDER_NAME);

		this.messageBus = messageBus;

		messageBus.subscribe(sessionListener);
		configBus.subscribe(configListener);
	}
	/**
	 * Create and report provider information.
	 */
	public static void reportProviderInfo(FlurryProvider provider) {
		// Returns early without publishing until both an API key and a session are present, so
		// config events before the first session produce nothing.
		if (TextUtils.isEmpty(provider.apiKey) || provider.currentSession == null)
			return;

		String adPlaybackId = IdProvider.getInstance().getId();
		boolean testMode = provider.testMode;

		Context context = Preconditions.appContext;

		int playServiceAvailability;
		try {
			Object googleApi = ApiAvailability.instance;
			// The availability check is made by reflection; any exception thrown on the way is
			// caught below and gives code 1.
			Method getGoogleApi = ApiAvailability.class.getMethod("d");
			Object google = getGoogleApi.invoke(null);
			Method isGooglePlayServicesAvailable = ApiAvailability.class.getMethod("e", Context.class);
			Integer result = (Integer) isGooglePlayServicesAvailable.invoke(google, context);
			// A null result becomes -1 and so falls to the default case.
			int resultCode = result != null ? result : -1;
			// Result codes are mapped onto this provider's own scale; for example 0 becomes 3, 18
			// becomes 5, and any code not listed becomes 1.
			switch (resultCode) {
				case 0:
					playServiceAvailability = 3;
					break;
				case 1:
					playServiceAvailability = 4;
					break;
				case 2:
					playServiceAvailability = 6;
					break;
				case 3:
					playServiceAvailability = 7;
					break;
				case 9:
					playServiceAvailability = 8;
					break;
				case 18:
					playServiceAvailability = 5;
					break;
				default:
					playServiceAvailability = 1;
					break;
			}
		} catch (Throwable exc) {
			playServiceAvailability = 1;
		}
		ProviderInfo providerInfo = new ProviderInfo(adPlaybackId, testMode, playServiceAvailability, provider.currentSession);
		provider.publish(providerInfo);
	}

	/**
	 * Casts each event to Session, so the bus must deliver only sessions to this listener;
	 * handling is passed to the provider as a SessionTask.
	 */
	public final class SessionListener implements EventHandler {

		private final FlurryProvider provider;

		public SessionListener(FlurryProvider provider) {
			this.provider = provider;
		}

		@Override
		public final void onEvent(Object event) {
			Session newSession = (Session) event;
			provider.runTask(new SessionTask(this, newSession));
		}
	}


	public static final class SessionTask extends SafeRunnable {

		final SessionListener listener;
		final Session session;

		public SessionTask(SessionListener listener, Session session) {
			super();
			this.listener = listener;
			this.session = session;
		}

		@Override
		public final void safeRun() throws Exception {
			Session newSession = session;
			boolean active = newSession.active;

			// The session has to be stored before reporting, because reportProviderInfo returns
			// early while currentSession is null.
			listener.provider.currentSession = newSession;
			reportProviderInfo(listener.provider);
			MessageBus messageBus = listener.provider.messageBus;
			SessionListener sessionListener = listener.provider.sessionListener;
			Objects.requireNonNull(messageBus);
			
			// Unsubscribing is queued on the bus after the report has gone out, not done inline.
			messageBus.runTask(new UnsubscribeTask(messageBus, sessionListener));
		}
	}

	/**
	 * Ignores the config object itself; any config event just triggers a fresh report.
	 */
	private final class ConfigListener implements EventHandler {

		final FlurryProvider provider;

		public ConfigListener(FlurryProvider provider) {
			super();
			this.provider = provider;
		}

		@Override
		public final void onEvent(Object config) {
			reportProviderInfo(provider);
		}
	}
}
