/*
 * Carries one evaluation tag's star level, name and count from a tag entity, plus a selected flag.
 * The static from method leaves that flag false and callers change it with setSelected. setTagName
 * lets a caller replace the copied name.
 */
package com.teldevia.passenger.module.vo;

import com.teldevia.passenger.data.entity.TagEntity;

public class EvaluateTagVo {
    private int star;
    private int tagCount;
    private String tagName;
    private boolean selected;

    /**
     * Builds a new object on each call, so selection state is never shared between tags.
     */
    public static EvaluateTagVo from(TagEntity tagEntity){
        EvaluateTagVo tagVo = new EvaluateTagVo();
        tagVo.star = tagEntity.getStar();
        tagEntity.getTagType();
        tagVo.tagName = tagEntity.getTagName();
        tagVo.tagCount = tagEntity.getTagCount();
        return tagVo;
    }

    public int getStar() {
        return star;
    }

    public int getTagCount() {
        return tagCount;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
