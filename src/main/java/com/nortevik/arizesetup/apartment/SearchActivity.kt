/*
 * Lets the user search one community's apartments by typed name and open a match. The launching
 * intent supplies communityId and filter, which are copied into SearchViewModel. Each text change
 * cancels the previous request and starts a new one, and its results and errors reach the view
 * model through consumer objects. The activity observes the view model's apartments, totalCount
 * and noResults LiveData to fill the list, show the count or show an empty view, and it clears
 * everything whenever the input is empty. unitsList mirrors the rows on screen, so a tapped
 * position maps to its Apartment.
 */
package com.nortevik.arizesetup.apartment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.apartment.adapter.ApartmentAdapter
import app.apartment.viewmodel.callbacks.SearchErrorConsumer
import app.apartment.viewmodel.callbacks.SearchResultsConsumer
import app.core.session.AppDependencies
import app.mvvm.observer.CloudErrorMessage
import app.mvvm.observer.ViewModelFactory
import app.runtime.StatusBarUtils
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.apartment.viewmodel.SearchViewModel
import com.nortevik.arizesetup.base.BaseMvvmActivity
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.network.cloud.apartment.Apartment
import com.nortevik.network.cloud.apartment.ApartmentApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.blankj.utilcode.util.KeyboardUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_search.*
import java.util.concurrent.TimeUnit

class SearchActivity :
    BaseMvvmActivity() {

    private var communityId: Int = 0
    private var filter: Int = 0
    /**
     * Copy of the rows currently shown. Item clicks index into it by position, so it must change
     * together with adapter.setList.
     */
    private lateinit var unitsList: ArrayList<Apartment>
    /**
     * Empty-state view, inflated once in initView and attached to the adapter only when noResults
     * emits.
     */
    lateinit var noDataView: View
    private lateinit var adapter: ApartmentAdapter
    // the search for the last term typed: a new term cancels it, so an older answer cannot replace a newer one
    private var searchDisposable: Disposable? = null

    override fun getVariableId(): Int {
        return 8
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun createViewModel(activity: FragmentActivity): BaseViewModel {
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(SearchViewModel::class.java)
        return viewModel as SearchViewModel
    }

    /**
     * Called with a cloud error. If a term is still typed, it posts noResults so the list empties
     * and the no-data view appears; if the field is empty, it only resets the list.
     */
    override fun handleUiEvent(msg: CloudErrorMessage): Boolean {
        val keyword = et_sn_input.text.toString()
        if (!TextUtils.isEmpty(keyword)) {
            (viewModel as SearchViewModel).noResults.postValue(true)
        } else {
            resetSearch()
        }
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Closes with the same hold/pop_down transition that the cancel button uses.
        finish()
        overridePendingTransition(R.anim.hold, R.anim.pop_down)
    }

    /**
     * Works on values read in beforeInit, so beforeInit must run first. Filter 0 becomes
     * "uninstalled" and any other value becomes "installed". For example, an intent without the
     * extra defaults to 0 and searches uninstalled units.
     */
    override fun afterInit() {
        (viewModel as SearchViewModel).communityId = communityId
        (viewModel as SearchViewModel).filter =
            if (filter == 0) "uninstalled" else "installed"
    }

    override fun beforeInit() {
        communityId = intent.getIntExtra("communityId", 0)
        filter = intent.getIntExtra("filter", 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarAlpha(window, 0f)
        StatusBarUtils.setStatusBarLightMode(this, true)

        unitsList = arrayListOf()
        adapter = ApartmentAdapter(R.layout.item_view_unit_layout).apply {
            base_recycler_view.adapter = this
        }

        base_recycler_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Load-more paging is switched off; each search replaces the whole list.
        adapter.loadMoreModule.isEnableLoadMore = false
        adapter.setOnItemClickListener(object : com.chad.library.adapter.base.listener.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                KeyboardUtils.hideSoftInput(view)
                // Passes the tapped apartment's id, unit name, room type and device count, the
                // extras that UnitActivity reads back.
                UnitActivity.start(
                    this@SearchActivity,
                    unitsList[position].id,
                    unitsList[position].unit,
                    unitsList[position].roomType,
                    unitsList[position].deviceCount
                )
            }
        })
        KeyboardUtils.showSoftInput(et_sn_input)
        // Hide the keyboard while the result list is scrolled
        base_recycler_view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent?): Boolean {
                if (motionEvent != null && motionEvent.action == MotionEvent.ACTION_MOVE) {
                    KeyboardUtils.hideSoftInput(et_sn_input)
                }
                // Returning false leaves the event unconsumed, so the list still scrolls.
                return false
            }
        })
        val inflater = layoutInflater
        // Passing the parent gives the view its layout params, while attachToRoot false keeps it
        // detached until the adapter uses it.
        noDataView = inflater.inflate(
            R.layout.seach_no_data_view, base_recycler_view.parent as ViewGroup, false
        )
    }

    override fun initData() {
        tv_cancel.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            finish()
            overridePendingTransition(R.anim.hold, R.anim.pop_down)
        }
        et_sn_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val keyword = et_sn_input.text.toString()
                // The previous request is cancelled before either branch, so clearing the field
                // also stops a pending search from delivering results.
                searchDisposable?.dispose()
                if (TextUtils.isEmpty(keyword)) {
                    resetSearch()
                } else {
                    val model = viewModel as SearchViewModel
                    // The keyword is checked untrimmed but the query is trimmed, so input of only
                    // spaces still sends a search with an empty name.
                    val searchName = et_sn_input.text?.trim().toString()
                    val apartmentsDisposable = ApartmentApi(AppDependencies.cloudClient)
                        .searchApartments(model.communityId, searchName, model.filter)
                        .debounce(500L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            SearchResultsConsumer(model),
                            SearchErrorConsumer(model)
                        )
                    // The request is registered with the view model and also kept in
                    // searchDisposable, which the next text change disposes.
                    model.addDisposable(apartmentsDisposable)
                    searchDisposable = apartmentsDisposable
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        (viewModel as SearchViewModel).apartments.observe(this, Observer {
            // Results that arrive after the field was cleared are not shown; the list is reset
            // instead.
            if (!TextUtils.isEmpty(et_sn_input.text.toString())) {
                adapter.setList(it)
                unitsList.clear()
                unitsList.addAll(it)
            } else {
                resetSearch()
            }
        })
        (viewModel as SearchViewModel).totalCount.observe(this, Observer {
            if (!TextUtils.isEmpty(et_sn_input.text.toString())) {
                // The count label appears only while a term is typed; resetSearch and noResults
                // hide it again.
                tv_search_totalCount.text = getString(R.string.units_found, it)
                tv_search_totalCount.visibility = View.VISIBLE
            }
        })
        (viewModel as SearchViewModel).noResults.observe(this, Observer { noResults ->
            unitsList.clear()
            // The posted value is ignored. Any emission empties unitsList and the adapter and
            // swaps in noDataView.
            adapter.setList(unitsList)
            adapter.setEmptyView(noDataView)
            tv_search_totalCount.visibility = View.GONE
        })
    }

    /**
     * Empties the shown rows and unitsList, removes any header views and hides the count label.
     */
    fun resetSearch() {
        val headerLayout = adapter.headerLayout
        headerLayout?.removeAllViews()
        unitsList.clear()
        adapter.setList(unitsList)
        tv_search_totalCount.visibility = View.GONE
    }
}
