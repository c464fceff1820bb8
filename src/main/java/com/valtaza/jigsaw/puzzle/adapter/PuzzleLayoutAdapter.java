/*
 * Feeds a RecyclerView with collage layouts to pick from. setListDatas copies the list and redraws
 * every row. Each holder finds the PuzzleView in its inflated row once and gives it dark-grey 3 px
 * cuts and a frame. Binding only swaps the layout, which also clears any pieces, so each row shows
 * bare cells. A tap calls the listener with that row's layout.
 */
package com.valtaza.jigsaw.puzzle.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import aqdz.qwej.rogc.R;

import com.valtaza.jigsaw.puzzle.PuzzleLayout;
import com.valtaza.jigsaw.puzzle.PuzzleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of collage layouts to pick from: each row is the item layout it is given, whose
 * PuzzleView (id jigsawPuzzleView) draws the layout's cells; a tap hands the layout on.
 */
public class PuzzleLayoutAdapter extends RecyclerView.Adapter<PuzzleLayoutAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(PuzzleLayout layout);
    }

    private final int itemLayoutId;
    private final List<PuzzleLayout> layouts = new ArrayList<>();
    /**
     * May stay null; taps then do nothing.
     */
    private OnItemClickListener listener;

    public PuzzleLayoutAdapter(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    public void setListDatas(List<PuzzleLayout> layouts) {
        this.layouts.clear();
        this.layouts.addAll(layouts);
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PuzzleLayout layout = layouts.get(position);
        holder.puzzleView.setPuzzleLayout(layout);
        // The listener is read at tap time, so setting it after binding still works.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(layout);
            }
        });
    }

    @Override
    public int getItemCount() {
        return layouts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final PuzzleView puzzleView;

        ViewHolder(View itemView) {
            super(itemView);
            // The item layout must contain a PuzzleView with this id, or the calls below fail on
            // null.
            puzzleView = itemView.findViewById(R.id.jigsawPuzzleView);
            puzzleView.setNeedDrawLine(true);
            puzzleView.setNeedDrawOuterLine(true);
            puzzleView.setLineColor(Color.DKGRAY);
            puzzleView.setLineSize(3);
        }
    }
}
