/*
 * Defines operations on a message's unknown fields: reading them from a message or builder,
 * storing them back, merging, adding varint fields, sizing, freezing and serializing. Arguments
 * are typed as Object, so each subclass picks its own representation.
 */
package unnamed;

import java.io.IOException;

public abstract class UnknownFieldSchema {

  public abstract int getSerializedSizeAsMessageSet(Object message);

  public abstract int getSerializedSize(Object unknowns);

  public abstract Object getFromMessage(Object message);

  public abstract Object getBuilderFromMessage(Object message);

  public abstract Object merge(Object unknowns, Object source);

  public abstract void addVarintField(Object builder, int fieldNumber, long value);

  public abstract void makeImmutable(Object message);

  public abstract void setToMessage(Object message, Object unknowns);

  public abstract void writeTo(Object unknowns, ProtoWriter writer) throws IOException;
}
