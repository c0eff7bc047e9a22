// Stand-in for the sectioned recycler view library (com.cruxlab:sectionedrecyclerview), not served: pins the header of the section at the top of the list while it scrolls.
package com.cruxlab.sectionedrecyclerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class SectionHeaderLayout extends FrameLayout {
    private SectionedRecyclerViewSection manager;
    private int shown = -1;

    public SectionHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTo(RecyclerView list, SectionedRecyclerViewSection manager) {
        this.manager = manager;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                refresh(recyclerView);
            }
        });
    }

    public void refresh(RecyclerView list) {
        int section = list.getChildCount() == 0 ? -1 : manager.sectionAt(list.getChildAdapterPosition(list.getChildAt(0)));
        if (section == shown) return;
        shown = section;
        removeAllViews();
        if (section < 0) return;
        SectionAdapter adapter = manager.sections.get(section);
        RecyclerView.ViewHolder header = adapter.onCreateHeaderViewHolder(this);
        adapter.onBindHeaderViewHolder(header);
        addView(header.itemView);
    }
}
