/*
 * Shows an answer card as a five-column grid of question numbers and reports which one the user
 * taps. newInstance packs position, question info, size, practice type and a mode flag into the
 * fragment arguments; handleArguments reads them back, and initView hands them to the adapter. A
 * tap either posts the tapped value to the RxBus tag "Reporting_mock_card" (mock practice with
 * flag 1) or returns it to the hosting activity as the result extra "position" and closes that
 * activity.
 */
package app.miteren.cn.page_module.study.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import app.miteren.cn.adapter.AnswerSheetAdapter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class AnswerCardKaFragment extends BaseMvpFragment {
	RecyclerView new_answersheet_rcv;

	LinearLayout cars_ka_ll;
	private AnswerSheetAdapter adapter;
	private int position;
	private GetPaperRuleQuestionsInfo questionInfo;
	private Integer size;
	private PracticeType questionStatus;
	private Integer type;

	/**
	 * putInt unboxes size, so a null size throws here; type is only ever compared against 1 by the
	 * click handler.
	 */
	public static AnswerCardKaFragment newInstance(int position, GetPaperRuleQuestionsInfo questionInfo, Integer size, PracticeType questionStatus, int type) {
		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putSerializable("questionStatus", questionStatus);
		args.putInt("size", size);
		args.putInt("type", type);
		args.putSerializable("questionInfo", questionInfo);
		AnswerCardKaFragment fragment = new AnswerCardKaFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Passes type 0, so taps from fragments built with this overload never take the bus path.
	 */
	public static AnswerCardKaFragment newInstance(int position, GetPaperRuleQuestionsInfo questionInfo, Integer size, PracticeType questionStatus) {
		return newInstance(position, questionInfo, size, questionStatus, 0);
	}

	@Override
	protected View createView() {
		return UIUtils.inflate(R.layout.fragment_answer_card_ka);
	}

	@Override
	protected void handleArguments(Bundle savedInstanceState) {
		if (getArguments() != null) {
			// Casting to int unboxes the stored value; arguments built through newInstance carry
			// all five keys.
			position = (int) getArguments().get("position");
			questionInfo = (GetPaperRuleQuestionsInfo) getArguments().get("questionInfo");
			size = (Integer) getArguments().get("size");
			questionStatus = (PracticeType) getArguments().get("questionStatus");
			type = (Integer) getArguments().get("type");
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	public BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected void initView(View view) {
		new_answersheet_rcv.setLayoutManager(new GridLayoutManager(getActivity(), 5, 1, false));
		adapter = new AnswerSheetAdapter();
		new_answersheet_rcv.setAdapter(adapter);
		// Data and mock state are set before notifyDataSetChanged so the first bind already sees
		// them.
		adapter.setData(position, questionInfo, size, questionStatus);
		adapter.setMockState(type);
		adapter.notifyDataSetChanged();
		adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, Object data) {
				// Example: MOCK with type 1 posts the tapped value and keeps the screen open; MOCK
				// with type 0, or any other practice type, goes to the else branch, which casts
				// data to Integer, so the adapter must pass an Integer there.
				if (questionStatus == PracticeType.MOCK && type == 1) {
					RxBus.getInstance().post("Reporting_mock_card", data);
				} else {
					Intent intent = new Intent();
					intent.putExtra("position", ((Integer) data).intValue());
					getActivity().setResult(1, intent);
					getActivity().finish();
				}
			}
		});
		// In mock practice the grid does not take part in nested scrolling.
		if (questionStatus == PracticeType.MOCK) {
			new_answersheet_rcv.setNestedScrollingEnabled(false);
		}
	}
}
