// Stand-in for the backend's database rows: the records the stub server keeps in memory, and their JSON forms
// (the field names the app's entities read, see shared/notes/endpoints.md "Response entities").
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Plain records with public fields. Each toJson() gives the entity as the app decodes it.
 */
public final class Records {

    private Records() {
    }

    static JSONObject obj() {
        return new JSONObject(true);
    }

    /** 乘客 (PassengerEntity) */
    public static class Passenger {
        public String uuid;
        public String mobile;
        public String nickname;
        public String face;
        /** 0 未设置, 1 男, 2 女 */
        public Integer sex = 0;
        public double balance;
        public long createTime;
        public boolean banned;
        /** the current token; older ones answer 10011 */
        public String token;
        public String deviceType;
        public Double lastLat;
        public Double lastLng;

        public JSONObject toJson() {
            JSONObject o = obj();
            o.put("uuid", uuid);
            o.put("token", token);
            o.put("mobile", mobile);
            o.put("nickname", nickname);
            o.put("face", face);
            o.put("sex", sex);
            o.put("balance", Fares.round(balance));
            return o;
        }

        /** The passenger as an order shows it: without the token. */
        public JSONObject toPublicJson() {
            JSONObject o = toJson();
            o.remove("token");
            o.remove("balance");
            return o;
        }
    }

    /** 常用地址 (AddressEntity)：type 0 家, 1 公司 */
    public static class Address {
        public String uuid;
        public int type;
        public String province;
        public String city;
        public String district;
        public String address;
        public String addressTitle;
        public String adCode;
        public double lat;
        public double lng;

        public JSONObject toJson() {
            JSONObject o = obj();
            o.put("uuid", uuid);
            o.put("type", type);
            o.put("isdefault", 1);
            o.put("title", addressTitle);
            o.put("addressTitle", addressTitle);
            o.put("address", address);
            o.put("country", "中国");
            o.put("countryCode", "CN");
            o.put("province", province);
            o.put("city", city);
            o.put("district", district);
            o.put("adCode", adCode);
            o.put("lat", lat);
            o.put("lng", lng);
            return o;
        }
    }

    /** 司机 (DriverEntity) */
    public static class Driver {
        public String uuid;
        public String name;
        public String face;
        public String mobile;
        /** the car type code (CarType.toCode) the driver serves */
        public int type;
        public String levelUuid;
        public String plateNum;
        public String brandName;
        public String carColor;
        /** 公司简称, shown for taxis */
        public String shortName;
        public double lat;
        public double lng;
        /** compass bearing of the last move, degrees */
        public double angle;
        public int orderCount;
        public double scoreSum;
        public int scoreCount;
        /** the order the driver serves now, or null when free */
        public String orderUuid;

        public double score() {
            return scoreCount == 0 ? 5.0 : Math.round(scoreSum / scoreCount * 10) / 10.0;
        }

        public JSONObject toJson(String base) {
            JSONObject o = obj();
            o.put("uuid", uuid);
            o.put("name", name);
            o.put("face", Catalog.absolute(base, face));
            o.put("mobile", mobile);
            o.put("score", score());
            o.put("orderCount", orderCount);
            o.put("plateNum", plateNum);
            o.put("brandName", brandName);
            o.put("carColor", carColor);
            o.put("shortName", shortName);
            o.put("type", type);
            o.put("lat", lat);
            o.put("lng", lng);
            return o;
        }
    }

    /** 费用项 (CostItemsEntity) */
    public static class CostItem {
        public String item;
        public double cost;
        public boolean colored;
        public boolean deductible;
        public Double adjustFare;

        public CostItem(String item, double cost) {
            this.item = item;
            this.cost = Fares.round(cost);
        }

        public JSONObject toJson() {
            JSONObject o = obj();
            o.put("item", item);
            o.put("cost", Fares.money(cost));
            o.put("colored", colored);
            o.put("deductible", deductible);
            o.put("adjustFare", adjustFare == null ? null : Fares.money(adjustFare));
            return o;
        }

        public static JSONArray toJson(List<CostItem> items) {
            JSONArray a = new JSONArray();
            if (items != null) {
                for (CostItem i : items) a.add(i.toJson());
            }
            return a;
        }
    }

