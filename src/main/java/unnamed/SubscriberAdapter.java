/*
 * Adapts a held Holder into a Consumer: every Receiver passed to accept is given that holder's
 * data.
 */
package unnamed;

public final class SubscriberAdapter implements Consumer {
  public final Object target;

  public SubscriberAdapter(Object target) {
    this.target = target;
  }

  @Override
  public final void accept(Object obj) {
    Holder holder = (Holder) this.target;
    Receiver receiver = (Receiver) obj;
    int callback = Constants.code;
    receiver.deliver(holder.data);
  }
}
