// Stand-in for the sectioned recycler view library (com.cruxlab:sectionedrecyclerview), not served: the list adapter showing each section's header followed by its items.
package com.cruxlab.sectionedrecyclerview.lib;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final SectionedRecyclerViewSection manager;

    public SectionedRecyclerViewAdapter(SectionedRecyclerViewSection manager) {
        this.manager = manager;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (SectionAdapter section : manager.sections) count += 1 + section.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return manager.sectionAt(position) * 2 + (manager.indexInSection(position) < 0 ? 0 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SectionAdapter section = manager.sections.get(viewType / 2);
        return viewType % 2 == 0 ? section.onCreateHeaderViewHolder(parent) : section.onCreateItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SectionAdapter section = manager.sections.get(manager.sectionAt(position));
        int index = manager.indexInSection(position);
        if (index < 0) section.onBindHeaderViewHolder(holder);
        else section.onBindItemViewHolder(holder, index);
    }
}
