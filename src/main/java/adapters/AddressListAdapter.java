/*
 * setData copies the given hours into items. Binding then formats each row from that list plus the
 * timeOffset and units fields, which are set from outside. HourHolder finds the row's three views
 * once, so binding only writes into them.
 */
package adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.common.CommonUtils;
import app.weather.util.WeatherUtils;

import com.velreza.liveradar.weathermap.R;
import com.velreza.liveradar.weathermap.data.model.settings.AppUnits;
import com.velreza.liveradar.weathermap.data.model.weather.DataHour;

import java.util.ArrayList;
import java.util.List;

/**
 * Hourly rows of the full-screen notification: the hour at the place (timeOffset in ms), the
 * weather icon and the temperature in units.
 */
public final class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.HourHolder> {
    public final Context context;
    public final ArrayList<DataHour> items = new ArrayList<>();
    public int timeOffset;
    public AppUnits units;

    public AddressListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DataHour> data) {
        // The list is copied rather than kept, so later changes to the caller's list do not reach
        // the rows.
        items.clear();
        items.addAll(data);
    }

    @NonNull
    @Override
    public HourHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HourHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_hour, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HourHolder holder, int position) {
        DataHour hour = items.get(position);
        // Follows the device's 24-hour setting: an hour at 15:30 shows as "15:30" or as "03:30
        // PM".
        String pattern = DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mm a";
        // Hour times are in seconds; the long multiplier turns them into milliseconds without int
        // overflow, so 3600 becomes 3600000.
        holder.time.setText(CommonUtils.formatDate(timeOffset, hour.getTime() * 1000L, pattern));
        holder.icon.setImageResource(WeatherUtils.getWeatherIconRes(hour.getIcon()));
        // The temperature is formatted for the chosen units before the fixed suffix is appended.
        holder.temperature.setText(WeatherUtils.formatTemperature(hour.getTemperature(), units) + "\u00b0");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class HourHolder extends RecyclerView.ViewHolder {
        public final TextView time;
        public final ImageView icon;
        public final TextView temperature;

        public HourHolder(View view) {
            super(view);
            // These views are looked up once per holder and reused for every row bound to it.
            time = view.findViewById(R.id.txtHourTime);
            icon = view.findViewById(R.id.imgHourIcon);
            temperature = view.findViewById(R.id.txtHourTemperature);
        }
    }
}
