package adapter;

import android.content.Context;
import android.view.View;

import com.teldevia.passenger.R;
import com.teldevia.passenger.module.detail.OrderDetailActivity;
import com.teldevia.passenger.module.vo.OrderVo;

import app.ride.OrderStatus;
import holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The passenger's trips in two groups: orders still going ("进行中") first, then finished ones
 * ("已完成"), each group under its own heading. A click opens the order's detail screen.
 */
public class RouteAdapter extends BaseRecyclerAdapter<OrderVo> {

    /**
     * The first doingCount items are the going orders, the rest the finished ones.
     */
    private int doingCount;

    public RouteAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_route);
        setOnItemClickListener((position, view, order) -> OrderDetailActivity.start(context, order.getTripType(), order.getUuid()));
    }

    /**
     * Shows the first page: going orders, then finished ones.
     */
    public void setData(List<OrderVo> doingOrders, List<OrderVo> doneOrders) {
        List<OrderVo> orders = new ArrayList<>(doingOrders);
        orders.addAll(doneOrders);
        doingCount = doingOrders.size();
        setData(orders);
    }

    /**
     * Adds a later page: its going orders join the end of the going group, its finished orders the
     * end of the finished group.
     */
    public void addData(List<OrderVo> doingOrders, List<OrderVo> doneOrders) {
        List<OrderVo> orders = new ArrayList<>(dataList.subList(0, doingCount));
        orders.addAll(doingOrders);
        orders.addAll(dataList.subList(doingCount, dataList.size()));
        orders.addAll(doneOrders);
        doingCount += doingOrders.size();
        setData(orders);
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int position, OrderVo item) {
        boolean doing = position < doingCount;
        holder.setVisibility(R.id.tv_route_group, position == 0 || position == doingCount ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_route_group, doing ? "进行中" : "已完成");

        holder.setText(R.id.tv_route_type, item.getTripType() != null ? item.getTripType().toString() : "");
        // Main statuses that OrderStatus has no label for (such as 1) show no status.
        OrderStatus status = item.getMainStatus() != null ? OrderStatus.fromCode(item.getMainStatus()) : null;
        holder.setText(R.id.tv_route_status, status != null ? status.toString() : "");
        holder.setText(R.id.tv_route_time, item.getDepartTimeText());
        holder.setText(R.id.tv_route_origin, item.getOriginAddress());
        holder.setText(R.id.tv_route_dest, item.getDestAddress());
    }
}
