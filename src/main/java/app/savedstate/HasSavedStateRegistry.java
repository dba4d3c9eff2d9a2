package app.savedstate;

import androidx.lifecycle.u9ab_2;
import androidx.savedstate.u999_2;

/**
 * Adds getSavedStateRegistry on top of u9ab_2.
 */
public interface HasSavedStateRegistry extends u9ab_2 {
    
    u999_2 getSavedStateRegistry();
}
