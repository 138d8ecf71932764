/*
 * Answers whether ad consent applies: true when consent settings hold an override, otherwise the
 * value of the consent fallback flag.
 */
package unnamed;

public final class AdConsentSupplier implements ValueProvider {

    public final Component consentProvider;

    public AdConsentSupplier(Component consentProvider) {
        this.consentProvider = consentProvider;
    }

    @Override
    public final Boolean get() {
        boolean z;

        // Any component that is not a ConsentComponent fails here with ClassCastException.
        ConsentComponent consentComponent = (ConsentComponent) this.consentProvider;

        z = consentComponent.getSettings().getOverride() != null;

        if (!z) {
            z = (Boolean) FlagRegistry.instance.reader.read(Flags.consentFallbackEnabled);
        }

        return z;
    }

}
