/*
 * Shows a scrollable list of apartment units for one filter, with a header showing the total count
 * and an empty-state view for when loading fails. The filter travels from newInstance through the
 * fragment arguments, is read back in beforeBinding, and is copied into UnitsListViewModel in
 * afterBinding. initData wires LiveData events from the view model to the adapter, and wires
 * swipe-refresh, load-more and item taps back to view-model calls. The fragment keeps its own
 * unitsList in step with the adapter data so that tap positions can be looked up in it.
 */
package com.nortevik.arizesetup.apartment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.apartment.adapter.ApartmentAdapter
import app.core.setup.util.ClickGuard
import app.mvvm.observer.ViewModelFactory
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.apartment.viewmodel.UnitsListViewModel
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.network.cloud.apartment.Apartment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import kotlinx.android.synthetic.main.fragment_units_list.*

class UnitsListFragment : BaseMvvmFragment() {
    private lateinit var adapter: ApartmentAdapter
    // Mirrors the adapter's rows: it is replaced on refresh, appended on load-more and cleared on
    // failure, so an index into it matches the same adapter item.
    private lateinit var unitsList: ArrayList<Apartment>
    private lateinit var noDataView: View
    private lateinit var totalCount: TextView
    // Defaults to empty when no "filter" argument was supplied.
    var filter: String = ""

    companion object {
        /**
         * Stores the filter in the arguments bundle rather than setting the field, so the value is
         * restored when the fragment is recreated.
         */
        fun newInstance(filter: String): UnitsListFragment {
            return UnitsListFragment().apply {
                val bundle = Bundle()
                bundle.putString("filter", filter)
                arguments = bundle
            }
        }
    }

    override fun getVariableId(): Int
        = 11
    override fun getLayoutId(): Int
        = R.layout.fragment_units_list

    override fun createViewModel(fragment: Fragment): BaseViewModel {
        // Scoped to this fragment, so the same view model instance outlives configuration changes
        // for as long as the fragment lives. It is assigned to the inherited field as well as
        // returned.
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(UnitsListViewModel::class.java)
        return viewModel as UnitsListViewModel
    }

    override fun beforeBinding() {
        arguments?.let {
            filter = it.getString("filter", "")
        }
    }

    override fun afterBinding() {
        viewModel.apply {
            (this as UnitsListViewModel)
            // Copies the filter read in beforeBinding, so that method must already have run for
            // the view model to get the argument value.
            this.filter = this@UnitsListFragment.filter
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        unitsList = arrayListOf()
        adapter = ApartmentAdapter(R.layout.item_view_unit_layout)
        base_recycler_view.adapter = adapter
        base_recycler_view.layoutManager = LinearLayoutManager(context)
        val headView =
            layoutInflater.inflate(R.layout.unit_list_head_view, base_recycler_view.parent as ViewGroup, false)
        totalCount = headView.findViewById(R.id.tv_totalCount)!!
        adapter.addHeaderView(headView)
        noDataView =
            layoutInflater.inflate(R.layout.unit_no_data_view, base_recycler_view.parent as ViewGroup, false)
        noDataView.findViewById<ImageView>(R.id.iv_no_results)!!.setBackgroundResource(R.drawable.ic_icon_no_units)
        // Only the exact value "uninstalled" picks the first message. Any other filter, including
        // the empty default, gets the second.
        if (filter == "uninstalled") {
            noDataView.findViewById<TextView>(R.id.tv_no_results)!!.text = getString(R.string.unit_no_data)
        } else {
            noDataView.findViewById<TextView>(R.id.tv_no_results)!!.text = getString(R.string.unit_uninstall_no_data)
        }
    }

    override fun initData() {
        viewModel.apply {
            (this as UnitsListViewModel)
            // Marks the current load-more page as complete
            loadMoreComplete.observe(this@UnitsListFragment, Observer {
                val loadMoreModule = adapter.loadMoreModule
                loadMoreModule.loadMoreComplete()
            })
            // Marks that there is nothing more to load
            loadMoreEnd.observe(this@UnitsListFragment, Observer {
                val loadMoreModule = adapter.loadMoreModule
                // Passing true signals the end of paging, after which the load-more listener is
                // not triggered again.
                loadMoreModule.loadMoreEnd(true)
            })
            stopRefresh.observe(this@UnitsListFragment, Observer {
                // Guarded so that events arriving after a load-more, when no swipe was in
                // progress, leave the layout untouched.
                if (base_refresh_layout.isRefreshing) {
                    base_refresh_layout.isRefreshing = false
                }
            })
            refreshSuccess.observe(this@UnitsListFragment, Observer { apartmentList ->
                unitsList.clear()
                unitsList.addAll(apartmentList)
                adapter.setList(apartmentList)
            })
            loadMoreSuccess.observe(this@UnitsListFragment, Observer { apartmentList ->
                unitsList.addAll(apartmentList)
                adapter.apply {
                    data.addAll(apartmentList)
                    // Header rows shift adapter positions, so one is added when a header exists.
                    // For example, 10 rows plus 5 new ones give size 15, and the insert starts at
                    // 15 − 5 + 1 = 11.
                    val position = data.size - apartmentList.size + (if (hasHeaderLayout()) 1 else 0)
                    notifyItemRangeInserted(position, apartmentList.size)
                    // True only when the list was empty before this page, in which case the whole
                    // list is redrawn instead of relying on the range insert alone.
                    if (data.size == apartmentList.size) {
                        notifyDataSetChanged()
                    }
                }
            })
            updateApartmentNumberEvent.observe(this@UnitsListFragment, Observer {
                this@UnitsListFragment.totalCount.text = getString(R.string.units_tips) + it + getString(R.string.add_smart_hub_3)
            })
            switchProperty.observe(this@UnitsListFragment, Observer {
                viewModel.apply {
                    (this as UnitsListViewModel)
                    // The community id must be set before refresh() so that the reload fetches the
                    // newly selected property.
                    communityId = it.id
                    refresh()
                }
            })
        }
        adapter.apply {
            loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    viewModel.apply {
                        (this as UnitsListViewModel)
                        loadMore()
                    }
                }
            })
            loadMoreModule.isEnableLoadMore = true
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Ignore rapid repeated taps
                    if (ClickGuard.guardPositionClick()) return
                    context?.let { it1 ->
                        UnitActivity.start(
                            it1,
                            unitsList[position].id,
                            unitsList[position].unit,
                            unitsList[position].roomType,
                            unitsList[position].deviceCount
                        )
                    }
                }

            })
        }
        base_refresh_layout.setOnRefreshListener {
            viewModel.apply {
                (this as UnitsListViewModel)
                getApartmentListWhenNoInit()
            }
        }
        viewModel.apply {
            (this as UnitsListViewModel)
            getApartmentListFailure.observe(this@UnitsListFragment, Observer {
                // Clearing the mirror list and the adapter together keeps later taps from reaching
                // stale rows, and the empty view then takes the list's place.
                unitsList.clear()
                adapter.setList(unitsList)
                adapter.setEmptyView(noDataView)
            })
        }
    }


}
