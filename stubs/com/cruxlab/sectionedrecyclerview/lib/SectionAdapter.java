// Stand-in for the sectioned recycler view library (com.cruxlab:sectionedrecyclerview), not served: one section of a sectioned list, a header and its items.
package com.cruxlab.sectionedrecyclerview.lib;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionAdapter {
    public abstract int getItemCount();

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
