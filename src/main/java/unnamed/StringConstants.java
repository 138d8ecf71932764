/*
 * Holds a zero constant; the static block also looks up UTF-8.
 */
package unnamed;

import java.nio.charset.Charset;

public final class StringConstants {
	public static final int NONE;
	static {
		NONE = 0;
		Charset.forName("UTF-8");
	}
}
