package com.teldevia.passenger.module.detail.special;

/**
 * {@link SpecialDetailFragment} 的依赖注入器
 *
 */
public final class SpecialDetailFragmentInjector {

  /**
   * 注入业务处理对象
   *
   * @param fragment 订单详情页 Fragment
   * @param presenter 业务处理对象
   */
  public static void setPresenter(SpecialDetailFragment fragment, SpecialDetailPresenter presenter) {
    // Writes the field directly and replaces any presenter already set.
    fragment.presenter = presenter;
  }
}
