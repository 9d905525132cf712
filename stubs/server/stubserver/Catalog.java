// Stand-in for the backend's configured catalogues: open cities per business line, car levels and fare rules,
// rental packages, floors, airports, tags, ads, FAQ, system messages, recharge amounts, redeem codes and coupons.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Seeded, read-only content the server lists to the app. Names are the Chinese texts the app shows.
 */
public final class Catalog {

    /** CarType codes */
    public static final int TAXI = 1;
    public static final int SPECIAL = 2;
    public static final int CARPOOL = 3;
    public static final int EXPRESS = 4;
    public static final int TRUCK = 5;
    public static final int RIDER = 6;
    public static final int MOVE = 7;

    /** CarType labels, as CarType.toString() gives them */
    public static final Map<Integer, String> TYPE_NAMES = new LinkedHashMap<>();

    static {
        TYPE_NAMES.put(TAXI, "出租车");
        TYPE_NAMES.put(SPECIAL, "专车");
        TYPE_NAMES.put(EXPRESS, "快车");
        TYPE_NAMES.put(TRUCK, "货的");
        TYPE_NAMES.put(RIDER, "骑手");
        TYPE_NAMES.put(MOVE, "搬家");
    }

    /** 开通城市 */
    public static class City {
        public final String adCode;
        public final String name;
        public final String pinyin;
        public final double lat;
        public final double lng;
        public final String platePrefix;
        public final Set<Integer> types;

        City(String adCode, String name, String pinyin, double lat, double lng, String platePrefix, Integer... types) {
            this.adCode = adCode;
            this.name = name;
            this.pinyin = pinyin;
            this.lat = lat;
            this.lng = lng;
            this.platePrefix = platePrefix;
            this.types = new HashSet<>(Arrays.asList(types));
        }
    }

    public static final List<City> CITIES = Collections.unmodifiableList(Arrays.asList(
            new City("350200", "厦门市", "xiamen", 24.4797, 118.0894, "闽D", TAXI, SPECIAL, EXPRESS, TRUCK, RIDER, MOVE),
            new City("522300", "黔西南布依族苗族自治州", "qianxinan", 25.0920, 104.8950, "贵E", TAXI, EXPRESS, RIDER, MOVE),
            new City("530100", "昆明市", "kunming", 25.0406, 102.7123, "云A", TAXI, SPECIAL, EXPRESS, TRUCK, RIDER),
            new City("110100", "北京市", "beijing", 39.9042, 116.4074, "京A", TAXI, SPECIAL, EXPRESS, TRUCK, RIDER, MOVE),
            new City("310100", "上海市", "shanghai", 31.2304, 121.4737, "沪A", TAXI, SPECIAL, EXPRESS, TRUCK, RIDER, MOVE),
            new City("440100", "广州市", "guangzhou", 23.1291, 113.2644, "粤A", TAXI, SPECIAL, EXPRESS, TRUCK, RIDER),
            new City("440300", "深圳市", "shenzhen", 22.5431, 114.0579, "粤B", TAXI, SPECIAL, EXPRESS, RIDER, MOVE),
            new City("330100", "杭州市", "hangzhou", 30.2741, 120.1551, "浙A", TAXI, SPECIAL, EXPRESS, TRUCK),
            new City("510100", "成都市", "chengdu", 30.5728, 104.0668, "川A", TAXI, EXPRESS, RIDER)
    ));

    /** The open city an adCode (district or city code) belongs to, or null. */
    public static City cityByAdCode(String adCode) {
        if (adCode == null || adCode.length() < 4) return null;
        String prefix = adCode.substring(0, 4);
        for (City c : CITIES) {
            if (c.adCode.startsWith(prefix)) return c;
        }
        return null;
    }

    /** The open city of that name ("北京" or "北京市"), or null. */
    public static City cityByName(String name) {
        if (name == null) return null;
        for (City c : CITIES) {
            if (c.name.equals(name) || c.name.equals(name + "市") || c.name.startsWith(name)) return c;
        }
        return null;
    }

    /** The open city nearest to a point within 80 km, or null. */
    public static City cityNear(double lat, double lng) {
        City best = null;
        double bestKm = 80;
        for (City c : CITIES) {
            double km = Fares.distanceKm(lat, lng, c.lat, c.lng);
            if (km < bestKm) {
                best = c;
                bestKm = km;
            }
        }
        return best;
    }

