/*
 * Holder that VideoLookHistoryDao stores and reads back, with id saved as vod_id.
 */
package com.crease.componentd.data.database.local.table

/** A video the user watched: how far (contentPosition, ms) into how long (duration, ms). */
class VideoLookHistoryEntry {
    var id = 0
    var name: String = ""
    var duration = 0L
    var contentPosition = 0L
}
