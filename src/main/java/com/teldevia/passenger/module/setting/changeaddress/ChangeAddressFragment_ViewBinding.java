/*
 * Binds the fragment's views from a root view. It assigns the two text views and routes clicks on
 * both address rows to the fragment's single onClick, which tells them apart by id. unbind later
 * clears all of it.
 */
package com.teldevia.passenger.module.setting.changeaddress;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.passenger.R;

public class ChangeAddressFragment_ViewBinding implements Unbinder {

    private ChangeAddressFragment target;

    private View homeView;
    private View companyView;

    public ChangeAddressFragment_ViewBinding(final ChangeAddressFragment target, View source) {
        this.target = target;

        // The findRequired calls throw if the id is missing or has the wrong type, and the message
        // names the field.
        target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);

        homeView = Utils.findRequiredView(source, R.id.ll_home, "method 'onClick'");
        // The debouncing listener drops rapid repeated clicks, so one tap opens the picker once.
        homeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        companyView = Utils.findRequiredView(source, R.id.ll_company, "method 'onClick'");
        companyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeAddressFragment target = this.target;
        // A second unbind throws. Clearing target first marks the binding as spent before the
        // views are released.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvHome = null;
        target.tvCompany = null;

        homeView.setOnClickListener(null);
        homeView = null;
        companyView.setOnClickListener(null);
        companyView = null;
    }

}
