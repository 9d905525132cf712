/*
 * Shows one driver's card, the driver's tag counts and a paged list of passenger evaluations.
 * onCreate binds the views and builds the presenter from the order repository, then injects the
 * order and account managers and passes the uuid read from the intent. It then wires both adapters
 * and finally calls refresh, so the first load runs only once the presenter and lists are ready.
 * The presenter answers through the DriverDetailView methods: the first page replaces the list,
 * later pages are appended, and toast errors reset the list's loading state. The presenter is told
 * in onDestroy.
 */
package com.teldevia.passenger.module.driverdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.login.LoginActivity;
import com.teldevia.passenger.module.vo.DriverVo;
import com.teldevia.passenger.module.vo.EvaluateTagVo;
import com.teldevia.passenger.module.vo.OrderEvaluationVo;
import com.teldevia.view.xrecyclerview.XRecyclerView;

import app.evaluation.RatingAdapter;
import app.evaluation.TagAdapter;
import app.inject.AnalyticsActivity;
import app.inject.AppComponent;
import app.inject.BasePresenterMembersInjector;
import common.AppHolder;
import image.ImageRequestBuilder;
import listener.XRecyclerViewListener;
import transform.CircleCropTransform;

import java.util.List;

/**
 * 司机详情：司机信息、评价标签统计和分页的乘客评价。Opened from DriverInfoHolder with the driver's
 * uuid in DRIVER_UUID.
 */
public class DriverDetailActivity extends AnalyticsActivity implements DriverDetailView {

    /**
     * Extra key that start writes and onCreate reads, so both sides use the same constant.
     */
    private static final String DRIVER_UUID = "DRIVER_UUID";

    private ImageView ivDriverImg;
    private TextView tvName;
    private TextView tvScore;
    private TextView tvOrderCount;
    private TextView tvCarInfo;
    private RecyclerView rvTags;
    private XRecyclerView xRecyclerView;
    private View llEmpty;

    private TagAdapter tagAdapter;
    private RatingAdapter ratingAdapter;

    private DriverDetailPresenter presenter;

    /**
     * Builds an explicit intent that carries the uuid. A null uuid is passed on as it is and
     * reaches the presenter through setDriverId.
     */
    public static void start(Context context, String driverUuid) {
        Intent intent = new Intent(context, DriverDetailActivity.class);
        intent.putExtra(DRIVER_UUID, driverUuid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_detail);

        ivDriverImg = findViewById(R.id.iv_driver_detail_img);
        tvName = findViewById(R.id.tv_driver_detail_name);
        tvScore = findViewById(R.id.tv_driver_detail_score);
        tvOrderCount = findViewById(R.id.tv_driver_detail_order_count);
        tvCarInfo = findViewById(R.id.tv_driver_detail_car_info);
        rvTags = findViewById(R.id.rv_driver_detail_tags);
        xRecyclerView = findViewById(R.id.x_recycler_view);
        llEmpty = findViewById(R.id.ll_empty);

        AppComponent appComponent = Application.getAppComponent();
        // Factory creation and both injections have to come before the refresh below, because that
        // refresh makes the presenter's first call.
        presenter = DriverDetailPresenterFactory.create(this, appComponent.getOrderRepository());
        BasePresenterMembersInjector.injectTaskController(presenter, appComponent.getOrderManager());
        BasePresenterMembersInjector.injectUserManager(presenter, appComponent.getAccountManager());
        // The driver id must be set before any load starts; every later request on this screen
        // uses it.
        presenter.setDriverId(getIntent().getStringExtra(DRIVER_UUID));

        tagAdapter = new TagAdapter(this);
        // Tags are laid out three per row.
        rvTags.setLayoutManager(new GridLayoutManager(this, 3));
        rvTags.setAdapter(tagAdapter);

        ratingAdapter = new RatingAdapter(this);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(ratingAdapter);
        // A refresh asks again for the driver and the first page of evaluations; reaching the last
        // row asks for the next page.
        xRecyclerView.setXRecyclerViewListener(new XRecyclerViewListener() {
            @Override
            public void onRefresh() {
                presenter.onStart();
            }

            @Override
            public void onLoadMore() {
                presenter.loadDrivers();
            }
        });
        // Comes last in onCreate, after the presenter and both adapters are ready, and goes
        // through the refresh path set just above.
        xRecyclerView.refresh();
    }

