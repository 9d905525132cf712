package event;

/**
 * Posted when an invoice was requested, so that lists showing orders reload. It is a BusEvent, so
 * subscribers of BusEvent receive it with its code (1 = reload the list).
 */
public class OrderRefreshEvent extends BusEvent {

    public OrderRefreshEvent(int code) {
        super(code);
    }
}
