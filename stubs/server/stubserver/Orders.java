// Stand-in for the backend's order service and its dispatch: estimates, order creation for every business line,
// order detail, trip list, home status, cancel with fee and reason, waiting and running fares, fare items, payment
// requests, rating, complaints, alarms, driver profiles, nearby cars, and the driver side a test drives.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Orders move 1 待接单 → 2 行程中 (200 已接单, 210 司机出发, 220 司机到达, 400 行程中) → 3 待支付 (500)
 * → 4 已完成 (600 待评价, 610 已评价), or → 5 已取消. A cancel that owes a fee passes through 3 (510)
 * until the fee is paid. Each change the passenger doesn't make himself is pushed over the socket.
 */
public class Orders {

    /** 等待接单超过这个时长，首页状态显示为超时 (5) */
    public static final long WAIT_TIMEOUT = 10 * 60 * 1000L;
    /** 附近车辆的搜索半径（公里） */
    public static final double NEARBY_KM = 5.0;
    /** 接送机服务费 */
    public static final double AIRPORT_FEE = 10.0;

    private final State state;
    private final Wallets wallets;
    private final Pushes pushes;

    Orders(State state, Wallets wallets, Pushes pushes) {
        this.state = state;
        this.wallets = wallets;
        this.pushes = pushes;
        seedDrivers();
    }

    void register(HttpFront http) {
        http.route("map/around.yueyue", this::nearbyCars);

        // 出租车 (OrderApi) 与公共订单操作
        http.route("token/order/addRealtime.yueyue", c -> create(c, Catalog.TAXI, false, false));
        http.route("token/order/addAppotime.yueyue", c -> create(c, Catalog.TAXI, true, false));
        http.route("token/order/info.yueyue", this::info);
        http.route("token/order/list.yueyue", this::listRoutes);
        http.route("token/order/status.yueyue", this::homeStatus);
        http.route("token/order/waitFare.yueyue", this::waitFare);
        http.route("token/order/cancelDescription.yueyue", this::cancelDescription);
        http.route("token/order/confirmCancel.yueyue", this::cancel);
        http.route("token/order/cancel.yueyue", this::cancel);
        http.route("token/order/autoCancel.yueyue", this::autoCancel);
        http.route("token/order/callAgain.yueyue", this::callAgain);
        http.route("token/order/fareItems.yueyue", this::fareItems);
        http.route("token/order/isComplain.yueyue", this::isComplain);

        // 快车 (ExpressOrderApi)、专车 (api.BookingHost)、货的 (api.TruckOrderApi)、骑手 (RiderOrderApi)、搬家 (MoveOrderApi)
        registerBusiness(http, "express", Catalog.EXPRESS);
        registerBusiness(http, "special", Catalog.SPECIAL);
        registerBusiness(http, "truck", Catalog.TRUCK);
        registerBusiness(http, "rider", Catalog.RIDER);
        registerBusiness(http, "move", Catalog.MOVE);
        http.route("express/order/valuateRental.yueyue", this::valuateRental);
        http.route("express/order/listTypeTime.yueyue", c -> packages(c, Catalog.EXPRESS));
        http.route("token/express/order/addRental.yueyue", c -> create(c, Catalog.EXPRESS, false, true));
        http.route("special/order/listCarLevel.yueyue", c -> carLevels(Catalog.SPECIAL));
        http.route("special/order/listTypeTime.yueyue", c -> packages(c, Catalog.SPECIAL));
        http.route("special/order/valuateRental.yueyue", this::valuateRental);
        http.route("token/special/order/addRental.yueyue", c -> create(c, Catalog.SPECIAL, false, true));
        http.route("truck/order/listCarLevel.yueyue", c -> carLevels(Catalog.TRUCK));
        http.route("move/order/listCarLevel.yueyue", c -> carLevels(Catalog.MOVE));
        http.route("move/order/listFloor.yueyue", this::floors);

        // 乘客对订单的其它操作
        http.route("token/comment/add.yueyue", this::comment);
        http.route("token/complaint/add.yueyue", this::complain);
        http.route("token/alarm/add.yueyue", this::alarm);
        http.route("token/driInfo.yueyue", this::driverInfo);
        http.route("token/driEvaluateList.yueyue", this::driverEvaluations);

        // 支付
        http.route("token/pay/sand/tradeUrl", this::sandTradeUrl);
        http.route("token/pay/sand/test", this::sandTest);
        http.route(HttpFront.COMMON + "order/removePayCache.yueyue", this::removePayCache);
        http.route(HttpFront.COMMON + "pay/callback", this::payCallback);
    }

    /** The estimate, create and running-fare paths of one business line, e.g. "express/order/...". */
    void registerBusiness(HttpFront http, String name, int type) {
        http.route(name + "/order/valuation.yueyue", c -> estimate(c, type));
        http.route("token/" + name + "/order/createRealTime.yueyue", c -> create(c, type, false, false));
        http.route("token/" + name + "/order/createAppointment.yueyue", c -> create(c, type, true, false));
        http.route("token/" + name + "/order/getRealTimeFare.yueyue", this::waitFare);
    }

    // ------------------------------------------------------------------ drivers

    private void seedDrivers() {
        int n = 0;
        for (Catalog.City city : Catalog.CITIES) {
            for (int type : Catalog.TYPE_NAMES.keySet()) {
                if (!city.types.contains(type)) continue;
                List<Fares.Rule> levels = Catalog.levels(type);
                int count = Math.max(2, levels.size());
                for (int i = 0; i < count; i++) {
                    n++;
                    Records.Driver d = new Records.Driver();
                    d.uuid = "driver-" + n;
                    d.type = type;
                    d.levelUuid = levels.get(i % levels.size()).levelUuid;
                    d.name = Catalog.DRIVER_SURNAMES[n % Catalog.DRIVER_SURNAMES.length] + "师傅";
                    d.face = "/files/driver-" + n + ".png";
                    d.mobile = String.format(Locale.CHINA, "1390000%04d", n);
                    d.plateNum = city.platePrefix + String.format(Locale.CHINA, "%05d", 10000 + n * 37 % 90000);
                    // taxi/express: the four sedans; special: the two business cars; truck/move: the two vans
                    String[] car = type == Catalog.SPECIAL ? Catalog.CARS[4 + n % 2]
                            : type == Catalog.TRUCK || type == Catalog.MOVE ? Catalog.CARS[6 + n % 2]
                            : Catalog.CARS[n % 4];
                    d.brandName = type == Catalog.RIDER ? "电动车" : car[0];
                    d.carColor = car[1];
                    d.shortName = Catalog.TAXI_COMPANIES[n % Catalog.TAXI_COMPANIES.length];
                    // spread around the city centre, 0.5 to 2 km away
                    double angle = Math.toRadians(n * 47 % 360);
                    double km = 0.5 + (n % 4) * 0.5;
                    d.lat = city.lat + km / 111.0 * Math.cos(angle);
                    d.lng = city.lng + km / (111.0 * Math.cos(Math.toRadians(city.lat))) * Math.sin(angle);
                    d.orderCount = 120 + n * 7 % 900;
                    d.scoreSum = 4.8 * 20;
                    d.scoreCount = 20;
                    state.drivers.put(d.uuid, d);
                }
            }
        }
    }

