/*
 * Checks that UrlSource puts the constructor's URL first and then the added ones in insertion
 * order, that currentUrl follows currentIndex, and that getUrlAt past the last index gives null.
 */
package com.milavex.sdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class UrlSourceTest {

  @Test
  fun urlsAreTakenInInsertionOrderAndOutOfRangeIsNull() {
    val source = UrlSource("http://a", "title")
    // The "hd" key only labels the entry; lookups go by position, so it lands at index 1.
    source.urls["hd"] = "http://b"
    assertEquals("http://a", source.currentUrl)
    source.currentIndex = 1
    assertEquals("http://b", source.currentUrl)
    assertNull(source.getUrlAt(2))
  }
}
