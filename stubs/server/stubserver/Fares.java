// Stand-in for the backend's pricing: a simple fare rule per car type and level (start fare + per km + per minute),
// waiting fees, cancel fees and rental packages, plus the distance helper it needs.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fare arithmetic. Amounts are yuan rounded to one decimal place, so the items of a bill add up to
 * its total exactly as the app shows them.
 */
public final class Fares {

    private Fares() {
    }

    /** 一个车型等级的计价规则 */
    public static class Rule {
        public final String levelUuid;
        public final int typeTrip;
        public final String levelName;
        /** 起步价 */
        public final double startFare;
        /** 每公里 */
        public final double perKm;
        /** 每分钟 */
        public final double perMinute;
        /** 免费等待分钟数 */
        public final int freeWaitMinutes;
        /** 超时等待每分钟 */
        public final double waitPerMinute;
        /** 接单后免费取消的分钟数 */
        public final int freeCancelMinutes;
        /** 取消费 */
        public final double cancelFee;

        public Rule(String levelUuid, int typeTrip, String levelName, double startFare, double perKm,
                    double perMinute, int freeWaitMinutes, double waitPerMinute, int freeCancelMinutes,
                    double cancelFee) {
            this.levelUuid = levelUuid;
            this.typeTrip = typeTrip;
            this.levelName = levelName;
            this.startFare = startFare;
            this.perKm = perKm;
            this.perMinute = perMinute;
            this.freeWaitMinutes = freeWaitMinutes;
            this.waitPerMinute = waitPerMinute;
            this.freeCancelMinutes = freeCancelMinutes;
            this.cancelFee = cancelFee;
        }
    }

    /** 包车/租车套餐 (ResourcesEntity) */
    public static class RentalPackage {
        public final String uuid;
        public final int typeTrip;
        public final String levelUuid;
        public final String name;
        public final int hours;
        public final int km;
        public final double price;
        /** 超出套餐的每公里、每分钟 */
        public final double overKm;
        public final double overMinute;

        public RentalPackage(String uuid, int typeTrip, String levelUuid, String name, int hours, int km,
                             double price, double overKm, double overMinute) {
            this.uuid = uuid;
            this.typeTrip = typeTrip;
            this.levelUuid = levelUuid;
            this.name = name;
            this.hours = hours;
            this.km = km;
            this.price = price;
            this.overKm = overKm;
            this.overMinute = overMinute;
        }
    }

    public static double round(double yuan) {
        return BigDecimal.valueOf(yuan).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    /** A unit price as written in the rules, e.g. "0.35". */
    public static String rate(double yuan) {
        return BigDecimal.valueOf(yuan).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String money(double yuan) {
        return String.format(Locale.CHINA, "%.1f", round(yuan));
    }

    public static double sum(List<Records.CostItem> items) {
        double total = 0;
        for (Records.CostItem i : items) total += i.cost;
        return round(total);
    }

    /** 超出免费时长后的等待费：不足一分钟按一分钟计 */
    public static double waitFare(Rule rule, int waitSeconds) {
        int chargeable = waitSeconds - rule.freeWaitMinutes * 60;
        if (chargeable <= 0) return 0;
        int minutes = (chargeable + 59) / 60;
        return round(minutes * rule.waitPerMinute);
    }

    /** 行程费用项：起步价 + 里程费 + 时长费 (+ 等待费)；合计不低于起步价 */
    public static List<Records.CostItem> tripItems(Rule rule, double km, int minutes, double waitFare) {
        List<Records.CostItem> items = new ArrayList<>();
        km = Math.max(0, km);
        minutes = Math.max(0, minutes);
        items.add(new Records.CostItem("起步价", rule.startFare));
        items.add(new Records.CostItem("里程费(" + String.format(Locale.CHINA, "%.1f", km) + "公里)", km * rule.perKm));
        items.add(new Records.CostItem("时长费(" + minutes + "分钟)", minutes * rule.perMinute));
        if (waitFare > 0) {
            items.add(new Records.CostItem("等待费", waitFare));
        }
        return items;
    }

    /** 套餐费用项：套餐价 + 超里程 + 超时长 */
    public static List<Records.CostItem> rentalItems(RentalPackage p, double km, int minutes) {
        List<Records.CostItem> items = new ArrayList<>();
        items.add(new Records.CostItem("套餐费(" + p.name + ")", p.price));
        double overKm = Math.max(0, km - p.km);
        int overMinutes = Math.max(0, minutes - p.hours * 60);
        if (overKm > 0) {
            items.add(new Records.CostItem("超里程费(" + String.format(Locale.CHINA, "%.1f", overKm) + "公里)",
                    overKm * p.overKm));
        }
        if (overMinutes > 0) {
            items.add(new Records.CostItem("超时长费(" + overMinutes + "分钟)", overMinutes * p.overMinute));
        }
        return items;
    }

    /** 两点间的球面距离（公里） */
    public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** 从 1 指向 2 的方位角（度，正北为 0） */
    public static double bearing(double lat1, double lng1, double lat2, double lng2) {
        double y = Math.sin(Math.toRadians(lng2 - lng1)) * Math.cos(Math.toRadians(lat2));
        double x = Math.cos(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
                - Math.sin(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lng2 - lng1));
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }
}
