/*
 * Checks that SiftViewModel turns SiftTypeEntry items into single-select items. After setTypes the
 * first item is selected, and executing another item's clickCommand moves the selection to that
 * item alone and updates selectedType.
 */
package com.zalronia.ftemplate.shift

import com.zalronia.ftemplate.shift.shiftentry.SiftTypeEntry
import com.zalronia.ftemplate.shift.shiftui.SiftViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

class SiftTypeTest {

    @Test
    fun tappingATypeSelectsItAloneStartingFromTheFirst() {
        val types = listOf("全部", "电影", "电视剧").map { name -> SiftTypeEntry().also { it.name = name } }
        val viewModel = SiftViewModel()
        viewModel.setTypes(types)
        assertEquals(listOf(true, false, false), viewModel.typeItems.map { it.selected.get() })
        viewModel.typeItems[2].clickCommand.execute()
        assertEquals(listOf(false, false, true), viewModel.typeItems.map { it.selected.get() })
        assertEquals("电视剧", viewModel.selectedType!!.name)
    }
}
