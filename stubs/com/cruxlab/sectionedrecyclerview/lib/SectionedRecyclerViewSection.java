// Stand-in for the sectioned recycler view library (com.cruxlab:sectionedrecyclerview), not served: keeps the sections in order and maps list positions to them.
package com.cruxlab.sectionedrecyclerview.lib;

import java.util.ArrayList;
import java.util.List;

public class SectionedRecyclerViewSection {
    public final List<SectionAdapter> sections = new ArrayList<>();
    public final SectionedRecyclerViewAdapter adapter = new SectionedRecyclerViewAdapter(this);

    public void addSection(SectionAdapter section) {
        sections.add(section);
        adapter.notifyDataSetChanged();
    }

    /** The section holding a list position, or -1. */
    public int sectionAt(int position) {
        for (int i = 0; i < sections.size(); i++) {
            int size = 1 + sections.get(i).getItemCount();
            if (position < size) return position < 0 ? -1 : i;
            position -= size;
        }
        return -1;
    }

    /** The position inside its section: -1 for the header, else the item index. */
    public int indexInSection(int position) {
        for (SectionAdapter section : sections) {
            int size = 1 + section.getItemCount();
            if (position < size) return position - 1;
            position -= size;
        }
        return -1;
    }
}
