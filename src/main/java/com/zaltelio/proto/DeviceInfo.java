/*
 * Holds one device record as public fields and converts it to and from the protobuf wire format,
 * with a nested DeviceFlags message carried as field 18. clear() puts every field at its default,
 * and writeTo and getSerializedSize both skip any field still at that default, so the two must
 * test the same conditions for the computed size to match the bytes written. mergeFrom reads tags
 * until the stream yields 0 or a tag that skipField refuses, overwriting scalar and string fields
 * and merging into an existing flags object. The static parseFrom helpers start from a cleared
 * instance, so fields absent from the input keep their defaults.
 */
package com.zaltelio.proto;

import java.io.IOException;

public final class DeviceInfo extends AbstractMessage
{
  /**
   * Shared zero-length array created on the first emptyArray call; volatile so the unlocked null
   * check in the double-checked pattern sees a fully built array.
   */
  private static volatile DeviceInfo[] cache;

  /**
   * Returns the same empty array on every call; the null check is repeated inside the lock on
   * GlobalLock.lock, which the other message classes also use, so two racing threads cannot each
   * create one.
   */
  public static DeviceInfo[] emptyArray()
  {
    if (cache == null) {
      synchronized (GlobalLock.lock) {
        if (cache == null) {
          cache = new DeviceInfo[0];
        }
      }
    }
    return cache;
  }

  public int type;
  public String name;
  public String path;
  public String label;
  public String host;
  public String token;
  public long timeout;
  public int priority;
  public int retries;
  public long deadline;
  public String region;
  public int size;
  public boolean active;
  public int offset;
  public int limit;
  public int version;
  /**
   * null means absent: writeTo and getSerializedSize then leave out field 18, and mergeFrom
   * creates an instance only when tag 146 arrives.
   */
  public DeviceFlags flags;

  /**
   * Strings start as "" rather than null; callers must keep them non-null because writeTo and
   * getSerializedSize call equals on each one.
   */
  public DeviceInfo()
  {
    clear();
  }

  /**
   * Resets every field to the same default that writeTo omits, and returns this so the call can be
   * chained.
   */
  public DeviceInfo clear()
  {
    this.type = 0;
    this.name = "";
    this.path = "";
    this.label = "";
    this.host = "";
    this.token = "";
    this.timeout = 0L;
    this.priority = 0;
    this.retries = 0;
    this.deadline = 0L;
    this.region = "";
    this.size = 0;
    this.active = false;
    this.offset = 0;
    this.limit = 0;
    this.version = 0;
    this.flags = null;
    this.cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fields are written in ascending field-number order and each default value is left out; no
    // field 7 exists, so nothing is ever written under that number.
    if (this.type != 0)
      output.writeInt32(1, this.type);
    if (!this.name.equals(""))
      output.writeString(2, this.name);
    if (!this.path.equals(""))
      output.writeString(3, this.path);
    if (!this.label.equals(""))
      output.writeString(4, this.label);
    if (!this.host.equals(""))
      output.writeString(5, this.host);
    if (!this.token.equals(""))
      output.writeString(6, this.token);
    if (this.timeout != 0L)
      output.writeInt64(8, this.timeout);
    if (this.priority != 0)
      output.writeInt32(9, this.priority);
    if (this.retries != 0)
      output.writeInt32(10, this.retries);
    if (this.deadline != 0L)
      output.writeInt64(11, this.deadline);
    if (!this.region.equals(""))
      output.writeString(12, this.region);
    if (this.size != 0)
      output.writeInt32(13, this.size);
    // false is the default for active, so only true is written.
    if (this.active)
      output.writeBool(14, this.active);
    if (this.offset != 0)
      output.writeInt32(15, this.offset);
    if (this.limit != 0)
      output.writeInt32(16, this.limit);
    if (this.version != 0)
      output.writeInt32(17, this.version);
    // flags goes out as a length-delimited nested message whose bytes come from DeviceFlags' own
    // writeTo.
    if (this.flags != null)
      output.writeMessage(18, this.flags);
    // Base-class output is appended after all declared fields.
    super.writeTo(output);
  }

  @Override
  public int getSerializedSize()
  {
    // Starts from the base-class size and adds each field under the same test writeTo uses.
    // Example: type = 5 alone adds 2 bytes (one tag byte, one varint byte), and name = "abc" adds
    // 5 (tag, length, three bytes).
    int size = super.getSerializedSize();
    if (this.type != 0)
      size += CodedOutputStream.computeInt32Size(1, this.type);
    if (!this.name.equals(""))
      size += CodedOutputStream.computeStringSize(2, this.name);
    if (!this.path.equals(""))
      size += CodedOutputStream.computeStringSize(3, this.path);
    if (!this.label.equals(""))
      size += CodedOutputStream.computeStringSize(4, this.label);
    if (!this.host.equals(""))
      size += CodedOutputStream.computeStringSize(5, this.host);
    if (!this.token.equals(""))
      size += CodedOutputStream.computeStringSize(6, this.token);
    if (this.timeout != 0L)
      size += CodedOutputStream.computeInt64Size(8, this.timeout);
    if (this.priority != 0)
      size += CodedOutputStream.computeInt32Size(9, this.priority);
    if (this.retries != 0)
      size += CodedOutputStream.computeInt32Size(10, this.retries);
    if (this.deadline != 0L)
      size += CodedOutputStream.computeInt64Size(11, this.deadline);
    if (!this.region.equals(""))
      size += CodedOutputStream.computeStringSize(12, this.region);
    if (this.size != 0)
      size += CodedOutputStream.computeInt32Size(13, this.size);
    if (this.active)
      size += CodedOutputStream.computeBoolSize(14, this.active);
    if (this.offset != 0)
      size += CodedOutputStream.computeInt32Size(15, this.offset);
    // Field numbers 16 and above need a two-byte tag, so limit = 1 adds 3 bytes rather than 2.
    if (this.limit != 0)
      size += CodedOutputStream.computeInt32Size(16, this.limit);
    if (this.version != 0)
      size += CodedOutputStream.computeInt32Size(17, this.version);
    if (this.flags != null)
      size += CodedOutputStream.computeMessageSize(18, this.flags);
    return size;
  }

