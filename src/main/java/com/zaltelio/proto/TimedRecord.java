/*
 * Carries a timestamp, a label and a duration as fields 1 to 3, with zero and "" standing for
 * absent on both the write and the read side; mergeFrom fills fields by tag until input ends or
 * skipField refuses a tag.
 */
package com.zaltelio.proto;

import java.io.IOException;

public final class TimedRecord extends AbstractMessage
{
  private static volatile TimedRecord[] cache;

  public static TimedRecord[] emptyArray()
  {
    if (cache == null) {
      synchronized (GlobalLock.lock) {
        if (cache == null) {
          cache = new TimedRecord[0];
        }
      }
    }
    return cache;
  }

  public long timestamp;
  public String label;
  public long duration;

  public TimedRecord()
  {
    clear();
  }

  public TimedRecord clear()
  {
    this.timestamp = 0L;
    this.label = "";
    this.duration = 0L;
    this.cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // timestamp and duration use int64 varints, so a negative value takes ten bytes on the wire
    // while zero takes none.
    if (this.timestamp != 0L)
      output.writeInt64(1, this.timestamp);
    if (!this.label.equals(""))
      output.writeString(2, this.label);
    if (this.duration != 0L)
      output.writeInt64(3, this.duration);
    super.writeTo(output);
  }

  @Override
  public int getSerializedSize()
  {
    int size = super.getSerializedSize();
    // Example: timestamp = 1 and label "x" alone give 2 + 3 = 5 bytes on top of the base size.
    if (this.timestamp != 0L)
      size += CodedOutputStream.computeInt64Size(1, this.timestamp);
    if (!this.label.equals(""))
      size += CodedOutputStream.computeStringSize(2, this.label);
    if (this.duration != 0L)
      size += CodedOutputStream.computeInt64Size(3, this.duration);
    return size;
  }

  @Override
  public TimedRecord mergeFrom(CodedInputStream input)
    throws IOException
  {
    int tag = 0;
    while (true) { tag = input.readTag();
      // Tags 8 and 24 are fields 1 and 3 as varints, and 18 is field 2 length-delimited.
      switch (tag) {
      case 0:
        return this;
      case 8:
        this.timestamp = input.readInt64();
        break;
      case 18:
        this.label = input.readString();
        break;
      case 24:
        this.duration = input.readInt64();
        break;
      default:
        if (WireFormatUtil.skipField(input, tag))
          break;
        return this;
      }
    }
  }

  public static TimedRecord parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return mergeFrom(new TimedRecord(), data);
  }

  public static TimedRecord parseFrom(CodedInputStream input)
    throws IOException
  {
    return new TimedRecord().mergeFrom(input);
  }
}
