package app.adapter.callback;

/**
 * @Desc: 设置加载更多, 要加载更多时会回调此接口
 */
public interface OnLoadMoreListener {
    /*加载更多接口*/
    void onLoadMore();
}
