/*
 * Represents one line of a fare breakdown that can travel in a Parcel between screens. createFrom
 * copies an entity's fields. Lombok supplies getters and setters for every field except isColored,
 * which has its own getColored and setColored. The parcel constructor reads fields back in exactly
 * the order writeToParcel writes them.
 */
package com.teldevia.passenger.module.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldevia.passenger.data.entity.CostItemsEntity;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

// 费用项
@Getter
@Setter
public class CostItemsVO implements Parcelable{

    private int sort;

    // 费用项目
    private String item;

    private String cost;

    // 是否抵用
    private boolean isDeductible;

    // 调整费用
    private String adjustFare;

    /**
     * isColored is a nullable Boolean with three states, so Lombok accessors are turned off and
     * the hand-written pair is used instead.
     */
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private Boolean isColored;

    public CostItemsVO() {
    }

    protected CostItemsVO(Parcel in) {
        sort = in.readInt();
        item = in.readString();
        cost = in.readString();
        isDeductible = in.readByte() != 0;
        adjustFare = in.readString();
        // readValue and writeValue carry a null, which a plain byte like isDeductible's could not.
        isColored = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sort);
        dest.writeString(item);
        dest.writeString(cost);
        dest.writeByte((byte) (isDeductible ? 1 : 0));
        dest.writeString(adjustFare);
        dest.writeValue(isColored);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CostItemsVO> CREATOR = new Creator<CostItemsVO>() {
        @Override
        public CostItemsVO createFromParcel(Parcel in) {
            return new CostItemsVO(in);
        }

        @Override
        public CostItemsVO[] newArray(int size) {
            return new CostItemsVO[size];
        }
    };

    public static CostItemsVO createFrom(CostItemsEntity entity) {
        // sort is not copied here and stays 0.
        CostItemsVO vo = new CostItemsVO();
        vo.item = entity.getItem();
        vo.cost = entity.getCost();
        vo.isDeductible = entity.isDeductible();
        vo.adjustFare = entity.getAdjustFare();
        vo.isColored = entity.getColored();
        return vo;
    }

    public Boolean getColored() {
        return isColored;
    }

    public void setColored(Boolean isColored) {
        this.isColored = isColored;
    }
}
