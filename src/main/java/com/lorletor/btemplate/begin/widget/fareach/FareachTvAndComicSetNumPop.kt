/*
 * Builds and runs a popup that lists the episodes of a video and can switch to other entries of
 * the same collection. The episodes can show as a six-column grid or as a vertical list, chosen by
 * the type_pid type code. Both adapters render the one shared contentList. The sort buttons and
 * collection switches change that list in place and then notify, instead of building new lists. An
 * episode tap either posts an index on the event bus or opens the detail screen for another entry.
 * Collection switches that need data fetch it over Retrofit/RxJava, and the view model keeps the
 * request, the selected index and the loaded entity.
 */
package com.lorletor.btemplate.begin.widget.fareach

import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bus.EventBus as MessageBus
import com.lorletor.btemplate.begin.R
import com.lorletor.btemplate.begin.api.FareachRetrofitUtil
import com.lorletor.btemplate.begin.detail.ui.FareachInfoViewModel
import com.lorletor.btemplate.begin.widget.fareach.adapter.FareachInfoTvAndComicAdapter
import com.lorletor.btemplate.begin.widget.fareach.adapter.FareachInfoTvAndComicCollectionAdapter
import com.lorletor.btemplate.begin.widget.fareach.adapter.FareachInfoVarietyAdapter
import com.crease.componentd.data.entry.detail.BaseContentInfoBean
import com.crease.componentd.data.entry.detail.BaseExtraListEntry
import com.crease.componentd.data.entry.detail.BaseInfoEntity
import core.dmfh.mvvmx.R.color
import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import data.holder.IntHolder
import inc.tutal.deck.util.R.style
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import network.NetworkUtil
import router.RouteNavigator
import transformer.RxTransformers
import utils.ToastUtil

/**
 * Episode-picker popup. sourceList holds the episodes of the entity being played, with index as
 * its highlighted episode. extraList feeds the collection strip. collectionEntity is the entry to
 * show first when the view model's two ids differ.
 */
