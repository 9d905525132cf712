package event;

/**
 * EventBus message with the result of a payment: 1 paid, 2 failed, 3 cancelled or not started
 * (for example when WeChat is not installed).
 */
public class PayEvent {

    public final int code;

    public PayEvent(int code) {
        this.code = code;
    }
}
