package com.device.setup.widget.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A thin line under each item of a list. With an [indexList] (the group index of each adapter position, as
 * given to GroupItemDecoration) there is no line under the last item of a group, where the next group's title
 * follows.
 */
class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    var indexList: List<String> = emptyList()

    private val dividerHeight = maxOf(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.resources.displayMetrics).toInt())
    private val inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics)
    private val paint = Paint().apply { color = 0xFFEEEEEE.toInt() }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(0, 0, 0, if (hasDivider(position, state.itemCount)) dividerHeight else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + inset
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent.getChildAdapterPosition(child), state.itemCount)) {
                continue
            }
            val top = (child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin).toFloat()
            c.drawRect(left, top, right, top + dividerHeight, paint)
        }
    }

    private fun hasDivider(position: Int, itemCount: Int): Boolean {
        if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) {
            return false
        }
        if (position + 1 < indexList.size && indexList[position] != indexList[position + 1]) {
            return false
        }
        return true
    }
}
