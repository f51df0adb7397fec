/*
 * Lets a grid layout ask how many spans an item takes, given its view type and position.
 */
package app.adapter.callback;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Provide span size
 */
public interface SpanSizeProvider {
    int getSpanSize(GridLayoutManager layoutManager, int viewType, int position);
}
