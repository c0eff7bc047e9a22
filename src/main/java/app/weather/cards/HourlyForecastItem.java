/*
 * Shows a four-slot forecast card where each slot has a time-of-day label, an averaged
 * precipitation percentage and an icon chosen from that percentage. updateHourlyViews takes the
 * hour of the current reading in the weather's timezone and picks which four labels to show. It
 * then averages consecutive blocks of four hourly entries. It runs on every attachToActivity and
 * every setAppUnits call. inflateBinding resolves the twelve icon, label and value views into an
 * HourlyForecastBinding, and setupViews adds no listeners.
 */
package app.weather.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.DataHour;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.binding.HourlyForecastBinding;
import app.ui.base.BindingFrameView;
import androidx.viewbinding.ViewBinding;
import app.util.common.ViewFinder;
import app.weather.util.WeatherUtils;

public final class HourlyForecastItem extends BindingFrameView {

    public final Context context;
    /**
     * Mutable. updateHourlyViews reads it fresh each time, so a replacement only shows after
     * attachToActivity or setAppUnits runs.
     */
    public Weather weather;

    public HourlyForecastItem(Context context, Weather weather) {
        super(context);
        this.context = context;
        this.weather = weather;
        // Throws NumberFormatException for a non-numeric offset, or NullPointerException for a
        // null one, so such weather fails here before inflateLayout runs.
        Float.parseFloat(weather.offset);
        inflateLayout();
    }

    @Override
    public int getLayoutId() {
        return 2131493211;
    }

    @Override
    public void setupViews() {
    }

