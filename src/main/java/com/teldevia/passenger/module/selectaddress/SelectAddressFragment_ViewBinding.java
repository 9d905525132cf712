/*
 * Binds SelectAddressFragment's view fields from the inflated layout and routes clicks on lay_home
 * and lay_company to its onClick through debouncing listeners. Each lookup is required, so a
 * missing id or a wrong view type throws while binding. unbind clears every field, detaches both
 * click listeners and drops the view references. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.teldevia.passenger.module.selectaddress;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;
import com.teldevia.passenger.util.AddressInputView;

public class SelectAddressFragment_ViewBinding implements Unbinder {
    private SelectAddressFragment target;

    /**
     * Kept only so unbind can remove the click listener set here.
     */
    private View layHome;

    private View layCompany;

    public SelectAddressFragment_ViewBinding(final SelectAddressFragment target, View source) {
        this.target = target;
        target.mAddressInputView = Utils.findRequiredViewAsType(source, R.id.address_input_view, "field 'mAddressInputView'", AddressInputView.class);

        target.mTvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'mTvHome'", TextView.class);

        target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);

        // These two are bound as plain View, so no type is checked for them.
        target.mLayCommon = Utils.findRequiredView(source, R.id.lay_common, "field 'mLayCommon'");

        target.mDividerBelowCommon = Utils.findRequiredView(source, R.id.divider_below_common, "field 'mDividerBelowCommon'");

        target.mRvAddressList = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'mRvAddressList'", RecyclerView.class);

        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);

        target.tvHomeAddress = Utils.findRequiredViewAsType(source, R.id.tv_home_address, "field 'tvHomeAddress'", TextView.class);

        target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);

        // The description names the method because this view is looked up only to attach its click
        // handler.
        layHome = Utils.findRequiredView(source, R.id.lay_home, "method 'onClick'");
        // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick.
        layHome.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Both shortcut views call the same onClick, which tells them apart by view id.
                target.onClick(view);
            }
        });

        layCompany = Utils.findRequiredView(source, R.id.lay_company, "method 'onClick'");
        layCompany.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

    }

    @Override
    public void unbind() {
        SelectAddressFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail fast.
        this.target = null;

        target.mAddressInputView = null;
        target.mTvHome = null;
        target.mTvCompany = null;
        target.mLayCommon = null;
        target.mDividerBelowCommon = null;
        target.mRvAddressList = null;
        target.tvEmpty = null;
        target.tvHomeAddress = null;
        target.tvCompanyAddress = null;

        // Removing the listeners drops their captured reference to target, so after unbind the
        // views no longer hold the fragment.
        layHome.setOnClickListener(null);
        layHome = null;
        layCompany.setOnClickListener(null);
        layCompany = null;
    }
}
