/*
 * Binds each view field of NewTestPaperActivity to the view with the matching id in a root view,
 * and clears those fields again. The constructor fills every field in a single pass with Butter
 * Knife lookups. These throw if an id is missing or its view has an unexpected class, so the
 * layout must contain all of them. No listeners are attached, so unbind() only nulls the same
 * fields and then the target. Calling it a second time throws.
 */
package app.miteren.cn.page_module.study.testpaper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.NewTestViewPager;

import butterknife.Unbinder;

import cn.miteren.jlyoutiku.R;

/**
 * Because the fields are assigned through T, one binding class works for NewTestPaperActivity and
 * for any subclass of it.
 */
public class NewTestPaperActivity_ViewBinding<T extends NewTestPaperActivity> implements Unbinder
{

	/**
	 * Set in the constructor and nulled at the end of unbind(); a null value marks the bindings as
	 * released.
	 */
	protected T target;

	/**
	 * Lookups run in source order, so the first failing id throws and leaves the fields before it
	 * already assigned.
	 */
	public NewTestPaperActivity_ViewBinding(T target, View view) {
		this.target = target;
		target.newtest_item_title = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.newtest_item_title, "field 'newtest_item_title'", TextView.class);
		target.newtest_time_countdown = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.newtest_time_countdown, "field 'newtest_time_countdown'", TextView.class);
		target.newtest_currentitem = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.newtest_currentitem, "field 'newtest_currentitem'", TextView.class);
		// The cast is checked against NewTestViewPager, so this id needs that class or a subclass,
		// not just any pager.
		target.newtest_viewpager = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.newtest_viewpager, "field 'newtest_viewpager'", NewTestViewPager.class);
		// The view is checked only as a LinearLayout, so any LinearLayout or subclass at this id
		// will pass.
		target.newtest_radiogroup = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.newtest_radiogroup, "field 'newtest_radiogroup'", LinearLayout.class);
		target.newtest_answersheet = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.newtest_answersheet, "field 'newtest_answersheet'", TextView.class);
		target.newtest_look_answer = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.newtest_look_answer, "field 'newtest_look_answer'", TextView.class);
		target.newtest_submit = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.newtest_submit, "field 'newtest_submit'", TextView.class);
		target.newtest_appeal_friend = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.newtest_appeal_friend, "field 'newtest_appeal_friend'", TextView.class);
		target.newtest_recovery_test = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.newtest_recovery_test, "field 'newtest_recovery_test'", TextView.class);
		target.imageView_title_right = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.imageView_title_right, "field 'imageView_title_right'", ImageView.class);
		target.newTestLl = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.new_test_ll, "field 'newTestLl'", LinearLayout.class);
		// Here the field name differs from the id, so renaming either one means changing this line
		// to match.
		target.relativeYinDao = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.relativeYinDao_newTestPaperActivity, "field 'relativeYinDao'", RelativeLayout.class);
		target.newtest_collection = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.newtest_collection, "field 'newtest_collection'", TextView.class);
		target.newtest_collection_exam = butterknife.internal.Utils.findRequiredViewAsType(view,R.id.newtest_collection_exam, "field 'newtest_collection_exam'", TextView.class);
		target.newtest_typeface = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.newtest_typeface, "field 'newtest_typeface'", TextView.class);
		target.request_friends_questions_guide2 = butterknife.internal.Utils.findRequiredViewAsType(view,R.id.request_friends_questions_guide2, "field 'request_friends_questions_guide2'", RelativeLayout.class);
		target.request_friends_questions_guide1 = butterknife.internal.Utils.findRequiredViewAsType(view,R.id.request_friends_questions_guide1,"field 'request_friends_questions_guide1'", RelativeLayout.class);
		target.request_friends_questions_guide2_text = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.request_friends_questions_guide2_text, "field 'request_friends_questions_guide2_text'", ImageView.class);
		target.request_friends_questions_guide3_text = butterknife.internal.Utils.findRequiredViewAsType(view,R.id.request_friends_questions_guide3_text, "field 'request_friends_questions_guide3_text'", ImageView.class);

		// These four are the last fields bound; each new field needs a lookup here and a matching
		// null assignment in unbind().
		target.newtest_study_useranswer_showrll=butterknife.internal.Utils.findRequiredViewAsType(view, R.id.newtest_study_useranswer_showrll, "field 'newtest_study_useranswer_showrll'", RelativeLayout.class);
		target.newtest_select_ll=butterknife.internal.Utils.findRequiredViewAsType(view, R.id.newtest_select_ll, "field 'newtest_select_ll'", LinearLayout.class);
		target.newtest_study_ask_select_true=butterknife.internal.Utils.findRequiredViewAsType(view, R.id.newtest_study_ask_select_true, "field 'newtest_study_ask_select_true'", TextView.class);
		target.newtest_study_ask_select_false=butterknife.internal.Utils.findRequiredViewAsType(view, R.id.newtest_study_ask_select_false, "field 'newtest_study_ask_select_false'", TextView.class);
	}

	@Override
	public void unbind() {
		// Reading the field into a local keeps the null check and the clears on the same
		// reference.
		T target = this.target;
		// Only a repeated call gets here, because this.target becomes null only as the final step
		// of a completed unbind().
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Each field set in the constructor is nulled here, in the same order, so the activity
		// holds no view references after unbinding.
		target.newtest_item_title = null;
		target.newtest_time_countdown = null;
		target.newtest_currentitem = null;
		target.newtest_viewpager = null;
		target.newtest_radiogroup = null;
		target.newtest_answersheet = null;
		target.newtest_look_answer = null;
		target.newtest_submit = null;
		target.newtest_appeal_friend = null;
		target.newtest_recovery_test = null;
		target.imageView_title_right = null;
		target.newTestLl = null;
		target.relativeYinDao = null;
		target.newtest_collection = null;
		target.newtest_collection_exam = null;
		target.newtest_typeface = null;
		target.request_friends_questions_guide2 = null;
		target.request_friends_questions_guide1 = null;
		target.request_friends_questions_guide2_text = null;
		target.request_friends_questions_guide3_text = null;
		target.newtest_study_useranswer_showrll = null;
		target.newtest_select_ll = null;
		target.newtest_study_ask_select_true = null;
		target.newtest_study_ask_select_false = null;
		// Clearing the target last is what makes the next unbind() call fail the check above.
		this.target = null;
	}
}
