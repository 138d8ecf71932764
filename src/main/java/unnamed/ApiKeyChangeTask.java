/*
 * Checks whether the provider's API key is new and, if it is, saves its hash and queues a
 * streaming refresh. It then reports provider info in every case.
 */
package unnamed;

import android.text.TextUtils;

public final class ApiKeyChangeTask extends SafeRunnable {

	public final FlurryProvider provider;

	public ApiKeyChangeTask(FlurryProvider provider) {
		super();
		this.provider = provider;
	}

	@Override
	public final void safeRun() throws Exception {
		FlurryProvider flurryProvider = provider;
		if (!TextUtils.isEmpty(flurryProvider.apiKey)) {
			// Only hash codes are stored and compared, never the key itself; a refresh needs the
			// new hash to differ from both the last streamed key and the stored "api_key"
			// preference.
			int hash$prevStreamingApiKey = Prefs.getInt("prev_streaming_api_key", 0);
			int hash$apiKey = Prefs.getString("api_key", "").hashCode();
			int hash$newKey = flurryProvider.apiKey.hashCode();
			if (hash$prevStreamingApiKey != hash$newKey && hash$apiKey != hash$newKey) {
				// The hash is saved before the refresh is queued, so running again with the same
				// key queues no second refresh.
				Prefs.putInt("prev_streaming_api_key", hash$newKey);
				StreamingManager streamingManager = ProviderRegistry.getInstance().streamingManager;
				StreamingManager.RefreshTask refreshTask = new StreamingManager.RefreshTask(streamingManager);
				streamingManager.runTask(refreshTask);
			}
		}

		FlurryProvider.reportProviderInfo(provider);
	}
}
