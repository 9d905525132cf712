/*
 * Lets the passenger pick preset tags that are joined into a comma-separated message for the
 * driver, within a budget of 20 characters of tag text. The presenter loads the tags on each
 * resume. showWords resets the selection and asks the presenter for the saved message, which comes
 * back through restoreSelection and reselects the matching tags. selectedWords, maxLength and the
 * selected flags on the EvaluateTagVo objects must stay in step, and both onWordClick and
 * restoreSelection update all three. Sending saves the joined text, or null when nothing is
 * chosen, and closes the activity.
 */
package com.teldevia.passenger.module.sendword;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldevia.passenger.R;
import com.teldevia.passenger.common.Application;
import com.teldevia.passenger.module.vo.EvaluateTagVo;
import com.teldevia.view.HeadView;

import app.inject.BaseFragment;
import app.ride.CarType;
import words.WordAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SendWordFragment extends BaseFragment implements SendWordView {

    SendWordPresenter presenter;
    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.rv_money)
    RecyclerView rvMoney;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_nums)
    TextView tvNums;
    private WordAdapter adapter;
    /**
     * Characters of tag text still free, shown in tvNums; commas are not counted.
     */
    private int maxLength = 20;
    private List<String> selectedWords = new ArrayList<>();
    private CarType carType;
    private List<EvaluateTagVo> words = new ArrayList<>();

    private void initAdapter() {
        adapter = new WordAdapter(getContext());
        rvMoney.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvMoney.setAdapter(adapter);
        adapter.setOnItemClickListener((position, view, word) -> onWordClick(position, view, word));
        // The title changes only for car types other than TAXI; taxis keep the title from the
        // layout.
        if (carType != CarType.TAXI) {
            headView.setTitle(getString(R.string.extra_demand));
        }
    }

    private void onWordClick(int position, View view, EvaluateTagVo word) {
        // Only a new selection is checked against the budget, so unselecting a tag is always
        // allowed. For example, with 6 characters left a 7-character tag is refused with a toast,
        // while a 6-character tag fits and leaves 0.
        if (!word.isSelected() && maxLength < word.getTagName().length()) {
            showToastRes(R.string.more_than_length);
            return;
        }

        word.setSelected(!word.isSelected());
        adapter.notifyDataSetChanged();
        if (word.isSelected()) {
            selectedWords.add(word.getTagName());
            maxLength -= word.getTagName().length();
        } else {
            // remove drops the first equal string, so the joined message keeps the order in which
            // the tags were picked.
            selectedWords.remove(word.getTagName());
            maxLength += word.getTagName().length();
        }

        // Tags are joined with commas. For example, picking "quiet" and then "no calls" gives
        // "quiet,no calls" and a budget of 20 - 5 - 8 = 7.
        if (!selectedWords.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < selectedWords.size(); i++) {
                stringBuilder.append(selectedWords.get(i));
                if (i != selectedWords.size() - 1) {
                    stringBuilder.append(",");
                }
            }
            tvContent.setText(stringBuilder.toString());
            tvNums.setText(String.format(Locale.CHINA, "%d", maxLength));
        } else {
            tvContent.setText(getString(R.string.sendword_to_driver));
            tvNums.setText(String.format(Locale.CHINA, "%d", maxLength));
        }
    }


    public static SendWordFragment newInstance(CarType carType) {
        Bundle args = new Bundle();
        args.putSerializable("CAR_TYPE", carType);
        SendWordFragment fragment = new SendWordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showWords(List<EvaluateTagVo> words) {
        this.words = words;
        // Every resume loads a fresh, unselected list; the choice starts again from the saved words.
        selectedWords.clear();
        maxLength = 20;
        // The budget returns to 20 before loadSelection, so restoreSelection subtracts from a
        // fresh total. this.words is set first, so the saved text is matched against the new list.
        presenter.loadSelection();
        adapter.setData(words);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        SendWordComponentImpl.builder()
                .appComponent(Application.getAppComponent())
                .module(new SendWordModule(this))
                .build().inject(this);
        this.carType = (CarType) getArguments().getSerializable("CAR_TYPE");
        presenter.setCarType(carType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sendword, container, false);
        ButterKnife.bind(this, rootView);
        initAdapter();
        headView.findViewById(R.id.tx_head_right)
                .setOnClickListener(view -> onSendClick(view));
        return rootView;
    }

    private void onSendClick(View view) {
        // tvContent holds the joined tags whenever selectedWords is non-empty.
        presenter.saveWords(!selectedWords.isEmpty() ? tvContent.getText().toString() : null);
        getActivity().finish();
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

    @Override
    public void restoreSelection(String selection) {
        // A null selection means nothing was saved, and the view keeps what it already shows.
        if (selection != null) {
            // Each comma-separated part is matched against every tag name, and a part with no
            // matching tag is skipped. tvContent still shows the whole saved text.
            String[] split = selection.split(",");
            for (int i = 0; i < split.length; i++) {
                for (int j = 0; j < words.size(); j++) {
                    if (split[i].equals(words.get(j).getTagName())) {
                        words.get(j).setSelected(true);
                        selectedWords.add(split[i]);
                        maxLength -= words.get(j).getTagName().length();
                    }
                }
            }
            adapter.setData(words);
            tvContent.setText(selection);
            tvNums.setText(String.format(Locale.CHINA, "%d", maxLength));
        }
    }
}
