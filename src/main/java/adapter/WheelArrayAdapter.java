package adapter;

import android.content.Context;

/**
 * Items of a WheelView taken from an array; each row shows its item's toString().
 */
public class WheelArrayAdapter<T> {

    private final T[] items;

    /**
     * The wheel draws the texts itself, so the context is not kept.
     */
    public WheelArrayAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items != null ? items.length : 0;
    }

    /**
     * The text of the row at index, or null outside the array.
     */
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        T item = items[index];
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }
}
