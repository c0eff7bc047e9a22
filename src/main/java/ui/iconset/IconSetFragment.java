/*
 * Settings screen for choosing one of three icon sets. setupViews registers an IconSetCallback and
 * fills three frames with IconSetListView previews taken from WidgetConfigs. setupListeners checks
 * the radio button that matches the stored "KEY_TYPE_ICONSET" value and then attaches check
 * listeners and click listeners. A click goes through IconSetClickListener to a select method that
 * changes the checked states. A button that becomes checked fires IconSetCheckListener, which
 * calls saveIconSet to store the value, notify subscribers and show a toast.
 */
package ui.iconset;

import app.ui.base.BindingFragment;
import app.ui.base.EventSubscriber;
import app.ui.base.UiLifecycle;

import helper.DateFormatUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import app.util.common.ViewFinder;
import app.weather.util.SharedLists;
import app.session.AppSession;
import app.binding.IconSetFragmentBinding;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.velreza.liveradar.weathermap.data.model.address.DaoSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import widget.config.WidgetConfigs;

public class IconSetFragment extends BindingFragment<IconSetFragmentBinding> implements UiLifecycle {
    /**
     * Set in setupViews; onResume skips logging while it is still null.
     */
    public Context context;
    /**
     * Created in setupViews, so onDestroy and onDestroyView depend on setupViews having run before
     * they call unregister.
     */
    public IconSetCallback callback;

