/*
 * Wraps an item view that must itself be an ImageView, exposing it as image.
 */
package app.jalvarel;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public ImageViewHolder(View itemView) {
        super(itemView);
        // The cast throws ClassCastException if the inflated root is not an ImageView.
        image = (ImageView) itemView;
    }
}
