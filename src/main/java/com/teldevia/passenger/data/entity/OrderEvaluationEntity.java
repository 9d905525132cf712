/*
 * Holds one evaluation: a score, free text, and the chosen tags as a single comma-separated
 * string.
 */
package com.teldevia.passenger.data.entity;

/**
 * 评价entity
 */
public class OrderEvaluationEntity {

    private double score;
    private String content;
    /**
     * Split on commas to get the tags, for example "polite,clean".split(",") gives two tags.
     */
    private String evaluateTag; // 评价标签，逗号分隔

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEvaluateTag() {
        return evaluateTag;
    }

    public void setEvaluateTag(String evaluateTag) {
        this.evaluateTag = evaluateTag;
    }
}
