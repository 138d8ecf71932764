/*
 * NamedType whose type string is always the constant "page".
 */
package unnamed;

public final class PageTypeSpec extends NamedType {
    @Override // unnamed.NamedType
    public final String getType() {
        return "page";
    }
}