    public void updateHourlyViews() {
        // setTime 4 time cua 1 ngay
        long date = (long)weather.getCurrently().getTime()*1000;
        String timezone = weather.getTimezone();
        // Always replaced by the switch below, since i ends up between 0 and 5.
        String[] timeTendays = {};
        SimpleDateFormat valueFormat = new SimpleDateFormat("HH");
        // With no timezone the formatter keeps the device's default zone, so the hour and the
        // chosen labels follow local time instead.
        if (timezone != null) {
            valueFormat.setTimeZone(TimeZone.getTimeZone(timezone));
        }

        // The "HH" pattern yields 00 to 23, so hour is 0 to 23. date casts the reading's seconds
        // to long before multiplying by 1000, which keeps the milliseconds from overflowing int.
        int hour = Integer.parseInt(valueFormat.format(Long.valueOf(date)));

        // 0 -> hour <= 3
        // 1 -> hour <= 7
        // 2 -> hour <= 12
        // 3 -> hour <= 17
        // 4 -> hour <= 20
        // 5 (default) -> later hours

        int i = 5;

        // Each later branch tests only its upper bound because earlier branches have already taken
        // the lower hours. Hour 14 fails 3, 7 and 12 and stops at 17, giving i = 3. Hours 21 to 23
        // match nothing and keep the default 5.
        if (hour >= 0 && hour <= 3) {
            i = 0;
        }
        else if (hour <= 7) {
            i = 1;
        }
        else if (hour <= 12) {
            i = 2;
        }
        else if (hour <= 17) {
            i = 3;
        }
        else if (hour <= 20) {
            i = 4;
        }

        // The six strings form one cycle, and case i shows four consecutive entries starting at
        // position i, wrapping around. So i = 3 gives positions 3, 4, 5 and 0, and i = 5 gives 5,
        // 0, 1 and 2.
        switch(i) {
            case 0:
                timeTendays = new String[]{context.getString(2131886486), context.getString(2131887155), context.getString(2131887159), context.getString(2131887150)};
                break;
            case 1:
                timeTendays = new String[]{context.getString(2131887155), context.getString(2131887159), context.getString(2131887150), context.getString(2131887156)};
                break;
            case 2:
                timeTendays = new String[]{context.getString(2131887159), context.getString(2131887150), context.getString(2131887156), context.getString(2131887161)};
                break;
            case 3:
                timeTendays = new String[]{context.getString(2131887150), context.getString(2131887156), context.getString(2131887161), context.getString(2131886486)};
                break;
            case 4:
                timeTendays = new String[]{context.getString(2131887156), context.getString(2131887161), context.getString(2131886486), context.getString(2131887155)};
                break;
            case 5:
                timeTendays = new String[]{context.getString(2131887161), context.getString(2131886486), context.getString(2131887155), context.getString(2131887159)};
                break;
        }

        ((HourlyForecastBinding) binding).firstLabel.setText(timeTendays[0]);
        ((HourlyForecastBinding) binding).secondLabel.setText(timeTendays[1]);
        ((HourlyForecastBinding) binding).thirdLabel.setText(timeTendays[2]);
        ((HourlyForecastBinding) binding).fourthLabel.setText(timeTendays[3]);

        // set precipProbability
        double time1, time2, time3, time4;
        // Fetched outside the try, so a failure here isn't caught. Inside the try, fewer than 16
        // hourly entries or a null or non-numeric probability string end in the early return.
        List<DataHour> listDataHours = weather.getHourly().getData();
        ArrayList<Double> listHours = new ArrayList<>();

        // Entries 0-3, 4-7, 8-11 and 12-15 are averaged, e.g. 0.1, 0.2, 0.3, 0.4 gives 0.25, shown
        // as "25%". The adds run only after all four averages succeed. So listHours is either full
        // or empty, and when empty the values and icons are left as they are.
        try {
            // Each sum is divided by 4 in double arithmetic, so nothing is truncated. Entries past
            // index 15 are never read.
            time1 = (Double.parseDouble(listDataHours.get(0).getPrecipProbability()) + Double.parseDouble(listDataHours.get(1).getPrecipProbability()) + Double.parseDouble(listDataHours.get(2).getPrecipProbability()) + Double.parseDouble(listDataHours.get(3).getPrecipProbability())) / 4;
            time2 = (Double.parseDouble(listDataHours.get(4).getPrecipProbability()) + Double.parseDouble(listDataHours.get(5).getPrecipProbability()) + Double.parseDouble(listDataHours.get(6).getPrecipProbability()) + Double.parseDouble(listDataHours.get(7).getPrecipProbability())) / 4;
            time3 = (Double.parseDouble(listDataHours.get(8).getPrecipProbability()) + Double.parseDouble(listDataHours.get(9).getPrecipProbability()) + Double.parseDouble(listDataHours.get(10).getPrecipProbability()) + Double.parseDouble(listDataHours.get(11).getPrecipProbability())) / 4;
            time4 = (Double.parseDouble(listDataHours.get(12).getPrecipProbability()) + Double.parseDouble(listDataHours.get(13).getPrecipProbability()) + Double.parseDouble(listDataHours.get(14).getPrecipProbability()) + Double.parseDouble(listDataHours.get(15).getPrecipProbability())) / 4;

            listHours.add(time1);
            listHours.add(time2);
            listHours.add(time3);
            listHours.add(time4);
        }catch (Exception ignored) {
            // Returning here skips the value and icon updates, but the four labels set above have
            // already changed.
            return;
        }

        ((HourlyForecastBinding) binding).firstValue.setText(Math.round(listHours.get(0) * 100) + "%");
        ((HourlyForecastBinding) binding).secondValue.setText(Math.round(listHours.get(1) * 100) + "%");
        ((HourlyForecastBinding) binding).thirdValue.setText(Math.round(listHours.get(2) * 100) + "%");
        ((HourlyForecastBinding) binding).fourthValue.setText(Math.round(listHours.get(3) * 100) + "%");

        // Math.round of the percentage gives a long, so 0.125 × 100 = 12.5 rounds to 13. The same
        // rounded number picks each slot's icon through WeatherUtils.getUvIndexIcon.
        long unit1 = Math.round((listHours.get(0)) * 100);
        long unit2 = Math.round((listHours.get(1)) * 100);
        long unit3 = Math.round((listHours.get(2)) * 100);
        long unit4 = Math.round((listHours.get(3)) * 100);

        ((HourlyForecastBinding) binding).firstIcon.setImageResource(WeatherUtils.getUvIndexIcon(unit1));
        ((HourlyForecastBinding) binding).secondIcon.setImageResource(WeatherUtils.getUvIndexIcon(unit2));
        ((HourlyForecastBinding) binding).thirdIcon.setImageResource(WeatherUtils.getUvIndexIcon(unit3));
        ((HourlyForecastBinding) binding).fourthIcon.setImageResource(WeatherUtils.getUvIndexIcon(unit4));
    }

