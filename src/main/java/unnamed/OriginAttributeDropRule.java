package unnamed;

import java.util.HashSet;

/**
 * Determines which {@link ConsentEvent} instances should be dropped.
 *
 */
public final class OriginAttributeDropRule implements DropRule {

    static final int MAX_ORIGINS = 10;
    /**
     * Shared static state: the cap applies across all instances and is never cleared, since reset
     * does nothing.
     */
    final static public HashSet<String> origins = new HashSet<>();

    @Override
    public DropRule.Verdict evaluate(ConsentEvent consent) {
        // if its not an origin attribute event, don't worry about it.
        if (!consent.getType().equals(ConsentType.ORIGIN_ATTRIBUTE)) {
            return DropRule.KEEP;
        }

        String originName = ((OriginAttribute) consent.getPayload()).origin;

        // Already seen origins are always kept; a new origin is dropped once 10 distinct ones are
        // stored.
        if (origins.size() >= MAX_ORIGINS && !origins.contains(originName)) {
            LogUtil.log(5, "OriginAttributeDropRule", "MaxOrigins exceeded: " + origins.size());
            return DropRule.DROP;
        } else {
            origins.add(originName);
        }
        return DropRule.KEEP;
    }
    @Override
    public void reset() {}
}
