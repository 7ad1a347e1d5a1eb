/*
 * Plain holder that is passed to VideoCollectionDao.insert; both fields default to 0.
 */
package com.crease.componentd.data.database.local.table

/** A video the user collected: its id and type. */
class VideoCollectionEntry {
    var id = 0
    var type_pid = 0
}
