/*
 * Runs a location search screen. It checks and binds its views, creates a search presenter that is
 * attached to this screen and registered on the event bus, and feeds three lists (results,
 * suggestions and history) through adapters. Query text typed in the search view goes into a
 * subject. The subject is debounced for one second and repeated values are dropped before a search
 * controller handles it on the main thread. A picked place goes through addLocation, which either
 * posts an event for an address that is already stored or asks for weather for a new one.
 * initViews must run before initListeners, because the listeners read presenter.interactor.
 */
package com.velreza.liveradar.weathermap.ui.search;

import app.search.PlaceAdapter;
import app.search.SearchResultAdapter;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseAdsActivity;
import app.ui.base.BaseView;

import com.core.adslib.sdk.AdManager;
import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.google.android.gms.internal.measurement.S_2;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.local.database.AppSettingsStore;
import com.velreza.liveradar.weathermap.data.model.address.Address;
import com.velreza.liveradar.weathermap.data.model.address.AddressDao;
import com.velreza.liveradar.weathermap.data.model.mapbox.GeoPlace;

import databinding.SearchLocationBinding;

import org.greenrobot.eventbus.EventBus;
import eventbus.SearchResultConsumer;

import events.AppEvent;

import helper.DateFormatUtils;

import java.util.Objects;

import helper.AppHelper;


import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import locationsearch.LocationKeyLookup;
import app.location.search.LocationSearchController;
import app.presenter.LocationSearchPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.greenrobot.greendao.Property;

import presentation.ChildBackListener;
import presentation.SearchPresenter;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition.PropertyCondition;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import app.weather.wrapper.DelegateWrapper;
import actions.ErrorAction;

import app.support.CommonUtils;


import app.util.common.ViewFinder;

public class SearchLocationActivity extends BaseAdsActivity<SearchLocationBinding> implements ChildBackListener {
    /**
     * Self reference set in initViews; onResume only sends tracking once it is set, and
     * addLocation and the adapters use it as their context.
     */
    public SearchLocationActivity activity;
    /**
     * Adapter for the results list; showAddressResult checks it for null before submitting a list.
     */
    public SearchResultAdapter placesAdapter;

    /**
     * Suggestion and history lists use the same adapter class, built in initViews with the values
     * 1 and 0.
     */
    public PlaceAdapter suggestionAdapter;
    public PlaceAdapter historyAdapter;

    public SearchPresenter presenter;

    public AdManager adManager;

    /**
     * Static, so all instances share it: true from initViews until onDestroy, and any instance's
     * onDestroy clears it.
     */
    public static boolean isRunning;

    public SearchLocationActivity() {
    }