    /** 车型等级与计价规则；每个业务的第一条是其默认等级 */
    public static final List<Fares.Rule> RULES = Collections.unmodifiableList(Arrays.asList(
            new Fares.Rule("lv-taxi", TAXI, "出租车", 10, 2.0, 0.5, 3, 0.5, 2, 5),
            new Fares.Rule("lv-special-comfort", SPECIAL, "舒适型", 14, 2.9, 0.5, 5, 0.6, 3, 10),
            new Fares.Rule("lv-special-business", SPECIAL, "商务型", 20, 3.5, 0.7, 5, 0.8, 3, 15),
            new Fares.Rule("lv-special-luxury", SPECIAL, "豪华型", 30, 5.0, 1.0, 5, 1.0, 3, 20),
            new Fares.Rule("lv-express", EXPRESS, "快车", 8, 1.8, 0.35, 3, 0.5, 2, 5),
            new Fares.Rule("lv-truck-van", TRUCK, "小面包车", 30, 3.0, 0.5, 10, 0.5, 5, 10),
            new Fares.Rule("lv-truck-medium", TRUCK, "中面包车", 40, 3.5, 0.6, 10, 0.6, 5, 15),
            new Fares.Rule("lv-truck-box", TRUCK, "厢式货车", 60, 4.5, 0.8, 10, 0.8, 5, 20),
            new Fares.Rule("lv-rider", RIDER, "骑手", 6, 1.5, 0.2, 5, 0.3, 2, 3),
            new Fares.Rule("lv-move-small", MOVE, "小面包车", 88, 4.0, 0.8, 20, 1.0, 10, 30),
            new Fares.Rule("lv-move-medium", MOVE, "中型货车", 168, 5.0, 1.0, 20, 1.2, 10, 50),
            new Fares.Rule("lv-move-large", MOVE, "大型货车", 268, 6.0, 1.2, 20, 1.5, 10, 80)
    ));

    /** The rule of a level uuid (or level name) within a car type; the type's default otherwise. */
    public static Fares.Rule rule(int typeTrip, String level) {
        Fares.Rule first = null;
        for (Fares.Rule r : RULES) {
            if (r.typeTrip != typeTrip) continue;
            if (first == null) first = r;
            if (level != null && (level.equals(r.levelUuid) || level.equals(r.levelName))) return r;
        }
        return first != null ? first : RULES.get(0);
    }

    public static List<Fares.Rule> levels(int typeTrip) {
        List<Fares.Rule> list = new ArrayList<>();
        for (Fares.Rule r : RULES) {
            if (r.typeTrip == typeTrip) list.add(r);
        }
        return list;
    }

    /** 包车（专车）与租代驾（快车）套餐 */
    public static final List<Fares.RentalPackage> PACKAGES = Collections.unmodifiableList(Arrays.asList(
            new Fares.RentalPackage("pkg-special-comfort-4", SPECIAL, "lv-special-comfort", "4小时40公里", 4, 40, 260, 3.0, 0.6),
            new Fares.RentalPackage("pkg-special-comfort-8", SPECIAL, "lv-special-comfort", "8小时80公里", 8, 80, 480, 3.0, 0.6),
            new Fares.RentalPackage("pkg-special-business-4", SPECIAL, "lv-special-business", "4小时40公里", 4, 40, 360, 3.6, 0.8),
            new Fares.RentalPackage("pkg-special-business-8", SPECIAL, "lv-special-business", "8小时80公里", 8, 80, 660, 3.6, 0.8),
            new Fares.RentalPackage("pkg-special-luxury-4", SPECIAL, "lv-special-luxury", "4小时40公里", 4, 40, 580, 5.0, 1.0),
            new Fares.RentalPackage("pkg-special-luxury-8", SPECIAL, "lv-special-luxury", "8小时80公里", 8, 80, 1080, 5.0, 1.0),
            new Fares.RentalPackage("pkg-express-half", EXPRESS, "lv-express", "半日租(4小时)", 4, 50, 199, 2.0, 0.5),
            new Fares.RentalPackage("pkg-express-day", EXPRESS, "lv-express", "全日租(8小时)", 8, 100, 369, 2.0, 0.5)
    ));

