/*
 * Abstract list-adapter base for EventData items that adds no members of its own.
 */
package unnamed;

public abstract class EventBase extends BaseListAdapter<unnamed.EventData> {
}
