/*
 * Shows a searchable list of communities, lets the user pick one and then closes with a slide-down
 * animation. CommunityListViewModel supplies the full list through communities and the current
 * choice through community. The full list is copied into communityList, which stays the unfiltered
 * source for both search and the side index bar. Typing in the search box filters that list and
 * hands the result to refreshList, which also swaps the item decorations, the header and the index
 * bar. Index labels from buildIndexItems give one label per adapter row with the header first, so
 * decorations and side-bar jumps line up with the rows.
 */
package com.nortevik.arizesetup.apartment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.adapter.callback.OnItemClickListener
import app.apartment.adapter.CommunityAdapter
import com.device.setup.widget.decoration.DividerItemDecoration
import com.device.setup.widget.decoration.GroupItemDecoration
import app.mvvm.observer.ViewModelFactory
import app.runtime.StatusBarUtils
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.apartment.viewmodel.CommunityListViewModel
import com.nortevik.arizesetup.base.BaseMvvmActivity
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.view.indexbar.SideIndexBar
import com.nortevik.network.cloud.apartment.Community
import com.nortevik.network.cloud.apartment.GetCommunitiesResponse
import com.github.promeg.pinyinhelper.Pinyin
import com.blankj.utilcode.util.KeyboardUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import java.util.ArrayList
import java.util.regex.Pattern

class CommunityListActivity : BaseMvvmActivity(), SideIndexBar.OnIndexChangeListener {
    lateinit var dividerItemDecoration: DividerItemDecoration
    lateinit var headView: View
    /**
     * Filled by the community observer and shown in the header view.
     */
    lateinit var currentCommunity: Community
    lateinit var communityListInfo: GetCommunitiesResponse
    /**
     * Unfiltered communities, appended on each emission of communities; search filters read from
     * it, and the adapter shows it again when the search box is cleared.
     */
    val communityList = ArrayList<Community>()
    lateinit var layoutManager: LinearLayoutManager

    lateinit var groupItemDecoration: GroupItemDecoration

    lateinit var communityAdapter: CommunityAdapter

    private fun getListViewModel(): CommunityListViewModel {
        // The view model that createViewModel stored, so createViewModel has to run before this
        // cast is used.
        return viewModel as CommunityListViewModel
    }

    override fun createViewModel(activity: FragmentActivity): BaseViewModel {
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(CommunityListViewModel::class.java)
        return getListViewModel()
    }

    override fun getVariableId(): Int {
        return 3
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_community_list
    }

    override fun initView(bundle: Bundle?) {
        StatusBarUtils.setStatusBarAlpha(window, 0f)
        StatusBarUtils.setStatusBarLightMode(this, true)
        val inflater = layoutInflater
        // Inflated against the list's parent without attaching, so it gets that parent's layout
        // params; it is attached later as the adapter header.
        headView = inflater.inflate(
            R.layout.community_list_head_view,
            findViewById<RecyclerView>(R.id.cp_recyclerview).parent as ViewGroup,
            false
        )

        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.cp_recyclerview).layoutManager = layoutManager

        //如果确定RecyclerView的宽高不会发生改变，可以将其设置为固定大小，提高效率
        findViewById<RecyclerView>(R.id.cp_recyclerview).setHasFixedSize(true)

        communityAdapter = CommunityAdapter(R.layout.item_community_layout)
        findViewById<RecyclerView>(R.id.cp_recyclerview).adapter = communityAdapter
        //初始化SideIndexBar
        findViewById<SideIndexBar>(R.id.cp_side_index_bar)
            .setOverlayView(findViewById(R.id.cp_overlay))
            .setOnIndexChangedListener(this)

        // The header takes adapter position 0, which is why buildIndexItems starts with one extra
        // label and onIndexChanged scrolls to i + 1.
        communityAdapter.addHeaderView(headView)

