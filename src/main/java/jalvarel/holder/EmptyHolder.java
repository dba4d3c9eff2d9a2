package jalvarel.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row that only shows its layout (the empty-shelf hint).
 */
public class EmptyHolder extends RecyclerView.ViewHolder {

    public EmptyHolder(View itemView) {
        super(itemView);
    }
}