    @Override
    protected void onDestroy() {
        // The presenter gets its end call before the activity's own teardown, while the views
        // still exist.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showDriverInfo(DriverVo driver) {
        // A null driver leaves whatever card is already shown unchanged.
        if (driver == null) {
            return;
        }
        // The avatar is cropped to a circle, and the default avatar is shown until the image
        // arrives.
        ImageRequestBuilder.with(this)
                .load(driver.getFace())
                .transform(new CircleCropTransform(this))
                .placeholder(R.drawable.avatar_default)
                .into(ivDriverImg);
        tvName.setText(driver.getName());
        tvScore.setText(driver.getScoreText());
        // The order_count string takes the count as its format argument.
        tvOrderCount.setText(getString(R.string.order_count, driver.getOrderCount()));
        // Same car text as DriverInfoHolder: type 1 plate + short name, type 6 plate only.
        if (driver.getType() == 1) {
            tvCarInfo.setText(driver.getPlateNum() + " " + driver.getShortName());
        } else if (driver.getType() == 6) {
            tvCarInfo.setText(driver.getPlateNum());
        } else {
            // Any type other than 1 or 6 shows the plate followed by the car info, joined by one
            // space.
            tvCarInfo.setText(driver.getPlateNum() + " " + driver.getCarInfo());
        }
    }

    @Override
    public void showTags(List<EvaluateTagVo> tags) {
        // The tag grid is hidden when the list is empty. A null list would throw here.
        rvTags.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
        tagAdapter.setData(tags);
    }

    @Override
    public void showEvaluations(List<OrderEvaluationVo> evaluations) {
        xRecyclerView.refreshComplete();
        // An empty first page leaves nothing to page through; the list stays so it can be pulled.
        xRecyclerView.setLoadComplete(evaluations.isEmpty());
        // The empty view is shown only when the first page has no rows.
        llEmpty.setVisibility(evaluations.isEmpty() ? View.VISIBLE : View.GONE);
        ratingAdapter.setData(evaluations);
    }

    @Override
    public void appendEvaluations(List<OrderEvaluationVo> evaluations) {
        // For example, pages of 10, 10 and 0 rows: the third, empty call stops further load-more
        // requests, while non-empty pages keep it enabled.
        if (evaluations.isEmpty()) {
            xRecyclerView.setLoadComplete(true);
        } else {
            xRecyclerView.setLoadComplete(false);
            ratingAdapter.addData(evaluations);
        }
    }

    /**
     * Errors reach the screen as a toast; they also end a running refresh or page load, so the
     * list can be pulled or scrolled again.
     */
    @Override
    public void showToastRes(int resId) {
        endLoading();
        AppHolder.getInstance().showToast(resId);
    }

    @Override
    public void showToastText(String msg) {
        endLoading();
        AppHolder.getInstance().showToast(msg);
    }

    /**
     * Ends a pull refresh and re-enables paging. After an error, load-more works again even if an
     * earlier empty page had turned it off.
     */
    private void endLoading() {
        xRecyclerView.refreshComplete();
        xRecyclerView.setLoadComplete(false);
    }

    @Override
    public void setLoading(boolean loading) {
        // Delegates to the base activity's loading view.
        showLoadingView(loading);
    }

    @Override
    public String getStringRes(int resId) {
        return getString(resId);
    }

    @Override
    public void redirectToLogin() {
        // Logs out, then opens login. This activity is not finished here, so it stays below the
        // login screen.
        Application.getAppComponent().getAccountManager().logout();
        LoginActivity.start(this);
    }
}
