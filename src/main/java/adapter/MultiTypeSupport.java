package adapter;

/**
 * Lets one BaseRecyclerAdapter show rows of several layouts: each item gets a view type, and each
 * view type a layout.
 */
public interface MultiTypeSupport<T> {

    int getLayoutId(int itemType);

    int getItemViewType(int position, T item);
}
