/*
 * Each event callback follows one path. updateDelegates resolves the incoming period id against
 * the stored one through the dispatcher and drops the event when that yields null. It then
 * refreshes the cached media and DRM delegates, and only after that is the event passed to the
 * media delegate. The DRM delegate is kept in step with the same window and period, but no DRM
 * event is sent through it here. The four fields are typed Object because the two constructors
 * store different kinds of values in them, and the event code casts them back to dispatcher and
 * delegate types.
 */
package unnamed;

import java.io.IOException;

/**
 * Forwards media source events to the delegate for the event's window and period, recreating the
 * delegates when either changes. Instances built through {@link #create} hold impression settings
 * in the same fields instead.
 */
public final class ForwardingEventListener implements MediaSourceEventListener, DrmSessionEventListener {
    public final Object eventDispatcher;
    public final Object mediaPeriodId;
    public Object mediaEventDelegate;
    public Object drmDelegate;

    /**
     * Both delegates start for window 0 with no period, so the first event with any other window
     * or a non-null period replaces them.
     */
    public ForwardingEventListener(EventDispatcher eventDispatcher, Object mediaPeriodId) {
        this.eventDispatcher = eventDispatcher;
        this.mediaEventDelegate = eventDispatcher.mediaDelegateFactory.create(0, null);
        this.drmDelegate = eventDispatcher.drmDelegateFactory.create(0, null);
        this.mediaPeriodId = mediaPeriodId;
    }

    @Override
    public void onLoadStarted(
            int windowIndex,
            MediaPeriodId mediaPeriodId,
            LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {
        // Events rejected by updateDelegates are dropped without notice; the same guard precedes
        // each of the five callbacks.
        if (updateDelegates(windowIndex, mediaPeriodId)) {
            ((MediaEventDelegate) mediaEventDelegate).onLoadStarted(loadEventInfo, mediaLoadData);
        }
    }

    @Override
    public void onLoadError(
            int windowIndex,
            MediaPeriodId mediaPeriodId,
            LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData,
            IOException error,
            boolean wasCanceled) {
        if (updateDelegates(windowIndex, mediaPeriodId)) {
            ((MediaEventDelegate) mediaEventDelegate).onLoadError(loadEventInfo, mediaLoadData, error, wasCanceled);
        }
    }

    @Override
    public void onLoadCompleted(
            int windowIndex,
            MediaPeriodId mediaPeriodId,
            LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {
        if (updateDelegates(windowIndex, mediaPeriodId)) {
            ((MediaEventDelegate) mediaEventDelegate).onLoadCompleted(loadEventInfo, mediaLoadData);
        }
    }

    @Override
    public void onUpstreamDiscarded(
            int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        if (updateDelegates(windowIndex, mediaPeriodId)) {
            ((MediaEventDelegate) mediaEventDelegate).onUpstreamDiscarded(mediaLoadData);
        }
    }

    @Override
    public void onLoadCanceled(
            int windowIndex,
            MediaPeriodId mediaPeriodId,
            LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {
        if (updateDelegates(windowIndex, mediaPeriodId)) {
            ((MediaEventDelegate) mediaEventDelegate).onLoadCanceled(loadEventInfo, mediaLoadData);
        }
    }


    /**
     * Returns false only when a non-null period id cannot be resolved. A null period id stays null
     * and is still forwarded, for example to a delegate for window 3 with no period.
     */
    public boolean updateDelegates(int windowIndex, MediaPeriodId mediaPeriodId) {
        MediaPeriodId adjustedMediaPeriodId = null;
        if (mediaPeriodId != null) {
            adjustedMediaPeriodId =
                    ((EventDispatcher) this.eventDispatcher).resolveMediaPeriodId(this.mediaPeriodId, mediaPeriodId);
            if (adjustedMediaPeriodId == null) {
                return false;
            }
        }
        MediaEventDelegate mediaDelegate = (MediaEventDelegate) this.mediaEventDelegate;
        MediaPeriodId delegateMediaPeriodId = mediaDelegate.mediaPeriodId;
        int delegateWindowIndex = mediaDelegate.windowIndex;
        // A delegate is rebuilt when its window or resolved period differs, so repeated events for
        // one window and period reuse the existing delegates.
        if (delegateWindowIndex != windowIndex || !TsConstants.areEqual(delegateMediaPeriodId, adjustedMediaPeriodId)) {
            MediaEventDelegateFactory factory = ((EventDispatcher) this.eventDispatcher).mediaDelegateFactory;
            this.mediaEventDelegate = factory.create(windowIndex, adjustedMediaPeriodId);
        }
        WindowPeriodInfo drmDelegate = (WindowPeriodInfo) this.drmDelegate;
        MediaPeriodId drmMediaPeriodId = drmDelegate.mediaPeriodId;
        int drmWindowIndex = drmDelegate.windowIndex;
        if (drmWindowIndex != windowIndex || !TsConstants.areEqual(drmMediaPeriodId, adjustedMediaPeriodId)) {
            DrmListenerFactory factory = ((EventDispatcher) this.eventDispatcher).drmDelegateFactory;
            this.drmDelegate = factory.create(windowIndex, adjustedMediaPeriodId);
        }
        return true;
    }

    /**
     * Rejects an owner of NONE, and rejects a creative or impression type of DEFINED_BY_JAVASCRIPT
     * when the owner is NATIVE; the last argument is not checked. For example, a
     * JavaScript-defined impression type with a NATIVE owner throws.
     */
    public static ForwardingEventListener create(CreativeType type, ImpressionType impressionType, Owner owner, Owner nativeOwner) {
        Owner nativeOwner2 = Owner.NATIVE;
        if (owner == Owner.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }
        if (type == CreativeType.DEFINED_BY_JAVASCRIPT && owner == nativeOwner2) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        if (impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT && owner == nativeOwner2) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        return new ForwardingEventListener(type, impressionType, owner, nativeOwner);
    }

    /**
     * Stores the creative type, impression type, owner and native owner in drmDelegate,
     * eventDispatcher, mediaPeriodId and mediaEventDelegate respectively, so the casts in
     * updateDelegates hold only for instances from the other constructor.
     */
    public ForwardingEventListener(CreativeType creativeType, ImpressionType impressionType, Owner owner, Owner nativeOwner) {
        this.drmDelegate = creativeType;
        this.eventDispatcher = impressionType;
        this.mediaPeriodId = owner;
        this.mediaEventDelegate = nativeOwner;
    }
}
