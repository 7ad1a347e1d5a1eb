/*
 * Holds a repeated list of ConfigMessage entries as field 1, writing each non-null entry as its
 * own length-delimited record and appending parsed entries to whatever items already holds.
 * clear() resets items to ConfigMessage's shared empty array rather than null.
 */
package com.zaltelio.proto;

import java.io.IOException;

public final class RecordArray extends AbstractMessage
{
  private static volatile RecordArray[] cache;

  public static RecordArray[] emptyArray() {
    if (cache == null) {
      synchronized (GlobalLock.lock) {
        if (cache == null) {
          cache = new RecordArray[0];
        }
      }
    }
    return cache;
  }

  public ConfigMessage[] items;

  public RecordArray()
  {
    clear();
  }

  public RecordArray clear()
  {
    this.items = ConfigMessage.emptyArray();
    this.cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    if ((this.items != null) && (this.items.length > 0)) {
      for (int i = 0; i < this.items.length; i++) {
        ConfigMessage element = this.items[i];
        // Null slots in items are skipped, so they are neither written here nor counted in
        // getSerializedSize.
        if (element != null) {
          output.writeMessage(1, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  public int getSerializedSize()
  {
    int size = super.getSerializedSize();
    if ((this.items != null) && (this.items.length > 0)) {
      for (int i = 0; i < this.items.length; i++) {
        ConfigMessage element = this.items[i];
        if (element != null) {
          size += CodedOutputStream.computeMessageSize(1, element);
        }
      }
    }
    return size;
  }

  @Override
  public RecordArray mergeFrom(CodedInputStream input)
    throws IOException
  {
    int tag = 0;

    while (true) { tag = input.readTag();
      switch (tag) {
      case 0:
        return this;
      case 10:
        // arrayLength is how many entries this pass reads; existing entries are copied to the
        // front of the new array, so a merge appends rather than replaces.
        int arrayLength = WireFormatUtil.getRepeatedFieldArrayLength(input, 10);
        int i = this.items == null ? 0 : this.items.length;
        ConfigMessage[] newArray = new ConfigMessage[i + arrayLength];
        if (i != 0) {
          System.arraycopy(this.items, 0, newArray, 0, i);
        }
        // consecutive entries: the tag before each following entry is consumed here
        while (i < newArray.length - 1) {
          newArray[i] = new ConfigMessage();
          input.readMessage(newArray[i]);
          input.readTag();
          i++;
        }

        // The last entry is read without consuming a following tag, leaving the next tag for the
        // outer loop. Example: with 2 existing items and arrayLength 3, slots 2 and 3 are filled
        // inside the loop, slot 4 here, and items ends with length 5.
        newArray[i] = new ConfigMessage();
        input.readMessage(newArray[i]);
        this.items = newArray;
        break;
      default:
        if (WireFormatUtil.skipField(input, tag))
          break;
        return this;
      }
    }
  }

  public static RecordArray parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return mergeFrom(new RecordArray(), data);
  }

  public static RecordArray parseFrom(CodedInputStream input)
    throws IOException
  {
    return new RecordArray().mergeFrom(input);
  }
}
