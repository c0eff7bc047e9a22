/*
 * Shows a seven-day login streak screen. initViews reads a JSON login history from default shared
 * preferences and appends the current time. It marks each of the last seven calendar days active
 * when any entry falls on the same dd/MM/yyyy date, then writes the enlarged history back under
 * the same key. Through the presenter's attached view it sets the active-day count, weekday labels
 * and highlights for active days, and a different text2 background when five or more days are
 * active. initListeners fills the date header and routes toolbar navigation, text2 and text1 to
 * PromotionClickListener with codes 0, 1 and 2.
 */
package com.velreza.liveradar.weathermap.ui.promotion;

import promotion.PromotionClickListener;
import promotion.PromotionPresenter;
import promotion.PromotionView;

import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseAdsActivity;
import app.ui.base.BaseView;

import helper.DateFormatUtils;

import dailylogin.DayEntry;

import app.support.CommonUtils;

import prefs.PrefsUtils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.core.adslib.sdk.common.track.AppTrackingUtils;
import com.google.gson.Gson;
import com.velreza.liveradar.weathermap.utils.DataUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.binding.ActivityPromotionBinding;
import app.util.common.ViewFinder;

public class PromotionActivity extends BaseAdsActivity implements PromotionView {
    public static final int INITIAL_INDEX = 0;

    /**
     * Created and registered in initViews; onDestroy unregisters it only when it is non-null.
     */
    public PromotionPresenter presenter;
    /**
     * Null until initViews sets it to this; onResume uses that null to skip the screen-view log.
     */
    public PromotionActivity activity;
    /**
     * Number of active days among the last seven, from 1 to 7 once initViews has run because today
     * always counts; 0 before that.
     */
    public int activeCount = 0;


