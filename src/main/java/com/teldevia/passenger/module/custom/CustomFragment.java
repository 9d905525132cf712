/*
 * Shows a list of CustomVo items loaded by CustomPresenter and offers two actions: calling the
 * hotline after a confirmation dialog, and opening FeedbackActivity. onAttach builds the component
 * that sets presenter. onCreateView binds views and creates the adapter before showList can reach
 * it. onResume asks the presenter to load, which ends in showList, and onPause calls
 * presenter.onDestroy. Tapping a row opens its link in H5Activity under the row's title.
 */
package com.teldevia.passenger.module.custom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.custom.feedback.FeedbackActivity;
import com.teldevia.passenger.module.vo.CustomVo;
import com.teldevia.passenger.module.web.H5Activity;
import com.teldevia.passenger.view.dialog.ConfirmDialog2;

import java.util.List;

import adapter.CustomAdapter;
import app.inject.BaseFragment;
import app.ride.AgreementPage;
import phone.CallUtil;
import dialog.BaseDialog;

public class CustomFragment extends BaseFragment implements CustomView {

    /**
     * Assigned by CustomFragmentInjector during onAttach, so it is set before onResume and onPause
     * use it.
     */
    CustomPresenter presenter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in setupRecyclerView; showList and setupListeners both dereference it, so they rely
     * on onCreateView having run.
     */
    private CustomAdapter adapter;

    private void setupListeners() {
        adapter.setOnItemClickListener((position, view, item) -> {
            onItemClick(position, view, item);
        });
    }

    private void setupRecyclerView() {
        adapter = new CustomAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void onItemClick(int position, View view, CustomVo item) {
        // Opens the item's link URL as an in-app web page of the COMMON_PROBLEMS type, titled with
        // the item's title.
        H5Activity.startWithTitle(getContext(), AgreementPage.COMMON_PROBLEMS, item.getLinkUrl(), item.getTitle());
    }

    /**
     * Dials CallUtil.hotline, then closes the confirmation dialog.
     */
    private void onCallConfirmed(BaseDialog dialog) {
        CallUtil.call(getContext(), CallUtil.hotline);
        dialog.dismiss();
    }

    /**
     * The arguments bundle is empty, so the fragment takes no options.
     */
    public static CustomFragment newInstance() {
        Bundle bundle = new Bundle();
        CustomFragment fragment = new CustomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showList(List<CustomVo> customVoList) {
        adapter.setData(customVoList);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds a new component on every attach, passing this fragment as the CustomView that the
        // presenter reports to.
        DaggerCustomComponent.builder()
                .appComponent(Application.getAppComponent())
                .viewModule(new CustomViewModule(this))
                .build()
                .inject(this);
    }


    @OnClick({R.id.ll_call, R.id.ll_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_call:
                // The prompt includes the hotline number; confirm dials and dismisses, cancel only
                // dismisses.
                new ConfirmDialog2(getContext(),
                        getString(R.string.whether_call, CallUtil.hotline),
                        null)
                        .setConfirmListener(dialog1 -> onCallConfirmed(dialog1))
                        .setCancelListener(dialog2 -> dialog2.dismiss())
                        .show();
                break;
            case R.id.ll_feedback:
                FeedbackActivity.start(getContext());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_custom, container, false);
        ButterKnife.bind(this, rootView);
        setupRecyclerView();
        // Must follow setupRecyclerView, because the listener is set on the adapter created there.
        setupListeners();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called on every pause, paired with onStart on every resume, so loading follows
        // visibility rather than creation.
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }
}
