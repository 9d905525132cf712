/*
 * Shows the complaint state of one order and lets the passenger pick complaint tags and submit
 * them, or call the hotline. On each resume the presenter loads the complaint detail, and
 * showDetail switches between in-progress, resolved and selectable layouts. The selectable case
 * asks the presenter for tags, which arrive in showComplainItems. Tag clicks toggle selection in
 * the shared items list and keep the commit button enabled only while some tag is selected. The
 * presenter is injected in onAttach, and orderId must be set by the host before onResume.
 */
package com.teldevia.passenger.module.needhelp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.vo.CommentVO;
import com.teldevia.passenger.module.vo.EvaluateTagVo;
import com.teldevia.passenger.view.dialog.ConfirmDialog2;

import app.adapter.ComplainAdapter;
import app.inject.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import phone.CallUtil;
import dialog.BaseDialog;

public class NeedHelpFragment extends BaseFragment implements NeedHelpView {
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_company_title)
    TextView tv_company_title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_complaint)
    TextView tvComplaint;
    @BindView(R.id.tv_company_content)
    TextView tv_company_content;
    @BindView(R.id.tv_processing)
    TextView tvProcessing;
    @BindView(R.id.tv_company_result)
    TextView tv_company_result;
    @BindView(R.id.ll_processing)
    LinearLayout llProcessing;
    @BindView(R.id.ll_compain_has_been_processed)
    LinearLayout llCompainProcessed;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    NeedHelpPresenter presenter;
    public String orderId;

    private ComplainAdapter adapter;
    /**
     * Holds the tags shown by the adapter; showComplainItems replaces it wholesale, and both click
     * handling and getSelectedText read it.
     */
    private List<EvaluateTagVo> items = new ArrayList<>();

    /**
     * Joins the names of selected tags in list order with a full-width comma and no trailing
     * separator. For example, selected tags A and C out of A, B, C give "A，C", and no selection
     * gives an empty string.
     */
    private String getSelectedText() {
        StringBuilder builder = new StringBuilder();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                list.add(items.get(i).getTagName());
            }
        }
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i));
            if (i != list.size() - 1) {
                builder.append("，");
            }
        }
        return builder.toString();
    }

    private void setupViews() {
        // Commit stays disabled until at least one tag is selected.
        btnCommit.setEnabled(false);
        tvNumber.setText(CallUtil.hotline);
        adapter = new ComplainAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((pos, view, item) -> onItemClick(pos, view, item));
    }

    /**
     * Toggles the clicked tag, then enables commit if any tag is selected. The loop disables on
     * each unselected tag and stops at the first selected one, so the last state written decides;
     * an empty list leaves the button as it was.
     */
    private void onItemClick(int pos, View view, EvaluateTagVo item) {
        items.get(pos).setSelected(!item.isSelected());
        adapter.notifyDataSetChanged();
        for (EvaluateTagVo vo : items) {
            if (vo.isSelected()) {
                btnCommit.setEnabled(true);
                break;
            } else {
                btnCommit.setEnabled(false);
            }
        }
    }

    private void callHotline(BaseDialog d) {
        d.dismiss();
        CallUtil.call(getContext(), CallUtil.hotline);
    }

    public static NeedHelpFragment newInstance() {
        Bundle args = new Bundle();
        NeedHelpFragment fragment = new NeedHelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showSubmitted(String complaint) {
        recyclerView.setVisibility(View.GONE);
        llProcessing.setVisibility(View.VISIBLE);
        tvComplaint.setText(complaint);
        btnCommit.setVisibility(View.GONE);
        showToastRes(R.string.receive_complain);
    }

    @Override
    public void showDetail(CommentVO vo) {
        // Statuses 1 and 2 both show the submitted text in the processing block and differ only in
        // the status label.
        if (vo.getStatus()==1) {
            tv_company_title.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            llProcessing.setVisibility(View.VISIBLE);
            llCompainProcessed.setVisibility(View.GONE);
            tvComplaint.setText(vo.getContents());
            tvProcessing.setText(getString(R.string.complain_status_do));

        }else if (vo.getStatus()==2){
            tv_company_title.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            llProcessing.setVisibility(View.VISIBLE);
            llCompainProcessed.setVisibility(View.GONE);
            tvComplaint.setText(vo.getContents());
            tvProcessing.setText(getString(R.string.complain_status_doing));
        }else if (vo.getStatus()==3){
            // Status 3 replaces the processing block with the resolved block, quoting the original
            // complaint and showing the result.
            tv_company_title.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            llProcessing.setVisibility(View.GONE);
            llCompainProcessed.setVisibility(View.VISIBLE);
            tvProcessing.setText(getString(R.string.complain_status_done));
            tv_company_content.setText("\""+vo.getContents()+"\"");
            tv_company_result.setText(vo.getResult());
        }else {
            // Status 4 shows the selectable complaint items; other statuses change nothing
            if (vo.getStatus()==4){
                tv_company_title.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                llProcessing.setVisibility(View.GONE);
                llCompainProcessed.setVisibility(View.GONE);
                btnCommit.setVisibility(View.VISIBLE);
                presenter.loadComplaintList();
            }
            return;
        }
        // Reached only for statuses 1 to 3, which all hide commit because a complaint already
        // exists.
        btnCommit.setVisibility(View.GONE);
    }

    @Override
    public void showComplainItems(List<EvaluateTagVo> list) {
        this.items = list;
        // Recomputes enablement from the new list, so tags that arrive already selected keep
        // commit enabled.
        btnCommit.setEnabled(!getSelectedText().isEmpty());
        recyclerView.setVisibility(View.VISIBLE);
        llProcessing.setVisibility(View.GONE);
        adapter.setData(list);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs on attach, before onCreateView, so presenter is set by the time onResume
        // or any view callback uses it.
        DaggerNeedHelpComponent.builder()
                .baseComponent(Application.getAppComponent())
                .module(new NeedHelpModule(this))
                .build().inject(this);
    }

    @OnClick({R.id.btn_commit, R.id.ll_contract})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Sends the comma-joined selected tag names as the complaint text for this order.
                presenter.submitComplaint(orderId,getSelectedText());
                break;
            case R.id.ll_contract:
                // Asks for confirmation with the hotline number filled into the message; only the
                // confirm button dials.
                new ConfirmDialog2(getContext(), getString(R.string.call_customer_hot,
                        CallUtil.hotline), null)
                        .setCancelListener(d -> d.dismiss())
                        .setConfirmListener(d -> callHotline(d))
                        .show();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates into rootView as well as the local, binds the annotated views, then configures
        // them; setupViews needs the bound views, so binding must come first.
        View view = rootView = inflater.inflate(R.layout.fragment_needhelp, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, which issues a new detail request each time the fragment returns
        // to the foreground.
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the orderId set by the host activity; the reply ends in showDetail or an error
        // message.
        presenter.loadComplaintDetail(orderId);
        presenter.onStart();
    }
}
