/*
 * Combines the view and content event interfaces into one type.
 */
package unnamed;

public interface ContentView extends ViewEvents, ContentEvents {
}
