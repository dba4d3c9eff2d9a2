package edit;

/**
 * The library shelf entered or left its edit mode.
 */
public class EditModeEvent {

    public boolean editMode;

    public EditModeEvent(boolean editMode) {
        this.editMode = editMode;
    }
}
