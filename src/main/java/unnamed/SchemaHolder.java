package unnamed;

/** Holds the full schema factory, when it is available, and the lite one. */
public final class SchemaHolder {

  public static final SchemaFactory fullSchema;

  public static final SchemaFactory liteSchema;

  static {
    SchemaFactory full = null;
    try {
      // Loaded by name so the full factory stays optional. If the class is missing or fails to
      // construct, fullSchema stays null.
      Class<?> clazz = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
      full = (SchemaFactory) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      // Ignored.
    }

    SchemaFactory lite = new SchemaFactory();
    fullSchema = full;
    liteSchema = lite;
  }
}