    /** 附近车辆：空闲且在 5 公里内的同类型司机，最近的在前，最多 10 辆 */
    private Object nearbyCars(HttpFront.Call c) throws ApiError {
        int type = c.form.integer("type");
        double lat = c.form.dbl("lat");
        double lng = c.form.dbl("lng");
        synchronized (state) {
            List<Records.Driver> near = new ArrayList<>();
            for (Records.Driver d : state.drivers.values()) {
                if (d.type == type && d.orderUuid == null && Fares.distanceKm(lat, lng, d.lat, d.lng) <= NEARBY_KM) {
                    near.add(d);
                }
            }
            near.sort((a, b) -> Double.compare(Fares.distanceKm(lat, lng, a.lat, a.lng),
                    Fares.distanceKm(lat, lng, b.lat, b.lng)));
            JSONArray a = new JSONArray();
            for (Records.Driver d : near.subList(0, Math.min(10, near.size()))) {
                JSONObject car = Records.obj();
                car.put("driverUuid", d.uuid);
                car.put("type", d.type);
                JSONObject coordinate = Records.obj();
                coordinate.put("lat", d.lat);
                coordinate.put("lng", d.lng);
                car.put("coordinate", coordinate);
                car.put("angle", d.angle);
                a.add(car);
            }
            return a;
        }
    }

    private Object carLevels(int type) {
        JSONArray a = new JSONArray();
        for (Fares.Rule r : Catalog.levels(type)) {
            JSONObject o = Records.obj();
            o.put("uuid", r.levelUuid);
            o.put("levelName", r.levelName);
            o.put("typeTrip", r.typeTrip);
            o.put("startFare", r.startFare);
            o.put("perKm", r.perKm);
            o.put("perMinute", r.perMinute);
            a.add(o);
        }
        return a;
    }

    private Object floors(HttpFront.Call c) throws ApiError {
        String adCode = c.form.opt("adCode");
        if (adCode != null) requireOpen(adCode, Catalog.MOVE, ApiError.ESTIMATE_REFUSED);
        JSONArray a = new JSONArray();
        for (Catalog.Floor f : Catalog.FLOORS) {
            JSONObject o = Records.obj();
            o.put("uuid", f.uuid);
            o.put("code", f.code);
            o.put("name", f.name);
            o.put("fare", f.fare);
            o.put("remark", f.remark);
            a.add(o);
        }
        return a;
    }

    /** 套餐列表 (ResourcesEntity)：专车按等级筛选 */
    Object packages(HttpFront.Call c, int type) throws ApiError {
        String adCode = c.form.opt("adCode");
        if (adCode != null) requireOpen(adCode, type, ApiError.ESTIMATE_REFUSED);
        String level = c.form.first("levelUuid", "carLevelUuid");
        JSONArray a = new JSONArray();
        for (Fares.RentalPackage p : Catalog.PACKAGES) {
            if (p.typeTrip != type || (level != null && !level.equals(p.levelUuid))) continue;
            JSONObject o = Records.obj();
            o.put("uuid", p.uuid);
            o.put("name", p.name);
            o.put("levelUuid", p.levelUuid);
            o.put("hours", p.hours);
            o.put("km", p.km);
            o.put("price", p.price);
            a.add(o);
        }
        return a;
    }

    private Catalog.City requireOpen(String adCode, int type, int code) throws ApiError {
        Catalog.City city = Catalog.cityByAdCode(adCode);
        if (city == null || !city.types.contains(type)) {
            throw new ApiError(code, "当前城市暂未开通" + Catalog.TYPE_NAMES.get(type) + "业务");
        }
        return city;
    }

    // ------------------------------------------------------------------ estimates

    /** 估价：按发来的里程 planTrip（公里）与时长 planTime（分钟）计价，登录时自动用最优惠的券 */
    Object estimate(HttpFront.Call c, int type) throws ApiError {
        double km = c.form.dbl("planTrip");
        Integer minutes = c.form.optInt("planTime", "planDuration");
        if (km < 0 || (minutes != null && minutes < 0)) throw ApiError.malformed("里程和时长不能为负");
        if (km > Contents.MAX_DISTANCE) {
            throw new ApiError(ApiError.ESTIMATE_REFUSED, "很抱歉，暂不支持大于" + Contents.MAX_DISTANCE + "公里的行程");
        }
        String adCode = c.form.opt("adCode");
        Catalog.City city = adCode == null ? null : requireOpen(adCode, type, ApiError.ESTIMATE_REFUSED);
        Fares.Rule rule = Catalog.rule(type, c.form.first("levelUuid", "carLevelUuid", "carType"));
        Records.Order draft = new Records.Order();
        draft.typeTrip = type;
        draft.levelUuid = rule.levelUuid;
        draft.orderType = c.form.optInt("orderType") == null ? 0 : c.form.optInt("orderType");
        draft.moveOutFloor = c.form.opt("moveOutFlooId");
        draft.moveInFloor = c.form.opt("moveInFlooId");
        List<Records.CostItem> items = Fares.tripItems(rule, km, minutes == null ? (int) Math.round(km * 2) : minutes, 0);
        items.addAll(extras(draft));
        return cost(c.passenger, type, items, city, rule.levelUuid);
    }

    private Object valuateRental(HttpFront.Call c) throws ApiError {
        Fares.RentalPackage p = Catalog.rentalPackage(c.form.first("fareRuleUuid", "uuid", "resourcesUuid"));
        if (p == null) throw new ApiError(ApiError.ESTIMATE_REFUSED, "套餐不存在");
        return cost(c.passenger, p.typeTrip, Fares.rentalItems(p, 0, 0), null, p.levelUuid);
    }

    /** CostEntity of a list of items, with the passenger's best coupon deducted when logged in. */
    private JSONObject cost(Records.Passenger me, int type, List<Records.CostItem> items, Catalog.City city, String level) {
        double total = Fares.sum(items);
        Double couponMoney = null;
        String couponUuid = null;
        if (me != null) {
            synchronized (state) {
                List<Records.Coupon> usable = wallets.usable(me.uuid, type, total);
                if (!usable.isEmpty()) {
                    couponMoney = usable.get(0).deduction(total);
                    couponUuid = usable.get(0).uuid;
                }
            }
        }
        JSONObject o = Records.obj();
        o.put("totalFare", total);
        o.put("couponMoney", couponMoney);
        o.put("couponUuid", couponUuid);
        o.put("actPaid", Fares.round(total - (couponMoney == null ? 0 : couponMoney)));
        o.put("differFare", null);
        o.put("cityUuid", city == null ? null : "city-" + city.adCode);
        o.put("carModelsLevelUuid", level);
        o.put("costItems", Records.CostItem.toJson(items));
        return o;
    }

    /** 楼层费、接送机服务费 */
    private List<Records.CostItem> extras(Records.Order o) {
        List<Records.CostItem> items = new ArrayList<>();
        Catalog.Floor out = Catalog.floor(o.moveOutFloor);
        Catalog.Floor in = Catalog.floor(o.moveInFloor);
        if (out != null && out.fare > 0) items.add(new Records.CostItem("搬出楼层费(" + out.name + ")", out.fare));
        if (in != null && in.fare > 0) items.add(new Records.CostItem("搬入楼层费(" + in.name + ")", in.fare));
        if (o.orderType == 8) items.add(new Records.CostItem("接送机服务费", AIRPORT_FEE));
        return items;
    }

    // ------------------------------------------------------------------ create

