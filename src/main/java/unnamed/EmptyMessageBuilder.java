/*
 * A builder whose two constructors both pass ProtoSchemaRegistry's default instance to the
 * superclass; the token argument is not used.
 */
package unnamed;

public final class EmptyMessageBuilder extends GeneratedBuilderLite
    implements MessageLiteOrBuilder {
  public EmptyMessageBuilder() {
    super(ProtoSchemaRegistry.getDefaultInstance());
  }

  public EmptyMessageBuilder(BuilderToken token) {
    super(ProtoSchemaRegistry.getDefaultInstance());
  }
}
