/*
 * Drives the confirm panel shown before a special-car order is placed: the immediate/booked tab,
 * departure time, passenger, car class, fare estimate and call button. The presenter feeds it car
 * classes, prices, loading state and times, and user actions go back as presenter calls such as
 * switchToImmediate, fetchCostEstimate, planRoute and submitCarOrder. levelNames, carUuids and
 * selectedCarIndex are index-aligned and filled by setCarTypes. selectedTime is shared by the tab
 * listener, the picker and setBookingMode, with 0 standing for an immediate ride. The call button
 * stays disabled while loading or after a cost message until showPrice enables it.
 */
package com.teldevia.passenger.module.home.special;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.CarTypeEntity;
import com.teldevia.passenger.module.costdetail.CostDetailActivity;
import com.teldevia.passenger.module.login.LoginActivity;
import com.teldevia.passenger.module.passenger.PassActivity;
import com.teldevia.passenger.module.vo.PassengerVo;
import com.teldevia.passenger.view.dialog.OptionPickerDialog;
import com.teldevia.passenger.view.dialog.DateTimePickerDialog;
import com.teldevia.view.loadingview.BounceLoading;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.flyco.tablayout.listener.OnTabSelectListener;
import view.click.ViewClickObservable;
import app.icons.IconDrawable;
import font.IconFont;
import app.ride.CarType;
import app.ride.RideType;
import util.IconBuilder;
import util.SpanBuilder;
import util.TimeFormatter;

public class SpecialConfirmHolder {
  private final View root;
  private final SpecialHomePresenter presenter;
  private final SpecialFragment host;

  @BindView(R.id.tv_confirm_call_taxi) TextView mTvCallTaxi;
  @BindView(R.id.tv_confirm_booking_time) TextView mTvConfirmBookingTime;
  @BindView(R.id.tv_confirm_person) TextView mTvConfirmPerson;
  @BindView(R.id.stl_taxi_confirm_booking_tab) SegmentTabLayout mStlTaxiConfirmBookingTab;
  @BindView(R.id.iv_confirm_locate) ImageView mIvConfirmLocate;
  @BindView(R.id.ll_confirm_booking_time) LinearLayout mLlConfirmBookingTime;
  @BindView(R.id.tv_car_type) TextView mTvCarType;
  @BindView(R.id.iv_car_type) ImageView mIvCarType;
  @BindView(R.id.tv_cost) TextView mTvCost;
  @BindView(R.id.tv_coupons) TextView mTvCoupons;
  @BindView(R.id.bounce_loading) BounceLoading mBounceLoading;

  /**
   * Index into levelNames and carUuids of the chosen class; reset to 0 whenever a new list
   * arrives.
   */
  private int selectedCarIndex = 0;
  private long selectedTime;
  private List<String> levelNames = new ArrayList<>();
  private List<String> carUuids = new ArrayList<>();
  /**
   * True until the panel is first shown after creation or after resetCarType. That showing starts
   * the loader and disables the call button until a price arrives.
   */
  private boolean firstShow = true;

  /**
   * Three icons indexed by car class position; index 0 also serves as the default icon.
   */
  private int[] carIcons =
      { R.drawable.zhuanche_icon_shushi, R.drawable.zhuanche_icon_shangwu, R.drawable.zhuanche_icon_haohua };

  public SpecialConfirmHolder(View root, SpecialHomePresenter presenter, SpecialFragment host) {
    this.root = root;
    this.presenter = presenter;
    this.host = host;
    ButterKnife.bind(this, root);

    setupViews();
    setupTabs();
  }

  private void setupTabs() {
    mStlTaxiConfirmBookingTab.setOnTabSelectListener(new OnTabSelectListener() {
      @Override public void onTabReselect(int which) {
      }

      // Tab 0 is immediate, and clearing selectedTime here makes later estimates and the picker
      // start from 0. Any other tab leaves the time as it is.
      @Override public void onTabSelect(int which) {
        if (which == 0) {
          selectedTime = 0;
          presenter.switchToImmediate();
        } else {
          presenter.switchToCommon();
        }
      }
    });
  }

