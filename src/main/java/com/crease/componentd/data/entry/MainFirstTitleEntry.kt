/*
 * Plain mutable holder; name stays null until it is set.
 */
package com.crease.componentd.data.entry

/** A channel of the home screen. */
class MainFirstTitleEntry {
    var id = 0
    var name: String? = null
}
