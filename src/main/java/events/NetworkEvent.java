package events;

/**
 * EventBus 网络事件。type 1 = 连接状态变化，value 为 Boolean（是否已连接）。
 */
public class NetworkEvent {

    public int type;
    public Object value;

    public NetworkEvent(int type, Object value) {
        this.type = type;
        this.value = value;
    }
}
