/*
 * Value type bundling an Android context, a name, and a primary and a secondary client resource.
 */
package unnamed;

import android.content.Context;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ClientConfig {

    public abstract Context getContext();

    public abstract String getName();

    public abstract ClientResource getPrimary();

    public abstract ClientResource getSecondary();
}
