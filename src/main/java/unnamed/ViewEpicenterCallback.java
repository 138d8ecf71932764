/*
 * Memberless epicenter callback subclass that setEpicenterView attaches to transitions.
 */
package unnamed;

public final class ViewEpicenterCallback extends ViewTransition.EpicenterCallback {
}
