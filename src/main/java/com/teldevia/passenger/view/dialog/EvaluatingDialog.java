/*
 * Presents a full-screen rating dialog in two stages: a first star bar, and once it changes, a
 * detail panel with a second star bar, up to four toggleable tag slots, a comment box and an
 * optional ad banner. Callers feed tags through setEvaluationData, which sorts them into per-star
 * buckets and fills the slots for the given rating; showItemsForStars refills them for another
 * rating. Detail-bar changes and the final submit reach the EvaluatingListener as whole-star
 * integers. Views are bound with ButterKnife and dependencies injected through the application
 * component in the constructor.
 */
package com.teldevia.passenger.view.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.vo.EvaluateTagVo;
import com.teldevia.passenger.module.web.H5Activity;
import com.teldevia.view.BannerView;
import com.teldevia.view.admanager.AdFixedVO;

import dialog.BaseDialog;
import compat.ColorCompat;
import helper.MapHelper;
import log.Logger;
import app.ride.AgreementPage;
import cache.CacheStore;
import util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EvaluatingDialog extends BaseDialog {
    @Inject
    CacheStore cacheStore;

    @BindView(R.id.rb_evaluating_pre_stars)
    RatingBar mRbEvaluatingPreStars;
    @BindView(R.id.fl_evaluating_pre)
    FrameLayout mFlEvaluatingPre;
    @BindView(R.id.rb_evaluating_stars)
    RatingBar mRbEvaluatingStars;
    @BindView(R.id.et_evaluating)
    EditText mEtEvaluating;
    @BindView(R.id.rv_evaluating)
    RelativeLayout mRvEvaluating;
    @BindView(R.id.bv_banner)
    BannerView bvBanner;

    /**
     * Slots in item1 to item4 order; showItemsForStars and getSelectedItems both rely on this
     * index order.
     */
    @BindViews({R.id.tv_evaluating_item1, R.id.tv_evaluating_item2, R.id.tv_evaluating_item3, R.id.tv_evaluating_item4})
    List<TextView> mTvEvaluatingItems;

    //广告统计
    @Inject
    MapHelper adStatistics;
    private final EvaluatingListener listener;

    /**
     * Tag buckets for stars 1 to 5; only setEvaluationData adds to them and nothing here clears
     * them, so repeated calls append.
     */
    private List<EvaluateTagVo> itemsOneStar = new ArrayList<>();
    private List<EvaluateTagVo> itemsTwoStar = new ArrayList<>();
    private List<EvaluateTagVo> itemsThreeStar = new ArrayList<>();
    private List<EvaluateTagVo> itemsFourStar = new ArrayList<>();
    private List<EvaluateTagVo> itemsFiveStar = new ArrayList<>();

    public EvaluatingDialog(Context context, EvaluatingListener listener) {
        super(context, R.layout.dialog_evaluating);
        // Views are bound first because init and initlistener dereference the rating bars.
        ButterKnife.bind(this, contentView);
        Application.getAppComponent().injectEvaluatingDialog(this);
        this.listener = listener;
        init(context);
        initlistener();
    }

    /**
     * Collects the trimmed text of each selected slot in slot order, or an empty list when none is
     * selected. Selection is toggled in onClick and reset by showItemsForStars.
     */
    private List<String> getSelectedItems() {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < mTvEvaluatingItems.size(); i++) {
            if (mTvEvaluatingItems.get(i).isSelected()) {
                items.add(mTvEvaluatingItems.get(i).getText().toString().trim());
            }
        }
        return items;
    }

    private void initlistener() {
        mRbEvaluatingPreStars.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onPreStarsChanged(ratingBar, rating, fromUser));
        mRbEvaluatingStars.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onStarsChanged(ratingBar, rating, fromUser));
    }

    private void init(Context context) {
        // Full screen width, and screen height minus the status bar: a 2340 px screen with an 80
        // px bar gives 2260.
        setWidth(DensityUtil.getScreenWidth(context));
        setHeight(DensityUtil.getScreenHeight(context) - DensityUtil.getStatusBarHeight(context));
        setEnterAnim(R.anim.dialog_selecter_in);
        setExitAnim(R.anim.dialog_selecter_out);

        // Both bars must use a LayerDrawable with at least three layers; layer 0 takes
        // divide_line, layers 1 and 2 take aid_minor.
        LayerDrawable stars = (LayerDrawable) mRbEvaluatingStars.getProgressDrawable();
        tintDrawable(stars.getDrawable(2), ColorCompat.getColor(mRbEvaluatingStars.getContext(),
                R.color.aid_minor));
        tintDrawable(stars.getDrawable(1), ColorCompat.getColor(mRbEvaluatingStars.getContext(),
                R.color.aid_minor));

        tintDrawable(stars.getDrawable(0), ColorCompat.getColor(mRbEvaluatingStars.getContext(),
                R.color.divide_line));

        LayerDrawable preStars = (LayerDrawable) mRbEvaluatingPreStars.getProgressDrawable();
        tintDrawable(preStars.getDrawable(2), ColorCompat.getColor(mRbEvaluatingPreStars.getContext(),
                R.color.aid_minor));
        tintDrawable(preStars.getDrawable(1), ColorCompat.getColor(mRbEvaluatingPreStars.getContext(),
                R.color.aid_minor));
        tintDrawable(preStars.getDrawable(0), ColorCompat.getColor(mRbEvaluatingPreStars.getContext(),
                R.color.divide_line));
    }

    /**
     * The float rating is truncated, so 3.5 becomes 3 on the detail bar; the pre-rating panel is
     * then hidden and the detail panel shown.
     */
    private void onPreStarsChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        int stars = (int) rating;
        mRbEvaluatingStars.setRating(stars);
        mFlEvaluatingPre.setVisibility(View.GONE);
        mRvEvaluating.setVisibility(View.VISIBLE);
    }

    /**
     * Reports the truncated rating, such as 4 for 4.5; slot contents change only if
     * showItemsForStars is called.
     */
    private void onStarsChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if(listener!=null)
            listener.onStarsChanged((int) rating);
    }

    /**
     * From API 21 the tint goes through DrawableCompat; below that a SRC_IN colour filter paints
     * the colour over the drawable's pixels while keeping their alpha.
     */
    private void tintDrawable(Drawable drawable, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DrawableCompat.setTint(drawable, color);
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Sets both bars to star, then buckets each tag by its getStar() value; tags rated outside 1
     * to 5 are not kept. tagVoList must be non-null.
     */
    public void setEvaluationData(int star,List<EvaluateTagVo> tagVoList) {
        mRbEvaluatingPreStars.setRating(star);
        mRbEvaluatingStars.setRating(star);

        for(EvaluateTagVo evaluateTagVo:tagVoList)
        if(evaluateTagVo.getStar()==1){
           itemsOneStar.add(evaluateTagVo);
       }else if(evaluateTagVo.getStar()==2){
           itemsTwoStar.add(evaluateTagVo);
       }else if(evaluateTagVo.getStar()==3){
           itemsThreeStar.add(evaluateTagVo);
       }else if(evaluateTagVo.getStar()==4){
           itemsFourStar.add(evaluateTagVo);
       }else if(evaluateTagVo.getStar()==5){
           itemsFiveStar.add(evaluateTagVo);
       }
        showItemsForStars(star);
    }

    /**
     * An empty list returns before the banner is touched. Every click is logged, but the ad's uuid
     * is recorded and its link opened in H5Activity only when the link is non-empty.
     */
    public void showAds(List<AdFixedVO> infoList){
        if(infoList.isEmpty())return;
        Logger.log(JSON.toJSONString(infoList));
        bvBanner.setVisibility(View.VISIBLE);
        bvBanner.setInfoList(infoList);
        bvBanner.setOnItemClickListener(new BannerView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, AdFixedVO adFixedVO) {
                Logger.log(JSON.toJSON(adFixedVO));
                if(!TextUtils.isEmpty(adFixedVO.getLink())){
                    adStatistics.recordAdClick(adFixedVO.getUuid());
                    H5Activity.startWithTitle(getContext(), AgreementPage.ACTIVITY_CENTER, adFixedVO.getLink(), adFixedVO.getTitle());
                }
            }
        });
    }

    /**
     * Fills at most four slots, one per TextView; with six tags only the first four show. All
     * slots are first deselected and emptied, so slots past the tag count stay blank.
     */
    public void showItemsForStars(int star){
        for (TextView item : mTvEvaluatingItems) {
            item.setSelected(false);
            item.setText("");
        }
        // A star outside 1 to 5 matches no case and leaves every slot blank. With two 3-star tags,
        // star 3 fills slots 0 and 1 and slots 2 and 3 stay empty.
        switch (star){

            case 1:
                for (int i = 0; i < (itemsOneStar.size()>4?4:itemsOneStar.size()); i++) {
                    mTvEvaluatingItems.get(i).setText(itemsOneStar.get(i).getTagName());
                }
                break;
            case 2:
                for (int i = 0; i < (itemsTwoStar.size()>4?4:itemsTwoStar.size()); i++) {
                    mTvEvaluatingItems.get(i).setText(itemsTwoStar.get(i).getTagName());
                }
                break;
            case 3:
                for (int i = 0; i < (itemsThreeStar.size()>4?4:itemsThreeStar.size()); i++) {
                    mTvEvaluatingItems.get(i).setText(itemsThreeStar.get(i).getTagName());
                }
                break;
            case 4:
                for (int i = 0; i < (itemsFourStar.size()>4?4:itemsFourStar.size()); i++) {
                    mTvEvaluatingItems.get(i).setText(itemsFourStar.get(i).getTagName());
                }
                break;
            case 5:
                for (int i = 0; i < (itemsFiveStar.size()>4?4:itemsFiveStar.size()); i++) {
                    mTvEvaluatingItems.get(i).setText(itemsFiveStar.get(i).getTagName());
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.tv_evaluating_cancel, R.id.tv_evaluating_confirm, R.id.tv_evaluating_item1, R.id.tv_evaluating_item2, R.id.tv_evaluating_item3, R.id.tv_evaluating_item4})
    public void onClick(View v) {
        // Confirm reports the truncated rating, selected tags and trimmed comment but does not
        // close the dialog; only cancel calls close(). Tag clicks flip the slot's selected state,
        // which getSelectedItems reads.
        switch (v.getId()) {
            case R.id.tv_evaluating_cancel:
                close();
                break;
            case R.id.tv_evaluating_confirm:
                if(listener!=null)
                    listener.onSubmit((int) mRbEvaluatingStars.getRating(), getSelectedItems(), mEtEvaluating.getText().toString().trim());
                break;
            case R.id.tv_evaluating_item1:
                ((TextView) v).setSelected(!(((TextView) v).isSelected()));
                break;
            case R.id.tv_evaluating_item2:
                ((TextView) v).setSelected(!(((TextView) v).isSelected()));
                break;
            case R.id.tv_evaluating_item3:
                ((TextView) v).setSelected(!(((TextView) v).isSelected()));
                break;
            case R.id.tv_evaluating_item4:
                ((TextView) v).setSelected(!(((TextView) v).isSelected()));
                break;
        }
    }

    /**
     * onSubmit receives whole stars, the selected tag labels in slot order and the trimmed
     * comment; onStarsChanged fires on each detail-bar change.
     */
    public interface EvaluatingListener {
        void onSubmit(int stars, List<String> tags, String content);
        void onStarsChanged(int stars);
    }
}
