/*
 * Holds ApiService.getUserInfo's data and UseConfigEntry.user_info. Every field has a default, so
 * an omitted one reads as 0 or an empty string.
 */
package com.crease.componentd.data.entry.user

/** A user as the server describes it. */
class UserInfoEntry {
    var user_id = 0
    var token: String = ""
    var login_type = 0
    /** When the account was made, "yyyy-MM-dd HH:mm:ss". */
    var create_time: String = ""
    var nickname: String = ""
    var head_img: String = ""
    var invited_count = 0
    var is_vip = 0
    /** Until when the user is VIP, in seconds. */
    var vip_validity = 0L
    var is_update = 0
    var sex = 0
    var birthday: String = ""
}
