/*
 * Fills each message row in convert from one MessageVo. Title and content are set as text. The
 * picture is loaded through ImageRequestBuilder only when a pic address is present, and the link
 * marker shows only for a non-empty linkUrl.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.vo.MessageVo;

import holder.ViewHolder;
import image.ImageRequestBuilder;

import java.util.ArrayList;

/**
 * Messages with title, optional picture and content. Rows with a link say so; the screen opens the
 * link on click.
 */
public class MessageAdapter extends BaseRecyclerAdapter<MessageVo> {

    public MessageAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_message);
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int position, MessageVo item) {
        holder.setText(R.id.tv_message_title, item.getTitle());
        holder.setText(R.id.tv_message_content, item.getContent());
        ImageView picture = holder.getView(R.id.iv_message_pic);
        // Rows are recycled, so the picture view is hidden explicitly when an item has no pic;
        // otherwise an image from an earlier item could stay visible.
        if (TextUtils.isEmpty(item.getPic())) {
            picture.setVisibility(View.GONE);
        } else {
            picture.setVisibility(View.VISIBLE);
            ImageRequestBuilder.with(context)
                    .load(item.getPic())
                    .into(picture);
        }
        holder.setVisibility(R.id.tv_message_link, TextUtils.isEmpty(item.getLinkUrl()) ? View.GONE : View.VISIBLE);
    }
}