    public static Fares.RentalPackage rentalPackage(String uuid) {
        for (Fares.RentalPackage p : PACKAGES) {
            if (p.uuid.equals(uuid)) return p;
        }
        return null;
    }

    /** 搬家楼层 (FloorEntity)：uuid, code, name, fare */
    public static class Floor {
        public final String uuid;
        public final String code;
        public final String name;
        public final int fare;
        public final String remark;

        Floor(String uuid, String code, String name, int fare, String remark) {
            this.uuid = uuid;
            this.code = code;
            this.name = name;
            this.fare = fare;
            this.remark = remark;
        }
    }

    public static final List<Floor> FLOORS = Collections.unmodifiableList(Arrays.asList(
            new Floor("floor-elevator", "0", "有电梯", 0, "有电梯不收楼层费"),
            new Floor("floor-1", "1", "1楼", 0, null),
            new Floor("floor-2", "2", "2楼", 10, "每层10元"),
            new Floor("floor-3", "3", "3楼", 20, "每层10元"),
            new Floor("floor-4", "4", "4楼", 30, "每层10元"),
            new Floor("floor-5", "5", "5楼", 40, "每层10元"),
            new Floor("floor-6", "6", "6楼及以上", 60, "6楼及以上按60元计")
    ));

    public static Floor floor(String uuidOrCode) {
        if (uuidOrCode == null) return null;
        for (Floor f : FLOORS) {
            if (f.uuid.equals(uuidOrCode) || f.code.equals(uuidOrCode) || f.name.equals(uuidOrCode)) return f;
        }
        return null;
    }

    /** 机场 (AirportEntity) */
    public static class Airport {
        public final String cityName;
        public final String name;
        public final String address;
        public final double lat;
        public final double lng;

        Airport(String cityName, String name, String address, double lat, double lng) {
            this.cityName = cityName;
            this.name = name;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
        }
    }

    public static final List<Airport> AIRPORTS = Collections.unmodifiableList(Arrays.asList(
            new Airport("厦门市", "厦门高崎国际机场", "厦门市湖里区翔云一路", 24.5440, 118.1277),
            new Airport("黔西南布依族苗族自治州", "兴义万峰林机场", "兴义市机场路", 25.0864, 104.9594),
            new Airport("昆明市", "昆明长水国际机场", "昆明市官渡区长水村", 25.1019, 102.9292),
            new Airport("北京市", "北京首都国际机场", "北京市顺义区首都机场路", 40.0799, 116.6031),
            new Airport("北京市", "北京大兴国际机场", "北京市大兴区大兴机场高速", 39.5098, 116.4105),
            new Airport("上海市", "上海浦东国际机场", "上海市浦东新区启航路900号", 31.1443, 121.8083),
            new Airport("上海市", "上海虹桥国际机场", "上海市长宁区虹桥路2550号", 31.1979, 121.3363),
            new Airport("广州市", "广州白云国际机场", "广州市白云区机场路", 23.3924, 113.2988),
            new Airport("深圳市", "深圳宝安国际机场", "深圳市宝安区航站四路", 22.6393, 113.8107),
            new Airport("杭州市", "杭州萧山国际机场", "杭州市萧山区空港大道", 30.2295, 120.4344),
            new Airport("成都市", "成都双流国际机场", "成都市双流区机场东二路", 30.5785, 103.9471),
            new Airport("成都市", "成都天府国际机场", "成都市简阳市天府国际机场", 30.3124, 104.4413)
    ));

    /** 标签 (TagEntity)：tagType 1 取消原因, 2 捎话, 3 评价, 4 投诉 */
    public static class Tag {
        public final String uuid;
        public final int tagType;
        public final String tagName;
        public final int star;
        /** for tagType 2: the business type it belongs to, 0 for all */
        public final int businessType;

        Tag(String uuid, int tagType, String tagName, int star, int businessType) {
            this.uuid = uuid;
            this.tagType = tagType;
            this.tagName = tagName;
            this.star = star;
            this.businessType = businessType;
        }
    }

    public static final List<Tag> TAGS;

