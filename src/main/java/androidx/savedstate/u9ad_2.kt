@file:JvmName("u9ad_2")

package androidx.savedstate

import android.view.View
import savedstate.HasSavedStateRegistryOwner

/**
 * Stores [owner] in this view's tag as the owner of the view tree's saved-state registry.
 *
 * @param owner [HasSavedStateRegistryOwner] to associate with this view tree
 */
fun View.ঙ(owner: HasSavedStateRegistryOwner?) {
    // Passing null stores null in the tag, clearing any earlier owner.
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
