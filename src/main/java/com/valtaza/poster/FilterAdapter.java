/*
 * Lists colour filter matrices as tappable name rows, and hands the tapped matrix to the listener.
 * setFilters replaces the whole list and redraws it. Each row's name comes from the
 * poster_filter_names string array at the same index. A row's click handler keeps the matrix it
 * was bound with, so a later setFilters only takes effect once rows are bound again, which
 * notifyDataSetChanged makes happen.
 */
package com.valtaza.poster;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import aqdz.qwej.rogc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of colour filters under a selected poster picture: each shows its name, a tap hands its
 * matrix on (null for none).
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    public interface OnItemSelectListener {
        void selected(float[] matrix);
    }

    /**
     * A private copy, so changes the caller makes to its own list afterwards do not reach the
     * adapter.
     */
    private final List<float[]> filters = new ArrayList<>();
    private OnItemSelectListener listener;

    public void setFilters(List<float[]> filters) {
        this.filters.clear();
        this.filters.addAll(filters);
        // The whole list is redrawn, because the new list may differ from the old one in any
        // position.
        notifyDataSetChanged();
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String[] names = holder.itemView.getResources().getStringArray(R.array.poster_filter_names);
        // Rows past the end of the name array show their index instead, so with 3 names the fourth
        // filter shows "3".
        holder.tvName.setText(position < names.length ? names[position] : String.valueOf(position));
        // The matrix is captured for the click handler now, so a tap always sends the filter this
        // row was bound to, even if it is null.
        float[] matrix = filters.get(position);
        holder.itemView.setOnClickListener(v -> {
            // Taps before setListener is called are ignored.
            if (listener != null) {
                listener.selected(matrix);
            }
        });
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvPosterFilterName);
        }
    }
}
