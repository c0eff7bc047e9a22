/*
 * Mutable row model whose level method derives a band index from value and breakpoints.
 */
package item;

/**
 * One pollutant of the air quality list: its name, its value, whether its row is open, and the
 * values at which its level bands begin.
 */
public class SelectableItem {
    public final String title;
    public final int value;
    public boolean selected;
    public final int[] breakpoints;

    public SelectableItem(String title, int value, boolean selected, int[] breakpoints) {
        this.title = title;
        this.value = value;
        this.selected = selected;
        this.breakpoints = breakpoints;
    }

    /** The band the value falls in, 0 for the first. */
    public int level() {
        int level = 0;
        // Index 0 is skipped and the highest breakpoint exceeded wins; with breakpoints {0, 50,
        // 100}, a value of 75 gives 1, 50 gives 0 because the test is strict, and 150 gives 2.
        for (int i = 1; i < breakpoints.length; i++) {
            if (value > breakpoints[i]) {
                level = i;
            }
        }
        return level;
    }
}
