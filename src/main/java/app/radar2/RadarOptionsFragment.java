/*
 * Lists radar forecast layers in a RecyclerView and marks the layer key saved in preferences as
 * selected. The layout is inflated once in the constructor. Each attachToActivity call rebuilds
 * the item list, rereads the saved key and installs a new LayerListAdapter with that key as its
 * selection.
 */
package app.radar2;

import app.binding.MapListBinding;
import app.radar.RadarOptionsListener;
import app.ui.base.BindingFrameView;
import androidx.viewbinding.ViewBinding;
import layer.RadarModel;
import ui.radar.LayerListAdapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import prefs.PreferencesHelper;

import java.util.ArrayList;

public final class RadarOptionsFragment extends BindingFrameView
{
  public String radarMode = "";
  public final Context context14;
  public final RadarOptionsListener listener;
  public final String title;
  public final ArrayList items = new ArrayList();

  @Override
  public final void setupViews()
  {}

  @Override
  public ViewBinding inflateBinding(LayoutInflater inflater)
  {
    // The layout's root must be a RecyclerView. The binding holds it as both root and list view,
    // and any other root type fails the cast.
    Object rootView = inflater.inflate(2131493068, null, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    rootView = (RecyclerView)rootView;
    return new MapListBinding((RecyclerView)rootView, (RecyclerView)rootView);
  }

  public RadarOptionsFragment(Context context, RadarOptionsListener radarOptionsListener, String mTitle)
  {
    super(context);
    this.context14 = context;
    this.listener = radarOptionsListener;
    this.title = mTitle;
    inflateLayout();
  }

  @Override
  public void attachToActivity(Context context)
  {
    super.attachToActivity(context);
    ArrayList itemList = this.items;
    // Cleared first so repeated attaches do not append the seven layers again.
    itemList.clear();
    context = this.context14;
    // The stored string becomes the adapter's selectedLayerId. With nothing saved it is
    // "RADAR_FORECAST", which equals none of the seven layer keys below.
    radarMode = PreferencesHelper.getInstance().sharedPreferences.getString("RADAR_NOAA", "RADAR_FORECAST");
    ArrayList layers = new ArrayList();
    ArrayList forecastLayers = new ArrayList();
    // Each model takes two drawable resource ids, a localized title and a layer key; the add order
    // here is the list order.
    Object layer = new RadarModel(2131165998, 2131166000, context.getString(2131886506), "radarFcst");
    forecastLayers.add(layer);
    layer = new RadarModel(2131166076, 2131166075, context.getString(2131886581), "tempFcst");
    forecastLayers.add(layer);
    layer = new RadarModel(2131165988, 2131165987, context.getString(2131886539), "precipAndRain1hrAccumFcst");
    forecastLayers.add(layer);
    layer = new RadarModel(2131166405, 2131166404, context.getString(2131886638), "windSpeedFcst");
    forecastLayers.add(layer);
    layer = new RadarModel(2131165840, 2131165841, context.getString(2131886379), "dewpointFcst");
    forecastLayers.add(layer);
    layer = new RadarModel(2131165823, 2131165813, context.getString(2131886330), "cloudsFcst");
    forecastLayers.add(layer);
    layer = new RadarModel(2131166034, 2131166035, context.getString(2131886614), "uvFcst");
    forecastLayers.add(layer);
    layers.addAll(forecastLayers);
    itemList.addAll(layers);
    // A new adapter is created on every attach and replaces the previous one on the list.
    LayerListAdapter adapter = new LayerListAdapter(context, this);
    ((MapListBinding)binding).listView.setItemAnimator(new DefaultItemAnimator());
    ((MapListBinding)binding).listView.setAdapter(adapter);
    adapter.selectedLayerId = radarMode;
    adapter.build();
    adapter.submitList(itemList);
  }

  @Override
  public int getLayoutId()
  {
    // The same layout resource that inflateBinding inflates.
    return 2131493068;
  }
}
