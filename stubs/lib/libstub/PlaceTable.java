// Stand-in data for AMap's servers (the place table).
package libstub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in data for AMap's servers: the small place table that the location, geocode, POI and
 * route stand-ins compute their answers from (no network). Coordinates are AMap (GCJ-02) degrees.
 */
public final class PlaceTable {

    public static final String COUNTRY = "中国";

    /** Mean earth radius in metres, the one AMapUtils.calculateLineDistance uses. */
    private static final double EARTH_RADIUS = 6371000.79;

    /** A fix further than this from every place lies outside the table's area. */
    public static final double AREA_RADIUS_METERS = 50000;

    /** One place: its name, street address and administrative division. */
    public static final class Place {
        public final String name;
        public final String address;
        public final String province;
        public final String city;
        public final String cityCode;
        public final String district;
        public final String adCode;
        public final String township;
        public final double lat;
        public final double lng;

        Place(String name, String address, String province, String city, String cityCode,
              String district, String adCode, String township, double lat, double lng) {
            this.name = name;
            this.address = address;
            this.province = province;
            this.city = city;
            this.cityCode = cityCode;
            this.district = district;
            this.adCode = adCode;
            this.township = township;
            this.lat = lat;
            this.lng = lng;
        }

        /** The id a POI of this place carries: its adcode and its row in the table. */
        public String id() {
            return "B" + adCode + String.format("%03d", PLACES.indexOf(this));
        }

        /** Province, city (once for the municipalities), district and township, as AMap writes them. */
        public String division() {
            return province + (city.equals(province) ? "" : city) + district + township;
        }
    }

    private static final List<Place> PLACES;

    static {
        List<Place> p = new ArrayList<>();
        // 厦门 (the app's map default 24.487662,118.104384 lies by 筼筜湖)
        p.add(new Place("厦门站", "厦禾路900号", "福建省", "厦门市", "0592", "思明区", "350203", "梧村街道", 24.468470, 118.116660));
        p.add(new Place("中山路步行街", "中山路", "福建省", "厦门市", "0592", "思明区", "350203", "中华街道", 24.456560, 118.082390));
        p.add(new Place("厦门大学(思明校区)", "思明南路422号", "福建省", "厦门市", "0592", "思明区", "350203", "厦港街道", 24.437960, 118.097340));
        p.add(new Place("鼓浪屿", "龙头路", "福建省", "厦门市", "0592", "思明区", "350203", "鼓浪屿街道", 24.447500, 118.067200));
        p.add(new Place("筼筜湖", "湖滨北路", "福建省", "厦门市", "0592", "思明区", "350203", "筼筜街道", 24.487300, 118.104000));
        p.add(new Place("厦门市人民政府", "湖滨北路61号", "福建省", "厦门市", "0592", "思明区", "350203", "筼筜街道", 24.479700, 118.089400));
        p.add(new Place("厦门高崎国际机场", "翔云一路", "福建省", "厦门市", "0592", "湖里区", "350206", "金山街道", 24.544000, 118.127700));
        p.add(new Place("SM城市广场", "嘉禾路468号", "福建省", "厦门市", "0592", "湖里区", "350206", "江头街道", 24.501600, 118.130900));
        p.add(new Place("厦门北站", "岩光路", "福建省", "厦门市", "0592", "集美区", "350211", "后溪镇", 24.636800, 118.074300));
        // 兴义 (the app's default location 25.102621,104.920582)
        p.add(new Place("桔山大道", "桔山大道", "贵州省", "黔西南布依族苗族自治州", "0859", "兴义市", "522301", "桔山街道", 25.102300, 104.921000));
        p.add(new Place("兴义市人民政府", "瑞金南路", "贵州省", "黔西南布依族苗族自治州", "0859", "兴义市", "522301", "兴泰街道", 25.092000, 104.895000));
        p.add(new Place("万峰林景区", "万峰林大道", "贵州省", "黔西南布依族苗族自治州", "0859", "兴义市", "522301", "下五屯街道", 25.023000, 104.857000));
        p.add(new Place("兴义万峰林机场", "机场路", "贵州省", "黔西南布依族苗族自治州", "0859", "兴义市", "522301", "木贾街道", 25.086400, 104.959400));
        p.add(new Place("马岭河峡谷", "马岭镇", "贵州省", "黔西南布依族苗族自治州", "0859", "兴义市", "522301", "马岭镇", 25.160000, 104.958000));
        // 拉萨 (outside every open city)
        p.add(new Place("布达拉宫", "北京中路35号", "西藏自治区", "拉萨市", "0891", "城关区", "540102", "吉日街道", 29.657800, 91.117000));
        // 昆明
        p.add(new Place("翠湖公园", "翠湖南路67号", "云南省", "昆明市", "0871", "五华区", "530102", "华山街道", 25.047800, 102.706300));
        p.add(new Place("南屏步行街", "南屏街", "云南省", "昆明市", "0871", "五华区", "530102", "华山街道", 25.038900, 102.712500));
        p.add(new Place("昆明站", "北京路", "云南省", "昆明市", "0871", "官渡区", "530111", "太和街道", 25.017200, 102.721300));
        p.add(new Place("昆明长水国际机场", "长水村", "云南省", "昆明市", "0871", "官渡区", "530111", "大板桥街道", 25.101900, 102.929200));
        p.add(new Place("海埂公园", "海埂路", "云南省", "昆明市", "0871", "西山区", "530112", "前卫街道", 24.996000, 102.670000));
        // 北京
        p.add(new Place("天安门", "长安街", "北京市", "北京市", "010", "东城区", "110101", "东华门街道", 39.908720, 116.397500));
        p.add(new Place("北京站", "毛家湾胡同甲13号", "北京市", "北京市", "010", "东城区", "110101", "建国门街道", 39.902900, 116.427100));
        p.add(new Place("北京大学", "颐和园路5号", "北京市", "北京市", "010", "海淀区", "110108", "燕园街道", 39.992700, 116.305500));
        p.add(new Place("三里屯太古里", "三里屯路19号", "北京市", "北京市", "010", "朝阳区", "110105", "三里屯街道", 39.933400, 116.454700));
        p.add(new Place("北京首都国际机场", "首都机场路", "北京市", "北京市", "010", "顺义区", "110113", "首都机场街道", 40.079900, 116.603100));
        // 上海
        p.add(new Place("外滩", "中山东一路", "上海市", "上海市", "021", "黄浦区", "310101", "外滩街道", 31.240000, 121.490000));
        p.add(new Place("人民广场", "人民大道", "上海市", "上海市", "021", "黄浦区", "310101", "南京东路街道", 31.230400, 121.473700));
        p.add(new Place("东方明珠", "世纪大道1号", "上海市", "上海市", "021", "浦东新区", "310115", "陆家嘴街道", 31.239700, 121.499800));
        p.add(new Place("上海浦东国际机场", "启航路900号", "上海市", "上海市", "021", "浦东新区", "310115", "祝桥镇", 31.144300, 121.808300));
        p.add(new Place("上海虹桥站", "申贵路1500号", "上海市", "上海市", "021", "闵行区", "310112", "新虹街道", 31.194300, 121.320400));
        // 广州
        p.add(new Place("广州塔", "阅江西路222号", "广东省", "广州市", "020", "海珠区", "440105", "赤岗街道", 23.106600, 113.324500));
        p.add(new Place("天河体育中心", "天河路299号", "广东省", "广州市", "020", "天河区", "440106", "天河南街道", 23.137600, 113.324200));
        p.add(new Place("广州南站", "南站北路", "广东省", "广州市", "020", "番禺区", "440113", "钟村街道", 22.989000, 113.269300));
        // 深圳
        p.add(new Place("深圳市民中心", "福中三路", "广东省", "深圳市", "0755", "福田区", "440304", "莲花街道", 22.543100, 114.057900));
        p.add(new Place("深圳北站", "致远中路28号", "广东省", "深圳市", "0755", "龙华区", "440309", "民治街道", 22.609400, 114.029500));
        p.add(new Place("深圳宝安国际机场", "航站四路", "广东省", "深圳市", "0755", "宝安区", "440306", "航城街道", 22.639300, 113.810700));
        PLACES = Collections.unmodifiableList(p);
    }

