/*
 * Parsed from the lists of AdPositionEntry; fields absent from the answer keep their 0 or empty
 * defaults.
 */
package com.crease.componentd.data.entry.ad

/** One ad of an ad position: its ids, its source, the ad SDK's slot id and its show rules. */
class AdPositionInfoEntry {
    var ad_id = 0
    var ad_type = 0
    var ad_source_id = 0
    var sdk_ad_id = ""
    var num = 0
    var new_user_has_ad = 0
    var interval_time = 0
}