    /**
     * 下单：读取各业务发来的字段（同义字段取第一个有的），按发来的里程与时长计预估价。
     * 有未完成的订单、城市未开通或起终点相同时拒绝 (20002)。包车/租车套餐单
     * (rental) 的出发时间晚于现在 10 分钟以上时为预约单。
     */
    Object create(HttpFront.Call c, int type, boolean appointment, boolean rental) throws ApiError {
        Records.Passenger me = c.me();
        Form f = c.form;
        Records.Order o = new Records.Order();
        o.typeTrip = type;
        o.typeTime = appointment ? 2 : 1;
        o.originAddress = f.first("originTitle", "originAddress", "originName");
        o.originDetailAddress = f.first("origin", "originDetailAddress", "originDetail");
        if (o.originAddress == null) o.originAddress = o.originDetailAddress;
        if (o.originAddress == null) throw ApiError.malformed("缺少参数 originTitle");
        o.originCity = f.opt("originCity");
        o.originLat = f.dbl("originLat");
        o.originLng = f.dbl("originLng");
        o.destAddress = f.first("destTitle", "destAddress", "destName");
        o.destDetailAddress = f.first("dest", "destDetailAddress", "destDetail");
        if (o.destAddress == null) o.destAddress = o.destDetailAddress;
        o.destCity = f.opt("destCity");
        o.destLat = f.optDbl("destLat");
        o.destLng = f.optDbl("destLng");
        if (!rental && (o.destLat == null || o.destLng == null || o.destAddress == null)) {
            throw ApiError.malformed("缺少终点");
        }
        o.passengerLat = f.optDbl("passengerLat");
        o.passengerLng = f.optDbl("passengerLng");
        o.actualName = f.first("actualName", "contactName");
        o.actualMobile = f.first("actualMobile", "contactPhone", "contactMobile");
        o.remark = f.first("content", "remark");
        o.flightNo = f.first("extraCode", "flightNo");
        o.moveOutFloor = f.opt("moveOutFlooId");
        o.moveInFloor = f.opt("moveInFlooId");
        o.orderType = f.optInt("orderType") == null ? (rental ? 9 : 0) : f.optInt("orderType");
        o.originAreaCode = f.first("originAreaCode", "adCode", "areaCode");
        o.rentalUuid = rental ? f.first("fareRuleUuid", "resourcesUuid", "packageUuid") : null;
        Fares.RentalPackage pkg = o.rentalUuid == null ? null : Catalog.rentalPackage(o.rentalUuid);
        if (rental && pkg == null) throw new ApiError(ApiError.ORDER_REFUSED, "请选择套餐");
        Fares.Rule rule = Catalog.rule(type, pkg != null ? pkg.levelUuid : f.first("levelUuid", "carLevelUuid", "carType", "carLevel"));
        o.levelUuid = rule.levelUuid;
        Double planTrip = f.optDbl("planTrip", "distance", "planDistance");
        Integer planDuration = f.optInt("planDuration", "planTime", "duration");
        if (planTrip == null && o.destLat != null) {
            // no distance sent: the straight line, with a detour factor
            planTrip = Fares.round(Fares.distanceKm(o.originLat, o.originLng, o.destLat, o.destLng) * 1.3);
        }
        o.planTrip = planTrip == null ? 0 : planTrip;
        o.planDuration = planDuration == null ? (int) Math.round(o.planTrip * 2) : planDuration;
        Double sentFare = f.optDbl("planFare", "planTripFare");
        Double serviceFare = f.optDbl("serviceFare");
        o.serviceFare = serviceFare == null ? 0 : serviceFare;
        o.planCouponFare = f.optDbl("planCouponFare");
        Long depart = f.optLong("departTime");
        synchronized (state) {
            long now = state.now();
            if (rental && depart != null && depart > now + 10 * 60 * 1000L) {
                // a rental package that starts later is a booking
                appointment = true;
                o.typeTime = 2;
            }
            if (appointment) {
                // The departure is not compared with this server's clock: an app under Robolectric
                // in another JVM runs on its own fake clock.
                if (depart == null || depart <= 0) throw ApiError.malformed("缺少参数 departTime");
                o.departTime = depart;
            }
            for (Records.Order other : state.orders.values()) {
                if (me.uuid.equals(other.passengerUuid) && blocksNewOrder(other)) {
                    throw new ApiError(ApiError.ORDER_REFUSED, "您还有未完成的订单，请先处理");
                }
            }
            if (o.originAreaCode != null) requireOpen(o.originAreaCode, type, ApiError.ORDER_REFUSED);
            if (o.destLat != null && !rental
                    && Fares.distanceKm(o.originLat, o.originLng, o.destLat, o.destLng) < 0.05) {
                throw new ApiError(ApiError.ORDER_REFUSED, "起点和终点不能相同");
            }
            if (o.planTrip > Contents.MAX_DISTANCE) {
                throw new ApiError(ApiError.ORDER_REFUSED, "很抱歉，暂不支持大于" + Contents.MAX_DISTANCE + "公里的行程");
            }
            List<Records.CostItem> items = pkg != null ? Fares.rentalItems(pkg, 0, 0)
                    : Fares.tripItems(rule, o.planTrip, o.planDuration, 0);
            items.addAll(extras(o));
            o.planFare = sentFare != null ? sentFare : Fares.sum(items);
            o.uuid = state.id("order");
            o.passengerUuid = me.uuid;
            o.createTime = now;
            state.orders.put(o.uuid, o);
            return render(o);
        }
    }

    /** Another order of the passenger that a new one must wait for. */
    private static boolean blocksNewOrder(Records.Order o) {
        return o.mainStatus == 1 || o.mainStatus == 3 || (o.mainStatus == 2 && (o.typeTime == 1 || o.subStatus >= 210));
    }

    // ------------------------------------------------------------------ read

    /** OrderEntity */
    JSONObject render(Records.Order o) {
        long now = state.now();
        JSONObject j = Records.obj();
        j.put("uuid", o.uuid);
        j.put("mainStatus", o.mainStatus);
        j.put("subStatus", o.subStatus);
        j.put("typeTrip", o.typeTrip);
        j.put("type", o.typeTrip);
        j.put("typeTime", o.typeTime);
        j.put("orderType", o.orderType);
        j.put("countdown", o.mainStatus == 1 ? now - o.createTime : 0);
        j.put("originAddress", o.originAddress);
        j.put("originDetailAddress", o.originDetailAddress);
        j.put("originCity", o.originCity);
        j.put("originLat", o.originLat);
        j.put("originLng", o.originLng);
        j.put("destAddress", o.destAddress);
        j.put("destDetailAddress", o.destDetailAddress);
        j.put("destCity", o.destCity);
        j.put("destLat", o.destLat == null ? 0 : o.destLat);
        j.put("destLng", o.destLng == null ? 0 : o.destLng);
        j.put("deparTime", o.typeTime == 2 ? o.departTime : o.createTime);
        j.put("createTime", o.createTime);
        Records.Driver d = o.driverUuid == null ? null : state.drivers.get(o.driverUuid);
        j.put("driver", d == null ? null : d.toJson(state.baseUrl));
        Records.Passenger p = state.passengers.get(o.passengerUuid);
        j.put("passenger", p == null ? null : p.toPublicJson());
        j.put("actualName", o.actualName);
        j.put("actualMobile", o.actualMobile);
        j.put("levelUuid", o.levelUuid);
        j.put("levelName", Catalog.rule(o.typeTrip, o.levelUuid).levelName);
        j.put("planTrip", o.planTrip);
        j.put("planDuration", o.planDuration);
        j.put("planFare", o.planFare);
        j.put("payType", o.payType == null ? 0 : o.payType);
        j.put("totalFare", o.totalFare);
        j.put("actualFare", o.actualFare);
        j.put("serviceFare", o.serviceFare);
        j.put("couponFare", o.couponFare);
        j.put("couponUuid", o.couponUuid);
        if (o.couponUuid == null && o.mainStatus == 3 && o.subStatus != 510) {
            // an unpaid bill offers the passenger's best coupon; it is used only when the payment names it
            List<Records.Coupon> usable = wallets.usable(o.passengerUuid, o.typeTrip, o.totalFare);
            if (!usable.isEmpty()) {
                j.put("couponUuid", usable.get(0).uuid);
                j.put("couponFare", usable.get(0).deduction(o.totalFare));
            }
        }
        j.put("cancelReason", o.cancelReason);
        j.put("comment", o.comment == null ? null : o.comment.toJson());
        j.put("remark", o.remark);
        j.put("waitDuration", waitSeconds(o));
        j.put("costItems", Records.CostItem.toJson(o.costItems));
        return j;
    }

