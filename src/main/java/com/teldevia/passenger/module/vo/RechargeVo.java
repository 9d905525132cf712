/*
 * Describes one recharge option, made up of the credited amount, the gift amount and the rule's
 * uuid. It also has a selected flag that from leaves false and callers set.
 */
package com.teldevia.passenger.module.vo;

import com.teldevia.passenger.data.entity.MoneyEntity;

import java.util.Locale;

public class RechargeVo {
    private double gift;//赠送金额
    private double money;//充值入账
    private String rechargeUuid;//充值规则编号
    private boolean selected;

    public static RechargeVo from(MoneyEntity rechargeEntity){
        RechargeVo rechargeVo = new RechargeVo();
        rechargeEntity.getUuid();
        rechargeVo.gift = rechargeEntity.getGift();
        rechargeVo.money = rechargeEntity.getMoney();
        // The rule uuid comes from the entity's passenger recharge uuid, not from its own uuid.
        rechargeVo.rechargeUuid = rechargeEntity.getPassengerRechargeUuid();
        return rechargeVo;
    }

    public double getGift() {
        return gift;
    }

    /**
     * Zero decimals with Locale.CHINA, so 50.0 gives "50" and 49.5 rounds half up to "50".
     */
    public String getGiftText() {
        return String.format(Locale.CHINA,"%.00f",gift);
    }

    /**
     * Same rounding as the gift text, so a credit of 100.0 shows as "100".
     */
    public String getMoneyText() {
        return String.format(Locale.CHINA,"%.00f",money);
    }

    public String getRechargeUuid() {
        return rechargeUuid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
