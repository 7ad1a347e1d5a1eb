/*
 * Plain holder of a type's numeric id and display name, both mutable; the name may be null.
 */
package com.zalronia.ftemplate.shift.shiftentry

/** A video type to filter by. */
class SiftTypeEntry {
    var id = 0
    var name: String? = null
}
