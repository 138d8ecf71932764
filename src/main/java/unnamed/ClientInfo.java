/*
 * Lite message carrying device and app details such as build, locale, carrier, timestamps and
 * connection type, filled by static setters that write straight into a given instance. One default
 * instance is created and registered with LiteMessage when the class loads, and newBuilder starts
 * from it. The base class asks dispatch for runtime support by request number and gets back a
 * byte, the field layout, a fresh instance, a builder or the default. The enum-valued setters
 * store the passed number minus 2.
 */
package unnamed;

import android.os.Build;

import java.util.Objects;

public final class ClientInfo extends LiteMessage implements MessageInterface {
  private static final ClientInfo DEFAULT_INSTANCE;

  private String manufacturer;
  private String buildId;
  private int sdkVersion;
  private String osVersion;
  private String model;
  private String brand;
  private String device;
  private boolean isTablet;
  private String product;
  private String locale;
  private String countryCode;
  private long uptimeMillis;
  private String carrier;
  private String appId;
  private long timestampMillis;
  private int platformType;
  private int appVersionCode;
  private int connectionType;
  private int networkType;
  private int sdkMode;

  /**
   * String fields start empty rather than null, numeric fields start at 0, and isTablet starts at
   * false.
   */
  public ClientInfo() {
    super();
    this.manufacturer = "";
    this.buildId = "";
    this.osVersion = "";
    this.model = "";
    this.brand = "";
    this.device = "";
    this.product = "";
    this.locale = "";
    this.countryCode = "";
    this.carrier = "";
    this.appId = "";
  }

  /**
   * Setters change the passed instance in place, so passing getDefaultInstance() would change the
   * shared default. sdkVersion is read from the running device at call time.
   */
  public static void setSdkVersion(final ClientInfo info) {
    info.sdkVersion = Build.VERSION.SDK_INT;
  }

  public static void setAppVersionCode(final ClientInfo info, final int appVersionCode) {
    info.appVersionCode = appVersionCode;
  }

  public static void setUptimeMillis(final ClientInfo info, final long uptimeMillis) {
    info.uptimeMillis = uptimeMillis;
  }

  public static void setModel(final ClientInfo info, final String model) {
    // requireNonNull throws NullPointerException before the assignment, so a null argument leaves
    // the earlier value in place.
    Objects.requireNonNull(model);
    info.model = model;
  }

  public static void setBrand(final ClientInfo info, final String brand) {
    Objects.requireNonNull(brand);
    info.brand = brand;
  }

  public static void setDevice(final ClientInfo info, final String device) {
    Objects.requireNonNull(device);
    info.device = device;
  }

  public static void setTablet(final ClientInfo info, final boolean isTablet) {
    info.isTablet = isTablet;
  }

  public static void setProduct(final ClientInfo info, final String product) {
    info.product = product;
  }

  public static void setLocale(final ClientInfo info, final String locale) {
    Objects.requireNonNull(locale);
    info.locale = locale;
  }

  public static void setCountryCode(final ClientInfo info, final String countryCode) {
    Objects.requireNonNull(countryCode);
    info.countryCode = countryCode;
  }

  public static void setCarrier(final ClientInfo info, final String carrier) {
    Objects.requireNonNull(carrier);
    info.carrier = carrier;
  }

  public static void setAppId(final ClientInfo info, final String appId) {
    Objects.requireNonNull(appId);
    info.appId = appId;
  }

  public static void setTimestampMillis(final ClientInfo info, final long timestampMillis) {
    info.timestampMillis = timestampMillis;
  }

  public static void setPlatformType(final ClientInfo clientInfo, final int enumValue) {
    // Stores the number two below the passed value, e.g. 3 is stored as 1.
    clientInfo.platformType = enumValue - 2;
  }

  public static void setConnectionType(final ClientInfo clientInfo, final int enumValue) {
    // 1 is rejected as the unknown value; any other value is shifted down by 2, e.g. 4 is stored
    // as 2.
    if (enumValue == 1)
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    clientInfo.connectionType = enumValue - 2;
  }

  public static void setNetworkType(final ClientInfo clientInfo, final int enumValue) {
    if (enumValue == 1)
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    clientInfo.networkType = enumValue - 2;
  }

  public static void setSdkMode(final ClientInfo clientInfo) {
    // Always stores 1; this setter takes no value.
    clientInfo.sdkMode = 1;
  }

  public static ClientInfoBuilder newBuilder() {
    // Builds from the default instance; the cast assumes makeBuilder returns a ClientInfoBuilder.
    return (ClientInfoBuilder) ClientInfo.DEFAULT_INSTANCE.makeBuilder();
  }

  public static ClientInfo getDefaultInstance() {
    return ClientInfo.DEFAULT_INSTANCE;
  }

  public static void setManufacturer(final ClientInfo info, final String manufacturer) {
    Objects.requireNonNull(manufacturer);
    info.manufacturer = manufacturer;
  }

  public static void setBuildId(final ClientInfo info, final String buildId) {
    Objects.requireNonNull(buildId);
    info.buildId = buildId;
  }

  public static void setOsVersion(final ClientInfo info) {
    // Copies the running OS release string; a null release throws NullPointerException and leaves
    // osVersion unchanged.
    final String s = Build.VERSION.RELEASE;
    Objects.requireNonNull(s);
    info.osVersion = s;
  }

  // Answers the base class's numbered requests: layout info, new instance, builder, default
  @Override
  public final Object dispatch(final int methodToInvoke, final Object arg) {
    // Subtracting one makes case n answer request n+1, e.g. request 3 lands on case 2 and returns
    // the layout.
    switch (methodToInvoke - 1) {

      case 0:
        return (byte) 1;

      case 1: {
        return null;
      }

      case 2: {
        final Object[] fields = new Object[] {
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            ""
        };
        // The layout pairs the shared default instance with the field descriptor array.
        final ClientInfo copyOnInvoke = ClientInfo.DEFAULT_INSTANCE;
        return new MessageLayout(copyOnInvoke,
            "",
            fields);
      }

      case 3:
        // Request 4 gets a new instance with empty strings, never the shared default.
        return new ClientInfo();

      case 4:
        // Request 5 gets a new ClientInfoBuilder, constructed with a null argument.
        return new ClientInfoBuilder(null);

      case 5:
        return ClientInfo.DEFAULT_INSTANCE;

      default: {
        // Request 2, requests of 0 or below, and requests above 6 all get null.
        return null;
      }
    }
  }

  static {
    // Created in the static initializer, so the default exists before newBuilder or
    // getDefaultInstance can run.
    DEFAULT_INSTANCE = new ClientInfo();
    LiteMessage.registerDefault(ClientInfo.class, ClientInfo.DEFAULT_INSTANCE);
  }
}
