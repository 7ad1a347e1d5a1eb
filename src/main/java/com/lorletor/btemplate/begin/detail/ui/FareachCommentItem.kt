/*
 * Builds a bindable row for one comment, with nickname, formatted creation time, avatar and
 * content text, where the first web address in the text becomes a tappable span. Tapping that span
 * posts the stored address to the owning view model's linkClickEvent.
 */
package com.lorletor.btemplate.begin.detail.ui

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.databinding.ObservableField
import com.crease.componentd.data.entry.user.UserInfoEntry
import inc.tutal.deck.util.entry.fareach.FareachCommentListEntry
import base.BaseItemViewModel
import util.DateUtil
import utils.TextUtil
import java.util.regex.Pattern

class FareachCommentItem(viewModel: FareachInfoViewModel, var entry: FareachCommentListEntry, var position: Int) : BaseItemViewModel<FareachInfoViewModel>(viewModel) {

    var nickname: ObservableField<String> = ObservableField()

    var createTime = ObservableField<String>()

    var headImage = ObservableField<String>()

    var selected = ObservableField(false)

    /**
     * Set only when the content holds an address. LinkSpan reads it at tap time, so it stays empty
     * otherwise.
     */
    private var link = ""//帖子链接

    var content = ObservableField<SpannableStringBuilder>()

    init {
        nickname.set(entry.user_info?.nickname)
        createTime.set(DateUtil.format(DateUtil.toMillis(entry.create_at)))
        val text = "${entry.content}"
        if (!TextUtil.isEmpty(text)) {
            var pattern = Pattern.compile("(http://|https://).+./")
            var matcher = pattern.matcher(text)
            val spannableStringBuilder = SpannableStringBuilder(text)
            if(matcher.find()){
                link = matcher.group()
                // The span runs over the matched address, the link a tap hands on.
                spannableStringBuilder.setSpan(LinkSpan(viewModel,this), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                content.set(spannableStringBuilder)
            }else{
                content.set(spannableStringBuilder)
            }
        }
        // headImage stays unset when the user info or its image is missing.
        if (!TextUtil.isEmpty(entry.user_info?.head_img)) {
            headImage.set(entry.user_info?.head_img)
        }
    }

    class LinkSpan(private val viewModel: FareachInfoViewModel,private val item: FareachCommentItem):ClickableSpan() {
        override fun onClick(widget: View) {
            viewModel.linkClickEvent.value = item.link
        }

        /**
         * Replaces the default link look with a fixed colour and no underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color= Color.parseColor("#365899")
            ds.isUnderlineText=false
        }
    }
}
