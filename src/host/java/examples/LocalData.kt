package examples

import com.crease.componentd.data.database.local.VideoLookHistoryDao
import com.crease.componentd.data.database.local.table.VideoLookHistoryEntry
import config.AppConfig

/**
 * Stores on the device what earlier runs of the app would have left, for the host runner's
 * -Dprepare=examples.LocalData: a watched video, and the login of the user 1001 that
 * src/host/server-data.json holds.
 */
object LocalData {
    @JvmStatic
    fun main(args: Array<String>) {
        VideoLookHistoryDao.getInstance().insertHistory(VideoLookHistoryEntry().apply {
            id = 3; name = "流浪地球"; duration = 7_200_000; contentPosition = 754_000
        })
        AppConfig.setUserId(1001)
        AppConfig.setToken("token-1001")
        AppConfig.setNickname("小明")
        AppConfig.setLoginStatus(1)
        println("stored: watched 流浪地球 to 12:34 of 2:00:00; logged in as 小明 (1001)")
    }
}
