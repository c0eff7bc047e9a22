// Stand-in for the sectioned recycler view library (com.cruxlab:sectionedrecyclerview), not served: the touch callback of a sectioned list; its rows are neither dragged nor swiped.
package com.cruxlab.sectionedrecyclerview.lib;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SectionedRecyclerViewDragCallback extends ItemTouchHelper.Callback {
    public final SectionedRecyclerViewSection manager;

    public SectionedRecyclerViewDragCallback(SectionedRecyclerViewSection manager) {
        this.manager = manager;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        return 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
    }
}
