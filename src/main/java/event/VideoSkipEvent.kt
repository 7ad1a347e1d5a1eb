package event

import com.crease.componentd.data.database.local.table.VideoSkipEntry

/** The skip of the video shown was set ([entry]) or cleared (null). */
class VideoSkipEvent(val entry: VideoSkipEntry?)
