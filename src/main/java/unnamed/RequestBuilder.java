/*
 * Collects a request id and a creation time alongside a service and a listener, then builds a
 * RequestComponent from all four.
 */
package unnamed;

public final class RequestBuilder {

  public final ServiceComponent serviceProvider;
  public String requestId;
  public final RequestListener listener;
  public Long creationTime;

  public RequestBuilder(ServiceComponent serviceProvider, RequestListener listener) {
    this.serviceProvider = serviceProvider;
    this.listener = listener;
  }

  public final RequestComponent build() {
    // Both values are passed with their expected types to BuilderChecks before the component is
    // constructed.
    BuilderChecks.checkBuilderRequirement(creationTime, Long.class);
    BuilderChecks.checkBuilderRequirement(requestId, String.class);
    return new RequestComponent(serviceProvider, listener, creationTime, requestId);
  }
}
