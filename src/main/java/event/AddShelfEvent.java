package event;

/**
 * The library shelf's "add" item was tapped.
 */
public class AddShelfEvent {

    public int type;

    public AddShelfEvent(int type) {
        this.type = type;
    }
}
