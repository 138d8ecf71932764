/*
 * Declares two flag definitions: a boolean that is off by default, and a long millisecond value
 * that defaults to 2000.
 */
package unnamed;

public final class AppSetIdFlags {
   public static final FlagDefinition appSetIdTimeoutEnabled = FlagDefinition.booleanFlag("gads:timeout_for_app_set_id_info_gmscore:enabled", false);
   public static final FlagDefinition appSetIdTimeoutMillis = FlagDefinition.longFlag("gads:timeout_for_app_set_id_info_gmscore:millis", 2000L);
}
