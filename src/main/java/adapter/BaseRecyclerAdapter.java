package adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, with optional header and footer views above and below
 * them. A subclass binds one item in convert. Rows use the layout given at construction, or the
 * layouts of a MultiTypeSupport. Positions handed to convert and to click listeners are indexes
 * into the data, headers not counted.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * View types of header and footer rows: the base plus the view's index. Item view types are 0,
     * or what the MultiTypeSupport gives, and must stay below these.
     */
    private static final int TYPE_HEADER = 0x40000000;
    private static final int TYPE_FOOTER = 0x50000000;

    protected Context context;
    protected List<T> dataList;
    private int layoutId;
    private MultiTypeSupport<T> multiTypeSupport;
    private boolean multiTypeResolved;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    private OnItemClickListener<T> onItemClickListener;
    /**
     * Click listeners for rows of one view type; they take precedence over onItemClickListener.
     */
    private final SparseArray<OnItemClickListener<T>> typeClickListeners = new SparseArray<>();

    public BaseRecyclerAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.dataList = data != null ? data : new ArrayList<T>();
        this.layoutId = layoutId;
    }

    /**
     * A null multiTypeSupport asks createMultiTypeSupport for one when the first row is made.
     */
    public BaseRecyclerAdapter(Context context, List<T> data, MultiTypeSupport<T> multiTypeSupport) {
        this.context = context;
        this.dataList = data != null ? data : new ArrayList<T>();
        this.multiTypeSupport = multiTypeSupport;
        this.multiTypeResolved = multiTypeSupport != null;
    }

    /**
     * Binds item, the data entry at position, to the row in holder. viewType is the row's item
     * view type (0 without a MultiTypeSupport).
     */
    public abstract void convert(ViewHolder holder, int viewType, int position, T item);

    /**
     * Subclasses with several row layouts return their MultiTypeSupport here; null means one
     * layout for all rows.
     */
    protected MultiTypeSupport<T> createMultiTypeSupport() {
        return null;
    }

    private MultiTypeSupport<T> getMultiTypeSupport() {
        if (!multiTypeResolved) {
            multiTypeSupport = createMultiTypeSupport();
            multiTypeResolved = true;
        }
        return multiTypeSupport;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return dataList;
    }

    /**
     * Replaces the items with the entries of data (the list itself is not kept) and redraws.
     */
    public void setData(List<T> data) {
        if (data != dataList) {
            dataList.clear();
            if (data != null) {
                dataList.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the entries of data after the current items.
     */
    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = headerViews.size() + dataList.size();
        dataList.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /**
     * Inserts item at the data index position; 0 puts it first.
     */
    public void insertItem(int position, T item) {
        dataList.add(position, item);
        notifyItemInserted(headerViews.size() + position);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Clicks on rows of item view type viewType go to listener instead of the general listener.
     */
    public void setItemClickListener(int viewType, OnItemClickListener<T> listener) {
        typeClickListeners.put(viewType, listener);
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + dataList.size() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return TYPE_HEADER + position;
        }
        int index = position - headerViews.size();
        if (index >= dataList.size()) {
            return TYPE_FOOTER + index - dataList.size();
        }
        MultiTypeSupport<T> support = getMultiTypeSupport();
        return support != null ? support.getItemViewType(index, dataList.get(index)) : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOTER) {
            return new ViewHolder(detach(footerViews.get(viewType - TYPE_FOOTER)));
        }
        if (viewType >= TYPE_HEADER) {
            return new ViewHolder(detach(headerViews.get(viewType - TYPE_HEADER)));
        }
        MultiTypeSupport<T> support = getMultiTypeSupport();
        int layout = support != null ? support.getLayoutId(viewType) : layoutId;
        View itemView = LayoutInflater.from(context).inflate(layout, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(v -> onRowClick(holder, v));
        return holder;
    }

    /**
     * A header or footer view is shown by one row at a time, so it leaves an earlier parent first.
     */
    private View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private void onRowClick(ViewHolder holder, View view) {
        int index = holder.getAdapterPosition() - headerViews.size();
        if (index < 0 || index >= dataList.size()) {
            return;
        }
        OnItemClickListener<T> listener = typeClickListeners.get(holder.getItemViewType(), onItemClickListener);
        if (listener != null) {
            listener.onItemClick(index, view, dataList.get(index));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int index = position - headerViews.size();
        if (index < 0 || index >= dataList.size()) {
            return;
        }
        convert(holder, holder.getItemViewType(), index, dataList.get(index));
    }

    /**
     * Row click: position is the item's data index, view the row, item the clicked item.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(int position, View view, T item);
    }
}
