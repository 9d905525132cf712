/*
 * Shows the message list in a pull-to-refresh XRecyclerView and opens a message's link in
 * H5Activity when tapped. onAttach injects the presenter, onCreateView binds views and wires the
 * adapter and the refresh and load-more listeners to refreshMessages and loadNextPage, and the
 * presenter answers through showMessages, appendMessages and refreshComplete. The presenter's
 * onStart and onDestroy follow the fragment's onResume and onPause.
 */
package com.teldevia.passenger.module.message;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.MessageAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.vo.MessageVo;
import com.teldevia.passenger.module.web.H5Activity;
import com.teldevia.view.xrecyclerview.XRecyclerView;

import app.inject.BaseFragment;
import app.ride.AgreementPage;
import listener.XRecyclerViewListener;

import java.util.List;

public class MessageFragment extends BaseFragment implements MessageContractView {
    /**
     * Set by MessagePresenterBinder during onAttach; null before then.
     */
    MessagePresenter presenter;

    private MessageAdapter messageAdapter;

    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private void setupAdapter() {
        messageAdapter = new MessageAdapter(getContext());
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(messageAdapter);
    }

    private void setupListeners() {
        messageAdapter.setOnItemClickListener((position, view, messageVo) -> onItemClick(position, view, messageVo));
        // Refresh maps to refreshMessages, which asks for page 1, and load-more to loadNextPage,
        // which asks for the stored page.
        xRecyclerView.setXRecyclerViewListener(new XRecyclerViewListener() {
            @Override
            public void onRefresh() {
                MessagePresenter messagePresenter = presenter;
                messagePresenter.refreshMessages();
            }

            @Override
            public void onLoadMore() {
                MessagePresenter messagePresenter = presenter;
                messagePresenter.loadNextPage();
            }
        });

        // Called only after the adapter and the listener are in place.
        xRecyclerView.refresh();
    }

    private void onItemClick(int position, View view, MessageVo messageVo) {
        // Messages without a link do nothing on tap; TextUtils.isEmpty treats null and empty
        // alike.
        if (!TextUtils.isEmpty(messageVo.getLinkUrl())) {
            H5Activity.startWithTitle(this.getContext(),
                    AgreementPage.ACTIVITY_CENTER,
                    messageVo.getLinkUrl(),
                    messageVo.getTitle());
        }
    }

    public static MessageFragment newInstance() {
        Bundle bundle = new Bundle();
        MessageFragment messageFragment = new MessageFragment();
        messageFragment.setArguments(bundle);
        return messageFragment;
    }

    @Override
    public void showMessages(List<MessageVo> list) {
        // Ends the refresh indicator whatever the list holds; an empty first page swaps the list
        // for llEmpty, otherwise setData replaces the adapter's contents.
        xRecyclerView.refreshComplete();
        if (list.size() <= 0) {
            llEmpty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
            return;
        }

        llEmpty.setVisibility(View.GONE);
        xRecyclerView.setVisibility(View.VISIBLE);
        this.messageAdapter.setData(list);
    }

    @Override
    public void appendMessages(List<MessageVo> list) {
        // An empty page marks loading complete; a non-empty page clears that flag and passes its
        // items to addData.
        if (list.size() <= 0) {
            xRecyclerView.setLoadComplete(true);
        } else {
            xRecyclerView.setLoadComplete(false);
            messageAdapter.addData(list);
        }
    }

    @Override
    public void refreshComplete() {
        xRecyclerView.refreshComplete();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach so the presenter exists before onCreateView wires the
        // listeners that call it.
        MessageFragmentComponent.builder()
                .setAppComponent(Application.getAppComponent())
                .setViewModule(new MessageViewModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        rootView = view;
        // Binding must precede setupAdapter, which uses xRecyclerView.
        ButterKnife.bind(this, view);
        setupAdapter();
        setupListeners();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing calls the presenter's onDestroy and resuming its onStart, so the pair runs on
        // every pause and resume, not once per fragment.
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }
}
