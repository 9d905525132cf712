/*
 * Lets the user write and submit feedback and lists earlier feedback loaded by FeedbackPresenter.
 * The submit button is enabled only while the trimmed text has at least five characters. Clicking
 * it sends the trimmed text and clears the field. On success the presenter calls
 * onFeedbackSubmitted, which shows a toast and fetches the first page again. onAttach injects the
 * presenter, onResume triggers a load, and onPause calls presenter.onDestroy.
 */
package com.teldevia.passenger.module.custom.feedback;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.vo.FeedbackVo;

import adapter.FeedbackAdapter;
import app.inject.BaseFragment;

import java.util.List;

import util.EmojiFilter;
import util.MaxLengthFilter;

public class FeedbackFragment extends BaseFragment implements FeedbackView, TextWatcher {

    /**
     * Assigned by FeedbackFragmentInjector during onAttach, before onResume or a click can use it.
     */
    FeedbackPresenter presenter;

    @BindView(R.id.et_advice)
    EditText etAdvice;

    @BindView(R.id.btn_advice)
    TextView btnAdvice;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private FeedbackAdapter adapter;

    private void setupViews() {
        // Starts disabled because the field starts empty; afterTextChanged enables it later.
        btnAdvice.setEnabled(false);
        etAdvice.addTextChangedListener(this);
        // setFilters replaces any filters from the layout, so length limiting and emoji filtering
        // are both done by these two filters.
        etAdvice.setFilters(new InputFilter[]{new MaxLengthFilter(200), new EmojiFilter()});
        adapter = new FeedbackAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public static FeedbackFragment newInstance() {
        Bundle bundle = new Bundle();
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFeedbackSubmitted() {
        showToastRes(R.string.feedback_submitted);
        // Fetches page 1 again after a successful send, which ends in showList.
        presenter.loadFirstPage();
    }

    @Override
    public void showList(List<FeedbackVo> feedbackVoList) {
        adapter.setData(feedbackVoList);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerFeedbackComponent.builder()
                .appComponent(Application.getAppComponent())
                .viewModule(new FeedbackViewModule(this))
                .build()
                .inject(this);
    }

    @OnClick({R.id.btn_advice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_advice:
                // Trimming here matches the trimmed length check that enabled the button.
                presenter.submitFeedback(etAdvice.getText().toString().trim());
                // Clearing the field fires afterTextChanged with empty text, which disables the
                // button again.
                etAdvice.setText("");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }

    /**
     * Left empty; only afterTextChanged drives the button state.
     */
    @Override
    public void beforeTextChanged(CharSequence chars, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence chars, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The length is counted after trimming: "  abcd " counts 4 and leaves the button disabled,
        // while "abcde" counts 5 and enables it.
        if (editable.toString().trim().length() >= 5) {
            btnAdvice.setEnabled(true);
        } else {
            btnAdvice.setEnabled(false);
        }
    }
}
