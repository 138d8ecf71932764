/*
 * Opens an OMID measurement session for an ad web view and reports the impression through it.
 * Whichever of onAdLoaded or onAdImpression arrives first starts the session, and onAdImpression
 * then sends onSdkImpression to the view. Every method locks the tracker, which guards omidSession
 * and sessionStarted. sessionStarted becomes true only after a session has started, so a failed
 * attempt is retried on the next event.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import javax.annotation.concurrent.GuardedBy;

public final class AdImpressionTracker implements AdLoadListener, AdImpressionListener {

    public final Context context;
    public final AdConfiguration adConfig;
    public final AdWebView adView;
    public final VersionInfo omidPartner;
    @GuardedBy("this")
    public OmidSession omidSession;
    @GuardedBy("this")
    public boolean sessionStarted;

    public AdImpressionTracker(Context context, AdWebView adView, AdConfiguration adConfig, VersionInfo omidPartner) {
        this.context = context;
        this.adView = adView;
        this.adConfig = adConfig;
        this.omidPartner = omidPartner;
    }

    @Override
    public final synchronized void onAdLoaded() {
        if (sessionStarted) {
            return;
        }

        startOmidSession();
    }

    @Override
    public final synchronized void onAdImpression() {
        if (!sessionStarted) {
            startOmidSession();
        }

        if (adConfig.omidEnabled && omidSession != null && adView != null) {
            adView.dispatchEvent("onSdkImpression", new ParamMap<>());
        }
    }

    /**
     * Callers must check sessionStarted first, as both listener methods do; this method does not
     * check it.
     */
    public final synchronized void startOmidSession() {
        if (!adConfig.omidEnabled) {
            return;
        }
        if (adView == null) {
            return;
        }
        SdkServices services = SdkServices.INSTANCE;
        if (!services.omid.initialize(context)) {
            return;
        }
        String partnerVersion = omidPartner.major + "." + omidPartner.minor;
        // A media type of 2 yields a null session type and every other value yields javascript.
        // Media type 1 gives creative type 2 and owner type 3; any other media type gives owner
        // type 1, and creative type 3 only when format is 1, otherwise 1.
        String sessionType = adConfig.omidInfo.getMediaType() - 1 != 1 ? "javascript" : null;
        int creativeType;
        int ownerType;
        if (adConfig.omidInfo.getMediaType() == 1) {
            creativeType = 2;
            ownerType = 3;
        } else {
            creativeType = adConfig.format == 1 ? 3 : 1;
            ownerType = 1;
        }
        SessionHandle handle = services.omid.createSession(partnerVersion, adView.getWebView(), sessionType,
                creativeType, ownerType, adConfig.omidContentUrl);
        // This is assigned even when the handle is null, so the omidSession != null check in
        // onAdImpression fails after a failed creation.
        omidSession = (OmidSession) handle;
        if (handle != null) {
            services.omid.registerAdView(handle, (View) adView);
            adView.setOmidSession(omidSession);
            services.omid.startSession(omidSession);
            sessionStarted = true;
            adView.dispatchEvent("onSdkLoaded", new ParamMap<>());
        }
    }
}
