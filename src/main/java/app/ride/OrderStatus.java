/*
 * Order stages with display labels. fromCode decodes them from integer codes, and toString gives
 * the label.
 */
package app.ride;

/**
 * 订单状态
 */

public enum OrderStatus{

    ON_GOING("行程中"),//开始行程
    PAYING("待支付"),//结束行程
    COMPLETED("已完成"),//已支付
    CANCELED("已取消");//取消订单

    private String label;

    OrderStatus(String status) {
        this.label = status;
    }

    /**
     * Only codes 2 to 5 are mapped; for example, 3 gives PAYING. Code 1 and every other code give
     * null, so callers must handle null.
     */
    public static OrderStatus fromCode(int code){
        switch (code){
            case 2:
                return OrderStatus.ON_GOING;
            case 3:
                return OrderStatus.PAYING;
            case 4:
                return OrderStatus.COMPLETED;
            case 5:
                return OrderStatus.CANCELED;
        }
        return null;
    }

    @Override
    public String toString() {
        return label;
    }
}
