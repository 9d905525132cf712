package event;

/**
 * EventBus message to and from SocketService. Into the service: 1 connect, 2 disconnect,
 * 301 (driver uuid) and 302 (order uuid, driver uuid) ask for a position. Out of it: 101 order
 * taken (order uuid), 102 order changed, 103/104 a notice (title, content), 201 driver position
 * (LatLng, total fare or null), 400 account banned (SocketData).
 */
public class SocketEvent {

    public final int code;
    public final Object data;
    public final Object extra;

    public SocketEvent(int code) {
        this(code, null, null);
    }

    public SocketEvent(int code, Object data) {
        this(code, data, null);
    }

    public SocketEvent(int code, Object data, Object extra) {
        this.code = code;
        this.data = data;
        this.extra = extra;
    }
}
