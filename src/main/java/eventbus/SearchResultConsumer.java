/*
 * Delivers a place list to the search screen by reaching through the presenter's subscriber to its
 * view. When the view is gone the list is dropped; otherwise it replaces the suggestion adapter's
 * contents and onChildBack is called.
 */
package eventbus;

import com.velreza.liveradar.weathermap.ui.search.SearchLocationActivity;

import java.util.List;

import app.presenter.LocationSearchPresenter;
import io.reactivex.rxjava3.functions.Consumer;
import presentation.SearchPresenter;

/**
 * Takes a list of places for the search screen, chosen by kind. Kind 14 is the bundled city list:
 * it fills the suggestions and ends the loading progress.
 */
public final class SearchResultConsumer implements Consumer<List> {
    public final LocationSearchPresenter interactor;
    public final int kind;

    public SearchResultConsumer(LocationSearchPresenter interactor, int kind) {
        this.interactor = interactor;
        this.kind = kind;
    }

    @Override
    public void accept(List places) {
        // The cast chain requires the subscriber to be a SearchPresenter whose view is a
        // SearchLocationActivity; anything else throws ClassCastException.
        SearchLocationActivity activity = (SearchLocationActivity) ((SearchPresenter) interactor.subscriber).view;
        if (activity != null) {
            activity.suggestionAdapter.submitList(places);
            activity.onChildBack();
        }
    }
}
