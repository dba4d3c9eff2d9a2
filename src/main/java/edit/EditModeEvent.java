package edit;

import app.model.BooleanState;

/**
 * The library shelf entered or left its edit mode; MainActivity reads it as a BooleanState (the
 * tab bar hides in edit mode).
 */
public class EditModeEvent extends BooleanState {

    public EditModeEvent(boolean editMode) {
        super(editMode);
    }
}
