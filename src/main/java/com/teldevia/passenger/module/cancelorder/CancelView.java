/*
 * Adds the presenter's two screen calls: show the cancel info and close the page.
 */
package com.teldevia.passenger.module.cancelorder;

import mvp.BaseView;

import com.teldevia.passenger.module.vo.CancelVO;

public interface CancelView extends BaseView<Object> {
  void showCancelInfo(CancelVO vo);
  void closePage();
}