    /** 订单 */
    public static class Order {
        public String uuid;
        public String passengerUuid;
        /** CarType code: 1 出租车, 2 专车, 4 快车, 5 货的, 6 骑手, 7 搬家 */
        public int typeTrip;
        /** 1 即时, 2 预约 */
        public int typeTime = 1;
        /** 0 普通, 8 接送机, 9 包车/租车套餐 */
        public int orderType;
        /** 1 待接单, 2 行程中, 3 待支付, 4 已完成, 5 已取消 */
        public int mainStatus = 1;
        /**
         * 100 待接单; 200 已接单(预约), 210 司机出发, 220 司机到达, 400 行程中; 500 待支付行程费,
         * 510 待支付取消费; 600 待评价, 610 已评价; 700 乘客取消(未接单), 710 乘客取消(已接单),
         * 720 司机取消, 730 超时取消
         */
        public int subStatus = 100;

        public String originAddress;
        public String originDetailAddress;
        public String originCity;
        public String originAreaCode;
        public double originLat;
        public double originLng;
        public String destAddress;
        public String destDetailAddress;
        public String destCity;
        public Double destLat;
        public Double destLng;
        public Double passengerLat;
        public Double passengerLng;

        public String levelUuid;
        public String rentalUuid;
        public String actualName;
        public String actualMobile;
        public String remark;
        public String flightNo;
        public String moveOutFloor;
        public String moveInFloor;

        public double planTrip;
        public int planDuration;
        public Double planFare;
        public Double planCouponFare;
        public double serviceFare;

        public long createTime;
        public long departTime;
        public long acceptTime;
        public long arriveTime;
        public long startTime;
        public long finishTime;
        public long payTime;
        public long cancelTime;

        public String driverUuid;
        /** km driven since the trip started, from the driver's moves */
        public double drivenKm;
        public double waitFareAtStart;
        public int waitSecondsAtStart;

        public Double totalFare;
        public Double actualFare;
        public Double couponFare;
        public String couponUuid;
        /** coupon chosen when the payment was requested, applied when it is paid */
        public String pendingCouponUuid;
        public Integer payType;
        public List<CostItem> costItems = new ArrayList<>();

        public String cancelReason;
        public Double cancelFee;
        public Evaluation comment;
        public Complaint complaint;
        public boolean invoiced;
        /** uuid of the order that callAgain made from this one */
        public String reorderedAs;

        public boolean isActive() {
            return mainStatus == 1 || mainStatus == 2 || mainStatus == 3;
        }
    }

    /** 评价 (OrderEvaluationEntity) */
    public static class Evaluation {
        public String orderUuid;
        public String driverUuid;
        public String passengerUuid;
        public double score;
        public String content;
        public List<String> tags = new ArrayList<>();
        public long createTime;

        public JSONObject toJson() {
            JSONObject o = obj();
            o.put("orderUuid", orderUuid);
            o.put("score", score);
            o.put("content", content);
            o.put("evaluateTag", String.join(",", tags));
            o.put("createTime", createTime);
            return o;
        }
    }

    /** 投诉 (CommentEntity of isComplain)：status 1 已提交, 2 处理中, 3 已处理 */
    public static class Complaint {
        public String uuid;
        public String orderUuid;
        public String contents;
        public int status = 1;
        public String result;
        public String remark;
        public long createTime;
    }

    /** 优惠券 (CouponEntity)：type 1 代金券, 2 折扣券 */
    public static class Coupon {
        public String uuid;
        public String ownerUuid;
        public String name;
        public int type;
        public Double money;
        /** 折扣，如 8.5 表示八五折 */
        public Double discount;
        public Double highestMoney;
        /** 使用门槛：订单金额满 astrict 元可用 */
        public double astrict;
        public String cityNames = "全国通用";
        public String instruction;
        public long validFrom;
        public long validTo;
        /** car type codes it serves; null for every type */
        public Set<Integer> typeTrips;
        public String usedOrderUuid;
        public long usedTime;

        public boolean usableFor(int typeTrip, double fare, long now) {
            return usedOrderUuid == null && now >= validFrom && now <= validTo
                    && (typeTrips == null || typeTrips.contains(typeTrip)) && fare >= astrict;
        }

        /** 抵扣金额，不超过订单金额 */
        public double deduction(double fare) {
            double d;
            if (type == 2 && discount != null) {
                d = fare * (1 - discount / 10.0);
                if (highestMoney != null) d = Math.min(d, highestMoney);
            } else {
                d = money == null ? 0 : money;
            }
            return Fares.round(Math.max(0, Math.min(d, fare)));
        }

