/*
 * Holds an id and a name for a city or package, and plugs into the indexable list library by
 * offering the name as the index field and taking the computed pinyin back.
 */
package com.teldevia.passenger.data.entity;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 开通城市或包车套餐entity。作为城市时按名称做拼音索引。
 */
public class ResourcesEntity implements IndexableEntity {

    private String uuid;
    private String name;
    private String pinyin; // 由索引列表填入，不来自服务端

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * 索引按城市名。
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // Writing the index field overwrites name, so the shown name changes with it.
        this.name = indexField;
    }

    /**
     * 索引列表算出的拼音，搜索时按拼音前缀匹配。
     */
    @Override
    public void setFieldPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
