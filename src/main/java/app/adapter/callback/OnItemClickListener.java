package app.adapter.callback;

import android.view.View;

import d.a.a.a.a.b;

public interface OnItemClickListener {
    void onItemClick(b<?, ?> adapter, View view, int position);
}
