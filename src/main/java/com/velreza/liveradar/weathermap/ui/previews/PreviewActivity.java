/*
 * Shows a preview list and leaves to the main screen. initViews creates a PreviewPresenter and
 * registers this activity with it. It then loads the stored addresses and starts four background
 * repository requests, whose results are delivered on the main thread to PreviewResultCallback
 * with slot indexes 0 to 3. A PreviewAdapter on the bound RecyclerView renders the list, and the
 * card click goes to ClickDispatcher with code 2. handleBack sets the preview flag in
 * AdsTestUtils, finishes this screen and opens MainActivity; it reads presenter and activity
 * without a null check, so it relies on initViews having run.
 */
package com.velreza.liveradar.weathermap.ui.previews;

import preview.PreviewAdapter;
import preview.PreviewPresenter;
import preview.PreviewResultCallback;
import preview.PreviewView;

import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseAdsActivity;
import app.ui.base.BaseView;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import app.binding.ActivityPreviewBinding;
import app.premium.ClickDispatcher;
import app.location.AccuWeatherSource;
import app.weather.WeatherTaskHolder;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.util.common.ViewFinder;

public class PreviewActivity extends BaseAdsActivity implements PreviewView {
    public static final int INITIAL_INDEX = 0;

    /**
     * Created and registered in initViews and null until then; onDestroy guards against that null,
     * handleBack does not.
     */
    public PreviewPresenter presenter;
    /**
     * Set to this in initViews; handleBack uses it as the context for building and starting the
     * MainActivity intent.
     */
    public PreviewActivity activity;
    /**
     * Created in initViews after the four requests are subscribed, then set as the RecyclerView
     * adapter.
     */
    public PreviewAdapter adapter;

    @Override
    public final void onDestroy() {
        // The null check covers a destroy that happens before initViews has created the presenter;
        // unregistering comes before super.onDestroy.
        if (presenter != null) presenter.unregister();
        super.onDestroy();
    }

    /**
     * The back key is consumed and does nothing, so this screen is left only through handleBack;
     * all other keys go to the default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final ActivityPreviewBinding inflateBinding(LayoutInflater inflater) {
        // Inflates the layout without a parent and checks six required children one after another.
        // Before each lookup, id is set to that child's id, so when a lookup returns null the
        // nesting falls through and the exception names exactly that view. Only the card, frame
        // and RecyclerView are passed on with the root; the RelativeLayout, TextView and
        // LinearLayout are checked for presence only.
        View view = inflater.inflate(2131492906, null, false);
        int id = 2131296459;
        CardView cardView = (CardView) ViewFinder.findChildViewById(view, 2131296459);
        if (cardView != null) {
            id = 2131296671;
            if ((RelativeLayout) ViewFinder.findChildViewById(view, 2131296671) != null) {
                id = 2131296698;
                FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, 2131296698);
                if (frameLayout != null) {
                    id = 2131297238;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131297238);
                    if (recyclerView != null) {
                        id = 2131297384;
                        if ((TextView) ViewFinder.findChildViewById(view, 2131297384) != null) {
                            id = 2131297794;
                            if ((LinearLayout) ViewFinder.findChildViewById(view, 2131297794) != null) {
                                return new ActivityPreviewBinding((RelativeLayout) view, cardView, frameLayout,
                                        recyclerView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. On success, the root is cast to RelativeLayout, so
        // the inflated layout's root must be of that type.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void handleBack() {
        // Sets the flag through the presenter's context before leaving. finish is called before
        // startActivity, but the start still runs because finish only schedules the close.
        AdsTestUtils.setAppPreview(presenter.context, true);
        finish();
        activity.startActivity(MainActivity.createIntent(activity));
    }

    /**
     * activity and presenter are assigned first because handleBack, onDestroy and the calls below
     * read them.
     */
    @Override
    public final void initViews() {
        activity = this;
        presenter = new PreviewPresenter(this);
        presenter.register(this);

        PreviewPresenter previewPresenter = presenter;
        // Addresses are read synchronously on the main thread, before any of the requests below is
        // started.
        previewPresenter.data = previewPresenter.dataStore.getAddresses();
        BaseView attachedView = previewPresenter.callback;
        if (attachedView != null) {
            PreviewView previewView = (PreviewView) attachedView;
        }
        WeatherTaskHolder repository = previewPresenter.repository;
        // Four repository requests run in the background; each result is delivered on the main thread
        AccuWeatherSource firstTask = new AccuWeatherSource(repository, 226396L, 0);
        Observable firstSource = Observable.create(firstTask);
        // The same io scheduler reference is reused for all four subscriptions.
        Scheduler background = Schedulers.io();
        // The index given to each PreviewResultCallback, 0 to 3, follows the order of the tasks,
        // so a result can be told apart by slot even though the requests may finish in any order.
        firstSource.subscribeOn(background).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PreviewResultCallback(previewPresenter, 0));
        AccuWeatherSource secondTask = new AccuWeatherSource(repository, 349727L, 0);
        Observable.create(secondTask).subscribeOn(background).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PreviewResultCallback(previewPresenter, 1));
        AccuWeatherSource thirdTask = new AccuWeatherSource(repository, 226081L, 0);
        Observable.create(thirdTask).subscribeOn(background).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PreviewResultCallback(previewPresenter, 2));
        AccuWeatherSource fourthTask = new AccuWeatherSource(repository, 328328L, 0);
        Observable.create(fourthTask).subscribeOn(background).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PreviewResultCallback(previewPresenter, 3));

        // None of the callbacks can run before initViews returns, because observeOn queues them on
        // the main thread that is executing this method.
        adapter = new PreviewAdapter(activity, this);
        ((ActivityPreviewBinding) binding).recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((ActivityPreviewBinding) binding).recyclerView.setAdapter(adapter);
    }

    /**
     * Requires binding to be inflated already; the card's clicks are handled by ClickDispatcher
     * with code 2.
     */
    @Override
    public final void initListeners() {
        ((ActivityPreviewBinding) binding).cardView.setOnClickListener(new ClickDispatcher(this, 2));
    }
}