    static {
        List<Tag> t = new ArrayList<>();
        String[] cancel = {"行程有变，暂时不需要用车", "司机要求取消", "司机迟到", "司机无法联系", "叫错车了", "其他原因"};
        for (int i = 0; i < cancel.length; i++) t.add(new Tag("tag-cancel-" + (i + 1), 1, cancel[i], 0, 0));
        String[] msg = {"我在路边等", "我在门口等", "有行李，请开后备箱", "请尽快到达", "我带了小孩"};
        for (int i = 0; i < msg.length; i++) t.add(new Tag("tag-msg-" + (i + 1), 2, msg[i], 0, 0));
        t.add(new Tag("tag-msg-move-1", 2, "家具需要拆装", 0, MOVE));
        t.add(new Tag("tag-msg-move-2", 2, "有易碎物品", 0, MOVE));
        t.add(new Tag("tag-msg-truck-1", 2, "需要司机帮忙搬运", 0, TRUCK));
        t.add(new Tag("tag-msg-rider-1", 2, "物品贵重，请轻拿轻放", 0, RIDER));
        String[][] evaluate = {
                {"态度恶劣", "绕路", "车内有异味", "危险驾驶"},
                {"迟到", "车内不整洁", "不认路"},
                {"服务一般", "车况一般", "路线不熟"},
                {"准时到达", "车内整洁", "路线熟悉"},
                {"服务热情", "驾驶平稳", "车内整洁", "准时到达", "路线熟悉"}};
        for (int star = 1; star <= 5; star++) {
            String[] names = evaluate[star - 1];
            for (int i = 0; i < names.length; i++) {
                t.add(new Tag("tag-eva-" + star + "-" + (i + 1), 3, names[i], star, 0));
            }
        }
        String[] complain = {"司机态度恶劣", "司机绕路", "多收费用", "危险驾驶", "车辆与信息不符", "物品遗失"};
        for (int i = 0; i < complain.length; i++) t.add(new Tag("tag-complain-" + (i + 1), 4, complain[i], 0, 0));
        TAGS = Collections.unmodifiableList(t);
    }

    /** 活动/广告 (AdEntity)：showType 1 首页弹窗, 2 首页公告, 3 菜单横幅, 4 详情/评价横幅, 6 地图车标 */
    public static class Ad {
        public final String uuid;
        public final int showType;
        /** business type it shows for, 0 for all */
        public final int businessType;
        public final String title;
        public final String img;
        public final String link;

        Ad(String uuid, int showType, int businessType, String title, String img, String link) {
            this.uuid = uuid;
            this.showType = showType;
            this.businessType = businessType;
            this.title = title;
            this.img = img;
            this.link = link;
        }
    }

    public static final List<Ad> ADS = Collections.unmodifiableList(Arrays.asList(
            // the home popup only on the special-car tab, so the default express home opens without it
            new Ad("ad-popup-1", 1, SPECIAL, "专车新客首单8折", "/files/ad-popup-1.png", "/h5/activity/ad-popup-1"),
            new Ad("ad-notice-1", 2, 0, "新用户首单立减5元", "/files/ad-notice-1.png", "/h5/activity/ad-notice-1"),
            new Ad("ad-menu-1", 3, 0, "邀请好友得优惠券", "/files/ad-menu-1.png", "/h5/activity/ad-menu-1"),
            new Ad("ad-detail-1", 4, 0, "充值满100送5元", "/files/ad-detail-1.png", "/h5/activity/ad-detail-1"),
            // a branded car icon on the map, only for the special car (the other lines keep their own icons)
            new Ad("ad-car-1", 6, SPECIAL, "专车车标", "/files/ad-car-1.png", null)
    ));

    /** 常见问题 (CustomEntity)：title, linkUrl */
    public static final Map<String, String[]> FAQ = new LinkedHashMap<>();