        public JSONObject toJson() {
            JSONObject o = obj();
            o.put("uuid", uuid);
            o.put("name", name);
            o.put("type", type);
            o.put("money", money);
            o.put("discount", discount);
            o.put("highestMoney", highestMoney);
            o.put("astrict", astrict);
            o.put("cityNames", cityNames);
            o.put("instruction", instruction);
            o.put("aliveTime", Clock.date(validFrom) + "至" + Clock.date(validTo));
            o.put("useEndTime", String.valueOf(validTo));
            return o;
        }
    }

    /** 充值记录 */
    public static class Recharge {
        public String uuid;
        public String passengerUuid;
        public String ruleUuid;
        public double money;
        public double gift;
        /** wechat / alipay */
        public String channel;
        public boolean paid;
        public long createTime;
        public long payTime;
        public boolean invoiced;
    }

    /** 发票申请 (InvoiceHistoryEntity)：status 0 待开票, 1 待寄出, 2 已寄出, 3 已取消, 4 已作废 */
    public static class Invoice {
        public String uuid;
        public String passengerUuid;
        /** 1 按行程, 2 按充值 */
        public int type;
        public double money;
        public String content;
        public String header;
        public String recipient;
        public String mobile;
        public String area;
        public String detailAddress;
        public List<String> itemIds = new ArrayList<>();
        public int status = 0;
        public String logisticsCompany;
        public String logisticsOrderNo;
        public long createTime;

        public JSONObject toJson() {
            JSONObject o = obj();
            o.put("uuid", uuid);
            o.put("type", type);
            o.put("status", status);
            o.put("money", Fares.round(money));
            o.put("content", content);
            o.put("header", header);
            o.put("recipient", recipient);
            o.put("mobile", mobile);
            o.put("area", area);
            o.put("detailAddress", detailAddress);
            o.put("logisticsCompany", logisticsCompany);
            o.put("logisticsOrderNo", logisticsOrderNo);
            o.put("createTime", createTime);
            return o;
        }
    }

    /** 账户流水 (DetailsEntity)：type 1 收入, 2 支出 */
    public static class Flow {
        public int type;
        public double amount;
        public String remark;
        public long createTime;

        public JSONObject toJson() {
            JSONObject o = obj();
            o.put("type", type);
            o.put("flowMoney", (type == 1 ? "+" : "-") + Fares.money(amount));
            o.put("remark", remark);
            o.put("createTime", createTime);
            return o;
        }
    }

    /** 意见反馈 (FeedbackEntity)：status 0 待回复, 1 已回复 */
    public static class Feedback {
        public String uuid;
        public String passengerUuid;
        public String title;
        public String content;
        public long createTime;
        public String replyContent;
        public int status;

        public JSONObject toJson() {
            JSONObject o = obj();
            o.put("uuid", uuid);
            o.put("title", title);
            o.put("content", content);
            o.put("createTime", createTime);
            o.put("replyContent", replyContent);
            o.put("status", status);
            return o;
        }
    }

    /** 消息 (MessageEntity)；passengerUuid 为空表示发给所有人，areaCode 为空表示所有城市 */
    public static class Message {
        public String uuid;
        public String passengerUuid;
        public String areaCode;
        public String title;
        public String content;
        public String pic;
        public String linkUrl;
        public long createTime;

        public JSONObject toJson(String base) {
            JSONObject o = obj();
            o.put("uuid", uuid);
            o.put("title", title);
            o.put("content", content);
            o.put("pic", pic == null ? null : Catalog.absolute(base, pic));
            o.put("linkUrl", linkUrl == null ? null : Catalog.absolute(base, linkUrl));
            o.put("createTime", createTime);
            return o;
        }
    }

    /** 一条推送，保留到客户端回执为止 */
    public static class Push {
        public String pushUuid;
        public String passengerUuid;
        public int opCode;
        public String orderUuid;
        /** the SocketPushContent JSON text */
        public String content;
        public long createTime;
        public int sentCount;
        public boolean acked;
    }

    /** 报警记录 */
    public static class Alarm {
        public String orderUuid;
        public String passengerUuid;
        public Double lat;
        public Double lng;
        public long createTime;
    }
}
