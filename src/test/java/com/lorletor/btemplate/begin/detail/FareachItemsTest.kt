/*
 * Builds the detail list items directly from Gson-parsed JSON, with no screen or server, and
 * checks the values they derive. Origin items turn `type_pid` into a type name and choose between
 * a score and an episode subtitle by type. Comment items mark an address in their text with a
 * clickable span that passes the address to the view model. Collection items choose their title.
 */
package com.lorletor.btemplate.begin.detail

import android.text.style.ClickableSpan
import android.view.View
import com.crease.componentd.data.entry.detail.BaseContentInfoBean
import com.crease.componentd.data.entry.detail.BaseInfoEntity
import com.google.gson.Gson
import com.lorletor.btemplate.begin.detail.origin.MyFareachOriginViewModel
import com.lorletor.btemplate.begin.detail.ui.FareachCollectionItem
import com.lorletor.btemplate.begin.detail.ui.FareachCommentItem
import com.lorletor.btemplate.begin.detail.ui.FareachInfoViewModel
import com.lorletor.btemplate.begin.detail.ui.FareachOriginItem
import inc.tutal.deck.util.entry.fareach.FareachCommentListEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.app

@RunWith(RobolectricTestRunner::class)
class FareachItemsTest {
    /**
     * `reified` lets Gson receive T's class; fields missing from the JSON keep the entity's
     * defaults.
     */
    private inline fun <reified T> parse(json: String): T = Gson().fromJson(json, T::class.java)

    private fun origin(json: String) = FareachOriginItem(MyFareachOriginViewModel(), parse<BaseInfoEntity>(json))

    @Test
    fun originItemNamesTheTypeAndShowsScoreOrEpisodes() {
        // Types 1 to 4 and 31 have names; any other, such as 9, gives an empty string.
        assertEquals(listOf("电影", "电视剧", "综艺", "动漫", "短剧", ""),
            listOf(1, 2, 3, 4, 31, 9).map { origin("""{"type_pid": $it}""").typeName.get() })

        // A film shows its score with "分" appended and no subtitle; icon type 2 gives an icon.
        // Missing director, actors, area and year show as "未知".
        val film = origin("""{"type_pid": 1, "vod_douban_score": "8.5", "icon_type": 2, "vod_director": "郭帆"}""")
        assertEquals("8.5分", film.score.get().toString())
        assertNull(film.subtitle.get())
        assertNotNull(film.icon)
        assertEquals(listOf("导演：郭帆", "主演：未知", "未知", "未知"), listOf(film.director.get(), film.actors.get(), film.area.get(), film.year.get()))

        // An ended series shows its total (24); an unfinished one shows its serial (3), even with
        // a total of 24.
        assertEquals("24集全", origin("""{"type_pid": 2, "vod_isend": 1, "vod_total": 24, "vod_serial": 3}""").subtitle.get())
        assertEquals("更新至3集", origin("""{"type_pid": 4, "vod_isend": 0, "vod_total": 24, "vod_serial": 3}""").subtitle.get())
        // A variety show uses `collection_new_title` as its subtitle and shows no score even when
        // it has one; icon type 3 gives no icon.
        val variety = origin("""{"type_pid": 3, "collection_new_title": "第5期", "vod_douban_score": "9.0", "icon_type": 3}""")
        assertEquals("第5期", variety.subtitle.get())
        assertNull(variety.score.get())
        assertNull(variety.icon)
    }

    @Test
    fun commentLinkMarksTheAddressAndATapHandsItToTheScreen() {
        val vm = FareachInfoViewModel()
        // "httpd" is not marked as a link; only the address is spanned, from its scheme to its
        // trailing slash, leaving out the " 。" after it.
        val text = "httpd 教程见 http://a.cn/x/ 。"
        val item = FareachCommentItem(vm, parse<FareachCommentListEntry>(
            """{"content": "$text", "create_at": 1700000000, "user_info": {"nickname": "小明"}}"""), 0)
        val content = item.content.get()!!
        val span = content.getSpans(0, content.length, ClickableSpan::class.java).single()
        assertEquals("http://a.cn/x/", content.substring(content.getSpanStart(span), content.getSpanEnd(span)))
        // Clicking the span places the address in `linkClickEvent`.
        span.onClick(View(app))
        assertEquals("http://a.cn/x/", vm.linkClickEvent.value)
        assertEquals("小明", item.nickname.get())
        assertTrue(item.createTime.get()!!.startsWith("2023-11-1"))

        // Text with no address gets no clickable span.
        val plain = FareachCommentItem(vm, parse<FareachCommentListEntry>("""{"content": "好看/"}"""), 1).content.get()!!
        assertTrue(plain.getSpans(0, plain.length, ClickableSpan::class.java).isEmpty())
    }

    @Test
    fun collectionItemPrefersTheDescription() {
        val vm = FareachInfoViewModel()
        // A non-empty `title_desc` wins over `title`; without it the item shows `title`.
        assertEquals("嘉宾来了", FareachCollectionItem(vm, parse<BaseContentInfoBean>("""{"title": "第1期", "title_desc": "嘉宾来了"}"""), 0, "").title.get())
        assertEquals("第1期", FareachCollectionItem(vm, parse<BaseContentInfoBean>("""{"title": "第1期", "collection": 1}"""), 0, "").title.get())
    }
}
