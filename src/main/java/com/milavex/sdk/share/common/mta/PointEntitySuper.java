/*
 * Base for tracking point records: subclasses give the app id, an optional DeviceContext and the
 * block rule, and callers fill fields through setters. insertPointDB or insertPointDB_CurThread
 * stamps a timestamp if none is set and calls insertToDB. insertToDB gathers public get-methods
 * through toMap, merges the options map, adds unique_key and sdkver, serializes with toJsonString,
 * then encrypts the text and writes it to the point table. toMap invokes getters on
 * mPointEntityClass, so that field must be set first; the insert methods set it to this. The
 * session id is static and shared by every instance in the process.
 */
package com.milavex.sdk.share.common.mta;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.milavex.sdk.MilaVexSdk;
import com.milavex.sdk.AdLog;
import com.milavex.sdk.Cipher;
import com.milavex.sdk.ConfigStore;
import com.milavex.sdk.DbHelper;
import com.milavex.sdk.DeviceContext;
import com.milavex.sdk.DeviceInfo;
import com.milavex.sdk.ErrorReporter;
import com.milavex.sdk.ReflectUtil;
import com.milavex.sdk.Store;
import com.milavex.sdk.StringEscaper;
import com.milavex.sdk.TaskExecutor;
import com.milavex.sdk.UserIdentity;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

public abstract class PointEntitySuper {

    /**
     * Created once per class load, so all points from one process run carry the same s_id.
     */
    private static final String mSessionId = UUID.randomUUID().toString();
    /**
     * Counts config-URL lookups made by isShowLog while logging is still off.
     */
    private static int index = 0;
    public static boolean isShowLog = false;
    /**
     * -1 means the network type has not been read yet; getnet_t caches the first successful
     * reading here.
     */
    public int netType = -1;
    private int c_width;
    private int c_height;
    private int is_emulator;
    private String vender;
    private String brand;
    private String ac_type;
    private String browserUA;
    private String device_type;
    private String device_model;
    private String screen_density;
    private String resolution;
    private String screen_angle;
    private String wifi_mac;
    private String wifi_id;
    private String advid;
    private String timestamp;
    private String lat;
    private String lng;
    private String category;
    private String sub_category;
    private Map<String, String> options;
    private String ext;

    /**
     * Target of the reflective getter calls in toMap.
     */
    public Object mPointEntityClass;


    /**
     * Integer and Long values, and text starting with "{", are written raw; everything else is
     * wrapped in quotes with no escaping. For example, 5 gives 5 and abc gives "abc".
     */
    private void append(StringBuilder sb, Object value) {
        if (value.toString().startsWith("{") || value instanceof Integer || value instanceof Long) {
            sb.append(value);
        } else {
            sb.append("\"" + value + "\"");
        }
    }

    /**
     * 首字母大写
     */
    public static String captureName(String s) {
        // Only ASCII a–z (97–122) is shifted by 32, so "point" gives "Point" and "Point" stays as
        // it is. An empty string throws on cs[0].
        char[] cs = s.toCharArray();
        if (cs[0] > 96 && cs[0] < 123) {
            cs[0] -= 32;
            return String.valueOf(cs);

        } else {
            return s;
        }

    }

    private boolean isShowLog() {
        try {
            // While logging is off, the URL is checked when index is 0 through 10, so at most 11
            // lookups happen. Once logging is on it stays on with no further lookups. An exception
            // skips the increment, so a failed lookup does not use up an attempt.
            if (index <= 10 && !isShowLog) {
                String url = ConfigStore.configUrl();
                isShowLog = url.startsWith("http://");
                index = index + 1;
            } else {
                return isShowLog;
            }
        } catch (Exception e) {
            // config url not available, logging stays off
        }
        return isShowLog;
    }

    /**
     * 首字母小写
     */
    public static String lowFirstChar(String s) {
        char[] cs = s.toCharArray();
        // Only ASCII A–Z (65–90) is lowered. toMap relies on this to turn "Battery_level" into
        // "battery_level".
        if (cs[0] > 64 && cs[0] < 91) {
            cs[0] += 32;
            return String.valueOf(cs);
        }
        return s;
    }

