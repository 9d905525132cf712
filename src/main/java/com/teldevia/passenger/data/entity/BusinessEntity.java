/*
 * A plain bean for one business type together with the list of cities where it is open.
 */
package com.teldevia.passenger.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通业务entity：一种业务（type = CarType 编码，name = 业务名）及其开通城市列表。缓存在 LaunchActivity#OPEN_CITY_LIST。
 */
public class BusinessEntity {

    private int type;
    private String name;
    /**
     * Starts as an empty list, so a new entity never returns null, but setResources(null) will
     * make getResources() return null.
     */
    private List<ResourcesEntity> resources = new ArrayList<>(); // 开通的城市

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ResourcesEntity> getResources() {
        return resources;
    }

    public void setResources(List<ResourcesEntity> resources) {
        this.resources = resources;
    }
}