class FareachTvAndComicSetNumPop(
    mContext: Activity,
    viewModel: FareachInfoViewModel,
    entity: BaseInfoEntity,
    sourceList: List<BaseContentInfoBean>?,
    index: Int,
    extraList: List<BaseExtraListEntry>?,
    collectionEntity: BaseInfoEntity?
) : PopupWindow(mContext) {

    private val activity = mContext
    private var viewModel = viewModel
    var tvAdapter: FareachInfoTvAndComicAdapter? = null
        private set
    var varietyAdapter: FareachInfoVarietyAdapter? = null
        private set
    /**
     * Single backing list for both adapters, which receive this same reference. Every reload
     * therefore clears and refills it rather than replacing it, so the adapters keep seeing
     * current data.
     */
    private val contentList = ArrayList<BaseContentInfoBean>()
    /**
     * Episodes of the played entity in their original order. They are never reversed, so indexes
     * posted on the event bus refer to this order.
     */
    private var sourceList = sourceList
    private var topLayout: RelativeLayout
    private var collectionTopLayout: RelativeLayout
    private var listRecycler: RecyclerView
    private var varietyRecycler: RecyclerView
    private var sortText: TextView
    private var collectionSortText: TextView
    /**
     * Created only when the collection strip is shown in init. Otherwise it stays null and the
     * safe calls on it do nothing.
     */
    private var collectionRecycler: RecyclerView? = null
    private var collectionAdapter: FareachInfoTvAndComicCollectionAdapter? = null
    /**
     * Type code of whatever contentList holds now. The collection sort button reads it to decide
     * which recycler to notify and scroll.
     */
    private var typePid = 0
    /**
     * Creates the list-style adapter over contentList and wires its taps. A negative curPos skips
     * the initial scroll.
     */
    fun setupVarietyAdapter(curPos: Int) {
        varietyAdapter =
            FareachInfoVarietyAdapter(activity, contentList, "")
        varietyRecycler.adapter = varietyAdapter
        if (curPos >= 0) {
            varietyRecycler.scrollToPosition(curPos)
        }
        // The tap handler below is the same as the grid one in setupTvAdapter. Keep the two in
        // step when changing either.
        varietyAdapter?.setOnItemClickListener(object : FareachInfoVarietyAdapter.VarietyItemClickListener {
            override fun onVarietyItemClick(position: Int) {
                dismiss()
                var curIndex = 0
                // When the view model's vod id and current vod id differ, the tapped episode
                // belongs to another entry, which is opened in a fresh detail screen.
                if (viewModel.getVodId() != viewModel.getCurrentVodId()) {
                    // A disabled collection sort toggle is read as the list being reversed, so the
                    // position is mirrored back to load order. With 12 episodes, position 0
                    // becomes 11 and position 11 becomes 0.
                    curIndex = if (!collectionSortText.isEnabled) {
                        if (contentList.size > 0) {
                            contentList.size - position - 1
                        } else {
                            0
                        }
                    } else {
                        position
                    }
                    RouteNavigator.getInstance().build("/detail/TreatedInfoActivity").withInt("id", viewModel.getCurrentVodId()).withInt("position", curIndex)
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation(activity)
                    // Finishes the hosting activity so the newly routed detail screen replaces it
                    // instead of stacking on it.
                    activity.finish()
                } else {
                    // Same entry: find the tapped episode in sourceList by its collection value.
                    // With no break, the last match wins, and with no match the index stays 0.
                    var targetIndex = 0
                    for (i in sourceList!!.indices) {
                        if (contentList[position].collection == sourceList!![i].collection) targetIndex = i
                    }
                    varietyAdapter?.refresh(contentList, position)
                    // Posts an index into the unreversed sourceList, so it stays valid whatever
                    // sort order the popup shows.
                    MessageBus.getDefault().post(IntHolder(targetIndex))
                }
            }
        })
    }

    /**
     * Sizes the popup to fill from the anchor's bottom edge to the screen bottom, plus 100 px.
     * With a 2000 px screen and an anchor bottom at 600, the height is 1500. This replaces the
     * MATCH_PARENT height set in init.
     */
    override fun showAsDropDown(anchor: View) {
        val r = Rect()
        anchor.getGlobalVisibleRect(r)
        height = anchor.resources.displayMetrics.heightPixels - r.bottom + 100
        super.showAsDropDown(anchor)
    }

    /**
     * Loads a fetched collection entry into the popup. Types 1, 2, 4 and 31 use the grid and type
     * 3 uses the list. Adapters are created on first use and refreshed after that, with -1 meaning
     * no highlighted episode. Any other type only updates typePid.
     */
    fun updateFromEntity(collectionEntity: BaseInfoEntity) {
        typePid = collectionEntity.type_pid
        when (collectionEntity.type_pid) {
            1 -> {
                listRecycler.visibility = View.VISIBLE
                varietyRecycler.visibility = View.GONE
                val tempCollection = collectionEntity.vod_collection
                // An empty or null collection leaves contentList holding the previous entry's
                // episodes, even though the visible recycler has already been switched.
                if (!tempCollection.isNullOrEmpty()) {
                    contentList.clear()
                    contentList.addAll(tempCollection)
                    if (tvAdapter == null) {
                        setupTvAdapter(-1)
                    } else {
                        tvAdapter?.refresh(contentList, -1)
                    }
                }
            }
            2 -> {
                listRecycler.visibility = View.VISIBLE
                varietyRecycler.visibility = View.GONE
                val tempCollection = collectionEntity.vod_collection
                if (!tempCollection.isNullOrEmpty()) {
                    contentList.clear()
                    contentList.addAll(tempCollection)
                    if (tvAdapter == null) {
                        setupTvAdapter(-1)
                    } else {
                        tvAdapter?.refresh(contentList, -1)
                    }
                }
            }
            3 -> {
                listRecycler.visibility = View.GONE
                varietyRecycler.visibility = View.VISIBLE
                val tempCollection = collectionEntity.vod_collection
                if (!tempCollection.isNullOrEmpty()) {
                    contentList.clear()
                    contentList.addAll(tempCollection)
                    if (varietyAdapter == null) {
                        setupVarietyAdapter(-1)
                    } else {
                        varietyAdapter?.refresh(contentList, -1)
                    }
                }
            }
            4, 31 -> {
                listRecycler.visibility = View.VISIBLE
                varietyRecycler.visibility = View.GONE
                val tempCollection = collectionEntity.vod_collection
                if (!tempCollection.isNullOrEmpty()) {
                    contentList.clear()
                    contentList.addAll(tempCollection)
                    if (tvAdapter == null) {
                        setupTvAdapter(-1)
                    } else {
                        tvAdapter?.refresh(contentList, -1)
                    }
                }
            }
        }
    }

    /**
     * Creates the grid adapter over contentList and wires its taps. It is called only while
     * tvAdapter is null, and later loads go through refresh.
     */
    private fun setupTvAdapter(curPos: Int) {
        tvAdapter = FareachInfoTvAndComicAdapter(activity, contentList)
        listRecycler.adapter = tvAdapter
        // Receives -1 whenever no episode of the shown entry is current, as in updateFromEntity
        // and the collection branch of init.
        listRecycler.scrollToPosition(curPos)
        tvAdapter?.setOnItemClickListener(object : FareachInfoTvAndComicAdapter.TvItemClickListener {
            override fun onTvItemClick(position: Int) {
                dismiss()
                var curIndex = 0
                if (viewModel.getVodId() != viewModel.getCurrentVodId()) {
                    curIndex = if (!collectionSortText.isEnabled) {
                        if (contentList.size > 0) {
                            contentList.size - position - 1
                        } else {
                            0
                        }
                    } else {
                        position
                    }
                    RouteNavigator.getInstance().build("/detail/TreatedInfoActivity").withInt("id", viewModel.getCurrentVodId()).withInt("position", curIndex)
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation(activity)
                    activity.finish()
                } else {
                    // Same lookup as in the list adapter: the last sourceList match by collection
                    // wins, and the fallback is 0.
                    var targetIndex = 0
                    for (i in sourceList!!.indices) {
                        if (contentList[position].collection == sourceList!![i].collection) targetIndex = i
                    }
                    tvAdapter?.refresh(contentList, position)
                    MessageBus.getDefault().post(IntHolder(targetIndex))
                }
            }
        })
    }

    /**
     * Fetches the collection entry with this vod id and applies it. curPos is the strip position,
     * stored in the view model only after a successful response.
     */
    fun loadCollectionItem(
        viewModel: FareachInfoViewModel,
        id: Int,
        curPos: Int
    ) {
        // Cancels any earlier collection request still running. This keeps a slow older response
        // from overwriting the entry the user picked last.
        viewModel.getCollectionDisposable()?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        viewModel.showDialog("加载中...")
        val params = HashMap<String, Any>()
        params["vod_id"] = id
        FareachRetrofitUtil.getInstance().getCollectionList(params).compose(RxTransformers::toSimpleSingle)
            .compose(RxTransformers::exceptionTransformers).subscribe(object :
                SingleObserver<BaseInitResponse<BaseInfoEntity>> {
                override fun onSubscribe(d: Disposable) {
                    // Stores the disposable so the next call can cancel this request.
                    viewModel.setCollectionDisposable(d)
                }

                override fun onSuccess(response: BaseInitResponse<BaseInfoEntity>) {
                    viewModel.dismissDialog()
                    // A null result only closes the loading dialog. The strip selection then stays
                    // on the new position while the episodes are left unchanged.
                    if (response.result != null) {
                        updateFromEntity(response.result!!)
                        viewModel.setCollectionPosition(curPos)
                        viewModel.getCollectionInfo().value=(response.result!!)
                        // Episode status text is set only for types 2, 4 and 31. A vod_isend of 1
                        // picks the total-count text, and any other value picks the serial-count
                        // text.
                        if (response.result?.type_pid == 2 || response.result?.type_pid == 4 || response.result?.type_pid == 31) {
                            val isEnd = response.result?.vod_isend == 1
                            if (isEnd) {
                                viewModel.getEpisodeStatus().set("${response.result?.vod_total}集全")
                            } else {
                                viewModel.getEpisodeStatus().set("更新至${response.result?.vod_serial}集")
                            }
                        }
                    }
                }

                // The strip goes back to the entry whose episodes are still listed, in the unreversed
                // order that the sort toggle was reset to.
                override fun onError(e: Throwable) {
                    viewModel.dismissDialog()
                    // indexOfFirst returns -1 when no collection entry has the current vod id.
                    viewModel.getCollectionIndex().set(viewModel.getCollectionList().indexOfFirst { it.id == viewModel.getCurrentVodId() })
                    collectionAdapter?.refresh(viewModel.getCollectionList(), viewModel.getCollectionIndex().get()!!)
                    contentList.clear()
                    // Refills the shared list from sourceList when the played entity is current,
                    // or else from the last collection entity pushed to the view model.
                    contentList.addAll(if (viewModel.getCurrentVodId() == viewModel.getVodId()) sourceList!! else viewModel.getCollectionInfo().value!!.vod_collection!!)
                    // Both adapters are notified because either may be bound. A null one is
                    // skipped.
                    tvAdapter?.notifyDataSetChanged()
                    varietyAdapter?.notifyDataSetChanged()
                    ToastUtil.show(e.message)
                }

            })
    }

    /**
     * Inflates the layout and binds the views, sets up the collection strip if there is one, and
     * fills contentList for the first display. It then wires the close and sort controls and sets
     * the popup window properties.
     */
    init {
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_layout_fareach_tv_set_num, null)
        topLayout = contentView.findViewById(R.id.rl_fareach_top)
        collectionTopLayout = contentView.findViewById(R.id.rl_fareach_collection_top)

        listRecycler = contentView.findViewById(R.id.rv_fareach_list)
        varietyRecycler = contentView.findViewById(R.id.rv_fareach_variety_list)
        sortText = contentView.findViewById(R.id.tv_fareach_sort)
        collectionSortText = contentView.findViewById(R.id.tv_fareach_collection_sort)
        // Episodes of grid types are laid out six per row.
        listRecycler.layoutManager = GridLayoutManager(mContext, 6)

        varietyRecycler.layoutManager = LinearLayoutManager(mContext)

        // The collection strip appears only when extraList has entries and the view model's
        // collection list is not empty. Otherwise the plain header with its own sort control is
        // shown.
        if (extraList!=null && extraList.isNotEmpty() && viewModel.getCollectionList().size > 0) {
            topLayout.visibility = View.GONE
            collectionTopLayout.visibility = View.VISIBLE
            // Marks only the extraList entry at the view model's collection index as checked, so
            // the strip opens with that entry highlighted.
            for (i in extraList.indices){
                if (viewModel.getCollectionIndex().get()==i){
                    extraList[i].setCheck(true)
                }else{
                    extraList[i].setCheck(false)
                }
            }
            collectionRecycler = contentView.findViewById(R.id.rv_fareach_collection_list)
            collectionRecycler?.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            collectionAdapter = FareachInfoTvAndComicCollectionAdapter(activity, extraList)
            collectionRecycler?.adapter = collectionAdapter

            collectionRecycler?.scrollToPosition(viewModel.getCollectionIndex().get() !!)
            collectionAdapter?.setOnItemClickListener(object :FareachInfoTvAndComicCollectionAdapter.CollectionItemClickListener{
                override fun onCollectionItemClick(position: Int) {
                    // Tapping the entry that is already selected does nothing.
                    if (viewModel.getCollectionIndex().get() != position){
                        // Checks the network before any state changes, so an offline tap leaves
                        // the selection and episodes as they were.
                        if (!NetworkUtil.isNetworkAvailable(activity)) {
                            ToastUtil.show("网络不可用，请检查网络")
                            return
                        }
                        // Switching entries resets the collection sort toggle to its enabled
                        // state. The tap handlers treat that state as load order when they mirror
                        // positions.
                        collectionSortText.isEnabled =true
                        collectionSortText.text = "倒序"
                        collectionAdapter?.refresh(extraList,position)
                        viewModel.getCollectionIndex().set(position)
                        // Picking the played entity restores its episodes from sourceList locally,
                        // with no request. Any other entry is fetched with loadCollectionItem.
                        if (extraList[position].id==viewModel.getVodId()){
                            //当前
                            typePid=entity.type_pid
                            contentList.clear()
                            contentList.addAll(sourceList!!)
                            // Here any type outside 1, 2, 4 and 31, including 3, goes to the
                            // list-style adapter. updateFromEntity sends only type 3 there.
                            when(entity.type_pid){
                                1 ->{
                                    listRecycler.visibility = View.VISIBLE
                                    varietyRecycler.visibility = View.GONE
                                    if (tvAdapter == null) {
                                        setupTvAdapter(index)
                                    } else {
                                        tvAdapter?.refresh(contentList, index)
                                    }
                                }
                                2 ->{
                                    listRecycler.visibility = View.VISIBLE
                                    varietyRecycler.visibility = View.GONE
                                    if (tvAdapter == null) {
                                        setupTvAdapter(index)
                                    } else {
                                        tvAdapter?.refresh(contentList, index)
                                    }
                                }
                                4 ->{
                                    listRecycler.visibility = View.VISIBLE
                                    varietyRecycler.visibility = View.GONE
                                    if (tvAdapter == null) {
                                        setupTvAdapter(index)
                                    } else {
                                        tvAdapter?.refresh(contentList, index)
                                    }
                                }
                                31 ->{
                                    listRecycler.visibility = View.VISIBLE
                                    varietyRecycler.visibility = View.GONE
                                    if (tvAdapter == null) {
                                        setupTvAdapter(index)
                                    } else {
                                        tvAdapter?.refresh(contentList, index)
                                    }
                                }
                                else ->{
                                    listRecycler.visibility = View.GONE
                                    varietyRecycler.visibility = View.VISIBLE
                                    if (varietyAdapter == null) {
                                        setupVarietyAdapter(index)
                                    } else {
                                        varietyAdapter?.refresh(contentList, index)
                                    }
                                }
                            }
                            // Stores the strip position and fires the collection change event only
                            // on this local path. The fetched path stores the position in
                            // onSuccess and fires no event.
                            viewModel.setCollectionPosition(position)
                            viewModel.getCollectionChangeEvent().call()
                        }else{
                            //其他资源，加载数据
                            loadCollectionItem(viewModel ,id=extraList[position].id,position)
                        }
                    }
                }

            })
        } else {
            topLayout.visibility = View.VISIBLE
            collectionTopLayout.visibility = View.GONE
        }

        // The played entity's episodes are shown when the view model's two ids match or no
        // collection entity was given. Otherwise collectionEntity's episodes are shown.
        if (viewModel.getVodId() == viewModel.getCurrentVodId() || collectionEntity == null) {
            //当前
            typePid=entity.type_pid
            // Checks only the sourceList item at index, so the adapter highlights the episode
            // being played.
            for (i in sourceList!!.indices) {
                if (index == i) {
                    sourceList[i].setCheck(true)
                } else {
                    sourceList[i].setCheck(false)
                }
            }
            contentList.addAll(sourceList)
            // Grid types 1, 2, 4 and 31 get the grid. Every other type, including 3, gets the
            // list, scrolled to index.
            when(entity.type_pid){
                1 ->{
                    setupTvAdapter(index)
                }
                2 ->{
                    setupTvAdapter(index)
                }
                4 ->{
                    setupTvAdapter(index)
                }
                31 ->{
                    setupTvAdapter(index)
                }
                else ->{
                    setupVarietyAdapter(index)
                }
            }
        } else {
            //其他
            typePid=collectionEntity.type_pid
            // Unlike updateFromEntity, these branches run on an empty contentList. If the
            // collection is empty or the type is unlisted, no adapter is created, and a later
            // updateFromEntity call will create one.
            when(collectionEntity.type_pid){
                1 ->{
                    val tempCollection = collectionEntity.vod_collection
                    if (!tempCollection.isNullOrEmpty()) {
                        contentList.addAll(tempCollection)
                        setupTvAdapter(-1)
                    }
                }
                2 ->{

                    val tempCollection = collectionEntity.vod_collection
                    if (!tempCollection.isNullOrEmpty()) {
                        contentList.addAll(tempCollection)
                        setupTvAdapter(-1)
                    }
                }
                3 ->{

                    val tempCollection = collectionEntity.vod_collection
                    if (!tempCollection.isNullOrEmpty()) {
                        contentList.addAll(tempCollection)
                        setupVarietyAdapter(-1)
                    }
                }
                4 ->{

                    val tempCollection = collectionEntity.vod_collection
                    if (!tempCollection.isNullOrEmpty()) {
                        contentList.addAll(tempCollection)
                        setupTvAdapter(-1)
                    }
                }
                31 ->{
                    val tempCollection = collectionEntity.vod_collection
                    if (!tempCollection.isNullOrEmpty()) {
                        contentList.addAll(tempCollection)
                        setupTvAdapter(-1)
                    }
                }
            }
        }
        //关闭pop
        topLayout.setOnClickListener { v -> dismiss() }

        // The close icon in the collection header dismisses the popup, just as a tap on the plain
        // header does.
        contentView.findViewById<View>(R.id.iv__fareach_collection_right).setOnClickListener { v -> dismiss() }
        //排序
        contentView.findViewById<View>(R.id.ll_fareach_sort).setOnClickListener {
            // Flips the enabled state and label of the plain header's sort toggle. The list is
            // reversed either way.
            if (sortText.isEnabled) {
                sortText.isEnabled =false
                sortText.text = "正序"
            } else {
                sortText.isEnabled =true
                sortText.text = "倒序"
            }
            // Reverses the shared list in place and notifies both adapters. Only the grid is
            // scrolled back to the top.
            contentList.reverse()
            tvAdapter?.notifyDataSetChanged()
            varietyAdapter?.notifyDataSetChanged()
            listRecycler.scrollToPosition(0)
        }
        // Collection-header sort. Both branches reverse the list the same way. They differ only in
        // the label and enabled state that the tap handlers later read to mirror positions.
        contentView.findViewById<View>(R.id.ll_fareach_collection_sort).setOnClickListener {
            if (collectionSortText.isEnabled) {
                collectionSortText.isEnabled =false
                collectionSortText.text = "正序"
                // typePid picks which adapter to notify and which recycler to scroll. Type 3 and
                // any unlisted type fall to the list-style recycler.
                if (typePid == 1 || typePid == 2 || typePid==4 || typePid==31) {
                    contentList.reverse()
                    tvAdapter?.notifyDataSetChanged()
                    listRecycler.scrollToPosition(0)
                } else {
                    contentList.reverse()
                    varietyAdapter?.notifyDataSetChanged()
                    varietyRecycler.scrollToPosition(0)
                }
            } else {
                collectionSortText.isEnabled =true
                collectionSortText.text = "倒序"
                if (typePid == 1 || typePid == 2 || typePid==4 || typePid==31) {
                    contentList.reverse()
                    tvAdapter?.notifyDataSetChanged()
                    listRecycler.scrollToPosition(0)
                } else {
                    contentList.reverse()
                    varietyAdapter?.notifyDataSetChanged()
                    varietyRecycler.scrollToPosition(0)
                }
            }
        }
        // Window setup runs after the views are built. The MATCH_PARENT height holds until
        // showAsDropDown recomputes it from the anchor.
        this.contentView = contentView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isTouchable = true
        // With a background drawable set, a touch outside the popup dismisses it, and being
        // focusable lets it take key events such as back.
        isOutsideTouchable=true
        isFocusable=true
        animationStyle = style.pop_shop_anim
        setBackgroundDrawable(activity.resources.getDrawable(color.popupwindow_background))
    }
}
