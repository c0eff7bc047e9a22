/*
 * Shows the language list in a single-column grid plus a continue card, reusing the native ad and
 * ad manager created by the hosting ChangeLanguageActivity. The saved position preselects a row,
 * and the adapter is given this fragment as its LanguageCallback. refreshAd logs a tracking event
 * and then reloads the shared native ad. navigateToMain advances the navigation graph to the
 * permission step when this step is the current destination, and otherwise hands off to the
 * activity, which opens the main screen.
 */
package com.velreza.liveradar.weathermap.lan.view;


import app.ui.base.BindingFragment;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fragmentbinding.LanguageFragmentBinding;
import app.premium.ClickDispatcher;
import app.ui.language.LanguageAdapter;
import language.LanguageCallback;
import language.LanguageProvider;
import app.util.common.ViewFinder;

import com.core.adslib.sdk.AdManager;
import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.core.adslib.sdk.customize.AmoNativeAd;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import prefs.PreferencesHelper;
import com.google.android.material.card.MaterialCardView;
import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.lan.ChangeLanguageActivity;

import java.util.HashMap;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

public class LanguageFragment extends BindingFragment<LanguageFragmentBinding>
        implements LanguageCallback {

    public AdManager adManager;
    public AmoNativeAd nativeAd;

    public Context context;
    /**
     * Host activity, cast from the context in setupViews. Hosting this fragment in any other
     * activity makes that cast throw ClassCastException.
     */
    public ChangeLanguageActivity activity3;
    public LanguageAdapter languageAdapter;

    @Override
    public void refreshAd() {
        // Sends the event with an empty parameter map. context and nativeAd are only set in
        // setupViews, so this must not run before setupViews.
        AppTrackingUtils.sendLogEventFlowAppOpen(context, "choose_language_click_item_lang", new HashMap<>());
        nativeAd.refreshAd(AdsTestUtils.getNativeOtherAds(context)[0]);
    }

    @Override
    public void onResume() {
        super.onResume();
        // context is assigned in setupViews, so the screen-view log depends on setupViews having
        // run first.
        AppTrackingUtils.sendLogScreenView(
                context,
                "choose_language_frag_view");
    }

    @Override
    public LanguageFragmentBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131493009, container, false);
        // id always holds the ID of the view currently being checked. If any lookup in the nested
        // chain fails, the code falls through to the throw with that view's ID; for example, a
        // missing recycler view leaves id at the recycler's value, and the message names that
        // resource.
        int id = 2131296353;
        FrameLayout frameContainer = (FrameLayout) ViewFinder.findChildViewById(view, 2131296353);
        if (frameContainer != null) {
            id = 2131296421;
            if ((CardView) ViewFinder.findChildViewById(view, 2131296421) != null) {
                id = 2131296459;
                MaterialCardView card = (MaterialCardView) ViewFinder.findChildViewById(view, 2131296459);
                if (card != null) {
                    id = 2131296911;
                    if ((RelativeLayout) ViewFinder.findChildViewById(view, 2131296911) != null) {
                        id = 2131296918;
                        if ((RelativeLayout) ViewFinder.findChildViewById(view, 2131296918) != null) {
                            id = 2131297224;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131297224);
                            if (recyclerView != null) {
                                id = 2131297748;
                                if ((TextView) ViewFinder.findChildViewById(view, 2131297748) != null) {
                                    // Only three of the seven children looked up here go into the
                                    // binding, together with the root; the other four are checked
                                    // for presence only.
                                    return new LanguageFragmentBinding((RelativeLayout) view, frameContainer, card, recyclerView);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setupViews() {
        this.context = getContext();
        // From here on the fragment relies on initViews in the activity having created adManager
        // and nativeAd.
        activity3 = ((ChangeLanguageActivity) context);
        adManager = activity3.adManager;
        nativeAd = activity3.nativeAd;
        {
            // Hands this layout's frame to the shared native ad so the ad is drawn inside this
            // fragment.
            nativeAd.setFrameContainerLanguage(binding.frameContainer);
        }
        languageAdapter = new LanguageAdapter(this);
        String[] languages = LanguageProvider.LANGUAGES;
        // A missing key gives 0, so on a first run the first row is selected. The position is set
        // before submitList so the rows are bound with it already in place.
        int selectedPosition = PreferencesHelper.getInstance().sharedPreferences.getInt("KEY_SELECTED_LANGUAGE_POSITION", 0);
        languageAdapter.selectedPosition = selectedPosition;
        languageAdapter.submitList(LanguageProvider.getLanguages(context));
        binding.recyclerView.setAdapter(languageAdapter);
        // A span count of 1 lays the items out in one column.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
    }

    @Override
    public void setupListeners() {
        binding.card.setOnClickListener(new ClickDispatcher(this, 27));
    }

    /**
     * If the current destination is this language step, the flow goes on to the permission step.
     * Otherwise it leaves the flow through the activity.
     */
    public void navigateToMain() {
        ChangeLanguageActivity activity = (ChangeLanguageActivity) this.context;
        try {
            // Navigation.findNavController throws IllegalStateException when the given view has no
            // NavController; the catch below turns that into the direct exit.
            NavController navController = Navigation.findNavController(activity, 2131297081);
            NavDestination destination = navController.getCurrentDestination();
            if (destination != null && destination.getId() == 2131296720) {
                // popUpTo on the language destination with inclusive true removes this step from
                // the back stack, so back from the permission step does not return here.
                navController.navigate(R.id.permissionFragment, null, new NavOptions.Builder().setPopUpTo(2131296720, true).build());
            } else {
                // activity.activity is the self-reference that the host set in initViews.
                AppTrackingUtils.sendLogEventFlowAppOpen(activity.activity, "choose_language_navigate_main", new HashMap<>());
                activity.navigateToMain();
            }
        } catch (Exception e) {
            Log.e("Exception", "Navigator error: " + e.getMessage());
            AppTrackingUtils.sendLogEventFlowAppOpen(activity, "choose_language_navigate_main", new HashMap<>());
            activity.navigateToMain();
        }
    }

}
