/*
 * Drives drag and swipe for a BaseQuickAdapter list through ItemTouchHelper. getMovementFlags
 * packs the public dragFlags and swipeFlags fields into one movement mask. onMove and onSwiped
 * pass accepted gestures on to dragSwipeListener, and clearView resets the dragging and swiping
 * tags on the item view once a gesture ends. Four item view types, checked by isHeaderOrFooter,
 * get no movement and are left out of swipe callbacks and tag resets. Both flag fields start at
 * zero, so nothing moves until they are set.
 */
package app.adapter.touch;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.chad.library.R;
import com.chad.library.adapter.base.module.BaseDraggableModule;

/**
 * @Desc: 拖拽滑动 回调
 */
public class DragSwipeCallback extends ItemTouchHelper.Callback {
   /* 拖拽状态 */
    public int dragFlags;
   /* 滑动状态 */
    public int swipeFlags;
    /**
     * Receives move and swipe events; when it is null, both are skipped.
     */
    public BaseDraggableModule dragSwipeListener;


    /**
     * Puts drag bits at 16, swipe bits at 8 and their union at 0, as
     * ItemTouchHelper.makeMovementFlags does. For example, dragFlags 3 (UP|DOWN) with swipeFlags 0
     * gives 3<<16 | 3 = 196611.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //这些类型的 item 不可拖动
        if (isHeaderOrFooter(viewHolder)) {
            // A zero mask allows neither drag nor swipe for this item.
            return 0;
        }

        //拖拽滑动 标志为
        return dragFlags << 16 | ((swipeFlags | dragFlags) << 0 | swipeFlags << 8);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The excluded view types still get the superclass reset but keep their tags untouched.
        super.clearView(recyclerView, viewHolder);
        if (isHeaderOrFooter(viewHolder)) {
            return;
        }

        //拖拽静止后
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) != null && (boolean) viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support)) {
            // Only a tag already set to true is rewritten; the null check before the cast keeps a
            // missing tag from being unboxed.
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, false);
        }

        //滑动静止后
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) != null && (boolean) viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support)) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, false);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Moves between different view types are refused, so an item can only trade places with
        // one of its own type.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        if (dragSwipeListener != null) {
            dragSwipeListener.onItemDragMoving(source, target);
        }
        // Returning true tells ItemTouchHelper the move was taken, once the listener, if any, has
        // been told.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (!isHeaderOrFooter(viewHolder) && dragSwipeListener != null) {
            dragSwipeListener.onItemSwiped(viewHolder);
        }
    }

    //判断当前 item 的类型是否不可拖拽滑动
    public final boolean isHeaderOrFooter(RecyclerView.ViewHolder viewHolder) {
        final int itemViewType = viewHolder.getItemViewType();
        // Exact matches only; any other view type counts as movable.
        return itemViewType == 268435729
                || itemViewType == 268436002
                || itemViewType == 268436275
                || itemViewType == 268436821;
    }
}
