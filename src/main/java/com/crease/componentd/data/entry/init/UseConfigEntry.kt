/*
 * Gson fills this from the data of ApiService.getInitInfo. A missing user_info or sys_conf stays
 * null, while a missing field inside SysConf falls back to 0 or an empty string.
 */
package com.crease.componentd.data.entry.init

import com.crease.componentd.data.entry.user.UserInfoEntry

/** The server's answer at start: the user the app runs as and the server's settings. */
class UseConfigEntry {
    var user_info: UserInfoEntry? = null
    var sys_conf: SysConf? = null

    /**
     * Nested rather than inner, so it holds no reference to its UseConfigEntry.
     */
    class SysConf {
        /** The API domains the app may use. */
        var api_conf: List<String>? = null
        var api_url2: String = ""
        var is_projection = 0
        var website: String = ""
        var max_view_num = 0
        /** Seconds. */
        var ad_view_time = 0
        /** Seconds. */
        var show_ad_time = 0
        var today_view_ad = 0
        var ad_download_num = 0
        var hide_ad: String = ""
        var is_open_1: String = ""
        var is_break: String = ""
        /** Comma-separated. */
        var feedback_tags: String = ""
        /** Comma-separated. */
        var vod_feedback_tags: String = ""
        var reload_count = 0
        var show_open_screen_ad_time = 0
    }
}
