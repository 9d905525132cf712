/*
 * Lets MessagePresenter show a refreshed first page, append a further page, or stop the refresh
 * indicator after a failed refresh.
 */
package com.teldevia.passenger.module.message;

import mvp.BaseView;

import com.teldevia.passenger.module.vo.MessageVo;

import java.util.List;

public interface MessageContractView extends BaseView<Object> {
    void showMessages(List<MessageVo> list);

    void appendMessages(List<MessageVo> list);

    void refreshComplete();
}
