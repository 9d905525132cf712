package adapter;

import android.content.Context;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.CustomVo;

import holder.ViewHolder;

import java.util.ArrayList;

/**
 * Help topics, one title per row; the screen opens a row's link on click.
 */
public class CustomAdapter extends BaseRecyclerAdapter<CustomVo> {

    public CustomAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_custom);
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int position, CustomVo item) {
        holder.setText(R.id.tv_custom_title, item.getTitle());
    }
}
