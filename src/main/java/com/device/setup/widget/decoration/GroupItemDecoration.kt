/*
 * Draws a title band above the first item of each group in an indexed list. getItemOffsets pushes
 * a group's first item down by groupHeight, and onDraw fills that gap with a background band and
 * the group's index text. Both use isGroupStart, so the space kept and the band drawn always
 * belong to the same items.
 */
package com.device.setup.widget.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Group titles of an indexed list (the community list): above the first item of each group, a band with the
 * group's index. [groups] holds the index of each adapter position (header included); positions with the same
 * index in a row form one group.
 */
class GroupItemDecoration(context: Context, private val groups: List<String>) : RecyclerView.ItemDecoration() {

    private val groupHeight = dp(context, 32f).toInt()
    private val textPadding = dp(context, 16f)
    private val backgroundPaint = Paint().apply { color = 0xFFF5F5F5.toInt() }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF666666.toInt()
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, context.resources.displayMetrics)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(0, if (isGroupStart(position)) groupHeight else 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (!isGroupStart(position)) {
                continue
            }
            // The band is placed in the gap above the child's top margin, so it moves with the
            // child while the list scrolls.
            val bottom = (child.top - (child.layoutParams as RecyclerView.LayoutParams).topMargin).toFloat()
            val top = bottom - groupHeight
            c.drawRect(left, top, right, bottom, backgroundPaint)
            val metrics = textPaint.fontMetrics
            // This centres the glyph box in the band, since fontMetrics.top is negative. With top
            // -30, bottom 8 and a 96 px band, the baseline lands at band top + 59, so the text
            // spans band top + 29 to + 67 around the middle at + 48.
            val baseline = top + (groupHeight - metrics.bottom - metrics.top) / 2
            c.drawText(groups[position], left + textPadding, baseline, textPaint)
        }
    }

    /**
     * Positions outside the list, such as RecyclerView.NO_POSITION for a child being removed,
     * never start a group, which also keeps groups[position] in range.
     */
    private fun isGroupStart(position: Int): Boolean =
        position in groups.indices && (position == 0 || groups[position] != groups[position - 1])

    private fun dp(context: Context, value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)
}
