/*
 * Carries eleven optional strings as fields 2 through 12, each field number matching the digit
 * suffix of its Java field name. Empty strings count as absent: clear() sets all of them to "",
 * writeTo and getSerializedSize skip them, and mergeFrom leaves them "" when their tag never
 * appears. No field number 1 is declared, so mergeFrom hands a tag for it to skipField like any
 * other unknown tag.
 */
package com.zaltelio.proto;

import java.io.IOException;

public final class StringBundle extends AbstractMessage
{
  private static volatile StringBundle[] cache;

  /**
   * Returns one shared zero-length array, built once under GlobalLock.lock with a second null
   * check so racing callers get the same instance.
   */
  public static StringBundle[] emptyArray() {
    if (cache == null) {
      synchronized (GlobalLock.lock) {
        if (cache == null) {
          cache = new StringBundle[0];
        }
      }
    }
    return cache;
  }

  public String text2;
  public String text3;
  public String text4;
  public String text5;
  public String text6;
  public String text7;
  public String text8;
  public String text9;
  public String text10;
  public String text11;
  public String text12;

  public StringBundle()
  {
    clear();
  }

  /**
   * Every string must stay non-null after this, because writeTo and getSerializedSize call equals
   * on each one.
   */
  public StringBundle clear()
  {
    this.text2 = "";
    this.text3 = "";
    this.text4 = "";
    this.text5 = "";
    this.text6 = "";
    this.text7 = "";
    this.text8 = "";
    this.text9 = "";
    this.text10 = "";
    this.text11 = "";
    this.text12 = "";
    this.cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fields go out in ascending number order; mergeFrom matches each tag on its own, so it reads
    // them in any order.
    if (!this.text2.equals(""))
      output.writeString(2, this.text2);
    if (!this.text3.equals(""))
      output.writeString(3, this.text3);
    if (!this.text4.equals(""))
      output.writeString(4, this.text4);
    if (!this.text5.equals(""))
      output.writeString(5, this.text5);
    if (!this.text6.equals(""))
      output.writeString(6, this.text6);
    if (!this.text7.equals(""))
      output.writeString(7, this.text7);
    if (!this.text8.equals(""))
      output.writeString(8, this.text8);
    if (!this.text9.equals(""))
      output.writeString(9, this.text9);
    if (!this.text10.equals(""))
      output.writeString(10, this.text10);
    if (!this.text11.equals(""))
      output.writeString(11, this.text11);
    if (!this.text12.equals(""))
      output.writeString(12, this.text12);
    // Base-class output follows the declared fields.
    super.writeTo(output);
  }

  @Override
  public int getSerializedSize()
  {
    // Mirrors writeTo's tests so the total equals the bytes written; text12 = "hello" adds 7: one
    // tag byte, one length byte, five characters.
    int size = super.getSerializedSize();
    if (!this.text2.equals(""))
      size += CodedOutputStream.computeStringSize(2, this.text2);
    if (!this.text3.equals(""))
      size += CodedOutputStream.computeStringSize(3, this.text3);
    if (!this.text4.equals(""))
      size += CodedOutputStream.computeStringSize(4, this.text4);
    if (!this.text5.equals(""))
      size += CodedOutputStream.computeStringSize(5, this.text5);
    if (!this.text6.equals(""))
      size += CodedOutputStream.computeStringSize(6, this.text6);
    if (!this.text7.equals(""))
      size += CodedOutputStream.computeStringSize(7, this.text7);
    if (!this.text8.equals(""))
      size += CodedOutputStream.computeStringSize(8, this.text8);
    if (!this.text9.equals(""))
      size += CodedOutputStream.computeStringSize(9, this.text9);
    if (!this.text10.equals(""))
      size += CodedOutputStream.computeStringSize(10, this.text10);
    if (!this.text11.equals(""))
      size += CodedOutputStream.computeStringSize(11, this.text11);
    if (!this.text12.equals(""))
      size += CodedOutputStream.computeStringSize(12, this.text12);
    return size;
  }

  @Override
  public StringBundle mergeFrom(CodedInputStream input)
    throws IOException
  {
    int tag = 0;
    while (true) { tag = input.readTag();
      // Each case is the field number times 8 plus 2, the length-delimited wire type; 98 is field
      // 12. A repeated tag overwrites the earlier value.
      switch (tag) {
      case 0:
        return this;
      case 18:
        this.text2 = input.readString();
        break;
      case 26:
        this.text3 = input.readString();
        break;
      case 34:
        this.text4 = input.readString();
        break;
      case 42:
        this.text5 = input.readString();
        break;
      case 50:
        this.text6 = input.readString();
        break;
      case 58:
        this.text7 = input.readString();
        break;
      case 66:
        this.text8 = input.readString();
        break;
      case 74:
        this.text9 = input.readString();
        break;
      case 82:
        this.text10 = input.readString();
        break;
      case 90:
        this.text11 = input.readString();
        break;
      case 98:
        this.text12 = input.readString();
        break;
      default:
        // For any other tag skipField either consumes the field and the loop continues, or returns
        // false and the merge stops with the strings read so far.
        if (WireFormatUtil.skipField(input, tag))
          break;
        return this;
      }
    }
  }

  public static StringBundle parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return mergeFrom(new StringBundle(), data);
  }

  public static StringBundle parseFrom(CodedInputStream input)
    throws IOException
  {
    return new StringBundle().mergeFrom(input);
  }
}