  @Override
  public DeviceInfo mergeFrom(CodedInputStream input)
    throws IOException
  {
    // Each case value is the wire tag, field number times 8 plus wire type: 8 is field 1 as a
    // varint, 18 is field 2 length-delimited, 146 is field 18 length-delimited.
    int tag = 0;
    while (true) { tag = input.readTag();
      switch (tag) {
      // readTag yields 0 at the end of input, which ends the merge.
      case 0:
        return this;
      case 8:
        this.type = input.readInt32();
        break;
      case 18:
        this.name = input.readString();
        break;
      case 26:
        this.path = input.readString();
        break;
      case 34:
        this.label = input.readString();
        break;
      case 42:
        this.host = input.readString();
        break;
      case 50:
        this.token = input.readString();
        break;
      case 64:
        this.timeout = input.readInt64();
        break;
      case 72:
        this.priority = input.readInt32();
        break;
      case 80:
        this.retries = input.readInt32();
        break;
      case 88:
        this.deadline = input.readInt64();
        break;
      case 98:
        this.region = input.readString();
        break;
      case 104:
        this.size = input.readInt32();
        break;
      case 112:
        this.active = input.readBool();
        break;
      case 120:
        this.offset = input.readInt32();
        break;
      case 128:
        this.limit = input.readInt32();
        break;
      case 136:
        this.version = input.readInt32();
        break;
      case 146:
        // An existing flags object is kept and merged into, so repeated occurrences of field 18
        // combine; scalar and string fields instead keep the last value read.
        if (this.flags == null) {
          this.flags = new DeviceFlags();
        }
        input.readMessage(this.flags);
        break;
      // Any other tag, including one for field 7, goes to skipField; when it returns false the
      // merge stops and returns the fields read so far.
      default:
        if (WireFormatUtil.skipField(input, tag))
          break;
        return this;
      }
    }
  }

  /**
   * Builds a fresh instance and hands it with the bytes to the static mergeFrom, which reports bad
   * input as InvalidProtocolBufferException.
   */
  public static DeviceInfo parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return mergeFrom(new DeviceInfo(), data);
  }

  public static DeviceInfo parseFrom(CodedInputStream input)
    throws IOException
  {
    return new DeviceInfo().mergeFrom(input);
  }

  /**
   * Nested message with three small fields, following the same clear, write, size and merge
   * pattern as DeviceInfo; DeviceInfo carries it as field 18.
   */
  public static final class DeviceFlags extends AbstractMessage
  {
    private static volatile DeviceFlags[] cache;

    public static DeviceFlags[] emptyArray()
    {
      if (cache == null) {
        synchronized (GlobalLock.lock) {
          if (cache == null) {
            cache = new DeviceFlags[0];
          }
        }
      }
      return cache;
    }

    public boolean enabled;
    public int mode;
    public int count;

    public DeviceFlags()
    {
      clear();
    }

    public DeviceFlags clear()
    {
      this.enabled = false;
      this.mode = 0;
      this.count = 0;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      if (this.enabled)
        output.writeBool(1, this.enabled);
      // mode and count are written as unsigned varints, matching the readUInt32 calls in
      // mergeFrom.
      if (this.mode != 0)
        output.writeUInt32(2, this.mode);
      if (this.count != 0)
        output.writeUInt32(3, this.count);
      super.writeTo(output);
    }

    @Override
    public int getSerializedSize()
    {
      int size = super.getSerializedSize();
      if (this.enabled)
        size += CodedOutputStream.computeBoolSize(1, this.enabled);
      if (this.mode != 0)
        size += CodedOutputStream.computeUInt32Size(2, this.mode);
      if (this.count != 0)
        size += CodedOutputStream.computeUInt32Size(3, this.count);
      return size;
    }

    @Override
    public DeviceFlags mergeFrom(CodedInputStream input)
      throws IOException
    {
      int tag = 0;
      while (true) { tag = input.readTag();
        // Tags 8, 16 and 24 are fields 1, 2 and 3, all as varints.
        switch (tag) {
        case 0:
          return this;
        case 8:
          this.enabled = input.readBool();
          break;
        case 16:
          this.mode = input.readUInt32();
          break;
        case 24:
          this.count = input.readUInt32();
          break;
        default:
          if (WireFormatUtil.skipField(input, tag))
            break;
          return this;
        }
      }
    }

    public static DeviceFlags parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return mergeFrom(new DeviceFlags(), data);
    }

    public static DeviceFlags parseFrom(CodedInputStream input)
      throws IOException
    {
      return new DeviceFlags().mergeFrom(input);
    }
  }
}
