package location;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

import org.greenrobot.eventbus.EventBus;

import app.location.AmapLocationManager;
import event.BusEvent;

/**
 * The home screen's view of the device location: whether a fix is known, and moving the map to a
 * place (through the map's bus event 101, which also stores it as the last map center).
 */
public class AddressRepository {

    private final AmapLocationManager locationManager;

    public AddressRepository(AmapLocationManager locationManager) {
        this.locationManager = locationManager;
    }

    /**
     * True once the locator has delivered a fix without error.
     */
    public boolean isLocated() {
        AMapLocation location = locationManager.getLocation();
        return location != null && location.getErrorCode() == 0;
    }

    public void moveTo(LatLng latLng) {
        EventBus.getDefault().post(new BusEvent(101, latLng));
    }
}
