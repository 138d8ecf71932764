/*
 * Event decorator that wraps a BaseEvent and reports DYNAMIC_SESSION_INFO as its consent type.
 */
package unnamed;

public final class DynamicSessionInfo extends EventDecorator {

  public DynamicSessionInfo(BaseEvent baseEvent) {
    super(baseEvent);
  }

  @Override
  public final ConsentType getType() {
    return ConsentType.DYNAMIC_SESSION_INFO;
  }
}