    @Override
    public final SearchLocationBinding inflateBinding(LayoutInflater inflater) {
        // Each required child is looked up in a fixed order, and id is updated before each lookup,
        // so the code after the chain can name the first view that is missing. The first EditText
        // and the first ProgressBar are only checked for presence and are not passed to the
        // binding.
        View view = inflater.inflate(2131492908, null, false);
        int id = 2131296638;
        if ((EditText) ViewFinder.findChildViewById(view, 2131296638) != null) {
            id = 2131296665;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, 2131296665);
            if (frameLayout != null) {
                id = 2131296693;
                FrameLayout frameLayout1 = (FrameLayout) ViewFinder.findChildViewById(view, 2131296693);
                if (frameLayout1 != null) {
                    id = 2131296705;
                    FrameLayout frameLayout2 = (FrameLayout) ViewFinder.findChildViewById(view, 2131296705);
                    if (frameLayout2 != null) {
                        id = 2131296848;
                        ImageView clearButton = (ImageView) ViewFinder.findChildViewById(view, 2131296848);
                        if (clearButton != null) {
                            id = 2131296919;
                            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131296919);
                            if (linearLayout != null) {
                                id = 2131296925;
                                LinearLayout linearLayout1 = (LinearLayout) ViewFinder.findChildViewById(view, 2131296925);
                                if (linearLayout1 != null) {
                                    id = 2131297164;
                                    if ((ProgressBar) ViewFinder.findChildViewById(view, 2131297164) != null) {
                                        id = 2131297174;
                                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131297174);
                                        if (progressBar != null) {
                                            id = 2131297188;
                                            RecyclerView historyList = (RecyclerView) ViewFinder.findChildViewById(view, 2131297188);
                                            if (historyList != null) {
                                                id = 2131297189;
                                                RecyclerView suggestionList = (RecyclerView) ViewFinder.findChildViewById(view, 2131297189);
                                                if (suggestionList != null) {
                                                    id = 2131297239;
                                                    RecyclerView placesList = (RecyclerView) ViewFinder.findChildViewById(view, 2131297239);
                                                    if (placesList != null) {
                                                        id = 2131297324;
                                                        SearchView searchView = (SearchView) ViewFinder.findChildViewById(view, 2131297324);
                                                        if (searchView != null) {
                                                            id = 2131297392;
                                                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131297392);
                                                            if (toolbar != null) {
                                                                id = 2131297557;
                                                                TextView emptyText = (TextView) ViewFinder.findChildViewById(view, 2131297557);
                                                                if (emptyText != null) {
                                                                    return new SearchLocationBinding((RelativeLayout) view, frameLayout,
                                                                            frameLayout1, frameLayout2, clearButton, linearLayout, linearLayout1,
                                                                            progressBar, historyList, suggestionList, placesList, searchView, toolbar,
                                                                            emptyText);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds the ID of that missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void handleBack() {
        finish();
    }

    @Override
    public final void initViews() {
        // Must be set first, because the purchase check below reads activity.
        activity = this;
        isRunning = true;
        // The presenter is attached to this screen and registered on the event bus so it gets
        // posted events; onDestroy unregisters it.
        presenter = new SearchPresenter(this);
        presenter.attach(this);
        EventBus.getDefault().register(presenter);
        adManager = new AdManager(this, this.getLifecycle());
        // The exit popup is only prepared when isInAppPurchase returns false.
        if (!AdsTestUtils.isInAppPurchase(activity)) {
            adManager.initPopupInAppExit();
        }

        // The toolbar becomes the action bar, with the up button shown and the title hidden; the
        // null check skips this setup if no action bar results.
        setSupportActionBar(((SearchLocationBinding) binding).toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Links the search view to this activity's searchable configuration; ACTION_SEARCH intents
        // are handled in onNewIntent.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        ((SearchLocationBinding) binding).searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        placesAdapter = new SearchResultAdapter(activity,this);
        ((SearchLocationBinding) binding).placesList.setAdapter(placesAdapter);

        suggestionAdapter = new PlaceAdapter(this,1);
        ((SearchLocationBinding) binding).suggestionList.setAdapter(suggestionAdapter);

        historyAdapter = new PlaceAdapter(this,0);
        ((SearchLocationBinding) binding).historyList.setAdapter(historyAdapter);

        // Show the progress bar while the saved searches are loaded
        BaseView view = presenter.view;
        // The view is cast back to SearchLocationActivity, so the presenter's view must be this
        // activity type.
        if (view != null) {
            ((SearchLocationBinding) ((SearchLocationActivity) view).binding).progress.setVisibility(View.VISIBLE);
        }
        LocationSearchPresenter interactor = presenter.interactor;
        // The controller runs on the io scheduler, and SearchResultConsumer receives its output on
        // the main thread.
        Observable searchObservable = Observable.create(new LocationSearchController(interactor));
        Scheduler io = Schedulers.io();
        searchObservable.subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchResultConsumer(interactor, 14));

        // Look up the current address by its location key, if one is stored
        AppSettingsStore settingsStore = presenter.settingsStore;
        Address currentAddress = settingsStore.getCurrentAddress();
        // Only runs when a current address exists and has a non-empty key. The key must be a
        // decimal number, so "12345" becomes 12345L; other text makes parseLong throw.
        if (currentAddress != null && !currentAddress.locationKey.isEmpty()) {
            long locationKey = Long.parseLong(settingsStore.getCurrentAddress().locationKey);
            LocationKeyLookup keyLookup = new LocationKeyLookup(interactor, locationKey);
            Observable.create(keyLookup).subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorAction(interactor, 11));
        }
    }

    @Override
    public final void initListeners() {
        ((SearchLocationBinding) binding).toolbar.setNavigationOnClickListener(v -> finish());

        // Query text changes are debounced before searching
        SearchView searchView = ((SearchLocationBinding) binding).searchView;
        // Uses the presenter built in initViews, so initViews has to run first.
        LocationSearchPresenter interactor = presenter.interactor;
        // The listener pushes query text into this subject, and the chain below turns that stream
        // into searches.
        PublishSubject querySubject = PublishSubject.create();
        searchView.setOnQueryTextListener(new S_2(7, interactor, querySubject, false));
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler computation = Schedulers.computation();
        // Both values are fixed and non-null here, so these checks never throw.
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(computation, "scheduler is null");
        // Text is only emitted after a full second with no new text, and distinctUntilChanged
        // drops a value equal to the previous one. For example, typing "Par", "Pari" and "Paris"
        // within a second yields one emission, "Paris"; if the same "Paris" settles again, nothing
        // is emitted.
        Observable debounced = querySubject.debounce(1L, unit, computation);
        debounced.distinctUntilChanged().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LocationSearchController(interactor));

        ((SearchLocationBinding) binding).clearButton.setOnClickListener(v -> {
            ((SearchLocationBinding) binding).searchView.setQuery("", false);
            ((SearchLocationBinding) binding).searchView.setIconified(true);
            ((SearchLocationBinding) binding).searchView.clearFocus();
        });

    }



    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only ACTION_SEARCH intents are handled; their query text is just shown as a toast.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            DateFormatUtils.showToast(this, query);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Skips tracking if initViews has not set activity.
        if (activity != null) {
            AppTrackingUtils.sendLogScreenView(activity, "search_location_view");
        }
    }

    @Override
    public final void onDestroy() {
        // The isRegistered check lets onDestroy run even when initViews never registered the
        // presenter.
        isRunning = false;
        if (presenter != null && EventBus.getDefault().isRegistered(presenter)) {
            EventBus.getDefault().unregister(presenter);
        }
        super.onDestroy();
    }

    @Override
    public final void onChildBack() {
        ((SearchLocationBinding) binding).progress.setVisibility(View.GONE);
    }

    public final void addLocation(GeoPlace geoPlace) {
        // Without a network the user gets a toast and nothing is tracked, checked or requested.
        if (!DateFormatUtils.isNetworkAvailable(this)) {
            DateFormatUtils.showToast(activity, activity.getString(R.string.no_connection));
            return;
        }

        AppTrackingUtils.sendLogEventOther(activity, "add_item_search_location");

        LocationSearchPresenter interactor = presenter.interactor;
        // The new address is never the current one, and its id is the current time in
        // milliseconds.
        Address address = new Address();
        address.formatted_address = geoPlace.address_name;
        boolean exists = false;
        address.isCurrentAddress = false;
        address.latitude = geoPlace.latitude;
        address.longitude = geoPlace.longitude;
        address.setId(System.currentTimeMillis());
        // If the interactor has no subscriber, no duplicate check or weather request happens and
        // only the coordinates are logged.
        SearchPresenter searchPresenter = (SearchPresenter) interactor.subscriber;
        if (searchPresenter != null) {
            AppSettingsStore settingsStore = searchPresenter.settingsStore;
            // Locks on the settings store, so this query does not run alongside other code that
            // synchronizes on the same object.
            synchronized (settingsStore) {
                try {
                    QueryBuilder queryBuilder = settingsStore.daoSession.getAddressDao().queryBuilder();
                    Property property = AddressDao.Properties.Formatted_address;
                    // The formatted address is used as the LIKE pattern with no wildcards added,
                    // so it matches that same text; SQLite's LIKE ignores ASCII case, so "Paris"
                    // also matches "paris".
                    queryBuilder.where(new PropertyCondition(property, " LIKE ?", address.formatted_address));
                    exists = !queryBuilder.build().list().isEmpty();
                } catch (Exception e) {
                    // A failed lookup is treated as a new address
                }
            }
            // An existing address posts AppEvent 11 and makes no request; a new one shows a
            // progress dialog, logs the request and asks the weather loader for its weather, with
            // the result going to a wrapper around the presenter.
            if (exists) {
                EventBus.getDefault().post(new AppEvent(11));
            } else {
                Context context = searchPresenter.context;
                AppHelper.showProgressDialog(context, context.getString(2131886402));
                AppTrackingUtils.sendLogEventOther(searchPresenter.context, "request_weather_search_location");
                searchPresenter.weatherLoader.requestWeather(address, new DelegateWrapper(searchPresenter, 10));
            }
        }

        // Logged in every path past the network check, whether or not a presenter was found.
        CommonUtils.logDebug("lat: " + geoPlace.latitude + " / long: " + geoPlace.longitude);
    }
    /**
     * Shows one address as the only search result, with its matching name set to its formatted
     * address. The empty text is hidden and the list is shown before the adapter gets the data.
     * isLoading is set after submitList, and notifyDataSetChanged then redraws the whole list.
     */
    public final void showAddressResult(Address address) {
        ((SearchLocationBinding) binding).emptyText.setVisibility(View.GONE);
        ((SearchLocationBinding) binding).placesList.setVisibility(View.VISIBLE);

        ArrayList<GeoPlace> list = new ArrayList<>();
        GeoPlace geoPlace = new GeoPlace();

        geoPlace.address_name = address.getFormatted_address();
        geoPlace.latitude = address.getLatitude();
        geoPlace.longitude = address.getLongitude();
        geoPlace.matching_name = address.getFormatted_address();

        list.add(geoPlace);

        if (placesAdapter!=null) {
            placesAdapter.submitList(list);
            placesAdapter.isLoading = true;
            placesAdapter.notifyDataSetChanged();
        }
    }


}
