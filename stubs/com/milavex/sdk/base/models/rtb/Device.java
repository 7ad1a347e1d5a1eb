package com.milavex.sdk.base.models.rtb;

import java.util.List;

/** Stand-in for the milavex SDK's OpenRTB device message. */
public final class Device extends RtbMessage {

    private Device(Builder builder) {
        super(builder);
    }

    public static final class Builder extends RtbMessage.Builder<Builder> {
        public Builder os(int v) { return set("os", v); }
        public Builder osv(String v) { return set("osv", v); }
        public Builder did(String v) { return set("did", v); }
        public Builder oid(String v) { return set("oid", v); }
        public Builder oidmd5(String v) { return set("oidmd5", v); }
        public Builder dpid(String v) { return set("dpid", v); }
        public Builder dpidmd5(String v) { return set("dpidmd5", v); }
        public Builder ip(String v) { return set("ip", v); }
        public Builder ua(String v) { return set("ua", v); }
        public Builder connectiontype(int v) { return set("connectiontype", v); }
        public Builder devicetype(int v) { return set("devicetype", v); }
        public Builder make(String v) { return set("make", v); }
        public Builder model(String v) { return set("model", v); }
        public Builder hwv(String v) { return set("hwv", v); }
        public Builder carrier(String v) { return set("carrier", v); }
        public Builder mac(String v) { return set("mac", v); }
        public Builder macmd5(String v) { return set("macmd5", v); }
        public Builder w(int v) { return set("w", v); }
        public Builder h(int v) { return set("h", v); }
        public Builder ppi(int v) { return set("ppi", v); }
        public Builder geo(Geo v) { return set("geo", v); }
        public Builder ssid(String v) { return set("ssid", v); }
        public Builder wifi_mac(String v) { return set("wifi_mac", v); }
        public Builder rom_version(String v) { return set("rom_version", v); }
        public Builder installed_apps(List<String> v) { return set("installed_apps", v); }
        public Builder boot_mark(String v) { return set("boot_mark", v); }
        public Builder update_mark(String v) { return set("update_mark", v); }
        public Builder boot_time(String v) { return set("boot_time", v); }
        public Builder sys_compiling_time(String v) { return set("sys_compiling_time", v); }
        public Builder birth_time(String v) { return set("birth_time", v); }
        public Builder physical_memory(String v) { return set("physical_memory", v); }
        public Builder hard_disk_size(String v) { return set("hard_disk_size", v); }
        public Builder country(String v) { return set("country", v); }
        public Builder language(String v) { return set("language", v); }
        public Builder time_zone(String v) { return set("time_zone", v); }
        public Builder cpu_num(String v) { return set("cpu_num", v); }
        public Builder hwag_ver(String v) { return set("hwag_ver", v); }
        public Builder hms_ver(String v) { return set("hms_ver", v); }

        public Device build() {
            return new Device(this);
        }
    }
}
