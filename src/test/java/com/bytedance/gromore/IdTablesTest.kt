/*
 * Checks by reflection that the resource ids in three R tables are packed consistently.
 */
package com.bytedance.gromore

import org.junit.Assert.assertEquals
import org.junit.Test

class IdTablesTest {

  /** Every id packs package 0x7f and its table's one type byte, and no two names share an id. */
  @Test
  fun idsKeepThePackageAndTypeBytesAndStayUnique() {
    for (table in listOf(`R$anim`::class.java, `R$drawable`::class.java, `R$string`::class.java)) {
      // getInt(null) reads each static field's value.
      val ids = table.declaredFields.map { it.getInt(null) }
      // ushr 24 keeps the top byte, and the next line keeps the second byte; for example,
      // 0x7f040001 gives 0x7f and 0x04.
      assertEquals(table.simpleName, setOf(0x7f), ids.map { it ushr 24 }.toSet())
      assertEquals(table.simpleName, 1, ids.map { (it ushr 16) and 0xff }.toSet().size)
      // The set is as large as the list only when no id repeats.
      assertEquals(table.simpleName, ids.size, ids.toSet().size)
    }
  }
}
