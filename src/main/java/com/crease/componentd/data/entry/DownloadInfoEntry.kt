/*
 * Mutable holder; resource stays null until it is set, and download_percent starts at 0.
 */
package com.crease.componentd.data.entry

/** One download of the local download engine: its stream id (resource) and how far it has come (0 to 100). */
class DownloadInfoEntry {
    var resource: String? = null
    var download_percent = 0
}
