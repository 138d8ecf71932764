/*
 * Stateless mapper, shared through INSTANCE, that wraps a SourceRecord with RecordMapping and
 * returns it as a one-element immutable list.
 */
package unnamed;

import java.util.Collections;

public final class SingletonListMapper implements ValueMapper {
    public static final SingletonListMapper INSTANCE = new SingletonListMapper();

    @Override
    public final Object apply(Object obj) {
        return Collections.singletonList(RecordMapping.wrap((SourceRecord) obj));
    }
}
