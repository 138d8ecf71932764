/*
 * Supplier whose get builds one of two wrappers from the delegate, chosen by switching_field.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public final class ProviderSwitch implements Supplier {
    public final int switching_field;
    public final Provider delegate;

    public ProviderSwitch(Provider provider, int i) {
        this.switching_field = i;
        this.delegate = provider;
    }

    @Override
    public final Object get() {
        switch (this.switching_field) {
            case 0:
                return new ContextHelper((Context) this.delegate.get());
            default:
                // Any value other than 0 lands here, and the delegate must then be a MapProvider
                // or the cast throws.
                return new MapSupplier(((MapProvider) this.delegate).get());
        }
    }
}
