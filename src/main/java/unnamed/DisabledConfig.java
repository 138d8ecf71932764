/*
 * A config that is always disabled and has no callback.
 */
package unnamed;

public final class DisabledConfig {

	public final boolean enabled;
	public final String callback = null;

	public DisabledConfig() {
		enabled = false;
	}
}
