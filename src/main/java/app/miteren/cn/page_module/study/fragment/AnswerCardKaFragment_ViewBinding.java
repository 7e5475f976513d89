/*
 * Connects AnswerCardKaFragment's two view fields to views found by id in its inflated layout and
 * clears them again on unbind. Each lookup is required and typed, so the constructor fails if
 * either view is missing or has another class; unbind throws IllegalStateException when called a
 * second time.
 */
package app.miteren.cn.page_module.study.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class AnswerCardKaFragment_ViewBinding<T extends AnswerCardKaFragment> implements Unbinder {
	protected T target;

	public AnswerCardKaFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.new_answersheet_rcv = Utils.findRequiredViewAsType(source, R.id.new_answersheet_rcv, "field 'new_answersheet_rcv'", RecyclerView.class);
		target.cars_ka_ll = Utils.findRequiredViewAsType(source, R.id.cars_ka_ll, "field 'cars_ka_ll'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.new_answersheet_rcv = null;
		target.cars_ka_ll = null;

		this.target = null;
	}
}