    static {
        FAQ.put("faq-1", new String[]{"如何叫车？", "在首页选择业务类型，输入起点和终点，确认预估价后点击呼叫即可。"});
        FAQ.put("faq-2", new String[]{"如何取消订单？", "司机接单前可免费取消；接单超过免费时长或司机到达后取消，将收取取消费。"});
        FAQ.put("faq-3", new String[]{"费用如何计算？", "按起步价 + 里程费 + 时长费计算，司机到达后超出免费等待时长的部分收取等待费。"});
        FAQ.put("faq-4", new String[]{"如何使用优惠券？", "支付时在费用明细中选择可用的优惠券，满足使用门槛即可抵扣。"});
        FAQ.put("faq-5", new String[]{"如何开具发票？", "在钱包-发票中选择行程或充值记录，填写抬头和收件信息后提交。"});
        FAQ.put("faq-6", new String[]{"物品遗失怎么办？", "在行程详情中点击“需要帮助”提交投诉，客服会尽快联系司机。"});
    }

    /** 系统消息：{uuid, areaCode(空为全部), title, content, link} */
    public static final List<String[]> SYSTEM_MESSAGES = Collections.unmodifiableList(Arrays.asList(
            new String[]{"msg-sys-1", null, "欢迎使用", "感谢您使用我们的出行服务，祝您出行愉快！", null},
            new String[]{"msg-sys-2", null, "安全出行提示", "上车前请核对车牌号，行程中可使用一键报警。", "/h5/message/msg-sys-2"},
            new String[]{"msg-sys-3", "350200", "厦门专车上线", "厦门地区专车服务已全面开通，欢迎体验。", "/h5/message/msg-sys-3"}
    ));

    /** 充值面额 (MoneyEntity)：{ruleUuid, money, gift} */
    public static final List<double[]> DENOMINATIONS = Collections.unmodifiableList(Arrays.asList(
            new double[]{50, 0}, new double[]{100, 5}, new double[]{200, 15}, new double[]{500, 50}));

    public static String rechargeRuleUuid(double money) {
        return "recharge-rule-" + (int) money;
    }

    /** 兑换码 */
    public static class CdKey {
        public final String code;
        public final String couponName;
        public final double money;
        /** total redemptions allowed; 0 for unlimited */
        public final int limit;
        /** valid from/to relative to the server start, in days; to < 0 means expired */
        public final int fromDays;
        public final int toDays;
        public final boolean newUsersOnly;

        CdKey(String code, String couponName, double money, int limit, int fromDays, int toDays, boolean newUsersOnly) {
            this.code = code;
            this.couponName = couponName;
            this.money = money;
            this.limit = limit;
            this.fromDays = fromDays;
            this.toDays = toDays;
            this.newUsersOnly = newUsersOnly;
        }
    }

    public static final List<CdKey> CDKEYS = Collections.unmodifiableList(Arrays.asList(
            new CdKey("HUANYING10", "兑换券10元", 10, 0, -1, 90, false),
            new CdKey("CHUXING5", "兑换券5元", 5, 0, -1, 90, false),
            new CdKey("GUOQI2020", "过期兑换券", 8, 0, -400, -30, false),
            new CdKey("QIANGGUANG", "限量兑换券", 20, 1, -1, 90, false),
            new CdKey("WEIKAISHI", "预告兑换券", 15, 0, 30, 120, false),
            new CdKey("XINREN20", "新人兑换券20元", 20, 0, -1, 90, true)
    ));

    /** 敏感词：评价含其中任一词时拒绝 (40001) */
    public static final List<String> SENSITIVE_WORDS = Collections.unmodifiableList(Arrays.asList(
            "傻逼", "垃圾", "滚蛋", "去死", "妈的", "王八蛋"));

    /** 司机姓名与车辆 */
    public static final String[] DRIVER_SURNAMES = {"张", "李", "王", "刘", "陈", "杨", "赵", "黄", "周", "吴"};
    public static final String[][] CARS = {
            {"大众帕萨特", "黑色"}, {"丰田凯美瑞", "白色"}, {"本田雅阁", "银色"}, {"日产轩逸", "白色"},
            {"别克GL8", "黑色"}, {"奔驰E级", "黑色"}, {"五菱宏光", "白色"}, {"福田小卡", "蓝色"}};
    public static final String[] TAXI_COMPANIES = {"首汽", "银建", "金建", "北汽"};

    /** 最新版本；versionNo 低于它时提示升级 */
    public static final String LATEST_VERSION = "2.0.8";

    public static String absolute(String base, String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) return path;
        return base + path;
    }

    private Catalog() {
    }
}
