/*
 * Binds order evaluations into a recycler list through the base adapter's convert callback,
 * showing each evaluation's score as stars and its text.
 */
package app.evaluation;

import adapter.BaseRecyclerAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RatingBar;

import holder.ViewHolder;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.OrderEvaluationVo;

import java.util.ArrayList;

public class RatingAdapter extends BaseRecyclerAdapter<OrderEvaluationVo> {

    /**
     * The adapter starts with an empty list and inflates item_driver for each row.
     */
    public RatingAdapter(Context context){
        super(context, new ArrayList<>(), R.layout.item_driver);
    }


    @Override public void convert(ViewHolder helper, int viewType, int position, OrderEvaluationVo item) {
        RatingBar rb = (RatingBar) helper.getView(R.id.rb_driver);
        // The score is cast to float for the RatingBar, so a score of 4 fills four stars.
        rb.setRating((float) item.getScore());

        // TextUtils.isEmpty is true for both null and empty content, and in either case the
        // default evaluation string is shown instead.
        helper.setText(R.id.tv_content, TextUtils.isEmpty(item.getContent())?context.getString(R.string.default_evaluation):item.getContent());
    }
}
