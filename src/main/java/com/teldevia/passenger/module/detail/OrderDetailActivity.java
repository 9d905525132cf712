/*
 * Hosts an order's detail screen as two fragments: a detail fragment looked up through ARouter by
 * car type, and a MapFragment. start passes the car type and order number as extras, which
 * onCreate reads back. Payment results arrive in two ways. onActivityResult launches a WeChat
 * mini-program for request 100, and onNewIntent posts a PayEvent on EventBus when a deep link
 * returns.
 */
package com.teldevia.passenger.module.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pay.paytypelibrary.OrderInfo;
import com.teldevia.passenger.R;
import com.teldevia.passenger.module.map.MapFragment;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import log.Logger;

import event.PayEvent;
import org.greenrobot.eventbus.EventBus;

import app.inject.AnalyticsActivity;

import app.ride.CarType;

public class OrderDetailActivity extends AnalyticsActivity {
  private MapFragment mapFragment;

  private Fragment detailFragment;

  public static void start(Context context, CarType carType, String orderNo) {
    Intent starter = new Intent(context, OrderDetailActivity.class);
    starter.putExtra("CAR_TYPE", carType);
    starter.putExtra("ORDER_ID", orderNo);
    context.startActivity(starter);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data == null) {
      return;
    }
    // Only a successful result for request code 100 that carries an OrderInfo extra opens the
    // mini-program.
    if (resultCode == Activity.RESULT_OK && requestCode == 100) {
      final OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
      if (orderInfo != null) {
        launchMiniProgram(getApplicationContext(), orderInfo);
      }
    }
  }

  /**
   * Registers the app id from OrderInfo with the SDK before sending the launch request.
   */
  public static void launchMiniProgram(Context context, OrderInfo orderInfo) {
    final String appKey = orderInfo.getWxAppId();
    IWXAPI api = WXAPIFactory.createWXAPI(context, appKey);
    api.registerApp(appKey);
    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
    req.userName = orderInfo.getGhOriId();
    // The token pair is appended straight after the path URL, so "pages/pay?" and token "abc" give
    // "pages/pay?token_id=abc".
    req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();
    // parseInt throws NumberFormatException if the type string is not a whole number.
    req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType()); // 要打开的小程序版本 测试版 预发版 正式版
    api.sendReq(req);
  }


  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    // When the activity is recreated, the restored MapFragment is attached during super.onCreate
    // and captured here, so onCreate skips adding a second one.
    if (fragment instanceof MapFragment) {
      this.mapFragment = (MapFragment) fragment;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_order_detail);
    CarType carType = (CarType) getIntent().getSerializableExtra("CAR_TYPE");
    String orderNo = getIntent().getStringExtra("ORDER_ID");
    if (carType != null) {
      // The route path is the car type's path plus "/detail", and the same car type and order
      // number are forwarded to the fragment.
      detailFragment = (Fragment) ARouter.getInstance()
          .build(CarType.toPath(carType) + "/detail")
          .withSerializable("CAR_TYPE", carType)
          .withString("ORDER_ID", orderNo)
          .navigation();
    } else {
      showToastText("页面出现错误，请重新打开");
    }

    addFragment(R.id.fragment_container, detailFragment);
    if (mapFragment == null) {
      this.mapFragment = MapFragment.newInstance();
      addFragment(R.id.fl_map_container, mapFragment);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The cashier hands the passenger back through a deep link carrying payCode; the detail
    // presenter then asks the server whether the order is paid.
    Uri uri = intent.getData();
    if (uri != null) {
      String payCode = uri.getQueryParameter("payCode");
      Logger.log("payCode:" + payCode);
      // Posted whenever the intent has data, whatever payCode holds; payCode itself is only
      // logged.
      EventBus.getDefault().post(new PayEvent(1));
    }
  }
}
