/*
 * Adapts one day of hourly forecasts to a sectioned list. The section adapter asks this class for
 * a header and per-hour rows, and a private HourlyForecastAdapter, loaded with the same hours in
 * the same order, creates and binds each row. Tapping a row computes the hour's position among all
 * the fragment's grouped hours and asks the main activity to open the hourly details at that
 * position. The static helpers key each notification by its type string: the type is the channel
 * id and the channel name, and its hash code is the notification id. A later post of the same type
 * therefore replaces the earlier one, and cancelling by that type finds it.
 */
package weather.forecast.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cruxlab.sectionedrecyclerview.lib.SectionAdapter;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.DataHour;
import com.velreza.liveradar.weathermap.ui.main.MainActivity;

import java.util.List;

import app.ui.forecast.HourlyForecastAdapter;
import app.weather.address.HourlyFragment;

/**
 * One day of the hourly list: a header with the day's label and a row per hour, drawn like the
 * hourly card's rows; a row opens the hourly details of the address. The static helpers post the
 * app's notifications, each type on its own channel and under its own id.
 */
public final class ThemeUtils extends SectionAdapter {
    public final String label;
    public final List hours;
    /**
     * Used for two things: its activity when a row is tapped, and its groupedHours when computing
     * the index.
     */
    public final HourlyFragment fragment;
    public final String address;
    /**
     * Serves here only to create and bind rows for this section.
     */
    public final HourlyForecastAdapter rows;

    public ThemeUtils(String label, List hours, AppUnits units, int offset, HourlyFragment fragment, String address, Context context) {
        this.label = label;
        this.hours = hours;
        this.fragment = fragment;
        this.address = address;
        rows = new HourlyForecastAdapter(context, null, offset);
        rows.units = units;
        // rows.items receives the same hours in the same order, which is what lets a section
        // position be passed straight to rows on bind.
        rows.items.addAll(hours);
    }

    @Override
    public int getItemCount() {
        // The count comes from hours, while binding reads rows.items; the two agree because the
        // constructor copied every hour.
        return hours.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        TextView header = new TextView(parent.getContext());
        // 8 dp converted to pixels; at density 2.0 pad is 16 px, so the header gets 32 px of left
        // padding and 16 px on the other sides.
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        header.setPadding(pad * 2, pad, pad, pad);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(header) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        ((TextView) holder.itemView).setText(label);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Rows are created by the hourly adapter, so this list and the hourly card use the same
        // row layout.
        RecyclerView.ViewHolder holder = rows.onCreateViewHolder(parent, 0);
        // Here a row runs across the list: time, icon and temperature side by side.
        ((LinearLayout) holder.itemView).setOrientation(LinearLayout.HORIZONTAL);
        // Stretching the row to the list's width lets the horizontal parts spread out; this relies
        // on the inflated row already having layout params.
        holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        return holder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        rows.onBindViewHolder(holder, position);
        DataHour hour = (DataHour) hours.get(position);
        // The index is computed at tap time, not at bind time, so it reflects the fragment's
        // grouped hours as they are then. requireActivity throws if the fragment is detached, and
        // the cast requires a MainActivity host.
        holder.itemView.setOnClickListener(view -> ((MainActivity) fragment.requireActivity()).openDetails(indexOf(hour), address, "KEY_HOURLY_DETAILS"));
    }

    /** The hour's place among all the address's hours (the fragment's days), as the hourly details count them. */
    private int indexOf(DataHour hour) {
        // The index counts hours strictly earlier than this one across every day. For example,
        // with days holding times 100, 200 and 300, 400, the hour at 300 gets index 2. Hours with
        // equal times get the same index.
        int index = 0;
        for (Object day : fragment.groupedHours.values()) {
            for (Object other : (List) day) {
                if (((DataHour) other).time < hour.time) index++;
            }
        }
        return index;
    }

    /** Posts a notification of the given type, on the channel named by the type. */
    public static void postNotification(Context context, Notification notification, String type) {
        // Notification channels exist only from API 26 onward; creating a channel again with an
        // existing id does not add a second one, so this can run on every post.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(type, type, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The id is the type's hashCode, so each type occupies one slot and a new post of that
        // type replaces the previous notification.
        NotificationManagerCompat.from(context).notify(type.hashCode(), notification);
    }

    /** As postNotification; a null notification (nothing worth telling) posts nothing. */
    public static void showNotification(Context context, Notification notification, String type) {
        if (notification != null) postNotification(context, notification, type);
    }

    /** The app was opened from a notification of this type: that notification is cleared. */
    public static void openFromNotification(Context context, String type) {
        // Uses the same type.hashCode() id as postNotification, so it clears only the notification
        // posted under this exact type string.
        NotificationManagerCompat.from(context).cancel(type.hashCode());
    }
}
