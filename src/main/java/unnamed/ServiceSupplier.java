/*
 * Supplies the output of the provider's module by wrapping it in ValueWrapper and unwrapping it
 * again. The provider must be a SourceModule, or the cast fails.
 */
package unnamed;

public final class ServiceSupplier implements InstanceFactory {
  public final InstanceProvider provider;

  public ServiceSupplier(InstanceProvider provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    return ValueWrapper.wrap(((SourceModule) provider).provide()).unwrap();
  }
}
