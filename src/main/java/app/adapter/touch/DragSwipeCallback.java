package app.adapter.touch;

import androidx.recyclerview.widget.RecyclerView;

import d.a.a.a.a.a.b;
import d.a.a.c;

import l.r.e.o_2;

/**
 * @Desc: 拖拽滑动 回调
 */
public class DragSwipeCallback extends o_2.a {
   /* 拖拽状态 */
    public int dragFlags;
   /* 滑动状态 */
    public int swipeFlags;
    public b dragSwipeListener;


    @Override
    public int c(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //这些类型的 item 不可拖动
        if (isHeaderOrFooter(viewHolder)) {
            return 0;
        }

        //拖拽滑动 标志为
        return dragFlags << 16 | ((swipeFlags | dragFlags) << 0 | swipeFlags << 8);
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.a(recyclerView, viewHolder);
        if (isHeaderOrFooter(viewHolder)) {
            return;
        }

        //拖拽静止后
        if (viewHolder.itemView.getTag(c.BaseQuickAdapter_dragging_support) != null && (boolean) viewHolder.itemView.getTag(c.BaseQuickAdapter_dragging_support)) {
            viewHolder.itemView.setTag(c.BaseQuickAdapter_dragging_support, false);
        }

        //滑动静止后
        if (viewHolder.itemView.getTag(c.BaseQuickAdapter_swiping_support) != null && (boolean) viewHolder.itemView.getTag(c.BaseQuickAdapter_swiping_support)) {
            viewHolder.itemView.setTag(c.BaseQuickAdapter_swiping_support, false);
        }
    }

    //判断当前 item 的类型是否不可拖拽滑动
    public final boolean isHeaderOrFooter(RecyclerView.ViewHolder viewHolder) {
        final int itemViewType = viewHolder.getItemViewType();
        return itemViewType == 268435729
                || itemViewType == 268436002
                || itemViewType == 268436275
                || itemViewType == 268436821;
    }
}
