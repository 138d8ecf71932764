/*
 * A supplier whose type picks what get returns. Type 0 wraps the provider's SignalSource with the
 * default thread pool in a set of one. Any other type casts the provider itself to AdStateHolder
 * and chooses an ad format from its config.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class MultiFactory implements Supplier {

    public final int type;
    public final Provider provider;

    public MultiFactory(Provider provider, int type) {
        this.type = type;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0: {
                SignalSource source = (SignalSource) provider.get();
                TaskExecutor executor = ThreadPools.DEFAULT;
                Set set = Collections.singleton(new SignalEntry(source, executor));
                // Guards the returned set against null.
                ProvidesChecks.checkNotNull(set);
                return set;
            }
           default:
               // A format spec type of 3 gives REWARDED_INTERSTITIAL, and every other value gives
               // REWARD_BASED_VIDEO_AD. Here the provider object is cast directly instead of
               // calling get on it.
               return ((AdStateHolder) provider).getAdConfig().formatSpec.type == 3 ? AdFormat.REWARDED_INTERSTITIAL : AdFormat.REWARD_BASED_VIDEO_AD;

        }

    }

}
