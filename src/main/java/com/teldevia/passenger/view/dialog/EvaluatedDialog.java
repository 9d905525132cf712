package com.teldevia.passenger.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.EvaluateTagVo;

import java.util.List;

import dialog.BaseDialog;
import util.DensityUtil;

/**
 * Read-only counterpart of EvaluatingDialog: the stars, tags and comment the passenger gave a
 * finished trip, closed by its button.
 */
public class EvaluatedDialog extends BaseDialog {

    public EvaluatedDialog(Context context) {
        super(context, R.layout.dialog_evaluated);
        setWidth((int) (DensityUtil.getScreenWidth(context) * 0.8));
        setOnClickListener(R.id.tv_evaluated_close, BaseDialog::close);
    }

    /**
     * Tags are joined with "、" and hidden when there are none; an empty comment shows the default
     * evaluation text.
     */
    public void setData(int stars, List<EvaluateTagVo> tags, String comment) {
        ((RatingBar) findViewById(R.id.rb_evaluated_stars)).setRating(stars);

        StringBuilder builder = new StringBuilder();
        if (tags != null) {
            for (EvaluateTagVo tag : tags) {
                if (builder.length() > 0) {
                    builder.append("、");
                }
                builder.append(tag.getTagName());
            }
        }
        TextView tagsView = findViewById(R.id.tv_evaluated_tags);
        tagsView.setVisibility(builder.length() > 0 ? View.VISIBLE : View.GONE);
        tagsView.setText(builder.toString());

        setText(R.id.tv_evaluated_content, TextUtils.isEmpty(comment) ? getContext().getString(R.string.default_evaluation) : comment);
    }
}
