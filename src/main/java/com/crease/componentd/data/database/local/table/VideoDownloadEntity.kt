/*
 * Mutable record that VideoDownloadDao writes by position and fills back from its cursor; the
 * strings default to empty.
 */
package com.crease.componentd.data.database.local.table

/** An episode (collection_id) of a video (id) downloaded as the stream streamid; complete is 1 once it is all there. */
class VideoDownloadEntity {
    var id = 0
    var collection_id = 0
    var streamid: String = ""
    var name: String = ""
    var title: String = ""
    var complete = 0
}
