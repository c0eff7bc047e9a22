/*
 * Holds the daily fragment's views: a CardView root, which getRoot returns, with a ProgressBar and
 * a RecyclerView. The constructor sets each final field once.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DailyFragmentBinding implements ViewBinding {
  public final CardView rootView;
  public final ProgressBar progressBar;
  public final RecyclerView recyclerView;

  public DailyFragmentBinding(CardView rootView, ProgressBar progressBar, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
