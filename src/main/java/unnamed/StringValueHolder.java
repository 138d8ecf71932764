/*
 * Exposes a ValueHolder's value as a String through both getString and the Supplier method
 * getValue. If the value is not a String, either cast throws.
 */
package unnamed;

public final class StringValueHolder implements Supplier {
   public final ValueHolder schedulerHolder;

   public StringValueHolder(ValueHolder holder) {
      this.schedulerHolder = holder;
   }

   public final String getString() {
      return (String)this.schedulerHolder.value;
   }

   @Override
   public final Object getValue() {
      return (String)this.schedulerHolder.value;
   }
}