    @Override
    public final void onDestroy() {
        // The null check covers a destroy before initViews has created the presenter.
        if (presenter != null) presenter.unregister();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // activity is assigned only in initViews, so the screen view is logged only on resumes
        // after initViews has run.
        if (activity != null)
            AppTrackingUtils.sendLogScreenView(activity, "log_in_view");
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // Inflates the layout without a parent and checks twenty-five required children in a fixed
        // chain: seven day frames, two texts, seven day icons, the toolbar, the header text and
        // seven day names. id is set before each lookup, so a null result leaves id naming the
        // missing view. Every child is passed to the binding with the root, which is cast to
        // FrameLayout.
        View view = inflater.inflate(2131492892, null, false);
        int id = 2131296448;
        FrameLayout dayFrame1 = (FrameLayout) ViewFinder.findChildViewById(view, 2131296448);
        if (dayFrame1 != null) {
            id = 2131296449;
            FrameLayout dayFrame2 = (FrameLayout) ViewFinder.findChildViewById(view, 2131296449);
            if (dayFrame2 != null) {
                id = 2131296450;
                FrameLayout dayFrame3 = (FrameLayout) ViewFinder.findChildViewById(view, 2131296450);
                if (dayFrame3 != null) {
                    id = 2131296451;
                    FrameLayout dayFrame4 = (FrameLayout) ViewFinder.findChildViewById(view, 2131296451);
                    if (dayFrame4 != null) {
                        id = 2131296452;
                        FrameLayout dayFrame5 = (FrameLayout) ViewFinder.findChildViewById(view, 2131296452);
                        if (dayFrame5 != null) {
                            id = 2131296453;
                            FrameLayout dayFrame6 = (FrameLayout) ViewFinder.findChildViewById(view, 2131296453);
                            if (dayFrame6 != null) {
                                id = 2131296454;
                                FrameLayout dayFrame7 = (FrameLayout) ViewFinder.findChildViewById(view, 2131296454);
                                if (dayFrame7 != null) {
                                    id = 2131296465;
                                    TextView text1 = (TextView) ViewFinder.findChildViewById(view, 2131296465);
                                    if (text1 != null) {
                                        id = 2131296512;
                                        TextView text2 = (TextView) ViewFinder.findChildViewById(view, 2131296512);
                                        if (text2 != null) {
                                            id = 2131296816;
                                            ImageView dayIcon1 = (ImageView) ViewFinder.findChildViewById(view, 2131296816);
                                            if (dayIcon1 != null) {
                                                id = 2131296817;
                                                ImageView dayIcon2 = (ImageView) ViewFinder.findChildViewById(view, 2131296817);
                                                if (dayIcon2 != null) {
                                                    id = 2131296818;
                                                    ImageView dayIcon3 = (ImageView) ViewFinder.findChildViewById(view, 2131296818);
                                                    if (dayIcon3 != null) {
                                                        id = 2131296819;
                                                        ImageView dayIcon4 = (ImageView) ViewFinder.findChildViewById(view, 2131296819);
                                                        if (dayIcon4 != null) {
                                                            id = 2131296820;
                                                            ImageView dayIcon5 = (ImageView) ViewFinder.findChildViewById(view, 2131296820);
                                                            if (dayIcon5 != null) {
                                                                id = 2131296821;
                                                                ImageView dayIcon6 = (ImageView) ViewFinder.findChildViewById(view, 2131296821);
                                                                if (dayIcon6 != null) {
                                                                    id = 2131296822;
                                                                    ImageView dayIcon7 = (ImageView) ViewFinder.findChildViewById(view,
                                                                            2131296822);
                                                                    if (dayIcon7 != null) {
                                                                        id = 2131297393;
                                                                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view,
                                                                                2131297393);
                                                                        if (toolbar != null) {
                                                                            id = 2131297457;
                                                                            TextView text10 = (TextView) ViewFinder.findChildViewById(view,
                                                                                    2131297457);
                                                                            if (text10 != null) {
                                                                                id = 2131297479;
                                                                                TextView dayName1 = (TextView) ViewFinder.findChildViewById(view,
                                                                                        2131297479);
                                                                                if (dayName1 != null) {
                                                                                    id = 2131297480;
                                                                                    TextView dayName2 = (TextView) ViewFinder.findChildViewById(view,
                                                                                            2131297480);
                                                                                    if (dayName2 != null) {
                                                                                        id = 2131297481;
                                                                                        TextView dayName3 = (TextView) ViewFinder.findChildViewById(view,
                                                                                                2131297481);
                                                                                        if (dayName3 != null) {
                                                                                            id = 2131297482;
                                                                                            TextView dayName4 = (TextView) ViewFinder.findChildViewById(view,
                                                                                                    2131297482);
                                                                                            if (dayName4 != null) {
                                                                                                id = 2131297483;
                                                                                                TextView dayName5 = (TextView) ViewFinder.findChildViewById(view,
                                                                                                        2131297483);
                                                                                                if (dayName5 != null) {
                                                                                                id = 2131297484;
                                                                                                TextView dayName6 = (TextView) ViewFinder.findChildViewById(view,
                                                                                                        2131297484);
                                                                                                if (dayName6 != null) {
                                                                                                id = 2131297485;
                                                                                                TextView dayName7 = (TextView) ViewFinder.findChildViewById(view,
                                                                                                        2131297485);
                                                                                                if (dayName7 != null) {
                                                                                                return new ActivityPromotionBinding((FrameLayout) view, dayFrame1,
                                                                                                        dayFrame2, dayFrame3, dayFrame4, dayFrame5,
                                                                                                        dayFrame6, dayFrame7, text1, text2, dayIcon1,
                                                                                                        dayIcon2, dayIcon3, dayIcon4, dayIcon5, dayIcon6,
                                                                                                        dayIcon7, toolbar, text10, dayName1, dayName2,
                                                                                                        dayName3, dayName4, dayName5, dayName6, dayName7);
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
        // Reached only when a lookup returned null; id still holds that view's id, so the message
        // names it.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void handleBack() {
        // Only closes this screen; nothing is recorded and no other screen is started.
        finish();
    }

    @Override
    public final void initViews() {
        // activity and presenter are set first, because onResume and onDestroy test them for null.
        activity = this;
        presenter = new PromotionPresenter(this);
        presenter.register(this);

        PromotionPresenter promotionPresenter = presenter;
        // The presenter's context is cast to PromotionActivity and used both to read the history
        // here and to write it back at the end.
        PromotionActivity context = (PromotionActivity) promotionPresenter.context;
        // Stored login history; any failure while reading it starts an empty history
        List loginHistory;
        try {
            // Starts empty, so a failed read leads to the empty-history branch instead of parsing.
            String storedJson = "";
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            try {
                // The inner catch logs and keeps the empty default, for example when the key holds
                // a value that is not a string, which makes getString throw.
                storedJson = defaultSharedPreferences.getString("KEY_DATE_LOGIN", "");
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
            if (!storedJson.isEmpty()) {
                Gson gson = new Gson();
                // The list type carries DayEntry as its element type so that Gson builds DayEntry
                // objects. Without it, Gson would produce generic maps, and the casts to DayEntry
                // below would fail.
                DataUtils.ListOfJson listType = new DataUtils.ListOfJson<>();
                listType.elementType = DayEntry.class;
                loginHistory = (List) gson.fromJson(storedJson, listType);
                // Gson returns null for the JSON text null, so that case also becomes an empty
                // list.
                if (loginHistory == null) {
                    loginHistory = new ArrayList<>();
                }
            } else {
                loginHistory = new ArrayList<>();
            }
        } catch (Exception e) {
            // Malformed JSON lands here and the history restarts empty. That empty list plus
            // today's entry is what gets written back at the end, replacing the unreadable value.
            loginHistory = new ArrayList<>();
        }
        // Appending the current visit before matching makes sure today is present in the history.
        // The list grows by one entry on every run of initViews; nothing here removes old entries.
        DayEntry loginNow = new DayEntry();
        loginNow.time = Calendar.getInstance().getTimeInMillis();
        loginHistory.add(loginNow);

        // The last seven days, oldest first and today last; today always counts as active
        Calendar now = Calendar.getInstance();
        DayEntry today = new DayEntry();
        today.time = now.getTimeInMillis();
        today.active = true;
        ArrayList week = new ArrayList<>();
        // Builds the days from six days back to yesterday: i = 0 gives now minus 6 days and i = 5
        // gives now minus 1 day. Each entry keeps the current time of day, which has no effect
        // because only the formatted date is compared.
        for (int i = 0; i < 6; i++) {
            DayEntry entry = new DayEntry();
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_YEAR, i - 6);
            entry.time = day.getTimeInMillis();
            entry.active = false;
            week.add(entry);
        }
        // Appending today last gives seven entries: index 0 is the oldest and index 6 is today.
        // These indexes match dayName1 to dayName7 and dayFrame1 to dayFrame7 below.
        week.add(today);
        // A day is marked active when any history entry formats to the same dd/MM/yyyy string. For
        // example, an entry from three days ago sets index 3, since i - 6 = -3. Because matching
        // uses the date string, the time of day and duplicate entries on one day do not change the
        // result.
        for (int i = 0; i < week.size(); i++) {
            DayEntry entry = (DayEntry) week.get(i);
            String date = DateFormatUtils.formatDate("dd/MM/yyyy", entry.time);
            for (int j = 0; j < loginHistory.size(); j++) {
                if (DateFormatUtils.formatDate("dd/MM/yyyy", ((DayEntry) loginHistory.get(j)).time).equals(date)) {
                    entry.active = true;
                }
            }
        }
        // Counts the marked days; the result is at least 1 because today is always active.
        int count = 0;
        for (int i = 0; i < week.size(); i++) {
            if (((DayEntry) week.get(i)).active) {
                count++;
            }
        }
        // The UI is updated only when the presenter has an attached view; the history is saved
        // either way.
        BaseView attachedView = promotionPresenter.callback;
        if (attachedView != null) {
            // The attached view is cast to PromotionActivity, so a view of any other type would
            // throw here.
            PromotionActivity promotionActivity = (PromotionActivity) (PromotionView) attachedView;
            CommonUtils.logDebug("countActive :: " + count);
            // Logged for debugging and stored on the attached view, not read again in this method.
            promotionActivity.activeCount = count;
            ((ActivityPromotionBinding) promotionActivity.binding).dayName1
                    .setText(new SimpleDateFormat("EEE", Locale.getDefault())
                    .format(Long.valueOf(((DayEntry) week.get(0)).time)));
            ((ActivityPromotionBinding) promotionActivity.binding).dayName2
                    .setText(new SimpleDateFormat("EEE", Locale.getDefault())
                    .format(Long.valueOf(((DayEntry) week.get(1)).time)));
            ((ActivityPromotionBinding) promotionActivity.binding).dayName3
                    .setText(new SimpleDateFormat("EEE", Locale.getDefault())
                    .format(Long.valueOf(((DayEntry) week.get(2)).time)));
            ((ActivityPromotionBinding) promotionActivity.binding).dayName4
                    .setText(new SimpleDateFormat("EEE", Locale.getDefault())
                    .format(Long.valueOf(((DayEntry) week.get(3)).time)));
            ((ActivityPromotionBinding) promotionActivity.binding).dayName5
                    .setText(new SimpleDateFormat("EEE", Locale.getDefault())
                    .format(Long.valueOf(((DayEntry) week.get(4)).time)));
            ((ActivityPromotionBinding) promotionActivity.binding).dayName6
                    .setText(new SimpleDateFormat("EEE", Locale.getDefault())
                    .format(Long.valueOf(((DayEntry) week.get(5)).time)));
            ((ActivityPromotionBinding) promotionActivity.binding).dayName7
                    .setText(new SimpleDateFormat("EEE", Locale.getDefault())
                    .format(Long.valueOf(((DayEntry) week.get(6)).time)));
            // Each active day gets the same highlight background and icon, and inactive days keep
            // their layout defaults. For example, with visits today and two days ago, dayFrame5
            // (index 4) and dayFrame7 (index 6) are highlighted.
            if (((DayEntry) week.get(0)).active) {
                ((ActivityPromotionBinding) promotionActivity.binding).dayFrame1.setBackgroundResource(2131165854);
                ((ActivityPromotionBinding) promotionActivity.binding).dayIcon1.setImageResource(2131165861);
            }
            if (((DayEntry) week.get(1)).active) {
                ((ActivityPromotionBinding) promotionActivity.binding).dayFrame2.setBackgroundResource(2131165854);
                ((ActivityPromotionBinding) promotionActivity.binding).dayIcon2.setImageResource(2131165861);
            }
            if (((DayEntry) week.get(2)).active) {
                ((ActivityPromotionBinding) promotionActivity.binding).dayFrame3.setBackgroundResource(2131165854);
                ((ActivityPromotionBinding) promotionActivity.binding).dayIcon3.setImageResource(2131165861);
            }
            if (((DayEntry) week.get(3)).active) {
                ((ActivityPromotionBinding) promotionActivity.binding).dayFrame4.setBackgroundResource(2131165854);
                ((ActivityPromotionBinding) promotionActivity.binding).dayIcon4.setImageResource(2131165861);
            }
            if (((DayEntry) week.get(4)).active) {
                ((ActivityPromotionBinding) promotionActivity.binding).dayFrame5.setBackgroundResource(2131165854);
                ((ActivityPromotionBinding) promotionActivity.binding).dayIcon5.setImageResource(2131165861);
            }
            if (((DayEntry) week.get(5)).active) {
                ((ActivityPromotionBinding) promotionActivity.binding).dayFrame6.setBackgroundResource(2131165854);
                ((ActivityPromotionBinding) promotionActivity.binding).dayIcon6.setImageResource(2131165861);
            }
            // Index 6 is today, which is always active, so the seventh frame is highlighted on
            // every run.
            if (((DayEntry) week.get(6)).active) {
                ((ActivityPromotionBinding) promotionActivity.binding).dayFrame7.setBackgroundResource(2131165854);
                ((ActivityPromotionBinding) promotionActivity.binding).dayIcon7.setImageResource(2131165861);
            }
            // Five or more of the seven days switch text2 to another background. With four active
            // days, for example today plus three earlier days, text2 keeps its layout background.
            if (count >= 5) {
                ((ActivityPromotionBinding) promotionActivity.binding).text2.setBackgroundResource(2131165545);
            }
        }
        // Saved after the UI update and including the entry appended above, so the next run finds
        // today in the history. The JSON is a list of DayEntry, matching the type parsed at the
        // top.
        PrefsUtils.putString(context, "KEY_DATE_LOGIN", new Gson().toJson(loginHistory));
    }

    /**
     * Requires binding to be inflated. Codes 0, 1 and 2 passed to PromotionClickListener identify
     * toolbar navigation, text2 and text1 respectively.
     */
    @Override
    public final void initListeners() {
        // Shows the current time as abbreviated weekday, abbreviated month and two-digit day of
        // month.
        String currentDate = DateFormatUtils.formatDate("EEE, MMM dd", System.currentTimeMillis());
        ((ActivityPromotionBinding) binding).text10.setText(currentDate);

        ((ActivityPromotionBinding) binding).toolbar.setNavigationOnClickListener(new PromotionClickListener(this, 0));
        ((ActivityPromotionBinding) binding).text2.setOnClickListener(new PromotionClickListener(this, 1));
        ((ActivityPromotionBinding) binding).text1.setOnClickListener(new PromotionClickListener(this, 2));
    }

}
