// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base, not on Maven
// Central): a RecyclerView adapter over a list with one item layout, plus an empty view, a footer
// and paged loading (load more) below the items.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int EMPTY_VIEW = 0x555;
    public static final int FOOTER_VIEW = 0x666;
    public static final int LOADING_VIEW = 0x777;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected final int layoutResId;
    protected List<T> data;
    private View emptyView;
    private FrameLayout footerLayout;
    private LoadMoreView loadMoreView = new SimpleLoadMoreView();
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnabled;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        if (loadMoreListener != null) {
            loadMoreEnabled = true;
            loadMoreView.status = LoadMoreView.STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = new FrameLayout(footer.getContext());
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        this.loadMoreEnabled = true;
        notifyDataSetChanged();
    }

    /** The page arrived; the next one may be asked for. */
    public void loadMoreComplete() {
        setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    /** No more pages. */
    public void loadMoreEnd() {
        setLoadMoreStatus(LoadMoreView.STATUS_END);
    }

    /** The page failed; a tap on the row asks again. */
    public void loadMoreFail() {
        setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
    }

    /** Turns paging off while the first page does not fill the list. */
    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
        // Only LinearLayoutManager and its subclasses are checked here, so any other layout
        // manager keeps paging on; the library's version also handles StaggeredGridLayoutManager.
        recyclerView.post(() -> {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition() + 1 >= getItemCount()) {
                loadMoreEnabled = false;
                notifyDataSetChanged();
            }
        });
    }

    public int getLoadMoreViewPosition() {
        return hasLoadMore() ? getItemCount() - 1 : -1;
    }

    private void setLoadMoreStatus(int status) {
        loadMoreView.status = status;
        if (hasLoadMore()) {
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    private boolean showEmpty() {
        return emptyView != null && data.isEmpty();
    }

    private boolean hasLoadMore() {
        return loadMoreListener != null && loadMoreEnabled && !data.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) {
            return 1;
        }
        return data.size() + (footerLayout != null ? 1 : 0) + (hasLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) {
            return EMPTY_VIEW;
        }
        // This stub has no header views, unlike the library's adapter, so adapter positions below
        // data.size() are the data indexes themselves.
        if (position < data.size()) {
            return 0;
        }
        if (footerLayout != null && position == data.size()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case EMPTY_VIEW:
                view = wrap(emptyView);
                break;
            case FOOTER_VIEW:
                view = wrap(footerLayout);
                break;
            case LOADING_VIEW:
                view = loadMoreView.createView(parent.getContext());
                view.setOnClickListener(v -> {
                    if (loadMoreView.status == LoadMoreView.STATUS_FAIL) {
                        setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                    }
                });
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        return (K) new BaseViewHolder(view);
    }

    private static View wrap(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case EMPTY_VIEW:
            case FOOTER_VIEW:
                return;
            case LOADING_VIEW:
                if (loadMoreView.status == LoadMoreView.STATUS_DEFAULT) {
                    loadMoreView.status = LoadMoreView.STATUS_LOADING;
                    RequestLoadMoreListener listener = loadMoreListener;
                    (recyclerView != null ? recyclerView : holder.itemView).post(listener::onLoadMoreRequested);
                }
                loadMoreView.show(holder.itemView, loadMoreView.status);
                return;
            default:
                convert(holder, data.get(position));
        }
    }
}
