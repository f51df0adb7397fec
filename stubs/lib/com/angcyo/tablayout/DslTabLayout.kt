// Stand-in for DslTabLayout (com.angcyo.tablayout, not served by the registries used here): a row of tabs (its
// child views, equal widths) with a line under the selected one, kept in step with a pager. Written from the
// app's callers (MainActivity, layout activity_main, CommunityMainBinding / TabBindingBase).
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

class DslTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    /** Index of the selected tab (= the page shown), -1 before anything is selected. */
    var currentItemIndex: Int = -1
        private set

    private var viewPagerDelegate: ViewPagerDelegate? = null
    private val indicatorHeight = dp(3f)
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setWillNotDraw(false)
        val value = TypedValue()
        indicatorPaint.color = if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)
            && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
        ) value.data else 0xFF2196F3.toInt()
    }

    /** Links the tabs to a pager: a tab click turns the pager, a page change selects the tab. */
    fun setupViewPager(delegate: ViewPagerDelegate) {
        viewPagerDelegate = delegate
        select(delegate.onGetCurrentItem(), false)
    }

    /** Called by the pager's delegate when the pager shows [position]. */
    fun onPageSelected(position: Int) {
        select(position, false)
    }

    private fun select(index: Int, fromUser: Boolean) {
        val from = currentItemIndex
        if (index == from) {
            return
        }
        currentItemIndex = index
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == index
        }
        invalidate()
        if (fromUser) {
            viewPagerDelegate?.onSetCurrentItem(from, index)
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.isSelected = indexOfChild(child) == currentItemIndex
        child.setOnClickListener { select(indexOfChild(it), true) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = childCount
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val tabWidth = if (count > 0) (width - paddingLeft - paddingRight) / count else 0
        var tallest = 0
        for (i in 0 until count) {
            val child = getChildAt(i)
            child.measure(
                MeasureSpec.makeMeasureSpec(tabWidth, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom + indicatorHeight, child.layoutParams.height)
            )
            tallest = maxOf(tallest, child.measuredHeight)
        }
        val height = resolveSize(tallest + indicatorHeight + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(left, paddingTop, left + child.measuredWidth, paddingTop + child.measuredHeight)
            left += child.measuredWidth
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val selected = if (currentItemIndex in 0 until childCount) getChildAt(currentItemIndex) else return
        val bottom = (height - paddingBottom).toFloat()
        canvas.drawRect(
            selected.left.toFloat(), bottom - indicatorHeight,
            selected.right.toFloat(), bottom, indicatorPaint
        )
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
