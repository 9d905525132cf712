package listener;

/**
 * Callbacks of an XRecyclerView: a pull down at the top asks for a refresh, reaching the last row
 * asks for the next page.
 */
public interface XRecyclerViewListener {

    void onRefresh();

    void onLoadMore();
}
