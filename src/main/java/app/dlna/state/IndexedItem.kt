package app.dlna.state

import com.lorletor.btemplate.begin.detail.ui.FareachCommentItem

/** 索引项容器 */
class IndexedItem(var item: FareachCommentItem, var index: Int)
