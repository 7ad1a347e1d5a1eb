/*
 * Exercises the generated message classes and AbstractMessage against hand-written byte arrays:
 * parsing, writing back identical bytes, and serialized sizes. bytes() and concat() let each test
 * state its wire data literally and join chunks. Round trips go through
 * AbstractMessage.toByteArray and the class's parseFrom or parseFromBytes. Malformed input must
 * end in InvalidProtocolBufferException rather than a partial object.
 */
package com.zaltelio.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

/** The wire-message runtime: varints, unknown and repeated fields, nested lengths, maps, bad input. */
public class ProtoRuntimeTest {

    /**
     * Takes ints so values above 0x7F can be written without a cast at each use; the cast keeps
     * the low 8 bits, so 0xFF becomes byte -1.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) out[i] = (byte) values[i];
        return out;
    }

    /**
     * Joins the parts in order: each part widens the copy and is then copied in at the old end.
     */
    private static byte[] concat(byte[]... parts) {
        byte[] out = new byte[0];
        for (byte[] part : parts) {
            int at = out.length;
            out = Arrays.copyOf(out, at + part.length);
            System.arraycopy(part, 0, out, at, part.length);
        }
        return out;
    }

    // timestamp=300 (two-byte varint), label="hi", duration=-1 (ten-byte varint)
    private static final byte[] TIMED = bytes(0x08, 0xAC, 0x02, 0x12, 0x02, 'h', 'i',
            0x18, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0x01);

    @Test
    public void handWrittenBytesParseToTheirFieldsAndWriteBackTheSame() throws Exception {
        TimedRecord record = TimedRecord.parseFrom(TIMED);
        assertEquals(300L, record.timestamp);
        assertEquals("hi", record.label);
        assertEquals(-1L, record.duration);
        // Writing the parsed record must reproduce the input byte for byte, including the long
        // form of the negative duration.
        assertArrayEquals(TIMED, AbstractMessage.toByteArray(record));
        // The size must equal the written length, because the nested test below relies on sizes as
        // length prefixes.
        assertEquals(TIMED.length, record.getSerializedSize());
    }

    @Test
    public void unknownFieldsOfEveryWireTypeAreSkipped() throws Exception {
        byte[] data = bytes(0x18, 0x96, 0x01,                          // field 3, varint
                0x0A, 0x01, 'k',                                        // key
                0x21, 1, 2, 3, 4, 5, 6, 7, 8,                           // field 4, fixed64
                0x2A, 0x02, 'z', 'z',                                   // field 5, length-delimited
                0x35, 1, 2, 3, 4,                                       // field 6, fixed32
                0x12, 0x01, 'v');                                       // value
        // Four unknown fields of different wire types sit around the known ones. Parsing must skip
        // each by its own length rule and still pick up key and value.
        PairText pair = PairText.parseFrom(data);
        assertEquals("k", pair.key);
        assertEquals("v", pair.value);
    }

    @Test
    public void truncatedOrOverlongInputIsRejected() {
        // Both prefixes stop inside a field, so parseFrom must throw instead of returning a record
        // with defaults.
        assertThrows(InvalidProtocolBufferException.class, () -> TimedRecord.parseFrom(Arrays.copyOf(TIMED, 6)));
        assertThrows(InvalidProtocolBufferException.class, () -> TimedRecord.parseFrom(Arrays.copyOf(TIMED, 2)));
        // header (field 2) claims 10 bytes where 3 follow
        assertThrows(InvalidProtocolBufferException.class,
                () -> BidRequest.parseFrom(bytes(0x12, 0x0A, 0x0A, 0x01, 't')));
        // a stray end-group tag stops parsing short of the end
        assertThrows(InvalidProtocolBufferException.class, () -> PairText.parseFrom(bytes(0x0C, 0x0A, 0x01, 'k')));
    }

    @Test
    public void repeatedFieldsAppendEveryRunInOrder() throws Exception {
        // keywords (field 6) in a run of two, then requestId, then one more keyword
        BidRequest request = BidRequest.parseFrom(bytes(0x32, 0x01, 'a', 0x32, 0x01, 'b',
                0x0A, 0x01, 'r', 0x32, 0x01, 'c'));
        // Repeated values are appended across separate runs, even with another field between them,
        // and keep their arrival order.
        assertArrayEquals(new String[]{"a", "b", "c"}, request.keywords);
        assertEquals("r", request.requestId);

        BidRequest.Impression one = new BidRequest.Impression();
        one.id = "1";
        BidRequest.Impression two = new BidRequest.Impression();
        // The second impression leaves id unset and uses a negative priority, which must survive
        // the round trip.
        two.priority = -5;
        request.impressions = new BidRequest.Impression[]{one, two};
        BidRequest read = BidRequest.parseFrom(AbstractMessage.toByteArray(request));
        assertEquals(2, read.impressions.length);
        assertEquals("1", read.impressions[0].id);
        assertEquals(-5, read.impressions[1].priority);
    }

