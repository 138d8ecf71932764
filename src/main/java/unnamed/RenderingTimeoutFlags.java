/*
 * Declares one long flag holding a rendering timeout in milliseconds, with a default of 60000.
 */
package unnamed;

public final class RenderingTimeoutFlags {
   public static final FlagDefinition renderingTimeoutMillis = FlagDefinition.longFlag("gads:rendering:timeout_ms", 60000L);
}
