/*
 * Binds each feedback entry to one item_feedback row in convert: the title line hides when empty,
 * and the time comes from createTime. The status text, its colour and whether the reply line shows
 * all follow one test, whether the reply content is empty.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.FeedbackVo;

import holder.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The passenger's feedback, newest as the server orders it, each with its time and the reply once
 * there is one.
 */
public class FeedbackAdapter extends BaseRecyclerAdapter<FeedbackVo> {

    /**
     * One formatter is shared by every row and used only in convert; the pattern stops at minutes,
     * so seconds of createTime are not shown.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public FeedbackAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_feedback);
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int position, FeedbackVo item) {
        holder.setVisibility(R.id.tv_feedback_title, TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_feedback_title, item.getTitle());
        holder.setText(R.id.tv_feedback_content, item.getContent());
        // createTime is read as milliseconds since the epoch and formatted in the device's default
        // time zone.
        holder.setText(R.id.tv_feedback_time, timeFormat.format(new Date(item.getCreateTime())));
        // An empty reply means the feedback still waits for an answer.
        boolean replied = !TextUtils.isEmpty(item.getReplyContent());
        holder.setText(R.id.tv_feedback_status, replied ? "已回复" : "待回复");
        holder.setTextColor(R.id.tv_feedback_status, context.getResources().getColor(replied ? R.color.primary : R.color.text_aid_minor));
        holder.setVisibility(R.id.tv_feedback_reply, replied ? View.VISIBLE : View.GONE);
        // The text is set even with no reply, when it reads 回复： or 回复：null, but the line is GONE
        // in that case.
        holder.setText(R.id.tv_feedback_reply, "回复：" + item.getReplyContent());
    }
}
