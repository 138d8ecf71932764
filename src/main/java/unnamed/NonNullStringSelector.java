/*
 * Falls back to the second string only when the first is null, so two nulls give null.
 */
package unnamed;

/**
 * 给定两个{@code Strings}，返回第一个非{@code null}。
 */
public final class NonNullStringSelector extends StringSelector {
    @Override
    public final String select(String str, String str2) {
        return str != null ? str : str2;
    }
}
