package event;

import app.event.MainTabEvent;

/**
 * The library shelf's "add" item was tapped; MainActivity reads it as a MainTabEvent and shows the
 * tab at type (1: discover), where books are found.
 */
public class AddShelfEvent extends MainTabEvent {

    public AddShelfEvent(int type) {
        super(type, 0);
    }
}