    @Override
    public final IconSetFragmentBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without attaching to the parent; the child views are then looked up one at a
        // time in a fixed order.
        View inflate = layoutInflater.inflate(2131493008, viewGroup, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = 2131296687;
        // missingId is advanced before each lookup, so if a view is absent the exception names the
        // first id that failed, and later lookups never run.
        FrameLayout flIconset1 = (FrameLayout) ViewFinder.findChildViewById(inflate, 2131296687);
        if (flIconset1 != null) {
            missingId = 2131296688;
            FrameLayout flIconset2 = (FrameLayout) ViewFinder.findChildViewById(inflate, 2131296688);
            if (flIconset2 != null) {
                missingId = 2131296689;
                FrameLayout flIconset3 = (FrameLayout) ViewFinder.findChildViewById(inflate, 2131296689);
                if (flIconset3 != null) {
                    missingId = 2131297185;
                    RadioButton rb1 = (RadioButton) ViewFinder.findChildViewById(inflate, 2131297185);
                    if (rb1 != null) {
                        missingId = 2131297186;
                        RadioButton rb2 = (RadioButton) ViewFinder.findChildViewById(inflate, 2131297186);
                        if (rb2 != null) {
                            missingId = 2131297187;
                            RadioButton rb3 = (RadioButton) ViewFinder.findChildViewById(inflate, 2131297187);
                            if (rb3 != null) {
                                // The root view itself must be a LinearLayout, since it is cast
                                // and passed to the binding as its root.
                                LinearLayout linearLayout = (LinearLayout) inflate;
                                missingId = 2131297790;
                                FrameLayout tv1 = (FrameLayout) ViewFinder.findChildViewById(inflate, 2131297790);
                                if (tv1 != null) {
                                    missingId = 2131297791;
                                    FrameLayout tv2 = (FrameLayout) ViewFinder.findChildViewById(inflate, 2131297791);
                                    if (tv2 != null) {
                                        missingId = 2131297792;
                                        FrameLayout tv3 = (FrameLayout) ViewFinder.findChildViewById(inflate, 2131297792);
                                        if (tv3 != null) {
                                            return new IconSetFragmentBinding(linearLayout, flIconset1, flIconset2, flIconset3, rb1, rb2, rb3, tv1, tv2, tv3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the id is turned into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        this.callback.unregister();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        this.callback.unregister();
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        // A screen view is logged on every resume once setupViews has captured a context.
        super.onResume();
        if (this.context != null) {
            AppTrackingUtils.sendLogScreenView(this.context, "icon_set_view");
        }
    }


    @Override
    public final void setupViews() {
        this.context = getContext();
        IconSetCallback iconSetCallback = new IconSetCallback();
        DaoSession daoSession = AppSession.getInstance().daoSession;
        this.callback = iconSetCallback;
        // The callback is registered with this fragment as its target, which
        // IconSetCallback.onStart later casts back to IconSetFragment.
        iconSetCallback.register(this);

        // The map is read with keys 0, 1 and 2, one preview list per icon set.
        HashMap iconSetsByIndex = WidgetConfigs.getIconSetsByIndex();

        List<Integer> iconSetList1 = (List<Integer>) iconSetsByIndex.get(0);
        IconSetListView iconSetListView1 = new IconSetListView(this.context, iconSetList1);
        ((IconSetFragmentBinding) this.binding).flIconset1.removeAllViews();
        ((IconSetFragmentBinding) this.binding).flIconset1.addView(iconSetListView1);


        // The list under key 1 goes into flIconset3 and the list under key 2 into flIconset2, so
        // the frame order differs from the key order.
        List<Integer> iconSetList2 = (List<Integer>) iconSetsByIndex.get(1);
        IconSetListView iconSetListView2 = new IconSetListView(this.context, iconSetList2);
        ((IconSetFragmentBinding) this.binding).flIconset3.removeAllViews();
        ((IconSetFragmentBinding) this.binding).flIconset3.addView(iconSetListView2);


        List<Integer> iconSetList3 = (List<Integer>) iconSetsByIndex.get(2);
        IconSetListView iconSetListView3 = new IconSetListView(this.context, iconSetList3);
        ((IconSetFragmentBinding) this.binding).flIconset2.removeAllViews();
        ((IconSetFragmentBinding) this.binding).flIconset2.addView(iconSetListView3);
    }

    @Override
    public final void setupListeners() {

        // Defaults to 0 when nothing has been stored; a stored value other than 0, 1 or 2 leaves
        // every radio button unchecked.
        int iconSetPreference = AppSession.getInstance().localDatabase.preferences.sharedPreferences.getInt("KEY_TYPE_ICONSET", 0);

        // Example: a stored value of 1 checks only rb2.
        if (iconSetPreference != 0) {
            if (iconSetPreference != 1) {
                if (iconSetPreference == 2) {
                    ((IconSetFragmentBinding) this.binding).rb3.setChecked(true);
                }
            } else {
                ((IconSetFragmentBinding) this.binding).rb2.setChecked(true);
            }
        } else {
            ((IconSetFragmentBinding) this.binding).rb1.setChecked(true);
        }

        // The check listeners are attached only after the stored choice has been restored, so the
        // restore itself does not call saveIconSet or show the toast.
        IconSetCheckListener firstIconSetListener = new IconSetCheckListener(this, 0);
        ((IconSetFragmentBinding) this.binding).rb1.setOnCheckedChangeListener(firstIconSetListener);

        IconSetCheckListener secondIconSetListener = new IconSetCheckListener(this, 1);

        ((IconSetFragmentBinding) this.binding).rb2.setOnCheckedChangeListener(secondIconSetListener);

        IconSetCheckListener thirdIconSetListener = new IconSetCheckListener(this, 2);


        ((IconSetFragmentBinding) this.binding).rb3.setOnCheckedChangeListener(thirdIconSetListener);


        IconSetClickListener firstIconSetClickListener = new IconSetClickListener(this, 0);

        ((IconSetFragmentBinding) this.binding).tv1.setOnClickListener(firstIconSetClickListener);

        IconSetClickListener secondIconSetClickListener = new IconSetClickListener(this, 1);


        ((IconSetFragmentBinding) this.binding).tv2.setOnClickListener(secondIconSetClickListener);

        IconSetClickListener thirdIconSetClickListener = new IconSetClickListener(this, 2);

        ((IconSetFragmentBinding) this.binding).tv3.setOnClickListener(thirdIconSetClickListener);


        // The radio buttons also get click listeners with indices 3 to 5, which select the same
        // sets as indices 0, 1 and 2 on the rows.
        IconSetClickListener listener3 = new IconSetClickListener(this, 3);
        ((IconSetFragmentBinding) this.binding).rb1.setOnClickListener(listener3);

        IconSetClickListener listener4 = new IconSetClickListener(this, 4);
        ((IconSetFragmentBinding) this.binding).rb2.setOnClickListener(listener4);


        IconSetClickListener listener5 = new IconSetClickListener(this, 5);
        ((IconSetFragmentBinding) this.binding).rb3.setOnClickListener(listener5);
    }

    /**
     * Stores the type, calls onStart on each subscriber in SharedLists.fourthList, then shows a
     * toast. It uses the context field, so it has to run after setupViews.
     */
    public final void saveIconSet(int iconSetType) {
        AppSession.getInstance().localDatabase.preferences.putInt(iconSetType, "KEY_TYPE_ICONSET");

        ArrayList<EventSubscriber> observerList = (ArrayList<EventSubscriber>) SharedLists.fourthList.entries;
        for (EventSubscriber subscriber : observerList) {
            subscriber.onStart();
        }

        Context context2 = this.context;
        String context = context2.getString(2131886312);
        DateFormatUtils.showToast(context2, context);
    }

    /**
     * Logs the FIRST event, then checks rb1 and unchecks the others; if rb1 was unchecked, its
     * check listener saves type 0.
     */
    public final void selectFirstIconSet() {
        Context context2 = getContext();
        String event = "setting_themes_click_item_icon_set_FIRST";
        AppTrackingUtils.sendLogEventSettings(context2, event, new HashMap<>());

        ((IconSetFragmentBinding) this.binding).rb1.setChecked(true);
        ((IconSetFragmentBinding) this.binding).rb2.setChecked(false);
        ((IconSetFragmentBinding) this.binding).rb3.setChecked(false);
    }

    /**
     * Same as selectFirstIconSet but for rb3; a newly checked rb3 leads to type 2 being saved.
     */
    public final void selectThirdIconSet() {
        Context context = getContext();
        String event = "setting_themes_click_item_icon_set_THIRD";
        AppTrackingUtils.sendLogEventSettings(context, event, new HashMap<>());

        ((IconSetFragmentBinding) this.binding).rb1.setChecked(false);
        ((IconSetFragmentBinding) this.binding).rb2.setChecked(false);
        ((IconSetFragmentBinding) this.binding).rb3.setChecked(true);
    }
}
