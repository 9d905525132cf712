/*
 * Holds the rating given to an order: its score, text and tag. from copies them from the entity,
 * and OrderVo.from attaches the result as the order's comment.
 */
package com.teldevia.passenger.module.vo;

import com.teldevia.passenger.data.entity.OrderEvaluationEntity;

public class OrderEvaluationVo {
    private double score;
    private String content;
    /**
     * A single string exactly as the entity supplies it. Nothing here splits it into separate
     * tags.
     */
    private String evaluateTag;

    public static OrderEvaluationVo from(OrderEvaluationEntity orderCommentEntity){
        OrderEvaluationVo orderCommentVo = new OrderEvaluationVo();
        orderCommentVo.score = orderCommentEntity.getScore();
        orderCommentVo.content= orderCommentEntity.getContent();
        orderCommentVo.evaluateTag = orderCommentEntity.getEvaluateTag();

        return orderCommentVo;
    }



    public String getContent() {
        return content;
    }

    public String getEvaluateTag() {
        return evaluateTag;
    }

    public double getScore() {
        return score;
    }
}