    /**
     * Re-runs the full refresh, recomputing labels, percentages and icons from the weather field.
     */
    public void setAppUnits(AppUnits units) {
        updateHourlyViews();
    }
    @Override
    public final void attachToActivity(Context context) {
        super.attachToActivity(context);
        // Refreshes on each attach, after the base class's attach work.
        updateHourlyViews();
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        // Inflated unattached with a null parent. The root is cast to LinearLayout below, which
        // throws ClassCastException if the layout root is another type.
        View rootView = layoutInflater.inflate(this.getLayoutId(), null, false);
        // id is set before each of the twelve lookups, so the exception names the first missing
        // view. The lookup order decides which view is reported when several are missing.
        int id = 2131296853;
        ImageView firstIcon = (ImageView) ViewFinder.findChildViewById(rootView, 2131296853);
        if (firstIcon != null) {
            id = 2131296854;
            ImageView fourthIcon = (ImageView) ViewFinder.findChildViewById(rootView, 2131296854);
            if (fourthIcon != null) {
                id = 2131296855;
                ImageView secondIcon = (ImageView) ViewFinder.findChildViewById(rootView, 2131296855);
                if (secondIcon != null) {
                    id = 2131296856;
                    ImageView thirdIcon = (ImageView) ViewFinder.findChildViewById(rootView, 2131296856);
                    if (thirdIcon != null) {
                        id = 2131297567;
                        TextView firstLabel = (TextView) ViewFinder.findChildViewById(rootView, 2131297567);
                        if (firstLabel != null) {
                            id = 2131297568;
                            TextView fourthLabel = (TextView) ViewFinder.findChildViewById(rootView, 2131297568);
                            if (fourthLabel != null) {
                                id = 2131297570;
                                TextView firstValue = (TextView) ViewFinder.findChildViewById(rootView, 2131297570);
                                if (firstValue != null) {
                                    id = 2131297571;
                                    TextView fourthValue = (TextView) ViewFinder.findChildViewById(rootView, 2131297571);
                                    if (fourthValue != null) {
                                        id = 2131297572;
                                        TextView secondValue = (TextView) ViewFinder.findChildViewById(rootView, 2131297572);
                                        if (secondValue != null) {
                                            id = 2131297573;
                                            TextView thirdValue = (TextView) ViewFinder.findChildViewById(rootView, 2131297573);
                                            if (thirdValue != null) {
                                                id = 2131297575;
                                                TextView secondLabel = (TextView) ViewFinder.findChildViewById(rootView, 2131297575);
                                                if (secondLabel != null) {
                                                    id = 2131297576;
                                                    TextView thirdLabel = (TextView) ViewFinder.findChildViewById(rootView, 2131297576);
                                                    if (thirdLabel != null) {
                                                        LinearLayout rootLayout = (LinearLayout) rootView;
                                                        // Arguments come in lookup order, which mixes the
                                                        // slots; the icons go first, fourth, second, third.
                                                        // All icons share ImageView and all labels and
                                                        // values share TextView, so a reordering here would
                                                        // still compile but bind a view to the wrong field.
                                                        return new HourlyForecastBinding(rootLayout, firstIcon, fourthIcon, secondIcon, thirdIcon, firstLabel, fourthLabel, firstValue, fourthValue, secondValue, thirdValue, secondLabel, thirdLabel);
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
        // Reports the first missing view by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