    /** The passenger's own order, or ApiError. */
    Records.Order mine(Records.Passenger me, String orderUuid) throws ApiError {
        Records.Order o = state.orders.get(orderUuid);
        if (o == null || !o.passengerUuid.equals(me.uuid)) throw ApiError.refused("订单不存在");
        return o;
    }

    private Object info(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        String uuid = c.form.str("orderUuid");
        synchronized (state) {
            return render(mine(me, uuid));
        }
    }

    /** 行程列表：进行中的订单（只在第 1 页）与已结束的订单（分页），新的在前 */
    private Object listRoutes(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        int page = c.form.page();
        synchronized (state) {
            List<Records.Order> doing = new ArrayList<>();
            List<Records.Order> done = new ArrayList<>();
            for (Records.Order o : state.orders.values()) {
                if (!o.passengerUuid.equals(me.uuid)) continue;
                (o.isActive() ? doing : done).add(o);
            }
            Collections.reverse(doing);
            Collections.reverse(done);
            JSONArray doingJson = new JSONArray();
            if (page == 1) {
                for (Records.Order o : doing) doingJson.add(render(o));
            }
            JSONArray doneJson = new JSONArray();
            for (Records.Order o : State.page(done, page)) doneJson.add(render(o));
            JSONObject r = Records.obj();
            r.put("orderDoing", doingJson);
            r.put("orderDone", doneJson);
            return r;
        }
    }

    /**
     * 首页订单状态 (HomeOrderEntity)：0 无, 1 等待接单, 2 行程中, 3 待支付, 4 已预约待出发, 5 等待超时。
     * 有多张订单时取最需要处理的一张。
     */
    private Object homeStatus(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        synchronized (state) {
            Records.Order best = null;
            int bestStatus = 0;
            int bestRank = 0;
            for (Records.Order o : state.orders.values()) {
                if (!o.passengerUuid.equals(me.uuid) || !o.isActive()) continue;
                int status;
                if (o.mainStatus == 1) status = state.now() - o.createTime > WAIT_TIMEOUT ? 5 : 1;
                else if (o.mainStatus == 3) status = 3;
                else status = o.subStatus == 200 ? 4 : 2;
                // 行程中 > 待支付 > 等待 > 超时 > 已预约
                int rank = status == 2 ? 5 : status == 3 ? 4 : status == 1 ? 3 : status == 5 ? 2 : 1;
                if (rank > bestRank) {
                    best = o;
                    bestStatus = status;
                    bestRank = rank;
                }
            }
            JSONObject r = Records.obj();
            r.put("status", bestStatus);
            r.put("orderUuid", best == null ? null : best.uuid);
            r.put("typeTrip", best == null ? 0 : best.typeTrip);
            return r;
        }
    }

    /** Seconds the driver has waited at the pick-up point. */
    private int waitSeconds(Records.Order o) {
        if (o.arriveTime == 0) return 0;
        if (o.startTime > 0 || o.mainStatus != 2) return o.waitSecondsAtStart;
        return (int) ((state.now() - o.arriveTime) / 1000);
    }

    /** Km and minutes of the trip so far (or, at the end, the plan when the driver reported no moves). */
    private double[] tripSoFar(Records.Order o, boolean finishing) {
        double km = o.drivenKm;
        int minutes = o.startTime == 0 ? 0 : (int) ((state.now() - o.startTime) / 60000);
        if (finishing && km <= 0) km = o.planTrip;
        if (finishing && minutes <= 0) minutes = o.planDuration;
        return new double[]{km, minutes};
    }

    /** The bill items of the trip so far. */
    private List<Records.CostItem> runningItems(Records.Order o, boolean finishing) {
        double[] trip = tripSoFar(o, finishing);
        Fares.RentalPackage pkg = o.rentalUuid == null ? null : Catalog.rentalPackage(o.rentalUuid);
        List<Records.CostItem> items;
        if (pkg != null) {
            items = Fares.rentalItems(pkg, trip[0], (int) trip[1]);
        } else {
            Fares.Rule rule = Catalog.rule(o.typeTrip, o.levelUuid);
            double wait = o.startTime > 0 ? o.waitFareAtStart : Fares.waitFare(rule, waitSeconds(o));
            items = Fares.tripItems(rule, trip[0], (int) trip[1], wait);
        }
        items.addAll(extras(o));
        if (o.serviceFare > 0) items.add(new Records.CostItem("调度费", o.serviceFare));
        return items;
    }

    /** The fare so far: 0 before the trip, the running fare during it, the bill after it. */
    double currentFare(Records.Order o) {
        if (o.totalFare != null) return o.totalFare;
        if (o.subStatus == 400) return Fares.sum(runningItems(o, false));
        if (o.subStatus == 220) return Fares.waitFare(Catalog.rule(o.typeTrip, o.levelUuid), waitSeconds(o));
        return 0;
    }

    /** WaitEntity：等待时长（秒）、等待费、当前总价与费用项 */
    private Object waitFare(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        String uuid = c.form.str("orderUuid");
        synchronized (state) {
            Records.Order o = mine(me, uuid);
            Fares.Rule rule = Catalog.rule(o.typeTrip, o.levelUuid);
            int seconds = waitSeconds(o);
            double wait = o.startTime > 0 ? o.waitFareAtStart : Fares.waitFare(rule, seconds);
            JSONObject w = Records.obj();
            w.put("waitTime", seconds);
            w.put("waitFare", wait);
            w.put("totalFare", currentFare(o));
            w.put("costItems", Records.CostItem.toJson(o.subStatus == 400 ? runningItems(o, false)
                    : o.totalFare != null ? o.costItems : new ArrayList<>()));
            return w;
        }
    }

    // ------------------------------------------------------------------ cancel

    /** The fee a passenger's cancel costs now, with the text explaining it. */
    private Object[] cancelTerms(Records.Order o) throws ApiError {
        Fares.Rule rule = Catalog.rule(o.typeTrip, o.levelUuid);
        if (o.mainStatus == 1 || o.subStatus == 200) {
            return new Object[]{0.0, "司机接单前取消不收取费用", "当前取消不收取费用"};
        }
        if (o.mainStatus != 2 || o.subStatus >= 300) {
            throw ApiError.refused(o.mainStatus == 2 ? "行程已开始，无法取消" : "订单当前状态无法取消");
        }
        if (o.subStatus == 210) {
            long sinceAccept = state.now() - o.acceptTime;
            if (sinceAccept <= rule.freeCancelMinutes * 60 * 1000L) {
                return new Object[]{0.0, "司机接单" + rule.freeCancelMinutes + "分钟内取消不收取费用", "当前取消不收取费用"};
            }
            return new Object[]{rule.cancelFee, "司机接单已超过" + rule.freeCancelMinutes + "分钟",
                    "现在取消需支付取消费" + Fares.money(rule.cancelFee) + "元"};
        }
        // 220：司机已到达，取消费加已产生的等待费
        double wait = Fares.waitFare(rule, waitSeconds(o));
        double fee = Fares.round(rule.cancelFee + wait);
        return new Object[]{fee, "司机已到达上车点", "现在取消需支付取消费" + Fares.money(rule.cancelFee) + "元"
                + (wait > 0 ? "及等待费" + Fares.money(wait) + "元" : "")};
    }

