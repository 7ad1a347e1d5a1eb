/*
 * Mutable holder of an id, name and nullable list of BaseInfoEntity items.
 */
package com.brarador.htemplate.priny.prinyEntry

import com.crease.componentd.data.entry.detail.BaseInfoEntity

class MainMoreEntry {
    var id = 0
    var name: String = ""
    var vod_list: List<BaseInfoEntity>? = null
}
