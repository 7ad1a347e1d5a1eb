/*
 * Filled by Gson as the data of ApiService.init's answer. A position missing from the answer
 * leaves its list null.
 */
package com.crease.componentd.data.entry.ad

/** The ad positions of the app, each a list of the ads that may fill it, in the order to try them. */
class AdPositionEntry {
    var ad_position_1: MutableList<AdPositionInfoEntry>? = null
    var ad_position_2: MutableList<AdPositionInfoEntry>? = null
    var ad_position_3: MutableList<AdPositionInfoEntry>? = null
    var ad_position_4: MutableList<AdPositionInfoEntry>? = null
    var ad_position_5: MutableList<AdPositionInfoEntry>? = null
    var ad_position_8: MutableList<AdPositionInfoEntry>? = null
}
