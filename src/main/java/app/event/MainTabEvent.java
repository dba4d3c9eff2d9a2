package app.event;

/**
 * Switches the main screen to the tab at index; tagId picks the genre on the genres tab.
 */
public class MainTabEvent {

    public int index;
    public int tagId;

    public MainTabEvent(int index, int tagId) {
        this.index = index;
        this.tagId = tagId;
    }
}
