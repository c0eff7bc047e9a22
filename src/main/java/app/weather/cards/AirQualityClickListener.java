/*
 * Click handler shared by the air quality card's two clickable views. The action fixed at
 * construction picks whether a click opens the data source site in a browser or logs an event and
 * opens the air quality details screen for the card's address.
 */
package app.weather.cards;

public final class AirQualityClickListener implements android.view.View.OnClickListener {
    /**
     * 0 selects the data source link. Every other value, including the 1 used by the card, falls
     * to the details branch.
     */
    public final int action;
    public final AirQualityCard card;

    public AirQualityClickListener(AirQualityCard aq, int opt) {
        this.action = opt;
        this.card = aq;
    }

    // Action 0 opens the data source site, any other action opens the air quality details.
    @Override
    public final void onClick(android.view.View v) {
        AirQualityCard aq = this.card;
        switch (action) {
            case 0: {
                // An implicit view intent started from the card's context. If no installed app can
                // handle it, startActivity throws ActivityNotFoundException.
                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
                intent.setData(android.net.Uri.parse("http://aqicn.org/"));
                aq.context.startActivity(intent);
                break;
            }
            default: {
                // The event is logged with an empty parameter map.
                java.util.HashMap<String, String> hm = new java.util.HashMap<>();
                android.content.Context ctx = aq.context;
                com.core.adslib.sdk.common.track.AppTrackingUtils.sendLogEventHome(ctx, "home_goto_aqi_detail", hm);
                String addr = aq.weather.getAddressFormatted();
                int idx = com.velreza.liveradar.weathermap.ui.details.aqi.QualityActivity.DEFAULT_INDEX;
                android.content.Intent intent = new android.content.Intent(ctx, com.velreza.liveradar.weathermap.ui.details.aqi.QualityActivity.class);
                // The address name is the only extra put on the intent.
                intent.putExtra("KEY_ADDRESS_NAME", addr);
                ctx.startActivity(intent);
                break;
            }
        }
    }
}
