/*
 * One class serving three unrelated roles, chosen by the constructor's kind: greenDAO database
 * adapter, search-result observer and ad-close listener. Each method casts database to the type
 * its role expects, so calling a method outside the instance's kind throws ClassCastException. The
 * database methods forward one-to-one to the SQLiteDatabase. The observer methods update the
 * search screen reached through the presenter chain, and onAdsClose opens the daily details.
 */
package app.notification;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.presenter.LocationSearchPresenter;
import app.weather.wrapper.DelegateWrapper;
import app.weather.cards.DailyForecastCard;

import com.core.adslib.sdk.OnAdsPopupListenner;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;
import com.velreza.liveradar.weathermap.ui.search.SearchLocationActivity;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import presentation.SearchPresenter;

/**
 * kind selects what database holds and serves: 14 the app's SQLiteDatabase, as the greenDAO
 * Database the DAOs cast to; 12 the LocationSearchPresenter, whose search results it shows; 17 the
 * DailyForecastCard, whose daily details it opens once the popup ad closes.
 */
public final class DatabaseWrapper implements Database, Observer<Object>, OnAdsPopupListenner {
    public final Object database;
    public final int kind;
    /** Whether the search (kind 12) has found a place yet. */
    private boolean found;

    public DatabaseWrapper(Object database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    /**
     * Casts on every call rather than caching, so it only works for kind 14 instances.
     */
    private SQLiteDatabase db() {
        return (SQLiteDatabase) database;
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db().rawQuery(sql, selectionArgs);
    }

    @Override
    public void execSQL(String sql) throws SQLException {
        db().execSQL(sql);
    }

    @Override
    public void beginTransaction() {
        db().beginTransaction();
    }

    @Override
    public void endTransaction() {
        db().endTransaction();
    }

    @Override
    public boolean inTransaction() {
        return db().inTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        db().setTransactionSuccessful();
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        db().execSQL(sql, bindArgs);
    }

    /** The DAOs take their statements as DelegateWrappers over the compiled SQLiteStatement. */
    @Override
    public DatabaseStatement compileStatement(String sql) {
        return new DelegateWrapper(db().compileStatement(sql), 0);
    }

    @Override
    public boolean isDbLockedByCurrentThread() {
        return db().isDbLockedByCurrentThread();
    }

    @Override
    public boolean isOpen() {
        return db().isOpen();
    }

    @Override
    public void close() {
        db().close();
    }

    @Override
    public Object getRawDatabase() {
        // Returns the wrapped object itself, which is the SQLiteDatabase for kind 14.
        return database;
    }

    private SearchLocationActivity searchScreen() {
        // Walks from the presenter to its subscriber as SearchPresenter, then to that presenter's
        // view; a detached view gives null, which the observer methods check.
        return (SearchLocationActivity) ((SearchPresenter) ((LocationSearchPresenter) database).subscriber).view;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    /** Each list found replaces the shown results. */
    @Override
    public void onNext(Object value) {
        SearchLocationActivity activity = searchScreen();
        List places = (List) value;
        // An empty list changes nothing, so an earlier result stays on screen.
        if (activity != null && !places.isEmpty()) {
            // Never cleared, so once any list has shown, completion leaves the list in place even
            // if later searches find nothing.
            found = true;
            activity.binding.emptyText.setVisibility(View.GONE);
            activity.binding.placesList.setVisibility(View.VISIBLE);
            activity.placesAdapter.submitList(places);
            activity.placesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors end the search like a completion, so the empty text and onChildBack still happen.
        onComplete();
    }

    @Override
    public void onComplete() {
        SearchLocationActivity activity = searchScreen();
        if (activity != null) {
            // A search that found nothing shows the empty text in place of the list.
            if (!found) {
                activity.binding.emptyText.setVisibility(View.VISIBLE);
                activity.binding.placesList.setVisibility(View.GONE);
            }
            // Called on every completion or error while the screen is attached.
            activity.onChildBack();
        }
    }

    @Override
    public void onAdsClose() {
        // Needs kind 17 and a card whose context is MainActivity; the details open at index 0 for
        // the card weather's formatted address.
        DailyForecastCard card = (DailyForecastCard) database;
        ((MainActivity) card.context).openDetails(0, card.weather.addressFormatted, "KEY_DAILY_DETAILS");
    }
}
