/*
 * Writes sample rows through the app's DAO singletons and a login through AppConfig's setters,
 * then prints a summary of what it stored. Each row is filled with apply before it is inserted.
 */
package examples

import com.crease.componentd.data.database.local.VideoDownloadDao
import com.crease.componentd.data.database.local.VideoLookHistoryDao
import com.crease.componentd.data.database.local.VideoSkipDao
import com.crease.componentd.data.database.local.table.VideoDownloadEntity
import com.crease.componentd.data.database.local.table.VideoLookHistoryEntry
import com.crease.componentd.data.database.local.table.VideoSkipEntry
import config.AppConfig

/**
 * Stores on the device what earlier runs of the app would have left, for the host runner's
 * -Dprepare=examples.LocalData: a watched video, two finished downloads and one under way, the opening
 * and ending to skip in 流浪地球, and the login of the user 1001 that src/host/server-data.json holds.
 */
object LocalData {
    @JvmStatic
    fun main(args: Array<String>) {
        VideoLookHistoryDao.getInstance().insertHistory(VideoLookHistoryEntry().apply {
            // Times are in milliseconds: 7,200,000 is two hours and 754,000 is 12 min 34 s, the
            // figures the summary line prints.
            id = 3; name = "流浪地球"; duration = 7_200_000; contentPosition = 754_000
        })
        for ((stream, title, complete) in listOf(Triple("s-1", "第1集", 1), Triple("s-2", "第2集", 1), Triple("s-3", "第3集", 0))) {
            VideoDownloadDao.getInstance().insertHistory(VideoDownloadEntity().apply {
                // collection_id is the last character of the stream id minus '0', so "s-1" gives
                // 1; this holds only for single-digit suffixes. All three rows share id 7.
                // complete 1 marks a finished download and 0 one still in progress.
                id = 7; collection_id = stream.last() - '0'; streamid = stream; name = "三体"; this.title = title; this.complete = complete
            })
        }
        // Id 3 is the same id as the history row above. The summary prints head 30 and end 20 as
        // seconds.
        VideoSkipDao.getInstance().insertSkipVideo(VideoSkipEntry().apply { id = 3; progress_head = 30; progress_end = 20 })
        AppConfig.setUserId(1001)
        AppConfig.setToken("token-1001")
        AppConfig.setNickname("小明")
        AppConfig.setLoginStatus(1)
        println("stored: watched 流浪地球 to 12:34 of 2:00:00; downloads 三体 第1集, 第2集 (finished), 第3集; 流浪地球 skips 30 s / 20 s; logged in as 小明 (1001)")
    }
}
