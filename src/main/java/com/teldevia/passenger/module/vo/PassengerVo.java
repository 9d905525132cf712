/*
 * Holds a passenger's nickname and mobile, which from reads from an entity or callers set
 * directly. toEntity turns them back into a PassengerEntity.
 */
package com.teldevia.passenger.module.vo;

import com.teldevia.passenger.data.entity.PassengerEntity;

public class PassengerVo {
    private String nickname;
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Cache for toEntity. from never sets it, so the first toEntity call on any instance builds a
     * new entity.
     */
    private PassengerEntity entity;

    public static PassengerVo from(PassengerEntity entity){
        PassengerVo passengerVo = new PassengerVo();
        passengerVo.nickname = entity.getNickname();
        passengerVo.mobile = entity.getMobile();
        entity.getBalance();
        return passengerVo;
    }

    /**
     * Builds the entity once from the current nickname and mobile, then returns that same object
     * on later calls. Setter calls made after the first toEntity are not reflected in it.
     */
    public PassengerEntity toEntity(){
        if (entity != null)
            return entity;

        PassengerEntity newEntity = new PassengerEntity();
        newEntity.setNickname(nickname);
        newEntity.setMobile(mobile);
        entity = newEntity;
        return entity;
    }
}
