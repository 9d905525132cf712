package status;

/**
 * Reads an order's sub-status (OrderEntity.getSubStatus()). Sub-statuses 1xx mean the order is
 * still waiting for a driver to take it; 200/210 a driver took it and is on the way, 220 the
 * driver arrived, 300/400 the trip runs, 600/610 the trip is done (to rate / rated).
 */
public final class OrderStatusUtil {

    private OrderStatusUtil() {
    }

    /**
     * True while the order waits for a driver (sub-status 100 to 199); false for null.
     */
    public static boolean isPending(Integer subStatus) {
        return subStatus != null && subStatus >= 100 && subStatus < 200;
    }
}
