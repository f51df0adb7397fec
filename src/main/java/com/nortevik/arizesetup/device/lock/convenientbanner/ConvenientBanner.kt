/*
 * A sideways pager of pictures with a row of dots laid over its bottom centre. The RecyclerView
 * uses a horizontal LinearLayoutManager, and the PagerSnapHelper settles each swipe on a single
 * page. When scrolling stops, the snapped page's position goes to showPage, which redraws the
 * dots. Changing the pages, the drawables or the dot size also rebuilds the whole row, so the
 * setters can be called in any order. Dots appear only once setPages has given at least one item
 * and setPageIndicator has given at least two ids.
 */
package com.nortevik.arizesetup.device.lock.convenientbanner

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.setup.core.device.lock.banner.holder.Holder
import app.setup.core.device.lock.banner.holder.ICBViewHolderCreator

/**
 * A picture carousel: one page per item, swiped sideways a page at a time, with a row of dots at the
 * bottom marking the page shown (drawables from [setPageIndicator], sized [dotWidth] x [dotHeight]).
 */
class ConvenientBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Width of an indicator dot in px; 0 = the drawable's own width. */
    var dotWidth: Int = 0
        set(value) {
            // Rebuilds the dots at once, so the new width also applies to dots already shown.
            field = value
            updateIndicator()
        }

    /** Height of an indicator dot in px; 0 = the drawable's own height. */
    var dotHeight: Int = 0
        set(value) {
            field = value
            updateIndicator()
        }

    private val pager = RecyclerView(context)
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val snapHelper = PagerSnapHelper()
    private val indicator = LinearLayout(context)
    private var indicatorIds: IntArray? = null
    private var pageCount = 0
    private var currentPage = 0

    init {
        pager.layoutManager = layoutManager
        pager.overScrollMode = OVER_SCROLL_NEVER
        snapHelper.attachToRecyclerView(pager)
        pager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The snap helper gives null when no page is laid out, for example with an
                    // empty list; the indicator then stays as it is.
                    val page = snapHelper.findSnapView(layoutManager) ?: return
                    showPage(layoutManager.getPosition(page))
                }
            }
        })
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        indicator.orientation = LinearLayout.HORIZONTAL
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
    }

    /** Shows one page per item of [data], each made by [creator]'s layout and holder, from the first page. */
    fun setPages(creator: ICBViewHolderCreator, data: List<*>): ConvenientBanner {
        // The indicator counts its dots from pageCount rather than from the adapter.
        pageCount = data.size
        // The indicator marks the first page until a swipe settles somewhere else.
        currentPage = 0
        pager.adapter = PageAdapter(creator, data)
        updateIndicator()
        return this
    }

    /** The dot drawables: [0] for the other pages, [1] for the page shown. */
    fun setPageIndicator(pageIndicatorIds: IntArray): ConvenientBanner {
        indicatorIds = pageIndicatorIds
        updateIndicator()
        return this
    }

    fun setIndicatorBottomMargin(bottomMargin: Int): ConvenientBanner {
        val params = indicator.layoutParams as LayoutParams
        params.bottomMargin = bottomMargin
        indicator.layoutParams = params
        return this
    }

    private fun showPage(page: Int) {
        // Stopping on the same page, which often happens after a short drag, skips rebuilding the
        // row.
        if (page == currentPage) {
            return
        }
        currentPage = page
        updateIndicator()
    }

    private fun updateIndicator() {
        val ids = indicatorIds
        // The old dots are cleared before the early return, so clearing the ids or passing an
        // empty list leaves no stale dots.
        indicator.removeAllViews()
        if (ids == null || ids.size < 2 || pageCount == 0) {
            return
        }
        // Each dot gets 4dp on both sides, so neighbours sit 8dp apart; at density 2.0 the gap is
        // 8px and neighbours are 16px apart.
        val gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
        for (i in 0 until pageCount) {
            val dot = ImageView(context)
            // With 3 pages and currentPage 1, the dots get ids[0], ids[1] and ids[0].
            dot.setImageResource(if (i == currentPage) ids[1] else ids[0])
            dot.scaleType = ImageView.ScaleType.FIT_XY
            val params = LinearLayout.LayoutParams(
                if (dotWidth > 0) dotWidth else LinearLayout.LayoutParams.WRAP_CONTENT,
                if (dotHeight > 0) dotHeight else LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.leftMargin = gap
            params.rightMargin = gap
            indicator.addView(dot, params)
        }
    }

    private class PageAdapter(
        private val creator: ICBViewHolderCreator,
        private val data: List<*>
    ) : RecyclerView.Adapter<Holder<*>>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<*> {
            // Inflating against the parent without attaching gives the view RecyclerView layout
            // params, and the width line below depends on them being non-null.
            val view = LayoutInflater.from(parent.context).inflate(creator.getLayoutId(), parent, false)
            // a page is as wide as the banner
            view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            return creator.createHolder(view)
        }

        /**
         * The list is untyped, so each element goes to the holder as Any?; the creator's holder
         * must accept the elements of data.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: Holder<*>, position: Int) {
            (holder as Holder<Any?>).updateUI(data[position])
        }

        override fun getItemCount(): Int = data.size
    }
}
