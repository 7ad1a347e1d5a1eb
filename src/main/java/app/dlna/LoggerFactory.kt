/*
 * Top-level shortcut that returns a new DlnaLogger for the tag on each call.
 */
package app.dlna

fun getLogger(tag: String) = DlnaLogger.newLogger(tag)
