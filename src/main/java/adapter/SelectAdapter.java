/*
 * A generic adapter that inflates layoutRes for every row. onBindViewHolder casts the row's root
 * view to Bindable<T>, so that root must implement it or binding throws ClassCastException. The
 * click listener is attached once per holder and reads the position at tap time; recyclerView is
 * remembered on attach and passed to the listener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import binder.Bindable;

/**
 * A list whose rows are one layout whose root view shows its item (a Bindable: the catalogue's
 * chapters and chapter ranges); a tap on a row goes to the item click listener.
 */
public class SelectAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int layoutRes;
    public final Context context;
    public List<T> data = new ArrayList<>();
    public ItemClickListener<T> itemClickListener;
    public RecyclerView recyclerView;

    public SelectAdapter(int layoutRes, Context context) {
        this.layoutRes = layoutRes;
        this.context = context;
    }

    /** Holds the list itself (the caller may reorder it and notify); null holds none. */
    public void setData(List<T> data) {
        // Does not notify; the caller must notify after it, or call updateData, which does both.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void updateData(List<T> data) {
        setData(data);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
        };
        row.setOnClickListener(v -> {
            // Read at tap time, so the right item is reported even after moves. A tap during
            // removal gives NO_POSITION and is ignored.
            int position = holder.getBindingAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(v, recyclerView, position, data.get(position));
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Bindable<T>) holder.itemView).bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface ItemClickListener<T> {
        void onItemClick(View itemView, RecyclerView recyclerView, int position, T item);
    }
}
