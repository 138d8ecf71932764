/*
 * Stateless matcher, shared via INSTANCE, that accepts only the integers 0 and 1.
 */
package unnamed;

public final class ZeroOrOneFilter implements IntMatcher {
    public static final ZeroOrOneFilter INSTANCE = new ZeroOrOneFilter();

    @Override
    public final boolean matches(int i) {
        return i == 0 || i == 1;
    }
}
