/*
 * Declares the outcomes a location lookup reports: a resolved or fallback address, a
 * settings-check result, or failure.
 */
package app.location;

import com.google.android.gms.common.api.Status;
import com.velreza.liveradar.weathermap.data.model.address.Address;

public interface AddressCallback {
    void onAddressResolved(Address address);
    void onFallbackAddress(Address ipAddress);
    void onSettingsSatisfied();
    void onSettingsResolution(Status status);
    void onLocationFailed();
}
