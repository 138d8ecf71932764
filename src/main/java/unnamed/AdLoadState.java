package unnamed;

/**
 * States of an ad load:
 * {@link AdLoadState#AD_REQUESTED} - The ad was requested
 * {@link AdLoadState#AD_LOADED} - The ad is loaded
 * {@link AdLoadState#AD_LOAD_FAILED} - The ad failed to load
 */
public enum AdLoadState {
	/**
	 * Declaration order fixes the ordinal values, so reordering changes them.
	 */
	AD_REQUESTED,
	AD_LOADED,
	AD_LOAD_FAILED
}
