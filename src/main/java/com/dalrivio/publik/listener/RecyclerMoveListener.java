package com.dalrivio.publik.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What an adapter answers to an ItemTouchHelper: moves and swipes of its rows.
 */
public interface RecyclerMoveListener {
    boolean onItemMove(int fromPosition, int toPosition);

    boolean onItemRemove(int position);

    void clearView(RecyclerView.ViewHolder viewHolder, RecyclerView recyclerView);

    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);

    boolean isLongPressDragEnabled();

    boolean isItemViewSwipeEnabled();
}
