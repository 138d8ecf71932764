/*
 * Builds a new RequestAssembler on each get call from the values the four providers yield.
 */
package unnamed;

public final class CompositeSupplier implements InstanceFactory {

  public final InstanceProvider firstProvider;
  public final InstanceProvider secondProvider;
  public final InstanceProvider thirdProvider;
  public final InstanceProvider fourthProvider;

  public CompositeSupplier(InstanceProvider provider, InstanceProvider provider2, InstanceProvider provider3, InstanceProvider provider4) {
    this.firstProvider = provider;
    this.secondProvider = provider2;
    this.thirdProvider = provider3;
    this.fourthProvider = provider4;
  }

  @Override
  public final Object get() {
    TaskRunner taskRunner = (TaskRunner) this.firstProvider.get();
    BackgroundExecutor executor = (BackgroundExecutor) this.secondProvider.get();
    // The third and fourth providers are cast to concrete classes, so any other provider type
    // throws ClassCastException. The third is never invoked: its module's clientState is read
    // directly.
    AdClientState clientState = (AdClientState) ((ClientStateProvider) this.thirdProvider).module.clientState;
    RequestParams params = ((RequestParamsFactory) this.fourthProvider).get();
    return new RequestAssembler(taskRunner, executor, clientState, params);
  }
}
