/*
 * Shows one storm marker's details in a dialog, reading the marker from the serializable argument
 * KEY_STORM_POINT. onCreateView inflates the layout and gathers its views into a StormInfoBinding.
 * It then fills in name, type, movement, top speed, forecast time and a degree-minute-second
 * position. It also picks an icon by sub-type code and spins that icon at a rate tied to the
 * storm's speed. onCreateDialog clears the window background and lets back or an outside touch
 * cancel the dialog, and the close button gets a ClickDispatcher built from this fragment.
 */
package weather.storm.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.StormInfoBinding;
import app.premium.ClickDispatcher;
import androidx.fragment.app.DialogFragment;
import app.util.common.ViewFinder;

import com.velreza.liveradar.weathermap.ui.maps.ibm.model.storms.StormMarker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StormInfoDialog extends DialogFragment {
    public StormInfoBinding binding;
    public Context context;
    /**
     * Divisor for the icon's spin rate. It keeps 1.0 until a marker is shown and goes back to 1.0
     * when the marker's speed is zero or negative.
     */
    public double stormSpeed = 1.0d;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which is why it is set in onCreate.
        setStyle(1, 2131951920);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = getContext();
        // attachToRoot is false because the inflated LinearLayout is returned as this fragment's
        // view rather than added to container.
        View view = inflater.inflate(2131492999, container, false);
        // Each lookup goes through requireView, so a layout missing any of these ids throws before
        // the binding is built.
        ImageView closeButton = (ImageView) requireView(view, 2131296810);
        ImageView stormIcon = (ImageView) requireView(view, 2131296894);
        TextView typeText = (TextView) requireView(view, 2131297700);
        TextView movementText = (TextView) requireView(view, 2131297701);
        TextView positionText = (TextView) requireView(view, 2131297702);
        TextView maxSpeedText = (TextView) requireView(view, 2131297703);
        TextView nameText = (TextView) requireView(view, 2131297704);
        TextView timeText = (TextView) requireView(view, 2131297705);
        LinearLayout root = (LinearLayout) view;
        StormInfoBinding views = new StormInfoBinding();
        views.root = root;
        views.closeButton = closeButton;
        views.stormIcon = stormIcon;
        views.typeText = typeText;
        views.movementText = movementText;
        views.positionText = positionText;
        views.maxSpeedText = maxSpeedText;
        views.nameText = nameText;
        views.timeText = timeText;
        this.binding = views;
        // Missing arguments or a missing key leave stormPoint null. In that case only the empty
        // time and the close button are set.
        StormMarker stormPoint = getArguments() != null ? (StormMarker) getArguments().getSerializable("KEY_STORM_POINT") : null;
        String dateTime = "";
        // Only forecast points show a time; for any other point timeText gets the empty string.
        if (stormPoint != null && stormPoint.isForecast) {
            dateTime = stormPoint.fcst_storm_time;
            try {
                // Both formats use the default time zone, so the clock time is unchanged.
                // Locale.ENGLISH keeps day and month names in English on every device.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                Date date = simpleDateFormat.parse(dateTime);
                dateTime = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.ENGLISH).format(date);
            } catch (Exception e) {
                // If parsing fails, dateTime still holds the raw fcst_storm_time, and that string
                // is shown as it is.
                e.printStackTrace();
            }
        }
        ((TextView) this.binding.timeText).setText(dateTime);
        if (stormPoint != null) {
            ((TextView) this.binding.nameText).setText(stormPoint.storm_name);
            ((TextView) this.binding.typeText).setText(stormPoint.storm_type);
            ((TextView) this.binding.movementText).setText(stormPoint.stormDirection + ", " + stormPoint.storm_speed + " miles/hour");
            ((TextView) this.binding.maxSpeedText).setText(stormPoint.storm_max_speed + " miles/hour");
            double lat = stormPoint.lat;
            double lng = stormPoint.lng;
            // Degrees, minutes and seconds with hemisphere letters
            String position;
            try {
                // Rounding to whole arc-seconds first lets carries propagate. For example,
                // 10.99999 becomes 39600 seconds, which shows as 11°0'0" rather than 10°59'60".
                int latSeconds = (int) Math.round(lat * 3600.0);
                // Division truncates toward zero, and abs drops the remainder's sign. Traced for
                // -12.5: -45000 seconds gives degrees -12 and a rest of 1800, so 30 minutes and 0
                // seconds, shown as 12°30'0"S.
                int latDegrees = latSeconds / 3600;
                int latRest = Math.abs(latSeconds % 3600);
                int latMinutes = latRest / 60;
                int latSecondsPart = latRest % 60;
                int lngSeconds = (int) Math.round(3600.0 * lng);
                int lngDegrees = lngSeconds / 3600;
                int lngRest = Math.abs(lngSeconds % 3600);
                int lngMinutes = lngRest / 60;
                int lngSecondsPart = lngRest % 60;
                // The hemisphere comes from the rounded seconds, so a tiny negative value that
                // rounds to 0 shows as N or E.
                String latHemisphere = latSeconds >= 0 ? "N" : "S";
                String lngHemisphere = lngSeconds >= 0 ? "E" : "W";
                position = Math.abs(latDegrees) + "\u00b0" + latMinutes + "'" + latSecondsPart + "\"" + latHemisphere + " "
                        + Math.abs(lngDegrees) + "\u00b0" + lngMinutes + "'" + lngSecondsPart + "\"" + lngHemisphere;
            } catch (Exception e) {
                // The fallback prints both coordinates in decimal degrees with five places, each
                // padded to width 8.
                position = String.format("%8.5f", Double.valueOf(lat)) + "  " + String.format("%8.5f", Double.valueOf(lng));
            }
            ((TextView) this.binding.positionText).setText(position);
            String str = stormPoint.storm_sub_type_cd;
            // This icon stays when the code is null. Codes 1 to 5 get their own icons, and any
            // other number gets a shared icon.
            int iconRes = 2131165772;
            if (str != null) {
                // A non-numeric code throws NumberFormatException here, and this method does not
                // catch it.
                switch (Integer.parseInt(str)) {
                    case 1:
                        iconRes = 2131165767;
                        break;
                    case 2:
                        iconRes = 2131165768;
                        break;
                    case 3:
                        iconRes = 2131165769;
                        break;
                    case 4:
                        iconRes = 2131165770;
                        break;
                    case 5:
                        iconRes = 2131165771;
                        break;
                    default:
                        iconRes = 2131165773;
                        break;
                }
            }
            double stormSpeed2 = stormPoint.storm_speed;
            this.stormSpeed = stormSpeed2;
            // Zero or negative speeds fall back to 1.0, which keeps the division below positive.
            if (stormSpeed2 <= 0.0d) {
                this.stormSpeed = 1.0d;
            }
            // Faster storms spin the icon faster
            long delay = (long) (25000 / this.stormSpeed);
            // Pivot type 1 with 0.5 on both axes turns the icon around its own center.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
            rotateAnimation.setDuration(delay);
            // A repeat count of -1 repeats without end, and the linear interpolator keeps the turn
            // rate constant.
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            ((ImageView) this.binding.stormIcon).startAnimation(rotateAnimation);
            ((ImageView) this.binding.stormIcon).setImageResource(iconRes);
        }
        ((ImageView) this.binding.closeButton).setOnClickListener(new ClickDispatcher(this, 25));
        return (LinearLayout) this.binding.root;
    }

    /**
     * Returns the view with this id under root. If the view is missing, it throws a
     * NullPointerException that names the resource, so a layout mismatch fails during creation.
     */
    private static View requireView(View root, int id) {
        View found = ViewFinder.findById(root, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        if (dialog.getWindow() != null) {
            // A window feature must be requested before content is added, so it is requested on
            // the freshly built dialog.
            dialog.getWindow().requestFeature(1);
            // Both calls give the window a transparent background, leaving only the layout's own
            // background visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.setCancelable(true);
        // Back and touches outside the dialog both cancel it.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
