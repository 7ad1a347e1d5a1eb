package event

import com.crease.componentd.data.database.local.table.VideoDownloadEntity

/** Posted on the app's bus when downloads finish, with the downloads as they now stand. */
class DownloadFinishEvent(val videoList: List<VideoDownloadEntity>)
