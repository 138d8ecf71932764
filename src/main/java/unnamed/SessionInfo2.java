/*
 * Read-only view of a session entry: whether it is enabled, its name, priority byte, start and end
 * times, configuration event and consent type.
 */
package unnamed;

public interface SessionInfo2 {

  boolean isEnabled();

  String getName();

  byte getPriority();

  long getStartTime();

  long getEndTime();

  BaseEvent getConfig();

  ConsentType getType();
}
