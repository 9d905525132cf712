/*
 * Connects the views of the inflated menu layout to MenuFragment. The constructor finds each view
 * by id, stores it in the fragment's field and routes clicks on seven views to
 * MenuFragment.onClick. Views that receive a listener are also kept here so that unbind can detach
 * them. unbind reverses all of this once and refuses a second call.
 */
package com.teldevia.passenger.module.home.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;
import com.teldevia.view.BannerView;

public class MenuFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind uses null to detect a repeated call.
     */
    private MenuFragment target;

    /**
     * Clickable views are held so that unbind can remove their listeners. ll_menu_head and button
     * have no fragment field, so these are the only references to them here.
     */
    private View viewButton;

    private View viewMenuHead;
    private View viewMenuSetting;
    private View viewMenuHelp;
    private View viewMenuShare;
    private View viewMenuWallet;
    private View viewMenuTrip;

    public MenuFragment_ViewBinding(final MenuFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type. The quoted text names the field in that error.
        target.mIvMenuHead = Utils.findRequiredViewAsType(source, R.id.iv_menu_head, "field 'mIvMenuHead'", ImageView.class);
        target.mTvMenuName = Utils.findRequiredViewAsType(source, R.id.tv_menu_name, "field 'mTvMenuName'", TextView.class);
        // Clickable views are first looked up without a type and then cast, so one lookup serves
        // both the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_menu_trip, "field 'mTvMenuTrip' and method 'onClick'");
        target.mTvMenuTrip = Utils.castView(view, R.id.tv_menu_trip, "field 'mTvMenuTrip'", TextView.class);
        viewMenuTrip = view;
        // The debouncing listener ignores further clicks for a short time after it delivers one,
        // so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_menu_wallet, "field 'mTvMenuWallet' and method 'onClick'");
        target.mTvMenuWallet = Utils.castView(view, R.id.tv_menu_wallet, "field 'mTvMenuWallet'", TextView.class);
        viewMenuWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_menu_share, "field 'mTvMenuShare' and method 'onClick'");
        target.mTvMenuShare = Utils.castView(view, R.id.tv_menu_share, "field 'mTvMenuShare'", TextView.class);
        viewMenuShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_menu_setting, "field 'mTvMenuSetting' and method 'onClick'");
        target.mTvMenuSetting = Utils.castView(view, R.id.tv_menu_setting, "field 'mTvMenuSetting'", TextView.class);
        viewMenuSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_menu_help, "field 'mTvMenuHelp' and method 'onClick'");
        target.mTvMenuHelp = Utils.castView(view, R.id.tv_menu_help, "field 'mTvMenuHelp'", TextView.class);
        viewMenuHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvVerson = Utils.findRequiredViewAsType(source, R.id.tv_verson, "field 'tvVerson'", TextView.class);
        target.bvBanner = Utils.findRequiredViewAsType(source, R.id.bv_banner, "field 'bvBanner'", BannerView.class);
        // The header row and the button are bound for clicks only; onClick tells them apart by id.
        view = Utils.findRequiredView(source, R.id.ll_menu_head, "method 'onClick'");
        viewMenuHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
        viewButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MenuFragment target = this.target;
        // A second unbind throws here, before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that the guard above catches any later call.
        this.target = null;

        // Nulling the fragment's fields drops its references to the views.
        target.mIvMenuHead = null;
        target.mTvMenuName = null;
        target.mTvMenuTrip = null;
        target.mTvMenuWallet = null;
        target.mTvMenuShare = null;
        target.mTvMenuSetting = null;
        target.mTvMenuHelp = null;

        target.tvVerson = null;
        target.bvBanner = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the fragment as its target.
        viewMenuTrip.setOnClickListener(null);
        viewMenuTrip = null;
        viewMenuWallet.setOnClickListener(null);
        viewMenuWallet = null;
        viewMenuShare.setOnClickListener(null);
        viewMenuShare = null;
        viewMenuSetting.setOnClickListener(null);
        viewMenuSetting = null;
        viewMenuHelp.setOnClickListener(null);
        viewMenuHelp = null;
        viewMenuHead.setOnClickListener(null);
        viewMenuHead = null;
        viewButton.setOnClickListener(null);
        viewButton = null;
    }
}
