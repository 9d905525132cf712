package helper;

import log.Logger;
import net.ellazo.PassengerApi;
import util.SchedulerProvider;

/**
 * Counts ad clicks (home popup, notice bar, menu banner, rating dialog) on the server's activity
 * statistics. The count is fire-and-forget: a failure is only logged.
 */
public class MapHelper {

    private final PassengerApi passengerApi;

    public MapHelper(PassengerApi passengerApi) {
        this.passengerApi = passengerApi;
    }

    /**
     * Counts one click on the ad with this uuid.
     */
    public void recordAdClick(String adUuid) {
        passengerApi.countActivity(adUuid)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(result -> Logger.info("广告点击已统计：" + adUuid), Logger::error);
    }
}
