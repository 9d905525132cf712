/*
 * Shows each preset word in a box: when the word is selected its text and thin rounded frame take
 * the primary colour, otherwise the text and divider colours.
 */
package words;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.EvaluateTagVo;

import adapter.BaseRecyclerAdapter;
import holder.ViewHolder;

import java.util.ArrayList;

/**
 * Preset words for the driver as boxes; selected words are framed and written in the primary
 * colour.
 */
public class WordAdapter extends BaseRecyclerAdapter<EvaluateTagVo> {

    public WordAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_word);
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int position, EvaluateTagVo item) {
        // This colour is for the frame stroke only; the text colour is picked separately below.
        int color = context.getResources().getColor(item.isSelected() ? R.color.primary : R.color.divide_line);
        holder.setText(R.id.tv_word, item.getTagName());
        holder.setTextColor(R.id.tv_word, context.getResources().getColor(item.isSelected() ? R.color.primary : R.color.text_primary));

        // Density converts dp to pixels: a 4 dp corner and a 1 dp stroke, so density 3 gives 12 px
        // and 3 px. The int cast truncates, so density 1.5 gives a 1 px stroke.
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(4 * density);
        frame.setStroke((int) density, color);
        // The frame is set on every bind, so a recycled row never keeps the frame of the word it
        // showed before.
        holder.getView(R.id.tv_word).setBackground(frame);
    }
}