  private void setupViews() {
    IconDrawable time = IconBuilder.create(false, IconFont.IconName.txi_shouye_time)
        .color(R.color.icon_light)
        .size(11)
        .build(host.getContext());
    mTvConfirmBookingTime.setCompoundDrawablesRelative(time, null, null, null);
    // Clicks within one second of an accepted one are dropped, so a double tap submits one order.
    // This button goes through Rx rather than @OnClick.
    ViewClickObservable.clicks(mTvCallTaxi)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(this::onCallClick);

    IconFont.IconName name = IconFont.IconName.txi_map_relocation;
    // Builds two states with the same glyph, size, padding and white colour, differing only in
    // background colour.
    IconBuilder.create(true, name)
        .size(35)
        .padding(5)
        .background(R.color.icon_main_press)
        .color(R.color.white)
        .normal(name)
        .size(35)
        .padding(5)
        .background(R.color.icon_main)
        .color(R.color.white)
        .into(mIvConfirmLocate);

    // Tab titles come from a string array, and their order must match onTabSelect, where index 0
    // means immediate.
    String[] titles = host.getResources().getStringArray(R.array.taxi_booking_tab);
    mStlTaxiConfirmBookingTab.setTabData(titles);
  }

  private void onCallClick(Void v) {
    presenter.submitCarOrder();
  }

  private void onTimeSelected(long time) {
    selectedTime = time;
    presenter.onDepartTimeChanged(time);
  }

  @OnClick(value = {
      R.id.iv_confirm_locate,
      R.id.ll_confirm_booking_time,
      R.id.ll_confirm_person,
      R.id.ll_car_type,
      R.id.tv_cost
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_confirm_locate:
        presenter.postLayoutHeight();

        break;
      case R.id.ll_confirm_booking_time:
        new DateTimePickerDialog(host.getContext(), host.getString(R.string.select_start_time),
            selectedTime, this::onTimeSelected)
            .show();
        break;
      case R.id.ll_confirm_person:
        // A user who is not logged in goes to the login screen instead of the passenger screen.
        if (presenter.isLoggedIn()) {
          PassActivity.start(host.getContext());
        } else {
          LoginActivity.start(host.getContext());
        }
        break;
      case R.id.ll_car_type:
        // No picker opens until setCarTypes has filled the list; the dialog starts on the current
        // selection.
        if (!levelNames.isEmpty()) {
          new OptionPickerDialog(host.getContext(),
              host.getString(R.string.select_car_type),
              this::onCarTypeSelected).setItems(levelNames, selectedCarIndex).show();
        }
        break;
      case R.id.tv_cost:
        // The cost detail screen opens only once the presenter holds a cost.
        if (presenter.cost != null) {
          CostDetailActivity.start(host.getContext(), CarType.SPECIAL, presenter.cost);
        }
        break;
    }
  }

  private void onCarTypeSelected(int pos, String text) {
    selectedCarIndex = pos;
    // The same pos selects name, icon and uuid; positions past the last icon reuse it. The estimate
    // uses the current selectedTime, which is 0 for an immediate ride.
    mTvCarType.setText(levelNames.get(pos));
    mIvCarType.setImageResource(carIcons[Math.min(pos, carIcons.length - 1)]);
    presenter.fetchCostEstimate(selectedTime, carUuids.get(pos));
  }

  /**
   * Returns the panel to its pre-estimate state: default passenger label, first icon, cost and
   * coupon hidden, and firstShow set so the next setVisible(true) shows the loader again. The car
   * lists are left as they are.
   */
  void resetCarType() {
    // reset passenger
    setPassenger(null);

    mTvCarType.setText(host.getString(R.string.select_car_type));
    mIvCarType.setImageResource(carIcons[0]);

    mTvCost.setVisibility(View.GONE);
    mTvCoupons.setVisibility(View.GONE);
    firstShow = true;
  }

  /**
   * true selects tab 1 (booked) and shows the time row; false selects tab 0, clears selectedTime
   * and hides the row. The current-tab checks skip setting a tab that is already selected.
   */
  void setBookingMode(boolean mode) {
    if (mode) {
      if (mStlTaxiConfirmBookingTab.getCurrentTab() != 1) {
        mStlTaxiConfirmBookingTab.setCurrentTab(1);
      }
    } else {
      selectedTime = 0;
      if (mStlTaxiConfirmBookingTab.getCurrentTab() != 0) {
        mStlTaxiConfirmBookingTab.setCurrentTab(0);
      }
    }
    mTvConfirmBookingTime.setVisibility(mode ? View.VISIBLE : View.GONE);
    mLlConfirmBookingTime.setVisibility(mode ? View.VISIBLE : View.GONE);
  }

