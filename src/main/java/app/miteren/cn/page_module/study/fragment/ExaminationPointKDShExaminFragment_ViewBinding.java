/*
 * Binds each view field of ExaminationPointKDShExaminFragment to the view with the matching id
 * inside the fragment's root view, and releases those bindings later. The constructor finds every
 * id with Butter Knife helpers and stores typed references directly into the target's fields. It
 * also attaches one debounced click listener that forwards to target.onViewClicked(). unbind()
 * undoes all of this: it nulls each field, detaches that listener and drops the target, so it must
 * run once, after construction.
 */
package app.miteren.cn.page_module.study.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.ArcProgress;
import app.miteren.cn.view.NewProgressCircleView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class ExaminationPointKDShExaminFragment_ViewBinding<T extends ExaminationPointKDShExaminFragment> implements Unbinder
{
    /**
     * Non-null from construction until the end of unbind(); its null state is how a repeated
     * unbind() is detected.
     */
    protected T target;

    /**
     * Keeps the clickable view from btn_buy_zi_you because unbind() clears the target's own
     * btnBuyZiYou field before it removes the listener.
     */
    private View buyButtonView;

	/**
	 * The listener below captures target, which is why it is final. If any id is missing or its
	 * view has another class, the Butter Knife lookups throw, leaving the fields bound before it
	 * already set.
	 */
	public ExaminationPointKDShExaminFragment_ViewBinding(final T target, View view) {
        this.target = target;
        target.tvBuyZiYou = Utils.findRequiredViewAsType(view, R.id.tv_buy_zi_you, "field 'tvBuyZiYou'", TextView.class);

        // The view is looked up untyped first so the same View can be cast into the field and also
        // receive the click listener. The description names both uses for error messages.
        View view2 = Utils.findRequiredView(view, R.id.btn_buy_zi_you, "field 'btnBuyZiYou' and method 'onViewClicked'");
        target.btnBuyZiYou = Utils.castView(view2, R.id.btn_buy_zi_you, "field 'btnBuyZiYou'", ImageView.class);
		buyButtonView = view2;
		// Butter Knife's debouncing listener ignores clicks that arrive in quick succession, so a
		// double tap does not run onViewClicked() twice.
		view2.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View view2) {
				// The clicked view is not passed on; the fragment's handler takes no arguments.
				target.onViewClicked();
			}

		});

        // None of the remaining lookups attaches a listener; they only assign fields.
        target.buyZiyou = Utils.findRequiredViewAsType(view, R.id.buy_ziyou, "field 'buyZiyou'", RelativeLayout.class);
        target.testPointBuyWeb = Utils.findRequiredViewAsType(view, R.id.test_point_buy_web, "field 'testPointBuyWeb'", WebView.class);
        target.studyFragmentCircle = Utils.findRequiredViewAsType(view, R.id.study_fragment_circle, "field 'studyFragmentCircle'", NewProgressCircleView.class);
        target.fragmentStudySubjectname = Utils.findRequiredViewAsType(view, R.id.fragment_study_subjectname, "field 'fragmentStudySubjectname'", TextView.class);
        target.zhangjiekeDownload = Utils.findRequiredViewAsType(view, R.id.zhangjieke_download, "field 'zhangjiekeDownload'", ImageView.class);
        target.fragmentStudyNewcourse = Utils.findRequiredViewAsType(view, R.id.fragment_study_newcourse, "field 'fragmentStudyNewcourse'", RadioButton.class);
        target.fragmentStudyPrecourse = Utils.findRequiredViewAsType(view, R.id.fragment_study_precourse, "field 'fragmentStudyPrecourse'", RadioButton.class);
        target.fragmentStudyRg = Utils.findRequiredViewAsType(view, R.id.fragment_study_rg, "field 'fragmentStudyRg'", RadioGroup.class);
        target.studyFragmentAlreadyname = Utils.findRequiredViewAsType(view, R.id.study_fragment_alreadyname, "field 'studyFragmentAlreadyname'", TextView.class);
        target.pagerStudyAlready = Utils.findRequiredViewAsType(view, R.id.pager_study_already, "field 'pagerStudyAlready'", TextView.class);
        target.studyFragmentTotalname = Utils.findRequiredViewAsType(view, R.id.study_fragment_totalname, "field 'studyFragmentTotalname'", TextView.class);
        target.pagerStudyTotal = Utils.findRequiredViewAsType(view, R.id.pager_study_total, "field 'pagerStudyTotal'", TextView.class);
        target.mainPointInfo = Utils.findRequiredViewAsType(view, R.id.main_point_info, "field 'mainPointInfo'", LinearLayout.class);
        target.pointElv = Utils.findRequiredViewAsType(view, R.id.point_elv, "field 'pointElv'", RecyclerView.class);
        target.nestedScrollview = Utils.findRequiredViewAsType(view, R.id.nested_scrollview, "field 'nestedScrollview'", NestedScrollView.class);
        target.fragmentStudyNewcourseText = Utils.findRequiredViewAsType(view, R.id.fragment_study_newcourse_text, "field 'fragmentStudyNewcourseText'", TextView.class);

        target.identificationTextLl = Utils.findRequiredViewAsType(view, R.id.identification_text_ll, "field 'identificationTextLl'", LinearLayout.class);

		// From here some field names differ from their ids (studyDataLayout comes from
		// fragment_study_data_layout), so match the layout by id, not by field name.
		target.studyDataLayout = Utils.findRequiredViewAsType(view, R.id.fragment_study_data_layout, "field 'studyDataLayout'", LinearLayout.class);
		// This id must resolve to an ArcProgress, while study_fragment_circle above must be a
		// NewProgressCircleView; the class checks are exact to these types or their subclasses.
		target.study_fragment_circle1 = Utils.findRequiredViewAsType(view, R.id.study_fragment_circle1, "field 'study_fragment_circle1'", ArcProgress.class);
		target.zhangjieke_download_tv = Utils.findRequiredViewAsType(view, R.id.zhangjieke_download_tv,"field 'zhangjieke_download_tv'",TextView.class);
		target.study_fragment_circle_text = Utils.findRequiredViewAsType(view, R.id.study_fragment_circle_text,"field 'study_fragment_circle_text'",TextView.class);
		target.main_point_kd_ll = Utils.findRequiredViewAsType(view, R.id.main_point_kd_ll,"field 'main_point_kd_ll'",LinearLayout.class);

		target.gaoLunBo = Utils.findRequiredViewAsType(view, R.id.gao_lun_bo,"field 'gaoLunBo'", AdLunBoPictureView.class);
    }

    @Override
    public void unbind()
    {
        // Reading the field into a local keeps the null check and the clears on one reference.
        T target = this.target;
        // Reached on a second call, because this.target is nulled only as the final step.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        // Every field assigned in the constructor is cleared here, so the fragment keeps no view
        // references after unbinding. A new binding needs a matching line in both places.
        target.tvBuyZiYou = null;
        target.btnBuyZiYou = null;
        target.buyZiyou = null;
        target.testPointBuyWeb = null;
        target.studyFragmentCircle = null;
        target.fragmentStudySubjectname = null;
        target.zhangjiekeDownload = null;
        target.fragmentStudyNewcourse = null;
        target.fragmentStudyPrecourse = null;
        target.fragmentStudyRg = null;
        target.studyFragmentAlreadyname = null;
        target.pagerStudyAlready = null;
        target.studyFragmentTotalname = null;
        target.pagerStudyTotal = null;
        target.mainPointInfo = null;
        target.pointElv = null;
        target.nestedScrollview = null;
        target.fragmentStudyNewcourseText = null;
        target.identificationTextLl = null;
        target.studyDataLayout = null;
        target.study_fragment_circle1 = null;
        target.zhangjieke_download_tv = null;
        target.study_fragment_circle_text = null;
        target.main_point_kd_ll = null;
        target.gaoLunBo = null;
        // The anonymous listener holds target, so detaching it stops the view from keeping the
        // fragment reachable. buyButtonView is non-null whenever the constructor completed.
        buyButtonView.setOnClickListener(null);
        // Dropping this reference last means the binding itself holds no views once unbound.
        buyButtonView = null;
        this.target = null;
    }

}
