/*
 * Supplier whose result depends on kind: 0 returns the client name after a null check, 1 returns
 * the current MultiProcessSupport value, and any other kind reads value from source, which must
 * then be a ValueHolder.
 */
package unnamed;

public final class ValueSupplier
    implements Supplier
{

    public final int kind;
    public final Object source;

    public ValueSupplier(Object obj, int i)
    {
        kind = i;
        source = obj;
    }

    @Override
    public final Object get()
    {
        switch(kind) {
        case 0:
            {
                String name = ClientInfo.INSTANCE.name;
                Checks.checkNotNull(name);
                return name;
            }

        case 1:
            return MultiProcessSupport.current();

        default:
            return ((ValueHolder) (source)).value;
        }
    }
}