    /** CancelEntity：description（规则）、details（说明）、totalFare（取消费） */
    private Object cancelDescription(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        String uuid = c.form.str("orderUuid");
        synchronized (state) {
            Object[] terms = cancelTerms(mine(me, uuid));
            JSONObject r = Records.obj();
            r.put("description", terms[1]);
            r.put("details", terms[2]);
            // no fee: null, which the app reads as a free cancel
            r.put("totalFare", (Double) terms[0] > 0 ? terms[0] : null);
            return r;
        }
    }

    /** 乘客取消：免费时直接取消；有取消费时转入待支付 (510)，支付后为已取消 */
    private Object cancel(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        String uuid = c.form.str("orderUuid");
        String reason = c.form.opt("cancelMsg");
        Records.Order o;
        double fee;
        synchronized (state) {
            o = mine(me, uuid);
            Object[] terms = cancelTerms(o);
            fee = (Double) terms[0];
            o.cancelReason = reason == null ? "乘客取消" : reason;
            o.cancelTime = state.now();
            boolean hadDriver = o.driverUuid != null;
            if (o.arriveTime > 0) o.waitSecondsAtStart = waitSeconds(o);
            releaseDriver(o);
            if (fee > 0) {
                Fares.Rule rule = Catalog.rule(o.typeTrip, o.levelUuid);
                o.costItems = new ArrayList<>();
                o.costItems.add(new Records.CostItem("取消费", rule.cancelFee));
                if (fee > rule.cancelFee) o.costItems.add(new Records.CostItem("等待费", fee - rule.cancelFee));
                o.totalFare = fee;
                o.cancelFee = fee;
                o.mainStatus = 3;
                o.subStatus = 510;
            } else {
                o.mainStatus = 5;
                o.subStatus = hadDriver ? 710 : 700;
            }
        }
        pushes.push(o.passengerUuid, 1011, "订单已取消", fee > 0 ? "请支付取消费" + Fares.money(fee) + "元" : o.cancelReason, o);
        return fee > 0 ? "订单已取消，请支付取消费" + Fares.money(fee) + "元" : "订单已取消";
    }

    /** 等待超时自动取消：只对仍在等待接单的订单，不收费 */
    private Object autoCancel(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        String uuid = c.form.str("orderUuid");
        synchronized (state) {
            Records.Order o = mine(me, uuid);
            if (o.mainStatus != 1) throw ApiError.refused("司机已接单，订单未取消");
            String reason = c.form.opt("cancelMsg");
            o.cancelReason = reason == null ? "超时无司机接单" : reason;
            o.cancelTime = state.now();
            o.mainStatus = 5;
            o.subStatus = 730;
            return "订单已取消";
        }
    }

    /** 再次呼叫：以原订单的起终点等重新下单；原订单还在等待时先取消 */
    private Object callAgain(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        String uuid = c.form.str("orderUuid");
        synchronized (state) {
            Records.Order old = mine(me, uuid);
            if (old.mainStatus != 1 && old.mainStatus != 5) throw ApiError.refused("订单当前状态无法再次呼叫");
            if (old.reorderedAs != null) throw ApiError.refused("该订单已再次呼叫过");
            if (old.mainStatus == 1) {
                old.mainStatus = 5;
                old.subStatus = 730;
                old.cancelReason = "超时无司机接单，已重新呼叫";
                old.cancelTime = state.now();
            }
            for (Records.Order other : state.orders.values()) {
                if (me.uuid.equals(other.passengerUuid) && blocksNewOrder(other)) {
                    throw new ApiError(ApiError.ORDER_REFUSED, "您还有未完成的订单，请先处理");
                }
            }
            Records.Order o = new Records.Order();
            Integer typeTrip = c.form.optInt("typeTrip");
            o.typeTrip = typeTrip == null || typeTrip == 0 ? old.typeTrip : typeTrip;
            o.typeTime = old.typeTime;
            o.orderType = old.orderType;
            o.originAddress = old.originAddress;
            o.originDetailAddress = old.originDetailAddress;
            o.originCity = old.originCity;
            o.originAreaCode = old.originAreaCode;
            o.originLat = old.originLat;
            o.originLng = old.originLng;
            o.destAddress = old.destAddress;
            o.destDetailAddress = old.destDetailAddress;
            o.destCity = old.destCity;
            o.destLat = old.destLat;
            o.destLng = old.destLng;
            o.passengerLat = old.passengerLat;
            o.passengerLng = old.passengerLng;
            o.levelUuid = old.levelUuid;
            o.rentalUuid = old.rentalUuid;
            o.actualName = old.actualName;
            o.actualMobile = old.actualMobile;
            o.remark = old.remark;
            o.flightNo = old.flightNo;
            o.moveOutFloor = old.moveOutFloor;
            o.moveInFloor = old.moveInFloor;
            o.planTrip = old.planTrip;
            o.planDuration = old.planDuration;
            o.planFare = old.planFare;
            o.serviceFare = old.serviceFare;
            o.departTime = old.departTime;
            o.uuid = state.id("order");
            o.passengerUuid = me.uuid;
            o.createTime = state.now();
            state.orders.put(o.uuid, o);
            old.reorderedAs = o.uuid;
            return render(o);
        }
    }

    // ------------------------------------------------------------------ pay

    /** CostEntity of an order's bill with the chosen coupon (none when couponUuid is empty). */
    private Object fareItems(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        String uuid = c.form.str("orderUuid");
        String couponUuid = c.form.opt("couponUuid");
        synchronized (state) {
            Records.Order o = mine(me, uuid);
            if (o.totalFare == null) throw ApiError.refused("行程尚未结束，暂无费用明细");
            List<Records.CostItem> items = new ArrayList<>(o.costItems);
            double total = o.totalFare;
            Double couponMoney = null;
            if (o.payTime > 0) {
                couponMoney = o.couponFare;
            } else if (couponUuid != null && o.subStatus != 510) {
                couponMoney = wallets.couponFor(me.uuid, couponUuid, o.typeTrip, total).deduction(total);
            }
            if (couponMoney != null && couponMoney > 0) {
                Records.CostItem ci = new Records.CostItem("优惠券抵扣", -couponMoney);
                ci.colored = true;
                ci.deductible = true;
                items.add(ci);
            }
            JSONObject r = Records.obj();
            r.put("totalFare", total);
            r.put("couponMoney", couponMoney);
            r.put("actPaid", Fares.round(total - (couponMoney == null ? 0 : couponMoney)));
            r.put("differFare", null);
            Catalog.City city = Catalog.cityByAdCode(o.originAreaCode);
            r.put("cityUuid", city == null ? null : "city-" + city.adCode);
            r.put("carModelsLevelUuid", o.levelUuid);
            r.put("costItems", Records.CostItem.toJson(items));
            return r;
        }
    }

