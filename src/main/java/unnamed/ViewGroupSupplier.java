/*
 * Supplies the holder's current view cast to ViewGroup, read afresh on every call; get and
 * getViewGroup return the same value.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewGroupSupplier
  implements ValueProvider
{
  public final ContainerHolder holder;

  public ViewGroupSupplier(ContainerHolder holder)
  {
    this.holder = holder;
  }

  public final ViewGroup getViewGroup() {
    return (ViewGroup) this.holder.view;
  }

  @Override
  public final Object get() {
    return (ViewGroup) this.holder.view;
  }
}
