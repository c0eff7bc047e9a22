/*
 * Adapter for the radar layer list. inflateItem builds a LayerItemBinding from the row layout and
 * throws if a required child is missing. bindItem sets each row's title, gives the row whose key
 * matches selectedLayerId (ignoring case) its highlight colour and icon, and shows a premium
 * overlay on the last five rows unless the user has bought or unlocked access. Each row gets a
 * LayerClickListener in mode 0 and its overlay one in mode 1. After selectedLayerId changes, build
 * redraws the rows.
 */
package ui.radar;

import app.ui.base.BindingListAdapter;

import ads.AdsStateHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import bindings.LayerItemBinding;

import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.velreza.liveradar.weathermap.R;

import helper.AppHelper;

import layer.RadarModel;

import app.radar2.RadarOptionsFragment;

import androidx.core.content.ContextCompat;

import app.util.common.ViewFinder;

public final class LayerListAdapter extends BindingListAdapter {

    public final Context context;
    public final RadarOptionsFragment fragment;
    /**
     * Compared with each item's key ignoring case, and empty at first.
     */
    public String selectedLayerId;

    public LayerListAdapter(Context context, RadarOptionsFragment fragment) {
        this.selectedLayerId = "";

        this.context = context;
        this.fragment = fragment;
    }

    /** Redraws the rows, so that they mark the selected layer. */
    public final void build() {
        notifyDataSetChanged();
    }

    @Override
    public final ViewBinding inflateItem(LayoutInflater layoutInflater, ViewGroup viewGroup) {

        View inflate = layoutInflater.inflate(2131492936, viewGroup, false);
        RelativeLayout btnLayer = (RelativeLayout) inflate;

        // id tracks the lookup in progress, so the exception names the first child that is
        // missing.
        int id = R.id.imgTick;
        ImageView imageView = (ImageView) ViewFinder.find(inflate, R.id.imgTick);
        if (imageView != null) {
            id = R.id.imgTypeLayer;
            if ((ImageView) ViewFinder.find(inflate, R.id.imgTypeLayer) != null) {
                id = R.id.layoutPremium;
                RelativeLayout premium = (RelativeLayout) ViewFinder.find(inflate, R.id.layoutPremium);
                if (premium != null) {
                    id = R.id.txtLayer;
                    TextView txtLayer = (TextView) ViewFinder.find(inflate, R.id.txtLayer);
                    if (txtLayer != null) {
                        id = R.id.view2;
                        View view = ViewFinder.find(inflate, R.id.view2);
                        if (view != null) {
                            // The root RelativeLayout is passed as the first two arguments.
                            return new LayerItemBinding(btnLayer, btnLayer, imageView, premium, txtLayer, view);
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void bindItem(ViewBinding itemBinding, Object item, int i) {
        LayerItemBinding binding = (LayerItemBinding) itemBinding;
        // The row's model is read from items by position; the item parameter is not used.
        RadarModel radarModel = (RadarModel) this.items.get(i);
        binding.layerText.setText(radarModel.title);
        // A RadarModel whose key is null throws NullPointerException here.
        boolean selected = radarModel.key.equalsIgnoreCase(this.selectedLayerId);
        ImageView imgTypeLayer = binding.layerImage;
        TextView txtLayer = binding.layerText;

        Context context = this.context;
        if (selected) {
            txtLayer.setTextColor(ContextCompat.getColor(context, 2131035069));
            imgTypeLayer.setImageResource(radarModel.selectedIconRes);
        } else {
            txtLayer.setTextColor(ContextCompat.getColor(context, 2131035070));
            imgTypeLayer.setImageResource(radarModel.iconRes);
        }

        boolean purchased = AdsTestUtils.isInAppPurchase(context);
        View view = binding.premiumLayout;
        // The overlay can show only when there is no purchase, no recent unlock and
        // AdsStateHolder.unlocked is false; otherwise every row hides it.
        if (!purchased && !AppHelper.isFeatureUnlockedRecently(context) && !AdsStateHolder.unlocked) {
            int size = this.items.size();
            // This chain picks the last five positions. Example: with size 10, positions 9, 8, 7,
            // 6 and 5 show the overlay and positions 0 to 4 hide it.
            if (i != size - 2 && i != size - 1) {
                if (i != size - 3 && i != size - 4) {
                    size -= 5;
                    if (i != size) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                        // Locked rows always get the unselected text colour, which replaces the
                        // highlight set above even for the selected row.
                        txtLayer.setTextColor(ContextCompat.getColor(context, 2131035070));
                    }
                } else {
                    view.setVisibility(View.VISIBLE);
                    txtLayer.setTextColor(ContextCompat.getColor(context, 2131035070));
                }
            } else {
                view.setVisibility(View.VISIBLE);
                txtLayer.setTextColor(ContextCompat.getColor(context, 2131035070));
            }
        } else {
            view.setVisibility(View.GONE);
        }

        // A row click selects the layer (mode 0), and a click handled by the overlay opens the
        // reward dialog (mode 1).
        binding.layerButton.setOnClickListener(new LayerClickListener(this, radarModel, 0));
        view.setOnClickListener(new LayerClickListener(this, radarModel, 1));
    }

}
