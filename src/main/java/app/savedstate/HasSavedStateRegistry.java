package app.savedstate;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

/**
 * Adds getSavedStateRegistry on top of LifecycleOwner.
 */
public interface HasSavedStateRegistry extends LifecycleOwner {
    
    SavedStateRegistry getSavedStateRegistry();
}