    /** 请求杉德收银台参数：只对待支付订单；所选券在支付完成时才核销 */
    private Object sandTradeUrl(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        String uuid = c.form.str("orderUuid");
        String couponUuid = c.form.opt("couponUuid");
        synchronized (state) {
            Records.Order o = mine(me, uuid);
            if (o.mainStatus != 3) throw ApiError.refused(o.payTime > 0 ? "订单已支付" : "订单当前无需支付");
            double pay = o.totalFare;
            if (couponUuid != null && o.subStatus != 510) {
                pay -= wallets.couponFor(me.uuid, couponUuid, o.typeTrip, o.totalFare).deduction(o.totalFare);
                o.pendingCouponUuid = couponUuid;
            } else {
                o.pendingCouponUuid = null;
            }
            return sand(o.uuid, Fares.round(pay), c.form.opt("spbillCreateIp"),
                    (o.subStatus == 510 ? "取消费-" : "行程费-") + Catalog.TYPE_NAMES.get(o.typeTrip));
        }
    }

    private JSONObject sand(String orderNo, double amount, String ip, String goods) {
        long now = state.now();
        JSONObject s = Records.obj();
        s.put("version", "10");
        s.put("mer_no", "stub-merchant");
        s.put("mer_order_no", orderNo);
        s.put("mer_key", "");
        s.put("product_code", "02010005");
        s.put("order_amt", Fares.money(amount));
        s.put("notify_url", state.url("/api/v1/common/pay/callback"));
        s.put("return_url", "");
        s.put("create_time", new java.text.SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new java.util.Date(now)));
        s.put("expire_time", new java.text.SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
                .format(new java.util.Date(now + 30 * 60 * 1000L)));
        s.put("store_id", "000000");
        s.put("create_ip", ip == null ? "" : ip.replace('.', '_'));
        s.put("goods_name", goods);
        s.put("clear_cycle", "3");
        JSONObject extra = Records.obj();
        extra.put("wx_app_id", state.appId);
        extra.put("gh_ori_id", "gh_stub");
        extra.put("path_url", "pages/zf/index?");
        extra.put("miniProgramType", "0");
        s.put("pay_extra", extra.toJSONString());
        s.put("accsplit_flag", "NO");
        // where the cashier hands the passenger back: the app's order detail (manifest intent filter)
        s.put("jump_scheme", "sandcash://scpay");
        s.put("sign_type", "MD5");
        // The sign_type above says MD5, yet this sign is only the upper-case hex of Java's
        // String.hashCode of the order number plus the amount text, at most 8 hex digits, whereas
        // an MD5 digest is 32 hex digits.
        s.put("sign", Integer.toHexString((orderNo + s.getString("order_amt")).hashCode()).toUpperCase());
        return s;
    }

    private Object sandTest(HttpFront.Call c) throws ApiError {
        c.me();
        synchronized (state) {
            return sand(state.id("paytest"), 0.01, null, "支付测试");
        }
    }

    private Object removePayCache(HttpFront.Call c) throws ApiError {
        String uuid = c.form.str("orderUuid");
        synchronized (state) {
            Records.Order o = state.orders.get(uuid);
            if (o == null || (c.passenger != null && !o.passengerUuid.equals(c.passenger.uuid))) {
                throw ApiError.refused("订单不存在");
            }
            o.pendingCouponUuid = null;
            return "已清除";
        }
    }

    /** 支付结果查询：未经测试调用 markPaid 的订单总是“未支付” */
    private Object payCallback(HttpFront.Call c) throws ApiError {
        String uuid = c.form.str("orderUuid");
        synchronized (state) {
            Records.Order o = state.orders.get(uuid);
            if (o == null || (c.passenger != null && !o.passengerUuid.equals(c.passenger.uuid))) {
                throw ApiError.refused("订单不存在");
            }
            return o.payTime > 0 ? "已支付" : "未支付";
        }
    }

    /** A test's payment of an order: applies the chosen coupon, completes the trip (or the cancel), pushes 1008. */
    public void markPaid(String orderUuid) throws ApiError {
        Records.Order o;
        synchronized (state) {
            o = order(orderUuid);
            if (o.mainStatus != 3) throw ApiError.refused("订单不是待支付状态");
            double couponMoney = 0;
            if (o.pendingCouponUuid != null) {
                Records.Coupon cp = wallets.couponFor(o.passengerUuid, o.pendingCouponUuid, o.typeTrip, o.totalFare);
                couponMoney = cp.deduction(o.totalFare);
                cp.usedOrderUuid = o.uuid;
                cp.usedTime = state.now();
                o.couponUuid = cp.uuid;
                o.couponFare = couponMoney;
                o.pendingCouponUuid = null;
            }
            o.actualFare = Fares.round(o.totalFare - couponMoney);
            o.payType = 3;
            o.payTime = state.now();
            wallets.addFlow(o.passengerUuid, 2, o.actualFare, (o.subStatus == 510 ? "取消费" : "行程费") + "-在线支付");
            if (o.subStatus == 510) {
                o.mainStatus = 5;
                o.subStatus = 710;
            } else {
                o.mainStatus = 4;
                o.subStatus = 600;
            }
        }
        pushes.push(o.passengerUuid, 1008, "支付成功", "您已成功支付" + Fares.money(o.actualFare) + "元", o);
    }

    // ------------------------------------------------------------------ rating, complaint, alarm

    /** 评价司机：只对待评价 (600) 的订单；含敏感词时 40001，data 列出敏感词 */
    private Object comment(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        String uuid = c.form.str("orderUuid");
        double score = c.form.dbl("score");
        if (score < 1 || score > 5) throw ApiError.malformed("评分为1到5");
        String text = c.form.opt("comment");
        String tags = c.form.opt("commentStr");
        List<String> found = new ArrayList<>();
        for (String w : Catalog.SENSITIVE_WORDS) {
            if ((text != null && text.contains(w)) || (tags != null && tags.contains(w))) found.add(w);
        }
        if (!found.isEmpty()) throw new ApiError(ApiError.SENSITIVE_WORDS, "评价内容包含敏感词", found);
        synchronized (state) {
            Records.Order o = mine(me, uuid);
            if (o.subStatus == 610) throw ApiError.refused("该订单已评价");
            if (o.subStatus != 600) throw ApiError.refused("订单完成后才能评价");
            Records.Evaluation e = new Records.Evaluation();
            e.orderUuid = o.uuid;
            e.driverUuid = o.driverUuid;
            e.passengerUuid = me.uuid;
            e.score = score;
            e.content = text;
            if (tags != null) {
                for (String t : tags.split("[,，;；|]")) {
                    if (!t.trim().isEmpty()) e.tags.add(t.trim());
                }
            }
            e.createTime = state.now();
            state.evaluations.add(e);
            o.comment = e;
            o.subStatus = 610;
            Records.Driver d = state.drivers.get(o.driverUuid);
            if (d != null) {
                d.scoreSum += score;
                d.scoreCount++;
            }
            return "评价成功";
        }
    }

    /** CommentEntity：已投诉时为投诉及处理状态 (1-3)，未投诉时 status 4（可投诉） */
    private Object isComplain(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        String uuid = c.form.str("orderUuid");
        synchronized (state) {
            Records.Order o = mine(me, uuid);
            JSONObject r = Records.obj();
            Records.Complaint cp = o.complaint;
            r.put("uuid", cp == null ? null : cp.uuid);
            r.put("status", cp == null ? 4 : cp.status);
            r.put("contents", cp == null ? null : cp.contents);
            r.put("result", cp == null ? null : cp.result);
            r.put("remark", cp == null ? null : cp.remark);
            return r;
        }
    }

    private Object complain(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        String uuid = c.form.str("orderUuid");
        String text = c.form.str("complaintStr").trim();
        synchronized (state) {
            Records.Order o = mine(me, uuid);
            if (o.driverUuid == null) throw ApiError.refused("订单没有司机，无法投诉");
            if (o.complaint != null) throw ApiError.refused("该订单已投诉，请等待处理结果");
            Records.Complaint cp = new Records.Complaint();
            cp.uuid = state.id("complaint");
            cp.orderUuid = o.uuid;
            cp.contents = text;
            cp.createTime = state.now();
            o.complaint = cp;
            return "投诉已提交";
        }
    }

    /** Customer service takes up (status 2) or settles (status 3, with result) an order's complaint; pushes 3007. */
    public void handleComplaint(String orderUuid, String result) throws ApiError {
        Records.Order o;
        synchronized (state) {
            o = order(orderUuid);
            if (o.complaint == null) throw ApiError.refused("该订单没有投诉");
            if (result == null) {
                o.complaint.status = 2;
            } else {
                o.complaint.status = 3;
                o.complaint.result = result;
            }
        }
        pushes.push(o.passengerUuid, 3007, "投诉处理进度", result == null ? "您的投诉正在处理中" : result, o);
    }

    private Object alarm(HttpFront.Call c) throws ApiError {
        Records.Passenger me = c.me();
        String uuid = c.form.str("orderUuid");
        synchronized (state) {
            Records.Order o = mine(me, uuid);
            if (o.mainStatus != 2 && o.mainStatus != 3) throw ApiError.refused("只能在行程中报警");
            Records.Alarm a = new Records.Alarm();
            a.orderUuid = o.uuid;
            a.passengerUuid = me.uuid;
            a.lat = c.form.optDbl("alarmLat");
            a.lng = c.form.optDbl("alarmLng");
            Records.Driver d = state.drivers.get(o.driverUuid);
            if ((a.lat == null || a.lng == null) && d != null) {
                // no position sent: the car's
                a.lat = d.lat;
                a.lng = d.lng;
            }
            a.createTime = state.now();
            state.alarms.add(a);
            return "已报警，客服将尽快与您联系";
        }
    }

    /** DriverDetailEntity：司机信息与收到的评价标签计数 */
    private Object driverInfo(HttpFront.Call c) throws ApiError {
        c.me();
        String uuid = c.form.str("driverUuid");
        synchronized (state) {
            Records.Driver d = state.drivers.get(uuid);
            if (d == null) throw ApiError.refused("司机不存在");
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Records.Evaluation e : state.evaluations) {
                if (!uuid.equals(e.driverUuid)) continue;
                for (String t : e.tags) counts.put(t, counts.containsKey(t) ? counts.get(t) + 1 : 1);
            }
            JSONArray tags = new JSONArray();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                JSONObject t = Records.obj();
                t.put("tagName", e.getKey());
                t.put("tagCount", e.getValue());
                t.put("tagType", 3);
                tags.add(t);
            }
            JSONObject r = Records.obj();
            r.put("userInfo", d.toJson(state.baseUrl));
            r.put("evaluateCount", tags);
            return r;
        }
    }

    private Object driverEvaluations(HttpFront.Call c) throws ApiError {
        c.me();
        String uuid = c.form.str("driverUuid");
        int page = c.form.page();
        synchronized (state) {
            if (!state.drivers.containsKey(uuid)) throw ApiError.refused("司机不存在");
            List<Records.Evaluation> list = new ArrayList<>();
            for (Records.Evaluation e : state.evaluations) {
                if (uuid.equals(e.driverUuid)) list.add(e);
            }
            Collections.reverse(list);
            JSONArray a = new JSONArray();
            for (Records.Evaluation e : State.page(list, page)) a.add(e.toJson());
            return a;
        }
    }

    // ------------------------------------------------------------------ the driver side

    Records.Order order(String orderUuid) throws ApiError {
        Records.Order o = state.orders.get(orderUuid);
        if (o == null) throw ApiError.refused("订单不存在: " + orderUuid);
        return o;
    }

    private void releaseDriver(Records.Order o) {
        Records.Driver d = o.driverUuid == null ? null : state.drivers.get(o.driverUuid);
        if (d != null && o.uuid.equals(d.orderUuid)) d.orderUuid = null;
    }

    /** The idle driver of the order's type nearest its origin, preferring its car level. */
    private Records.Driver nearestIdle(Records.Order o) {
        Records.Driver best = null;
        double bestScore = Double.MAX_VALUE;
        for (Records.Driver d : state.drivers.values()) {
            if (d.type != o.typeTrip || d.orderUuid != null) continue;
            double score = Fares.distanceKm(o.originLat, o.originLng, d.lat, d.lng)
                    + (o.levelUuid != null && !o.levelUuid.equals(d.levelUuid) ? 10000 : 0);
            if (score < bestScore) {
                best = d;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * A driver takes a waiting order: the given one, or the nearest idle one of its type. A booked
     * order goes to 200 (已接单), a real-time one to 210 (司机出发). Pushes 1006.
     */
    public String accept(String orderUuid, String driverUuid) throws ApiError {
        Records.Order o;
        Records.Driver d;
        synchronized (state) {
            o = order(orderUuid);
            if (o.mainStatus != 1) throw ApiError.refused("订单不是待接单状态");
            d = driverUuid == null ? nearestIdle(o) : state.drivers.get(driverUuid);
            if (d == null) throw ApiError.refused("没有可接单的司机");
            if (d.orderUuid != null) throw ApiError.refused("司机正在服务其它订单");
            if (d.type != o.typeTrip) throw ApiError.refused("司机的车型与订单不符");
            d.orderUuid = o.uuid;
            o.driverUuid = d.uuid;
            o.acceptTime = state.now();
            o.mainStatus = 2;
            o.subStatus = o.typeTime == 2 ? 200 : 210;
        }
        pushes.push(o.passengerUuid, 1006, "司机已接单", d.name + "（" + d.plateNum + "）已接单，"
                + (o.typeTime == 2 ? "将按预约时间前来接您" : "正在赶来"), o);
        return d.uuid;
    }

    /** The order goes to another idle driver (改派). Pushes 1010. */
    public String reassign(String orderUuid) throws ApiError {
        Records.Order o;
        Records.Driver d;
        synchronized (state) {
            o = order(orderUuid);
            if (o.mainStatus != 2 || o.subStatus >= 400) throw ApiError.refused("订单当前状态无法改派");
            Records.Driver old = state.drivers.get(o.driverUuid);
            if (old != null) old.orderUuid = "reassigning";
            d = nearestIdle(o);
            if (old != null) old.orderUuid = null;
            if (d == null) throw ApiError.refused("没有可改派的司机");
            d.orderUuid = o.uuid;
            o.driverUuid = d.uuid;
            o.acceptTime = state.now();
            o.arriveTime = 0;
            if (o.subStatus == 220) o.subStatus = 210;
        }
        pushes.push(o.passengerUuid, 1010, "订单已改派", "已为您改派司机" + d.name + "（" + d.plateNum + "）", o);
        return d.uuid;
    }

    /** A booked order's driver sets off (200 → 210). Pushes 1000. */
    public void depart(String orderUuid) throws ApiError {
        Records.Order o;
        synchronized (state) {
            o = order(orderUuid);
            if (o.subStatus != 200) throw ApiError.refused("订单不是已接单待出发状态");
            o.subStatus = 210;
        }
        pushes.push(o.passengerUuid, 1000, "司机已出发", "司机正在赶来，请提前到达上车点", o);
    }

    /** Moves a driver; during a trip the distance counts towards the fare. */
    public void moveDriver(String driverUuid, double lat, double lng) throws ApiError {
        synchronized (state) {
            Records.Driver d = state.drivers.get(driverUuid);
            if (d == null) throw ApiError.refused("司机不存在: " + driverUuid);
            Records.Order o = d.orderUuid == null ? null : state.orders.get(d.orderUuid);
            if (o != null && o.subStatus == 400) o.drivenKm += Fares.distanceKm(d.lat, d.lng, lat, lng);
            if (d.lat != lat || d.lng != lng) d.angle = Fares.bearing(d.lat, d.lng, lat, lng);
            d.lat = lat;
            d.lng = lng;
        }
    }

    /** The driver of an order, or ApiError when it has none. */
    public String driverOf(String orderUuid) throws ApiError {
        synchronized (state) {
            Records.Order o = order(orderUuid);
            if (o.driverUuid == null) throw ApiError.refused("订单还没有司机");
            return o.driverUuid;
        }
    }

    /** The driver reaches the pick-up point (210 → 220); the waiting clock starts. Pushes 1001. */
    public void arrive(String orderUuid) throws ApiError {
        Records.Order o;
        synchronized (state) {
            o = order(orderUuid);
            if (o.subStatus != 210 && o.subStatus != 200) throw ApiError.refused("订单不是司机前往中状态");
            Records.Driver d = state.drivers.get(o.driverUuid);
            d.lat = o.originLat;
            d.lng = o.originLng;
            o.subStatus = 220;
            o.arriveTime = state.now();
        }
        pushes.push(o.passengerUuid, 1001, "司机已到达", "司机已到达上车点，请尽快上车", o);
    }

    /** The passenger is aboard and the trip starts (220 → 400); the waiting fee is fixed. Pushes 1002. */
    public void start(String orderUuid) throws ApiError {
        Records.Order o;
        synchronized (state) {
            o = order(orderUuid);
            if (o.subStatus != 220 && o.subStatus != 210) throw ApiError.refused("订单不是司机已到达状态");
            o.waitSecondsAtStart = waitSeconds(o);
            o.waitFareAtStart = Fares.waitFare(Catalog.rule(o.typeTrip, o.levelUuid), o.waitSecondsAtStart);
            o.subStatus = 400;
            o.startTime = state.now();
            o.drivenKm = 0;
        }
        pushes.push(o.passengerUuid, 1002, "行程开始", "行程已开始，祝您旅途愉快", o);
    }

    /**
     * The trip ends (400 → 3/500). Without a fare the bill follows the rule from the km driven and
     * minutes elapsed (the plan when the driver reported none); with a fare the bill is that
     * amount, the difference shown as an adjustment. Pushes 1003; returns the total.
     */
    public double finish(String orderUuid, Double fare) throws ApiError {
        Records.Order o;
        synchronized (state) {
            o = order(orderUuid);
            if (o.subStatus != 400) throw ApiError.refused("订单不是行程中状态");
            List<Records.CostItem> items = runningItems(o, true);
            double computed = Fares.sum(items);
            if (fare != null) {
                if (fare < 0) throw ApiError.malformed("费用不能为负");
                double diff = Fares.round(fare - computed);
                if (diff != 0) {
                    Records.CostItem adjust = new Records.CostItem("费用调整", diff);
                    adjust.adjustFare = diff;
                    adjust.colored = true;
                    items.add(adjust);
                }
            }
            o.costItems = items;
            o.totalFare = Fares.sum(items);
            o.finishTime = state.now();
            o.mainStatus = 3;
            o.subStatus = 500;
            Records.Driver d = state.drivers.get(o.driverUuid);
            if (d != null) {
                d.lat = o.destLat != null && o.drivenKm == 0 ? o.destLat : d.lat;
                d.lng = o.destLng != null && o.drivenKm == 0 ? o.destLng : d.lng;
                d.orderCount++;
            }
            releaseDriver(o);
        }
        pushes.push(o.passengerUuid, 1003, "行程结束", "本次行程费用" + Fares.money(o.totalFare) + "元，请尽快支付", o);
        return o.totalFare;
    }

    /** Changes the bill of an unpaid order (客服调价). Pushes 1009. */
    public void adjustFare(String orderUuid, double fare) throws ApiError {
        Records.Order o;
        synchronized (state) {
            o = order(orderUuid);
            if (o.mainStatus != 3 || o.subStatus != 500) throw ApiError.refused("订单不是待支付状态");
            double diff = Fares.round(fare - o.totalFare);
            Records.CostItem adjust = new Records.CostItem("客服调价", diff);
            adjust.adjustFare = diff;
            adjust.colored = true;
            o.costItems.add(adjust);
            o.totalFare = Fares.sum(o.costItems);
        }
        pushes.push(o.passengerUuid, 1009, "费用已调整", "订单费用已调整为" + Fares.money(o.totalFare) + "元", o);
    }

    /** The driver cancels an accepted order (→ 5/720). Pushes 1004. */
    public void driverCancel(String orderUuid, String reason) throws ApiError {
        Records.Order o;
        synchronized (state) {
            o = order(orderUuid);
            if (o.mainStatus != 2 || o.subStatus >= 400) throw ApiError.refused("订单当前状态司机无法取消");
            releaseDriver(o);
            o.cancelReason = reason == null ? "司机取消" : reason;
            o.cancelTime = state.now();
            o.mainStatus = 5;
            o.subStatus = 720;
        }
        pushes.push(o.passengerUuid, 1004, "司机取消了订单", o.cancelReason, o);
    }

    /** No driver took a waiting order in time (→ 5/730). Pushes 3005. */
    public void noDriver(String orderUuid) throws ApiError {
        Records.Order o;
        synchronized (state) {
            o = order(orderUuid);
            if (o.mainStatus != 1) throw ApiError.refused("订单不是待接单状态");
            o.cancelReason = "附近暂无可用司机";
            o.cancelTime = state.now();
            o.mainStatus = 5;
            o.subStatus = 730;
        }
        pushes.push(o.passengerUuid, 3005, "暂无司机接单", "附近暂无可用司机，订单已取消，请稍后再试", o);
    }

    /** The driver's message about an order, shown as a dialog on the detail screen. Pushes 2004. */
    public void driverMessage(String orderUuid, String title, String content) throws ApiError {
        Records.Order o;
        synchronized (state) {
            o = order(orderUuid);
        }
        pushes.push(o.passengerUuid, 2004, title, content, o);
    }

    /** Position and running fare of an order's car, for the socket's location answers: {lat, lng, fare}. */
    double[] orderPosition(String orderUuid, String driverUuid) {
        synchronized (state) {
            Records.Order o = orderUuid == null ? null : state.orders.get(orderUuid);
            String du = driverUuid != null && !driverUuid.isEmpty() ? driverUuid : o == null ? null : o.driverUuid;
            Records.Driver d = du == null ? null : state.drivers.get(du);
            if (d == null) return null;
            return new double[]{d.lat, d.lng, o == null ? 0 : currentFare(o)};
        }
    }
}
