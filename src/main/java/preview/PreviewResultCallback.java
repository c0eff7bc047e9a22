/*
 * RxJava consumer tied to one slot of the presenter's results. accept stores the value first.
 * Then, when the presenter's callback is set, it treats the callback as the PreviewActivity and
 * asks its adapter to rebind only that row. index must be 0 to 3, the slots of results.
 */
package preview;

import com.velreza.liveradar.weathermap.ui.previews.PreviewActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Keeps one loaded forecast at its index and shows it on the attached screen.
 */
public final class PreviewResultCallback implements Consumer<Object> {
    public final PreviewPresenter presenter;
    public final int index;

    public PreviewResultCallback(PreviewPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void accept(Object result) {
        presenter.results[index] = result;
        if (presenter.callback != null) {
            ((PreviewActivity) presenter.callback).adapter.notifyItemChanged(index);
        }
    }
}
