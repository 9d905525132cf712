/*
 * Shows evaluation tags in a recycler list, one text label per tag built from the tag's name and
 * count.
 */
package app.evaluation;

import adapter.BaseRecyclerAdapter;

import android.content.Context;

import holder.ViewHolder;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.EvaluateTagVo;

import java.util.ArrayList;

public class TagAdapter extends BaseRecyclerAdapter<EvaluateTagVo> {


    public TagAdapter(Context context){
        super(context, new ArrayList(), R.layout.item_tag);
    }


    @Override public void convert(ViewHolder holder, int viewType, int position, EvaluateTagVo item) {
        // The name and count are joined by one space, so a tag named "Clean" with count 3 reads
        // "Clean 3".
        holder.setText(R.id.tv_tag, item.getTagName() + " " + item.getTagCount());
    }
}
