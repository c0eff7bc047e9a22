/*
 * Click handler shared by two kinds of views, with kind choosing the action. Kinds 0 and 1 come
 * from LanguageAdapter rows and move the adapter's selection to this row. Kind 2 is built from a
 * PreviewItemDelegate and a widget list.
 */
package app.ui.language;

import android.view.View;

import java.util.ArrayList;

import app.binding.LanguageItemBinding;
import appstate.AppState;
import language.LanguageCallback;
import ui.adapter.PreviewItemDelegate;
import widget.config.WidgetInfo;

public final class SelectionClickListener implements View.OnClickListener {

    /**
     * A LanguageAdapter for kinds 0 and 1, and a PreviewItemDelegate for kind 2. onClick casts it
     * by kind.
     */
    public final Object target;
    public final int position;
    /**
     * A LanguageItemBinding for kinds 0 and 1, and an ArrayList of WidgetInfo for kind 2.
     */
    public final Object data;
    public final int kind;

    /**
     * This constructor always sets kind 2.
     */
    public SelectionClickListener(PreviewItemDelegate holder, ArrayList list, int position) {
        this.kind = 2;
        this.target = holder;
        this.data = list;
        this.position = position;
    }

    // Language item selection; kind 0 and 1 are the card and radio button handlers
    public SelectionClickListener(LanguageAdapter adapter, int position, LanguageItemBinding binding, int kind) {
        this.kind = kind;
        this.target = adapter;
        this.position = position;
        this.data = binding;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                LanguageAdapter adapter = (LanguageAdapter) target;
                // The old position is saved so its row can be rebound and unchecked. The new row's
                // radio button is checked directly and is not rebound. Example: going from 2 to 5
                // rebinds row 2 and checks row 5's button at once.
                int last = adapter.selectedPosition;
                adapter.selectedPosition = position;
                adapter.notifyItemChanged(last);
                ((LanguageItemBinding) data).radioButton.setChecked(true);
                ((LanguageCallback)adapter.fragment).refreshAd();
                break;

            // Does the same as kind 0, for taps on the radio button itself.
            case 1:
                LanguageAdapter lang2 = (LanguageAdapter) target;
                int last2 = lang2.selectedPosition;
                lang2.selectedPosition = position;
                lang2.notifyItemChanged(last2);
                ((LanguageItemBinding) data).radioButton.setChecked(true);
                ((LanguageCallback)lang2.fragment).refreshAd();
                break;

            default:
                ArrayList<WidgetInfo> widgets = (ArrayList<WidgetInfo>) data;
                WidgetInfo info = widgets.get(position);
                int current = AppState.currentValue;
                break;
        }
    }
}
