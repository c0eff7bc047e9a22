/*
 * Handles a click on a radar layer, and the stored mode picks what happens. Mode 0 selects the
 * layer: it logs the choice, saves the key, warns when offline, and has the hosting RadarFragment
 * reset its presenter, change the search icon, load the layer and close the overlay. Any other
 * mode stores the layer as pending on the fragment and shows a reward dialog that cannot be
 * cancelled, built from an inflated layout. Both paths reach RadarFragment by casting the options
 * fragment's listener, so a non-null listener of any other type throws ClassCastException.
 */
package ui.radar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.binding.MainScreenBinding;

import callbacks.DialogCallback;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import prefs.PreferencesHelper;
import com.velreza.liveradar.weathermap.R;

import app.support.CommonUtils;

import dialogs.DialogActionListener;
import dialogs.DialogCallbackListener;

import encoding.StringEncoder;

import helper.AppHelper;

import layer.RadarModel;

import androidx.appcompat.app.AlertDialog;

import app.radar2.RadarOptionsFragment;
import app.radar2.RadarPlayerView;

import app.radar.RadarOptionsListener;
import app.radar.RadarFragment;

import helper.DateFormatUtils;

import app.util.common.ViewFinder;

public final class LayerClickListener implements View.OnClickListener {

    public final LayerListAdapter adapter;
    public final RadarModel layer;
    /**
     * Despite its name, this is the mode: 0 selects the layer, and any other value opens the
     * reward dialog.
     */
    public final int riverId;

    public LayerClickListener(LayerListAdapter adapter, RadarModel layer, int riverId) {
        this.riverId = riverId;
        this.adapter = adapter;
        this.layer = layer;
    }

    @Override
    public final void onClick(View view) {
        LayerListAdapter adapter = this.adapter;
        RadarModel layer = this.layer;
        switch (this.riverId) {
            case 0: {
                RadarOptionsFragment fragment2 = adapter.fragment;

                Context context = fragment2.getContext();
                String categoryName = fragment2.title;
                // The parts are joined with no separator after the prefix: title "Rain" and key
                // "k" give "radar_select_layerRain_k".
                AppTrackingUtils.sendLogEventRadar(context, "radar_select_layer" + categoryName + "_" + layer.key);

                // The key is saved before the network check, so the choice is kept even while
                // offline.
                PreferencesHelper.getInstance().putString("RADAR_NOAA", layer.key);

                // Being offline only shows a toast and does not stop the rest of the selection.
                if (!DateFormatUtils.isNetworkAvailable(fragment2.context14))
                    DateFormatUtils.showToast(fragment2.context14, fragment2.context14.getString(2131886808));

                RadarOptionsListener listener = fragment2.listener;
                if (listener != null) {
                    RadarFragment radarFragment = (RadarFragment) listener;

                    String str = layer.key;
                    // The layer is saved and the presenter reset before loadLayer, so loading
                    // starts after the reset.
                    CommonUtils.saveLayer(str);
                    radarFragment.presenter.reset();
                    ((MainScreenBinding) radarFragment.binding).searchButton.setImageResource(StringEncoder.iconFor(str));
                    RadarPlayerView radarPlayerView = radarFragment.radarView;
                    // With no player view, the layer is still loaded through the presenter below.
                    if (radarPlayerView != null)
                        radarPlayerView.setRadarLayer(StringEncoder.layerFor(str));
                    // The same key is turned into a layer value twice, once for the player and
                    // once for the presenter, together with the fragment's marker and selected
                    // time.
                    radarFragment.presenter.loadLayer(radarFragment.marker, StringEncoder.layerFor(str), radarFragment.selectedTimeString);
                    MainScreenBinding screenBinding = (MainScreenBinding) radarFragment.binding;
                    radarFragment.closeOverlay(screenBinding.searchButton, screenBinding.bottomFrame);
                }

                return;
            }
            default: {

                RadarOptionsListener listener = adapter.fragment.listener;
                if (listener != null) {
                    RadarFragment radarFragment = (RadarFragment) listener;
                    // The clicked layer and the pending flag are stored on the fragment before the
                    // dialog opens.
                    radarFragment.pageListener = layer;
                    radarFragment.pending = true;

                    AppTrackingUtils.sendLogEventRadar(radarFragment.context, "radar_action_show_dialog_reward");
                    String watchAdsAndUseText = radarFragment.context.getString(2131886406);

                    Context context2 = radarFragment.context;

                    // This callback is attached only to the premium button, further down.
                    DialogCallback callback = new DialogCallback(radarFragment, watchAdsAndUseText);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context2);
                    LayoutInflater from = LayoutInflater.from(context2);
                    View inflate = from.inflate(2131492990, null, false);
                    // i always holds the ID being looked up, so if a lookup fails, the exception
                    // below names the first view that is missing.
                    int i = R.id.btNo;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.find(inflate, R.id.btNo);
                    if (linearLayout != null) {
                        i = R.id.btPremium;
                        LinearLayout linearLayout2 = (LinearLayout) ViewFinder.find(inflate, R.id.btPremium);

                        if (linearLayout2 != null) {
                            i = R.id.btUseYes;
                            ImageView imageView = (ImageView) ViewFinder.find(inflate, R.id.btUseYes);
                            if (imageView != null) {
                                i = R.id.txtDes;
                                TextView txtDes = (TextView) ViewFinder.find(inflate, R.id.txtDes);
                                if (txtDes != null) {
                                    i = R.id.txtWatchAdsAndUse;
                                    TextView textView = (TextView) ViewFinder.find(inflate, R.id.txtWatchAdsAndUse);
                                    if (textView != null) {
                                        i = R.id.txtYes;
                                        TextView txtYes = (TextView) ViewFinder.find(inflate, R.id.txtYes);
                                        if (txtYes != null) {
                                            // The inflated root is cast to CardView, so the
                                            // layout's root must be a CardView.
                                            builder.setView((CardView) inflate);

                                            txtYes.setText(context2.getString(2131886621));
                                            textView.setVisibility(View.VISIBLE);
                                            textView.setText(watchAdsAndUseText);
                                            txtDes.setText(context2.getString(2131886620));

                                            AlertDialog dialog = builder.create();

                                            // The no button and the image get DialogActionListener
                                            // with modes 0 and 1, and the premium button gets the
                                            // callback.
                                            linearLayout.setOnClickListener(new DialogActionListener(context2, dialog, 0));
                                            linearLayout2.setOnClickListener(new DialogCallbackListener(context2, dialog, callback));
                                            imageView.setOnClickListener(new DialogActionListener(context2, dialog, 1));

                                            // A fully transparent background, inset by 24
                                            // converted through AppHelper.dipToPixels, keeps the card
                                            // away from the window edges.
                                            if (dialog.getWindow() != null) {
                                                ColorDrawable backgroundDrawable = new ColorDrawable(0);
                                                int padding = Math.round(AppHelper.dipToPixels(context2, 24.0F));
                                                InsetDrawable inset = new InsetDrawable(backgroundDrawable, padding);
                                                dialog.getWindow().setBackgroundDrawable(inset);
                                            }

                                            // Neither the back key nor a touch outside closes the
                                            // dialog, so it is left only through its own views'
                                            // listeners.
                                            dialog.setCanceledOnTouchOutside(false);
                                            dialog.setCancelable(false);
                                            dialog.show();

                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when any lookup returns null. Example: if txtDes is missing, i is
                    // R.id.txtDes and the message names that resource.
                    String resourceName = inflate.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }

                // With no listener, a non-zero mode does nothing at all.
                return;
            }

        }
    }

}