    private boolean urlEncodeFilter(String key) {
        // String values under these keys skip StringEscaper in toJsonString.
        List<String> filters = Arrays.asList("motion_before", "motion_after");
        return filters.contains(key);
    }

    public String getAc_type() {
        return ac_type;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * 运营商
     */
    public String getCarrier() {
        // A carrier from the DeviceContext takes priority over the global DeviceInfo value.
        if (getDeviceContext() != null) {
            return getDeviceContext().carrier();
        }
        return String.valueOf(DeviceInfo.instance().carrier());
    }

    /**
     * 状态信息
     */
    public String getCategory() {
        return category;
    }

    /**
     * toMap skips this getter by name, so the context is never serialized.
     */
    public abstract DeviceContext getDeviceContext();

    public String getExt() {
        return ext;
    }

    /**
     * Google Advertising ID
     */
    public String getGaid() {
        return DeviceInfo.instance().gaid();
    }

    //-----------------device----------------------

    public String getImei() {
        // Null or empty becomes "", which toMap then drops, so no imei key appears.
        if (!TextUtils.isEmpty(DeviceInfo.instance().imei())) {
            return DeviceInfo.instance().imei();
        } else {
            return "";
        }
    }

    public String getImei1() {
        // Uses the DeviceContext value if present; otherwise SIM slot 0 here and slot 1 in
        // getImei2.
        if (getDeviceContext() != null) {
            return getDeviceContext().imei1();
        }
        return DeviceInfo.instance().imeiBySlot(0);
    }

    public String getImei2() {
        if (getDeviceContext() != null) {
            return getDeviceContext().imei2();
        }
        return DeviceInfo.instance().imeiBySlot(1);
    }

    public int getIs_New() {
        return ConfigStore.instance().isNew();
    }

    public int getIse() {
        return this.is_emulator;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getOaid() {
        if (getDeviceContext() != null) {
            return getDeviceContext().oaid();
        }
        return DeviceInfo.instance().oaid();
    }

    public Map<String, String> getOptions() {
        if (options == null) {
            options = new HashMap<>();
        }
        return options;
    }

    /**
     * Always 1; the fallback JSON in toJsonString writes the same constant.
     */
    public int getOs() {
        return 1;
    }

    public String getSDK_User_id() {
        return UserIdentity.instance().sdkUserId();
    }

    /**
     * Returns "", which toMap drops, so records carry no seq_id.
     */
    public String getSeq_id() {
        return "";
    }

    public String getSha1() {
        return DeviceInfo.instance().sha1();
    }

    public String getSub_category() {
        return sub_category;
    }

    public String getUser_id() {
        return DeviceInfo.userId();
    }

    public String getVender() {
        return this.vender;
    }

    public String getaccid() {
        return ConfigStore.instance().accid();
    }

    public String getadvid() {
        return this.advid;
    }

    public String getand_id() {
        if (!TextUtils.isEmpty(DeviceInfo.instance().androidId())) {
            return DeviceInfo.instance().androidId();
        } else {
            return "";
        }

    }

    public String getappver() {
        return DeviceInfo.instance().appVersion();
    }

    public String getd_m() {
        return this.device_model;
    }

    public String getdt() {
        return this.device_type;
    }

    public int getnet_t() {
        try {
            // Returns the cache after the first successful parse. On an exception it returns 0 and
            // leaves netType at -1, so the next call tries again.
            if (netType > -1) {
                return netType;
            }
            netType = Integer.parseInt(String.valueOf(DeviceInfo.instance().networkType()));
            return netType;
        } catch (Exception e) {
            return 0;
        }
    }

    public String getos_ver() {
        return DeviceInfo.osVersion();
    }

    public String getpkg() {
        return DeviceInfo.instance().packageName();
    }

    public String gets_id() {
        return mSessionId;
    }

    public String getsa() {
        return screen_angle;
    }

    public String getsd() {
        return this.screen_density;
    }

    public int getsh() {
        return this.c_height;
    }

    public String getsr() {
        return this.resolution;
    }

    public int getsw() {
        return c_width;
    }

    public long getts() {
        // An unset or non-numeric timestamp falls back to the current time in milliseconds.
        if (TextUtils.isEmpty(this.timestamp)) {
            return System.currentTimeMillis();
        } else {
            try {
                return Long.parseLong(timestamp);
            } catch (Exception e) {
                return System.currentTimeMillis();

            }
        }
    }

    public String gettz() {
        // Asia/Shanghai is reported as "8"; any other zone is sent as its ID, for example
        // "Europe/Berlin".
        return "Asia/Shanghai".equals(TimeZone.getDefault().getID()) ? "8" : TimeZone.getDefault().getID();
    }

    public String getua() {
        return browserUA;
    }

    public String getwid() {
        return this.wifi_id;
    }

    public String getwma() {
        return this.wifi_mac;
    }

    /**
     * 开启线程存按点数据到DB
     */
    public void insertPointDB() {
        // Points the reflective target at this instance. The timestamp is fixed before the
        // hand-off, so the record shows the call time, not the time the worker runs.
        mPointEntityClass = this;
        if (TextUtils.isEmpty(this.timestamp)) {
            setTimestamp(String.valueOf(System.currentTimeMillis()));
        }
        // Writes on the shared executor without a callback, so the caller is not told about
        // failures.
        TaskExecutor.ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                insertToDB(null);
            }
        });
    }

    /**
     * Same steps as insertPointDB, but the write happens on the calling thread.
     */
    public void insertPointDB_CurThread() {
        mPointEntityClass = this;
        if (TextUtils.isEmpty(this.timestamp)) {
            setTimestamp(String.valueOf(System.currentTimeMillis()));
        }
        insertToDB(null);
    }

    /**
     * 按点数据入库
     *
     * @param cb 入库回调
     */
    public void insertToDB(final DbHelper.WriteCallback cb) {
        try {
            // A blocked record or a missing app id returns silently, and cb is never called.
            if (isAcTypeBlock()) {
                return;
            }
            if (TextUtils.isEmpty(appId())) {
                return;
            }
            Map<String, Object> map = this.toMap();
            // getOptions never returns null, so this branch always runs. The "options" key that
            // toMap made from getOptions is swapped for its flattened entries, which replace any
            // getter key with the same name.
            if (this.getOptions() != null) {
                map.remove("options");
                map.putAll(this.getOptions());
            }
            // Put after the options merge, so these two keys cannot be replaced by an option.
            map.put("unique_key", appId());
            map.put("sdkver", MilaVexSdk.getVersionName());
            String item = this.toJsonString(map);
            // An empty map gives null from toJsonString, and nothing is written.
            if (TextUtils.isEmpty(item)) return;
            if (isShowLog()) {
                AdLog.debug("statistic dc_debug" + " " + "item = " + item);
            }
            SQLiteOpenHelper dbHelper = DbHelper.getHelper();

            // Without an open helper the record is dropped with no callback.
            if (dbHelper == null) return;
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            Store.Request.RequestBuilder requestBuilder = new Store.Request.RequestBuilder();
            requestBuilder.table("point");
            Map<String, Object> newMap = new HashMap<>();
            // Only the encrypted text is stored, together with an encryption flag of 1.
            newMap.put("item", Cipher.encrypt(item, "gt_android_point"));
            newMap.put("encryption", 1);
            requestBuilder.values(newMap);

            // Passes the result on to the caller's cb if one was given; failures are also logged.
            DbHelper.write(db, requestBuilder.build(), new DbHelper.WriteCallback() {
                @Override
                public void onFailed(Throwable e) {
                    if (cb != null) {
                        cb.onFailed(e);
                    }
                    AdLog.error("MTA" + " " + "failed cb: " + e.getMessage());
                }

                @Override
                public void onSuccess() {
                    if (cb != null) {
                        cb.onSuccess();
                    }
                }
            });
        } catch (Throwable e) {
            // Any throwable, including a RuntimeException from toJsonString, is reported and
            // logged here without being rethrown, and cb is not called.
            ErrorReporter.report(e);
            AdLog.error("PointEntitySuper insert db error", e);
        }
    }

    public abstract boolean isAcTypeBlock();

    public boolean isMapException(Map<String, Object> map) {
        // Called from insertToDB, unique_key is always a non-empty app id. So this is true only
        // when category was null or empty (toMap dropped it) or sdkver is null.
        return null == map
            || null == map.get("category")
            || null == map.get("unique_key")
            || null == map.get("sdkver");
    }

    public void setAc_type(String ac_type) {
        this.ac_type = ac_type;
    }

    // <editor-fold defaultstate="collapsed" desc="setter getter">
    public void setAdvid(String advid) {
        this.advid = advid;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrowserUA(String ua) {
        this.browserUA = ua;
    }

    public void setC_height(int c_height) {
        this.c_height = c_height;
    }

    public void setC_width(int c_width) {
        this.c_width = c_width;
    }

    public void setCategory(String category) {
        AdLog.debug("PointEntitySuper" + " " + "setCategory category = " + category);
        this.category = category;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setExt_string(String ext) {
        this.ext = ext;
    }

    public void setIs_emulator(int is_emulator) {
        this.is_emulator = is_emulator;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setOptions(Map<String, String> options) {
        this.options = options;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setScreen_angle(String screen_angle) {
        this.screen_angle = screen_angle;
    }

    public void setScreen_density(String screen_density) {
        this.screen_density = screen_density;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setVender(String vender) {
        this.vender = vender;
    }

    public void setWifi_id(String wifi_id) {
        this.wifi_id = wifi_id;
    }

    public void setWifi_mac(String wifi_mac) {
        this.wifi_mac = wifi_mac;

    }
    // </editor-fold>


    public abstract String appId();

    public String toJsonString(Map<String, Object> map) {
        // An empty map gives null, which insertToDB treats as nothing to write.
        if (map.isEmpty()) return null;
        StringBuilder sb = new StringBuilder();
        if (isMapException(map)) {
            // Fallback path: a JSONObject is built straight from fields and getters, not from the
            // map. JSONObject.put with a null value removes the key, so an unset category or ext
            // is left out.
            JSONObject object = new JSONObject();

            try {
                object.put("category", category);
                object.put("ac_type", ac_type);
                // Falls back to the SDK-wide app id when the subclass has none.
                object.put("unique_key", !TextUtils.isEmpty(appId()) ? appId() : MilaVexSdk.getInstance().getAppId());
                object.put("sdkver", MilaVexSdk.getVersionName());
                object.put("oaid", getOaid());
                object.put("vender", getVender());
                object.put("brand", getBrand());
                object.put("os_ver", getos_ver());
                object.put("os", 1);
                object.put("is_New", getIs_New());
                object.put("pkg", getpkg());
                object.put("d_m", getd_m());
                object.put("pkg", getpkg());
                object.put("net_t", getnet_t());
                object.put("ts", getts());
                object.put("ext", getExt());
                object.put("appver", getappver());
                // These optional device fields are written only when non-empty.
                if (!TextUtils.isEmpty(getand_id())) {
                    object.put("and_id", getand_id());
                }
                if (!TextUtils.isEmpty(getImei())) {
                    object.put("imei", getImei());
                }
                if (!TextUtils.isEmpty(getLat())) {
                    object.put("lat", getLat());
                }
                if (!TextUtils.isEmpty(getLng())) {
                    object.put("lng", getLng());
                }
                // Screen, timezone and user-agent fields are added only for the "init" category.
                if ("init".equals(category)) {
                    object.put("ua", getua());
                    // 以下是init cat
                    object.put("sha1", getSha1());
                    object.put("ise", getIse());
                    object.put("sr", getsr());
                    object.put("sw", getsw());
                    object.put("sh", getsh());
                    object.put("sd", getsd());
                    object.put("dt", getdt());
                    object.put("dm", getd_m());
                    object.put("tz", gettz());
                    object.put("sa", getsa());
                }

            } catch (Exception e) {
                // A JSONException is wrapped as unchecked and reaches the catch in insertToDB.
                throw new RuntimeException(e);
            }
            return object.toString();
        }

        // category and ac_type open the object as quoted text without escaping. A missing value
        // appends null, which gives "ac_type":"null".
        sb.append("{\"category\":\"");
        sb.append(map.get("category"));
        sb.append("\"");
        sb.append(",");
        sb.append("\"ac_type\":\"");
        sb.append(map.get("ac_type"));
        sb.append("\"");
        sb.append(",");
        // Records other than init lose the init-only keys that toMap collected from the getters.
        if (!"init".equals(map.get("category"))) { //当非INIT 数据，移除这些字段
            map.remove("sha1");

            map.remove("ua");
            map.remove("ise");
            map.remove("sr");
            map.remove("sw");
            map.remove("sh");
            map.remove("sd");
            map.remove("dt");
            map.remove("dm");
            map.remove("tz");
            map.remove("sa");

        }
        // Removed so the loop below does not write them a second time.
        map.remove("category");
        map.remove("ac_type");
        boolean hasNext = false;
        // HashMap order, so the field order is not fixed. Null values are skipped, and hasNext
        // places a comma before every entry except the first.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object mapValue = entry.getValue();
            if (mapValue == null) continue;
            if (hasNext) sb.append(",");
            sb.append("\"" + entry.getKey() + "\":");
            // Integer and Long go in unquoted. Strings are escaped unless whitelisted. Other types
            // are quoted through toString unless the text starts with "{", so Boolean true gives
            // "true" in quotes.
            if (mapValue instanceof Integer) {
                append(sb, Integer.parseInt(mapValue.toString()));
            } else if (mapValue instanceof Long) {
                append(sb, Long.parseLong(mapValue.toString()));
            } else if (mapValue instanceof String) {
                if (urlEncodeFilter(entry.getKey())) {	// 白名单字段不编码
                    append(sb, mapValue.toString());
                } else {
                    append(sb, StringEscaper.escape((String) mapValue));
                }
            } else {
                append(sb, mapValue.toString());
            }
            hasNext = true;
        }

        return sb.append("}").toString();

    }

    public Map<String, Object> toMap() {
        Map<String, Object> map;
        // Lists the public methods of the runtime class, so getters from subclasses and from
        // PointEntityDevice are included.
        List<Method> methods = ReflectUtil.publicMethods(mPointEntityClass.getClass());
        map = new HashMap<>(methods.size());
        for (Method method : methods) {
            String m = method.getName();
            // Each get-method except getLogs and getDeviceContext is invoked with no arguments. A
            // method that throws is logged, and its key is left out.
            if (m.startsWith("get") && !m.equals("getLogs") && !m.equals("getDeviceContext")) {
                try {
                    Object v = method.invoke(mPointEntityClass);
                    String key = method.getName().substring(3);//去get
                    String k1 = lowFirstChar(key);
                    if (v != null) {
                        // Null results and empty strings add no key.
                        if (v instanceof String && TextUtils.isEmpty((String) v)) continue;
                        String k = k1;
                        // The key is the name without "get", with its first letter lowered. A few
                        // are renamed: content_length and content_type get hyphens, and
                        // getSDK_User_id gives "sDK_User_id", which becomes "_user_id". getClass
                        // gives "class" and is skipped.
                        if (k1.equalsIgnoreCase("content_length"))
                            k = "content-length";
                        else if (k1.equalsIgnoreCase("content_type"))
                            k = "content-type";
                        else if (k1.equalsIgnoreCase("user_id"))
                            k = "user_id";
                        else if (k1.equalsIgnoreCase("sdk_user_id"))
                            k = "_user_id";
                        else if (k1.equalsIgnoreCase("class"))
                            continue;
                        map.put(k, v);
                    }
                } catch (Throwable t) {
                    AdLog.error("name " + method.getName() + t.getMessage());
                }
            }
        }
        // Keys are unique per name, so when two getters reduce to the same key, the one invoked
        // last wins.
        return map;
    }
}
