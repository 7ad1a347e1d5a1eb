/*
 * Builds one BidRequest and one ResponseData by hand, serializes each with
 * AbstractMessage.toByteArray and parses the bytes back with that type's own parse method.
 * roundTrip then compares the parsed object with the one that was sent. The comparison goes by
 * text from print, a reflective dump of public instance fields that leaves out default values, so
 * two messages count as equal when every non-default field prints the same. Nested messages,
 * arrays and maps recurse through print, and map entries are sorted by key so that hash order
 * never changes the text.
 */
package examples;

import com.zaltelio.proto.AbstractMessage;
import com.zaltelio.proto.BidRequest;
import com.zaltelio.proto.ResponseData;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Plays the SDK's sending and receiving side for the wire messages: builds a BidRequest (nested
 * header, material with creative and location, repeated impressions and keywords) and a
 * ResponseData (ad with metrics, settings with map fields), writes each, parses the bytes back and
 * prints what was read.
 */
public class ProtoExample {
    public static void main(String[] args) throws Exception {
        BidRequest request = new BidRequest();
        request.requestId = "req-1";
        request.header = new BidRequest.Header();
        request.header.packageName = "com.example.app";
        request.header.sdkVersion = "3.2.1";
        request.adMaterial = new BidRequest.AdMaterial();
        request.adMaterial.title = "广告标题";
        request.adMaterial.score = 4.5f;
        request.adMaterial.creative = new BidRequest.AdMaterial.Creative();
        request.adMaterial.creative.creativeId = "cr-7";
        request.adMaterial.location = new BidRequest.AdMaterial.Location2();
        request.adMaterial.location.latitude = 31.23;
        request.adMaterial.location.city = "Shanghai";
        BidRequest.Impression first = new BidRequest.Impression();
        first.id = "imp-1";
        // A long well beyond the int range, so the round trip has to keep the full 64 bits.
        first.expireTime = 1_700_000_000_000L;
        BidRequest.Impression second = new BidRequest.Impression();
        second.id = "imp-2";
        // A negative int, so the round trip also covers a value with a sign, not only positive
        // ones.
        second.priority = -1;
        request.impressions = new BidRequest.Impression[]{first, second};
        request.keywords = new String[]{"video", "game"};
        request.timeoutMs = 3000;
        // The bytes are parsed right here, and roundTrip serializes request again only to report
        // its size.
        roundTrip(request, BidRequest.parseFrom(AbstractMessage.toByteArray(request)));

        ResponseData response = new ResponseData();
        response.name = "resp";
        response.ad = new ResponseData.AdInfo();
        response.ad.adId = "ad-9";
        response.ad.ratio = 1.78f;
        response.ad.metrics = new ResponseData.AdInfo.Metrics();
        response.ad.metrics.ctr = 0.025;
        response.ad.metrics.clickUrl = "https://click.example/9";
        response.settings = new ResponseData.Settings();
        response.settings.timeout = 5000L;
        response.settings.placements = new HashMap<>();
        response.settings.placements.put("splash", container(1, 100L));
        // 1L << 40 is 1,099,511,627,776, which needs more than 32 bits.
        response.settings.placements.put("reward", container(2, 1L << 40));
        response.settings.extras = new HashMap<>();
        // An entry whose key and value are both at their defaults; print still shows it, as "":
        // {}, because map entries are never skipped.
        response.settings.extras.put("", new ResponseData.Container());
        response.tags = new String[]{"a", "b", "c"};
        // ResponseData is read back through parseFromBytes rather than parseFrom.
        roundTrip(response, ResponseData.parseFromBytes(AbstractMessage.toByteArray(response)));
    }

    /**
     * Makes a Container holding exactly one Entry with the given key and value.
     */
    private static ResponseData.Container container(int key, long value) {
        ResponseData.Container container = new ResponseData.Container();
        ResponseData.Container.Entry entry = new ResponseData.Container.Entry();
        entry.key = key;
        entry.value = value;
        container.entries = new ResponseData.Container.Entry[]{entry};
        return container;
    }

    /**
     * The printed text comes from read, and the verdict compares it with the text of sent; the
     * byte count comes from serializing sent once more.
     */
    private static void roundTrip(AbstractMessage sent, AbstractMessage read) throws Exception {
        byte[] bytes = AbstractMessage.toByteArray(sent);
        String text = print(read);
        System.out.println(sent.getClass().getSimpleName() + ": " + bytes.length + " bytes, read back "
                + (text.equals(print(sent)) ? "equal" : "DIFFERENT") + ":\n  " + text);
    }

    /** The fields that differ from their defaults, nested messages, arrays and maps (by key) included. */
    static String print(Object value) throws Exception {
        // getFields returns only public fields, inherited ones included, so private state never
        // takes part in the comparison.
        if (value instanceof AbstractMessage) {
            StringBuilder out = new StringBuilder("{");
            for (Field field : value.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                Object v = field.get(value);
                // Boxed equals is type-specific, so each zero needs its own test: a Long 0 does
                // not equal the Integer 0. Empty arrays are skipped, but an array that holds only
                // defaults is still printed.
                if (v == null || v.equals("") || v.equals(0) || v.equals(0L) || v.equals(0f) || v.equals(0.0)
                        || v.equals(false) || (v.getClass().isArray() && Array.getLength(v) == 0)) continue;
                // out.length() > 1 means something already follows the opening brace, so a
                // separator is needed.
                out.append(out.length() > 1 ? ", " : "").append(field.getName()).append('=').append(print(v));
            }
            return out.append('}').toString();
        }
        // java.lang.reflect.Array also reads primitive arrays, such as int[], element by element.
        if (value != null && value.getClass().isArray()) {
            StringBuilder out = new StringBuilder("[");
            for (int i = 0; i < Array.getLength(value); i++) out.append(i > 0 ? ", " : "").append(print(Array.get(value, i)));
            return out.append(']').toString();
        }
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            // Copying into a TreeMap sorts by the keys' natural order, so the keys must be
            // mutually Comparable and non-null, or the copy throws.
            for (Map.Entry<?, ?> e : new TreeMap<>((Map<?, ?>) value).entrySet()) {
                out.append(out.length() > 1 ? ", " : "").append('"').append(e.getKey()).append("\": ").append(print(e.getValue()));
            }
            return out.append('}').toString();
        }
        // Strings are quoted; anything else goes through String.valueOf, which prints "null" for a
        // null array element or map value.
        return value instanceof String ? '"' + (String) value + '"' : String.valueOf(value);
    }
}
