/*
 * Holds a comment's status, result and contents copied from a CommentEntity and exposed through
 * read-only getters.
 */
package com.teldevia.passenger.module.vo;

import com.teldevia.passenger.data.entity.CommentEntity;

public class CommentVO {

    private int status;
    private String result;
    private String contents;

    public static CommentVO fromEntity(CommentEntity entity) {
        CommentVO vo = new CommentVO();
        // No setters exist, so a CommentVO keeps the values it was created with.
        vo.status = entity.getStatus();
        vo.result = entity.getResult();
        vo.contents = entity.getContents();
        entity.getRemark();
        entity.getUuid();
        return vo;
    }

    public String getContents() {
        return contents;
    }

    public String getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }
}
