/*
 * On an active ads event, marks its key as true in the owner's keyStates and reports the owner
 * loader's state, position and size back through update with true as the last argument. A flag
 * read from FlagRegistry decides whether this runs while holding a lock on the listener; both
 * paths do the same work. Nothing happens when the event is inactive or the owner has no loader.
 */
package unnamed;

public final class OwnerKeyListener implements AdsEventListener {
    public final String key;
    public final EventOwner owner;

    public OwnerKeyListener(EventOwner owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void onAdsEvent(AdsEvent event) {
        Flag flag = Flags.SYNCHRONIZED_EVENTS;
        FlagRegistry flags = FlagRegistry.instance;
        // The store must hold a Boolean for this flag; an absent entry would fail when unboxed.
        Boolean value = (Boolean) flags.store.get(flag);
        if (value.booleanValue()) {
            // The lock is this listener, so it only orders calls on the same listener, not on
            // other listeners of the same owner.
            synchronized (this) {
                if (!event.active) {
                    return;
                }
                EventOwner target = this.owner;
                if (target.loader == null) {
                    return;
                }
                target.keyStates.put(this.key, Boolean.TRUE);

                EventOwner owner2 = this.owner;
                owner2.update(owner2.loader.getState(), this.owner.loader.getPosition(), this.owner.loader.getSize(), true);
            }
        } else {
            if (!event.active || this.owner.loader == null) {
                return;
            }
            this.owner.keyStates.put(this.key, Boolean.TRUE);

            EventOwner owner3 = this.owner;
            owner3.update(owner3.loader.getState(), this.owner.loader.getPosition(), this.owner.loader.getSize(), true);
        }
    }
}