    @Test
    public void nestedMessagesAreWrittenWithTheirRealLength() throws Exception {
        // Header counts its size in getSerializedSize: its 3 bytes must be the length prefix.
        BidRequest request = new BidRequest();
        request.header = new BidRequest.Header();
        request.header.traceId = "t";
        assertArrayEquals(bytes(0x12, 0x03, 0x0A, 0x01, 't'), AbstractMessage.toByteArray(request));

        // Two levels down, a two-byte tag (field 19) and a two-byte length (a 200-char name).
        char[] longName = new char[200];
        Arrays.fill(longName, 'n');
        // Builds three levels: an item with a 200-character name, a nested Bounds, and a
        // DeviceInfo entry with its own DeviceFlags.
        ConfigMessage.Item item = new ConfigMessage.Item();
        item.name = new String(longName);
        item.bounds = new ConfigMessage.Item.Bounds();
        item.bounds.right = 7;
        DeviceInfo device = new DeviceInfo();
        device.flags = new DeviceInfo.DeviceFlags();
        device.flags.count = 3;
        item.entries = new DeviceInfo[]{device};
        RecordArray array = new RecordArray();
        ConfigMessage config = new ConfigMessage();
        config.items = new ConfigMessage.Item[]{item};
        config.title = "after";
        array.items = new ConfigMessage[]{config};

        ConfigMessage read = RecordArray.parseFrom(AbstractMessage.toByteArray(array)).items[0];
        assertEquals(item.name, read.items[0].name);
        assertEquals(7, read.items[0].bounds.right);
        assertEquals(3, read.items[0].entries[0].flags.count);
        // title is written after items, so reading it intact shows every nested length was right.
        assertEquals("after", read.title);
    }

    @Test
    public void mapFieldsRoundTripAndFillMissingKeyOrValue() throws Exception {
        ResponseData.Settings settings = new ResponseData.Settings();
        settings.placements = new HashMap<>();
        ResponseData.Container container = new ResponseData.Container();
        ResponseData.Container.Entry entry = new ResponseData.Container.Entry();
        entry.key = 4;
        entry.value = -1L;
        container.entries = new ResponseData.Container.Entry[]{entry};
        settings.placements.put("splash", container);
        settings.placements.put("reward", new ResponseData.Container());
        settings.sources = new HashMap<>();
        // sources is an empty map and reads back as null. The placement with an empty Container
        // still keeps its key.
        ResponseData.Settings read = ResponseData.Settings.parseFromBytes(AbstractMessage.toByteArray(settings));
        assertEquals(settings.placements.keySet(), read.placements.keySet());
        assertEquals(-1L, read.placements.get("splash").entries[0].value);
        assertEquals(4, read.placements.get("splash").entries[0].key);
        assertEquals(null, read.sources);

        byte[] valueOnly = bytes(0x2A, 0x06, 0x12, 0x04, 0x0A, 0x02, 0x08, 0x09);   // no key
        byte[] keyOnly = bytes(0x32, 0x03, 0x0A, 0x01, 'k');                        // sources, no value
        byte[] again = bytes(0x2A, 0x09, 0x0A, 0x01, 'k', 0x12, 0x04, 0x0A, 0x02, 0x08, 0x01);
        byte[] last = bytes(0x2A, 0x09, 0x0A, 0x01, 'k', 0x12, 0x04, 0x0A, 0x02, 0x08, 0x02);
        // Per the asserts, an entry without a key lands under "" and an entry without a value gets
        // an empty Container. When key "k" appears twice, the later value, key 2, replaces the
        // earlier one.
        read = ResponseData.Settings.parseFromBytes(concat(valueOnly, keyOnly, again, last));
        assertEquals(9, read.placements.get("").entries[0].key);
        assertEquals(0, read.sources.get("k").entries.length);
        assertEquals(2, read.placements.get("k").entries[0].key);
    }
}
