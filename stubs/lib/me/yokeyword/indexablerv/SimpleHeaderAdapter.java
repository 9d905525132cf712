// Stand-in for IndexableRecyclerView's SimpleHeaderAdapter.
package me.yokeyword.indexablerv;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for IndexableRecyclerView's SimpleHeaderAdapter: fixed items shown above the groups with
 * the rows of the wrapped adapter; their clicks reach that adapter's item listener with original
 * position -1. A null index keeps them out of the index bar; a null title shows no title row.
 */
public class SimpleHeaderAdapter<T extends IndexableEntity> {

    private final IndexableAdapter<T> adapter;
    private final String index;
    private final String indexTitle;
    private final List<T> datas;

    public SimpleHeaderAdapter(IndexableAdapter<T> adapter, String index, String indexTitle, List<T> datas) {
        this.adapter = adapter;
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    IndexableAdapter<T> getAdapter() {
        return adapter;
    }

    String getIndex() {
        return index;
    }

    String getIndexTitle() {
        return indexTitle;
    }

    List<T> getDatas() {
        return datas;
    }
}
