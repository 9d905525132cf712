package order;

/**
 * The server-backed source of orders that CachingOrderRepository reads through; OrderRepository
 * is its implementation on the order APIs.
 */
public interface OrderDataSource extends app.order.repository.OrderRepository {
}
