package event;

/**
 * EventBus message between the home presenters, the order manager and the map: an int code and
 * up to two values whose types each code fixes (for example 300 carries the origin and
 * destination RoutePoint, 102 the two padding values, 106 an AMapLocation).
 */
public class BusEvent {

    public final int code;
    public final Object data;
    public final Object extra;

    public BusEvent(int code) {
        this(code, null, null);
    }

    public BusEvent(int code, Object data) {
        this(code, data, null);
    }

    public BusEvent(int code, Object data, Object extra) {
        this.code = code;
        this.data = data;
        this.extra = extra;
    }
}
