package com.crease.componentd.data.entry.user

/** A user as the server describes one. */
class UserInfoEntry {
    var nickname: String? = null
    var head_img: String? = null
}
