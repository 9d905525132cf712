// Stand-in for IndexableRecyclerView's IndexableLayout.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pinyin.Pinyin;

/**
 * Stand-in for IndexableRecyclerView's IndexableLayout (not served here): a RecyclerView of the
 * adapter's items grouped under the upper-case initial of their index field's pinyin (A..Z, then
 * "#" for the rest), header items first, with an index bar of the initials on the right that
 * scrolls to a group. The pinyin comes from TinyPinyin (the app's copy, pinyin.Pinyin), lower-cased,
 * and is handed to each item through setFieldPinyin.
 */
public class IndexableLayout extends FrameLayout {

    /** Groups sorted by initial; items keep their order within a group. */
    public static final int MODE_FAST = 0;
    /** Groups sorted by initial; items sorted by their whole pinyin. */
    public static final int MODE_ALL_LETTERS = 1;
    /** Groups in order of first appearance; items keep their order. */
    public static final int MODE_NONE = 2;

    private static final String INDEX_SIGN = "#";
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;

    /** One shown row: a group title, or an item with its position in the adapter's list. */
    private static final class Row {
        final int type;
        final String title;
        final IndexableEntity entity;
        final int originalPosition;

        Row(int type, String title, IndexableEntity entity, int originalPosition) {
            this.type = type;
            this.title = title;
            this.entity = entity;
            this.originalPosition = originalPosition;
        }
    }

    private final RecyclerView recyclerView;
    private final LinearLayout indexBar;
    private final RowAdapter rowAdapter = new RowAdapter();
    private final List<SimpleHeaderAdapter<?>> headers = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();
    private final Map<String, Integer> indexPositions = new LinkedHashMap<>();
    private IndexableAdapter<?> adapter;
    private int compareMode = MODE_FAST;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The list has no pinned group title at its top while scrolling; the library's
        // IndexableLayout keeps the current group's title stuck there.
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(rowAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        addView(indexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (this.adapter != null) {
            this.adapter.attach(null);
        }
        this.adapter = adapter;
        adapter.attach(this);
        refresh();
    }

    /** MODE_FAST, MODE_ALL_LETTERS or MODE_NONE. */
    public void setCompareMode(int mode) {
        this.compareMode = mode;
        refresh();
    }

    public <T extends IndexableEntity> void addHeaderAdapter(SimpleHeaderAdapter<T> header) {
        if (!headers.contains(header)) {
            headers.add(header);
            refresh();
        }
    }

    public <T extends IndexableEntity> void removeHeaderAdapter(SimpleHeaderAdapter<T> header) {
        if (headers.remove(header)) {
            refresh();
        }
    }

    /** Rebuilds the rows and the index bar from the headers and the adapter's items. */
    void refresh() {
        rows.clear();
        indexPositions.clear();
        for (SimpleHeaderAdapter<?> header : headers) {
            if (header.getIndex() != null && !indexPositions.containsKey(header.getIndex())) {
                indexPositions.put(header.getIndex(), rows.size());
            }
            if (header.getIndexTitle() != null) {
                rows.add(new Row(TYPE_TITLE, header.getIndexTitle(), null, -1));
            }
            for (IndexableEntity entity : header.getDatas()) {
                rows.add(new Row(TYPE_CONTENT, null, entity, -1));
            }
        }
        if (adapter != null) {
            addGroups(adapter.getItems());
        }
        rowAdapter.notifyDataSetChanged();
        buildIndexBar();
    }

    private void addGroups(List<? extends IndexableEntity> items) {
        Map<String, List<Row>> groups = new LinkedHashMap<>();
        final Map<Row, String> pinyins = new LinkedHashMap<>();
        for (int i = 0; i < items.size(); i++) {
            IndexableEntity entity = items.get(i);
            String field = entity.getFieldIndexBy();
            String pinyin = field == null ? "" : Pinyin.toPinyinWithSeparator(field, "").toLowerCase();
            entity.setFieldPinyin(pinyin);
            String index = !pinyin.isEmpty() && pinyin.charAt(0) >= 'a' && pinyin.charAt(0) <= 'z'
                    ? pinyin.substring(0, 1).toUpperCase() : INDEX_SIGN;
            Row row = new Row(TYPE_CONTENT, null, entity, i);
            pinyins.put(row, pinyin);
            List<Row> group = groups.get(index);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(index, group);
            }
            group.add(row);
        }
        List<String> order = new ArrayList<>(groups.keySet());
        if (compareMode != MODE_NONE) {
            order.sort((a, b) -> a.equals(b) ? 0 : INDEX_SIGN.equals(a) ? 1 : INDEX_SIGN.equals(b) ? -1 : a.compareTo(b));
        }
        for (String index : order) {
            List<Row> group = groups.get(index);
            if (compareMode == MODE_ALL_LETTERS) {
                group.sort((a, b) -> pinyins.get(a).compareTo(pinyins.get(b)));
            }
            if (!indexPositions.containsKey(index)) {
                indexPositions.put(index, rows.size());
            }
            rows.add(new Row(TYPE_TITLE, index, null, -1));
            rows.addAll(group);
        }
    }

    private void buildIndexBar() {
        indexBar.removeAllViews();
        for (final Map.Entry<String, Integer> entry : indexPositions.entrySet()) {
            TextView letter = new TextView(getContext());
            letter.setText(entry.getKey());
            letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            letter.setTextColor(Color.GRAY);
            letter.setGravity(Gravity.CENTER);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
            letter.setPadding(pad, 0, pad, 0);
            // Each initial here reacts only to a click. The library's index bar instead follows a
            // finger dragged along it and shows the touched letter as an overlay.
            letter.setOnClickListener(v -> scrollToRow(entry.getValue()));
            indexBar.addView(letter);
        }
    }

    private void scrollToRow(int position) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    /** The rows for the RecyclerView, made and bound by the app's adapter. */
    private final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public int getItemCount() {
            return adapter == null ? 0 : rows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            final RecyclerView.ViewHolder holder = adapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(v -> onContentClick(v, holder.getAdapterPosition()));
            return holder;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            if (row.type == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.title);
            } else {
                ((IndexableAdapter) adapter).onBindContentViewHolder(holder, row.entity);
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private void onContentClick(android.view.View v, int position) {
            if (position == RecyclerView.NO_POSITION || adapter == null) {
                return;
            }
            IndexableAdapter.OnItemContentClickListener listener = adapter.getOnItemContentClickListener();
            Row row = rows.get(position);
            if (listener != null && row.type == TYPE_CONTENT) {
                listener.onItemClick(v, row.originalPosition, position, row.entity);
            }
        }
    }
}