  void setTime(long time) {
    selectedTime = time;
    mTvConfirmBookingTime.setText(TimeFormatter.format(time));
  }

  /**
   * Rebuilds both index-aligned lists from items and selects the first class. Expects a non-empty
   * list, because items.get(0) gives the default name and carUuids.get(0) the route request. For
   * example, two items give levelNames [a, b], selectedCarIndex 0, icon carIcons[0] and planRoute
   * with the first uuid.
   */
  public void setCarTypes(List<CarTypeEntity> items) {
    levelNames.clear();
    carUuids.clear();
    selectedCarIndex = 0;
    for (CarTypeEntity carType : items) {
      levelNames.add(carType.getLevelName());
      carUuids.add(carType.getUuid());
    }
    mIvCarType.setImageResource(carIcons[0]);
    mTvCarType.setText(items.get(0).getLevelName());

    presenter.planRoute(carUuids.get(0));
  }

  void setPassenger(PassengerVo pass) {
    if (pass != null) {
      mTvConfirmPerson.setText(pass.getNickname());
    } else {
      mTvConfirmPerson.setText(R.string.pass_title);
    }
  }

  void setVisible(boolean show) {
    // For a transfer order the tab is hidden and the time row is always shown. Otherwise only the
    // tab's visibility is set, and the time row keeps whatever setBookingMode chose.
    if (presenter.getOrderType() == RideType.TRANSFER) {
      mStlTaxiConfirmBookingTab.setVisibility(View.GONE);
      mTvConfirmBookingTime.setVisibility(View.VISIBLE);
      mLlConfirmBookingTime.setVisibility(View.VISIBLE);
    } else {
      mStlTaxiConfirmBookingTab.setVisibility(View.VISIBLE);
    }
    root.setVisibility(show ? View.VISIBLE : View.GONE);
    // Only the first showing starts the loader; later calls just toggle visibility.
    if (show && firstShow) {
      mBounceLoading.start();
      mTvCallTaxi.setEnabled(false);
      firstShow = false;
    }
  }

  /**
   * Shows a message in place of a price, with the call button and cost click disabled and coupons
   * hidden. Text containing the apology phrase keeps its current size, and any other text is set
   * to 25sp. A later showPrice enables both again.
   */
  void showCostText(String cost) {
    mTvCallTaxi.setEnabled(false);
    mTvCost.setClickable(false);
    mTvCost.setText(cost);
    if (!cost.contains("很抱歉")) {
      mTvCost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
    }
    mTvCoupons.setVisibility(View.GONE);
  }

  /**
   * Hiding the loader shows the cost field but leaves the call button as it is; showPrice or
   * showCostText decides it.
   */
  void setLoading(boolean show) {
    if (show) {
      mBounceLoading.start();
      mTvCost.setVisibility(View.GONE);
      mTvCoupons.setVisibility(View.GONE);
      mTvCallTaxi.setEnabled(false);
    } else {
      mBounceLoading.stop();
      mTvCost.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The price is formatted to one decimal in the Chinese locale and placed between the two
   * currency strings, so 23.456 shows as 23.5. A null coupon hides the coupon line.
   */
  void showPrice(double price, Double coupon) {
    mTvCallTaxi.setEnabled(true);
    mTvCost.setClickable(true);

    SpanBuilder.of(root.getResources().getString(R.string.yue))
        .append(String.format(Locale.CHINA, "%.01f", price))
        .size(25, root.getContext())
        .append(root.getResources().getString(R.string.yuan))
        .into(mTvCost);

    if (coupon != null) {
      mTvCoupons.setVisibility(View.VISIBLE);
      mTvCoupons.setText(host.getResources()
          .getString(R.string.counpons, String.format(Locale.CHINA, "%.01f", coupon)));
    } else {
      mTvCoupons.setVisibility(View.GONE);
    }
  }
}