    private PlaceTable() {
    }

    public static List<Place> all() {
        return PLACES;
    }

    /** Great-circle distance in metres between two points given in degrees. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dPhi = phi2 - phi1;
        double dLambda = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dPhi / 2) * Math.sin(dPhi / 2)
                + Math.cos(phi1) * Math.cos(phi2) * Math.sin(dLambda / 2) * Math.sin(dLambda / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The place nearest to the point, or null when none lies within AREA_RADIUS_METERS. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : PLACES) {
            double d = distance(lat, lng, place.lat, place.lng);
            if (d < bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return bestDistance <= AREA_RADIUS_METERS ? best : null;
    }

    /**
     * Whether the place lies in the named city. The city may be given as a name with or without
     * "市" (a county-level city such as 兴义 matches by its district name), a city code such as
     * "0592", or an adcode of the district or of its city ("350203" or "350200"). Empty matches all.
     */
    public static boolean inCity(Place place, String city) {
        if (city == null || city.trim().isEmpty()) {
            return true;
        }
        String c = city.trim();
        if (c.equals(place.cityCode) || c.equals(place.adCode)
                || c.equals(place.adCode.substring(0, 4) + "00")
                || c.equals(place.adCode.substring(0, 2) + "0000") && place.city.equals(place.province)) {
            return true;
        }
        String bare = stripSuffix(c);
        return bare.equals(stripSuffix(place.city)) || bare.equals(stripSuffix(place.district));
    }

    private static String stripSuffix(String name) {
        return name.endsWith("市") && name.length() > 1 ? name.substring(0, name.length() - 1) : name;
    }

    /**
     * Places whose name holds the keyword (then those whose address holds it), those in the city
     * first; with cityLimit only those in the city.
     */
    public static List<Place> search(String keyword, String city, boolean cityLimit) {
        List<Place> inCity = new ArrayList<>();
        List<Place> elsewhere = new ArrayList<>();
        String k = keyword.trim().toLowerCase();
        for (int pass = 0; pass < 2; pass++) {
            for (Place place : PLACES) {
                String field = pass == 0 ? place.name : place.address;
                boolean hit = field.toLowerCase().contains(k);
                if (pass == 1 && place.name.toLowerCase().contains(k)) {
                    hit = false;   // already taken in the first pass
                }
                if (!hit) {
                    continue;
                }
                if (inCity(place, city)) {
                    inCity.add(place);
                } else if (!cityLimit) {
                    elsewhere.add(place);
                }
            }
        }
        inCity.addAll(elsewhere);
        return inCity;
    }
}
