/*
 * Holds a fare summary with its list of line items, built from a CostEntity and passed between
 * screens as a Parcel. Lombok provides getters and setters on every field.
 */
package com.teldevia.passenger.module.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldevia.passenger.data.entity.CostEntity;
import com.teldevia.passenger.data.entity.CostItemsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lombok.Getter;
import lombok.Setter;

// 费用
@Getter
@Setter
public class CostVO implements Parcelable {

    // 计费总价
    private double totalFare;

    // 实支付金额
    private double actPaid;

    // 优惠券金额
    private Double couponMoney;

    // 差价金额
    private Double differFare;

    private String cityUuid;

    // 费用项
    private List<CostItemsVO> costItems;

    private String carModelsLevelUuid;

    public CostVO() {
    }

    /**
     * Only totalFare, couponMoney, cityUuid and costItems travel through the parcel, in this
     * order. After unparceling, actPaid is 0.0 and differFare and carModelsLevelUuid are null.
     */
    protected CostVO(Parcel in) {
        totalFare = in.readDouble();
        // couponMoney goes through readValue so that a null amount survives the round trip.
        couponMoney = (Double) in.readValue(Double.class.getClassLoader());
        cityUuid = in.readString();
        costItems = in.createTypedArrayList(CostItemsVO.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(totalFare);
        dest.writeValue(couponMoney);
        dest.writeString(cityUuid);
        dest.writeTypedList(costItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CostVO> CREATOR = new Creator<CostVO>() {
        @Override
        public CostVO createFromParcel(Parcel in) {
            return new CostVO(in);
        }

        @Override
        public CostVO[] newArray(int size) {
            return new CostVO[size];
        }
    };

    public static CostVO createFrom(CostEntity entity) {
        CostVO vo = new CostVO();
        vo.totalFare = entity.getTotalFare();
        vo.actPaid = entity.getActPaid();
        vo.couponMoney = entity.getCouponMoney();
        vo.differFare = entity.getDifferFare();
        vo.cityUuid = entity.getCityUuid();
        vo.carModelsLevelUuid = entity.getCarModelsLevelUuid();
        // costItems is always a new list, empty when the entity has no items. A null item list
        // from the entity throws NullPointerException in the loop.
        vo.costItems = new ArrayList<>();
        for(CostItemsEntity e: entity.getCostItems()) {
            CostItemsVO costItemsVO =  CostItemsVO.createFrom(e);
            vo.costItems.add(costItemsVO);
        }
        return vo;
    }

    public String getTotalFareStr(){
        // Locale.CHINA keeps a period as the separator. For example, 9.96 formats as "10.0".
        return String.format(Locale.CHINA,"%.01f",totalFare);
    }
}
