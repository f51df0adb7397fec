/*
 * Narrows the BaseQuickAdapter item-click listener to one callback that takes the adapter, the
 * clicked view and its position.
 */
package app.adapter.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
