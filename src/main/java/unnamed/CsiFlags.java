/*
 * Defines a server string flag and a boolean enable flag that defaults to false.
 */
package unnamed;

/**
 * Flags for CSI logging.
 */
public final class CsiFlags {
    public static final ConfigFlag SDK_CSI_SERVER_FLAG = ConfigFlag.ofString("gads:sdk_csi_server", "");
    public static final ConfigFlag SDK_CSI_ENABLED_FLAG = ConfigFlag.ofBoolean("gads:enabled_sdk_csi", false);
}