        //滑动列表时收起软键盘
        findViewById<RecyclerView>(R.id.cp_recyclerview).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_MOVE) {
                    KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.et_search))
                }
                // Returning false leaves the event unconsumed, so the RecyclerView still scrolls
                // after the keyboard is hidden.
                return false
            }
        })
    }

    override fun initData() {
        communityAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The chosen community goes to the view model before the screen closes.
                getListViewModel().setCommunity(communityAdapter.data[position])
                finish()
                overridePendingTransition(R.anim.hold, R.anim.pop_down)
            }
        })

        findViewById<ConstraintLayout>(R.id.cl_back).setOnClickListener {
            finish()
            overridePendingTransition(R.anim.hold, R.anim.pop_down)
        }

        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val key = s.toString()
                // An empty query restores the full list with its header, group decoration and
                // index bar.
                if (TextUtils.isEmpty(key)) {
                    getListViewModel().noResults.set(false)
                    refreshList(communityList, true)
                } else {
                    // Matches are shown without a header or index bar; noResults is true only when
                    // nothing matches.
                    val filterList: ArrayList<Community> = filterData(communityList, key)
                    if (filterList.isEmpty()) {
                        getListViewModel().noResults.set(true)
                    } else {
                        getListViewModel().noResults.set(false)
                    }
                    refreshList(filterList, false)
                }
                // Runs after every text change, so each new result list starts at the top.
                findViewById<RecyclerView>(R.id.cp_recyclerview).scrollToPosition(0)
            }


            // Keeps the communities whose name or address contains the query, ignoring case; for
            // example, "park" keeps both "Oak Park" and one whose address is "12 Parkway"; a null
            // name or address just fails its test.
            private fun filterData(filterDataList: ArrayList<Community>, filterStr: String): ArrayList<Community> {
                var filterDateList: ArrayList<Community>? = ArrayList()

                if (TextUtils.isEmpty(filterStr)) {
                    // For an empty query the input list itself is returned, not a copy.
                    filterDateList = filterDataList
                } else {
                    filterDateList!!.clear()
                    for (sortModel in filterDataList) {
                        val name = sortModel.name
                        val address = sortModel.address
                        if (name?.contains(filterStr, true) == true
                            || address?.contains(filterStr, true) == true
                        ) {
                            filterDateList.add(sortModel)
                        }
                    }
                }
                return filterDateList
            }


            override fun afterTextChanged(s: Editable?) {

            }

        })

        getListViewModel().communities.observe(this@CommunityListActivity, Observer {
            communityListInfo = it
            // Appends rather than replaces, so each new emission adds to what is already held.
            communityList.addAll(communityListInfo.communities)
            val mDatas = buildIndexItems(communityList)
            groupItemDecoration = GroupItemDecoration(this@CommunityListActivity, mDatas)
            val dividerItemDecoration = DividerItemDecoration(this@CommunityListActivity)
            dividerItemDecoration.indexList = mDatas
            this@CommunityListActivity.dividerItemDecoration = dividerItemDecoration
            findViewById<RecyclerView>(R.id.cp_recyclerview).addItemDecoration(groupItemDecoration)
            findViewById<RecyclerView>(R.id.cp_recyclerview).addItemDecoration(this@CommunityListActivity.dividerItemDecoration)
            // The adapter is given communityList itself.
            communityAdapter.setNewData(communityList)
            // Side-bar letters come only from names whose first character is an ASCII letter, in
            // list order.
            val indexItems: MutableList<String> = java.util.ArrayList()
            var i = 0
            while (i < communityList.size) {
                var index = ""
                // Every name is expected to be non-null and non-empty, as its first character is
                // read.
                val s = communityList[i].name!!
                val c = s.toCharArray()
                index = c[0].toString()
                val p = Pattern.compile("[A-Za-z]")
                if (p.matcher(index).matches()) {
                    if (indexItems.isEmpty()) {
                        indexItems.add(c[0].toString().toUpperCase())
                    } else {
                        // Only the last letter added is compared, so names "apple", "Avenue",
                        // "bay", "Cove", "cat" give A, B, C, while a letter that comes back later
                        // in an unsorted list is added again.
                        if (indexItems[indexItems.size - 1] != c[0].toString().toUpperCase()) {
                            indexItems.add(c[0].toString().toUpperCase())
                        }
                    }
                }
                i++
            }
            findViewById<SideIndexBar>(R.id.cp_side_index_bar).setDefaultIndexItems(indexItems)
        })

        getListViewModel().community.observe(this@CommunityListActivity, Observer {
            currentCommunity = it
            // Header texts follow whatever the view model reports as the current community.
            headView.findViewById<TextView>(R.id.tv_community_name)!!.text = currentCommunity.name
            headView.findViewById<TextView>(R.id.tv_community_address)!!.text = currentCommunity.address
        })
    }

    /**
     * Gives one label per row: "Current selection" for the header, then each name's uppercased
     * first ASCII letter, the first letter of the first Chinese character's pinyin, or "#"
     * otherwise; "bay" and "3rd Street" give ["Current selection", "B", "#"].
     */
    @SuppressLint("DefaultLocale")
    fun buildIndexItems(
        mItems: ArrayList<Community>
    ): java.util.ArrayList<String> {
        val indexItems: MutableList<String> = java.util.ArrayList()
        indexItems.add("Current selection")
        for (i in mItems.indices) {
            var index = ""
            val s = mItems[i].name!!
            val c = s.toCharArray()
            index = c[0].toString()
            val p = Pattern.compile("[A-Za-z]")
            if (p.matcher(index).matches()) {
                indexItems.add(index.toUpperCase())
            } else if (Pinyin.isChinese(c[0])) {
                var pinyin = Pinyin.toPinyin(c[0])
                pinyin = pinyin.substring(0, 1)
                indexItems.add(pinyin)
            } else {
                indexItems.add("#")
            }
        }
        // Returned as a new list.
        return java.util.ArrayList(indexItems)
    }

    /**
     * Scrolls to the first community whose label, worked out as in buildIndexItems, equals the
     * first character of the tapped index.
     */
    override fun onIndexChanged(index: String?, position: Int) {
        if (communityList.isEmpty() || TextUtils.isEmpty(index)) {
            return
        }
        // Always searches communityList, not a filtered result; the bar is hidden while a search
        // is active.
        for (i in 0 until communityList.size) {
            var currentIndex = index!!.substring(0,1)
            val s = communityList[i].name!!
            val c = s.toCharArray()
            var selection = c[0].toString()
            val p = Pattern.compile("[A-Za-z]")
            selection = if (p.matcher(selection).matches()) {
                c[0].toString().toUpperCase()
            } else if (Pinyin.isChinese(c[0])) {
                Pinyin.toPinyin(c[0]).substring(0,1)
            } else {
                "#"
            }
            if (TextUtils.equals(currentIndex, selection)) {
                // 滑动到指定位置
                layoutManager.scrollToPositionWithOffset(i + 1, 0)
                return
            }
        }
    }

    /**
     * flag true restores the indexed layout for list; flag false sets up a plain filtered layout.
     */
    private fun refreshList(list: ArrayList<Community>, flag: Boolean){
    // Both current decorations are removed first, so repeated refreshes do not stack offsets or
    // dividers.
    findViewById<RecyclerView>(R.id.cp_recyclerview).removeItemDecoration(groupItemDecoration)
    findViewById<RecyclerView>(R.id.cp_recyclerview).removeItemDecoration(dividerItemDecoration)
    if (flag){
        val mDatas = buildIndexItems(list)
        groupItemDecoration = GroupItemDecoration(this@CommunityListActivity, mDatas)
        val dividerItemDecoration = DividerItemDecoration(this@CommunityListActivity)
        dividerItemDecoration.indexList = mDatas
        this@CommunityListActivity.dividerItemDecoration = dividerItemDecoration
        findViewById<RecyclerView>(R.id.cp_recyclerview).addItemDecoration(groupItemDecoration)
        findViewById<RecyclerView>(R.id.cp_recyclerview).addItemDecoration(this@CommunityListActivity.dividerItemDecoration)
        findViewById<SideIndexBar>(R.id.cp_side_index_bar).visibility = View.VISIBLE
        // The header comes back, so labels built from list line up with rows again.
        communityAdapter.addHeaderView(headView)
    }else{
        // This divider gets no indexList, and the header is removed so rows start at 0 with no
        // group labels.
        dividerItemDecoration = DividerItemDecoration(this@CommunityListActivity)
        findViewById<RecyclerView>(R.id.cp_recyclerview).addItemDecoration(this@CommunityListActivity.dividerItemDecoration)
        findViewById<SideIndexBar>(R.id.cp_side_index_bar).visibility = View.GONE
        communityAdapter.removeAllHeaderView()
    }
    // The adapter takes this list after its header and decorations are settled.
    communityAdapter.setNewData(list)
}

    override fun onBackPressed() {
        BackPressHelper.handle()
        finish()
        // Uses the same exit animation as the back button and item selection.
        overridePendingTransition(R.anim.hold, R.anim.pop_down)
    }

}
