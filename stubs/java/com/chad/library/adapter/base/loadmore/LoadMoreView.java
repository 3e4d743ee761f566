// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not on Maven Central): the row shown below the
// list while more pages load, after a failure and at the end.
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.View;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    public int status = STATUS_DEFAULT;

    public abstract View createView(Context context);

    public abstract void show(View view, int status);
}
