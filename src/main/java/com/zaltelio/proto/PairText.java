/*
 * Carries one key and one value string as fields 1 and 2, writing each only when non-empty and
 * reading them back by tags 10 and 18; clear() sets both to "" so an absent field parses as empty.
 */
package com.zaltelio.proto;

import java.io.IOException;

public final class PairText extends AbstractMessage
{
  private static volatile PairText[] cache;

  public static PairText[] emptyArray()
  {
    if (cache == null) {
      synchronized (GlobalLock.lock) {
        if (cache == null) {
          cache = new PairText[0];
        }
      }
    }
    return cache;
  }

  public String key;
  public String value;

  public PairText()
  {
    clear();
  }

  /**
   * Strings start as "" rather than null because writeTo and getSerializedSize call equals on
   * them.
   */
  public PairText clear()
  {
    this.key = "";
    this.value = "";
    this.cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    if (!this.key.equals(""))
      output.writeString(1, this.key);
    if (!this.value.equals(""))
      output.writeString(2, this.value);
    super.writeTo(output);
  }

  @Override
  public int getSerializedSize()
  {
    int size = super.getSerializedSize();
    // Each non-empty string adds a tag byte, its length varint and its UTF-8 bytes; key "ab" adds
    // 4.
    if (!this.key.equals(""))
      size += CodedOutputStream.computeStringSize(1, this.key);
    if (!this.value.equals(""))
      size += CodedOutputStream.computeStringSize(2, this.value);
    return size;
  }

  @Override
  public PairText mergeFrom(CodedInputStream input)
    throws IOException
  {
    int tag = 0;

    while (true) { tag = input.readTag();
      switch (tag) {
      case 0:
        return this;
      case 10:
        this.key = input.readString();
        break;
      case 18:
        this.value = input.readString();
        break;
      default:
        // Other tags go to skipField; a false result ends the merge with whatever was read.
        if (WireFormatUtil.skipField(input, tag))
          break;
        return this;
      }
    }
  }

  public static PairText parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return mergeFrom(new PairText(), data);
  }

  public static PairText parseFrom(CodedInputStream input)
    throws IOException
  {
    return new PairText().mergeFrom(input);
  }
}
