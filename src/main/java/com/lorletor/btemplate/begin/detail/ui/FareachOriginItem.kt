/*
 * Turns one title's info entity into display fields for a row of MyFareachOriginViewModel: badge
 * icon, category label, director, cast, area, year, and either a score or an episode subtitle.
 * Every field is computed once in init, so later changes to the entity do not reach the bound
 * fields. A tap forwards the entity's id and selection flag to the view model.
 */
package com.lorletor.btemplate.begin.detail.ui

import android.graphics.drawable.Drawable
import android.text.SpannableString
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import com.lorletor.btemplate.begin.detail.origin.MyFareachOriginViewModel
import com.crease.componentd.data.MyRootApplication
import com.crease.componentd.data.entry.detail.BaseInfoEntity
import core.dmfh.mvvmx.R
import binding.BindingCommand as ClickCommand
import helper.ActivityHelper
import base.BaseItemViewModel
import utils.TextUtil

class FareachOriginItem(viewModel: MyFareachOriginViewModel, var entity: BaseInfoEntity) : BaseItemViewModel<MyFareachOriginViewModel>(viewModel) {

    var director = ObservableField("")

    var actors = ObservableField("")

    var area = ObservableField("")

    var year = ObservableField("")

    /**
     * Null unless icon_type is 1 or 2, and each of those picks its own drawable.
     */
    var icon: Drawable? = null

    var typeName = ObservableField("")

    var subtitle = ObservableField<String>()

    var score = ObservableField<SpannableString>()

    init {

        if (entity.icon_type == 1) {
            icon = ContextCompat.getDrawable(MyRootApplication.getContext(), R.drawable.ic_common_hot_play)
        } else if (entity.icon_type == 2) {
            icon = ContextCompat.getDrawable(MyRootApplication.getContext(), R.drawable.ic_common_high_score)
        }

        // Only type_pid values 1, 2, 3, 4 and 31 get a label. Any other value leaves typeName
        // empty.
        if (entity.type_pid == 1) {
            typeName.set("电影")
        } else if (entity.type_pid == 2) {
            typeName.set("电视剧")
        } else if (entity.type_pid == 3) {
            typeName.set("综艺")
        } else if (entity.type_pid == 4) {
            typeName.set("动漫")
        } else if (entity.type_pid == 31) {
            typeName.set("短剧")
        }

        // Each of these four fields falls back to a fixed placeholder when its value is empty.
        if (TextUtil.isEmpty(entity.vod_director)) {
            director.set("导演：未知")
        } else {
            director.set("导演：${entity.vod_director}")
        }

        if (TextUtil.isEmpty(entity.vod_actor)) {
            actors.set("主演：未知")
        } else {
            actors.set("主演：${entity.vod_actor}")
        }

        if (TextUtil.isEmpty(entity.vod_area)) {
            area.set("未知")
        } else {
            area.set(entity.vod_area)
        }

        if (TextUtil.isEmpty(entity.vod_year)) {
            year.set("未知")
        } else {
            year.set(entity.vod_year)
        }

        // Type 1 gets a score only when a douban score is present, and its subtitle stays null.
        if (entity.type_pid == 1) {
            if (!TextUtil.isEmpty(entity.vod_douban_score)) {
                score.set(ActivityHelper.formatScore(entity.vod_douban_score))
            }
        } else if (entity.type_pid == 2 || entity.type_pid == 4) {
            // With vod_isend 1 and vod_total 40 the subtitle is "40集全". Otherwise it shows
            // vod_serial instead.
            if (entity.vod_isend == 1) {
                subtitle.set("${entity.vod_total}集全")
            } else {
                subtitle.set("更新至${entity.vod_serial}集")
            }
        } else {
            subtitle.set("${entity.collection_new_title}")
        }

    }

    var command = ClickCommand<Unit> {
        viewModel.onItemClick(entity.id, entity.is_selected)
    }
}
