package event;

/**
 * EventBus message that switches the home screens: an int code (3 home, 4 confirm, 5 waiting,
 * 2 car type chosen, 100 order taken ...) and an optional value, such as the chosen CarType or an
 * order id.
 */
public class UiEvent {

    public final int code;
    public final Object data;

    public UiEvent(int code) {
        this(code, null);
    }

    public UiEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
