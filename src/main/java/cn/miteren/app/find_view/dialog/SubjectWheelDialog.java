/*
 * Shows a bottom dialog with a single non-cyclic wheel that lists SubjectBean items under a title,
 * and returns the chosen bean with its index. The setters store fields that onDialogCreated reads,
 * after onViewCreated has looked up the views. With no subjects, the wheel is left without an
 * adapter and the confirm text is disabled. The dialog's own onClick handles both the cancel and
 * the confirm text. A separate root view dismisses the dialog without reporting anything.
 */
package cn.miteren.app.find_view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.bean.SubjectBean;

import cn.miteren.app.AppResources;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SubjectWheelDialog extends BaseDialogHelper implements View.OnClickListener {

    private TextView titleText;
    private TextView cancelText;
    private TextView sureText;
    private WheelView wheelView;
    private View dismissRoot;

    private String title;
    private List<SubjectBean> subjects = new ArrayList<>();
    /**
     * -1 means no preference; the wheel then starts on the last subject.
     */
    private int selectedIndex = -1;

    private SubjectSelectListener listener;

    public SubjectWheelDialog(Context context) {
        super(context);
    }

    public SubjectWheelDialog setSelectedIndex(int index) {
        this.selectedIndex = index;
        return this;
    }

    /**
     * Keeps the caller's list itself, so later changes to it by the caller are what onClick reads.
     */
    public SubjectWheelDialog setSubjects(List<SubjectBean> subjects) {
        this.subjects = subjects;
        return this;
    }

    public SubjectWheelDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SubjectWheelDialog setListener(SubjectSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.module_find_subject_dialog_single_wheel;
    }

    @Override
    protected void onViewCreated(View parent) {
        titleText = parent.findViewById(AppResources.IdRes.single_wheel_title);
        cancelText = parent.findViewById(AppResources.IdRes.single_wheel_cancle);
        sureText = parent.findViewById(AppResources.IdRes.single_wheel_sure);
        wheelView = parent.findViewById(AppResources.IdRes.single_wheel);
        dismissRoot = parent.findViewById(AppResources.IdRes.dialog_dismiss_root);
    }

    @Override
    protected void onDialogCreated(Dialog dialog) {
        cancelText.setOnClickListener(this);
        sureText.setOnClickListener(this);
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        });

        titleText.setText(title);

        dismissRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubjectWheelDialog.this.dialog.dismiss();
            }
        });

        // Example: with four subjects and selectedIndex -1 the wheel starts at index 3; with
        // selectedIndex 1 it starts at index 1.
        if (wheelView != null && subjects.size() > 0) {
            setupWheel(wheelView, subjects);
            wheelView.setCurrentItem(selectedIndex == -1 ? subjects.size() - 1 : selectedIndex);
        } else {
            // A disabled view fires no clicks, so confirm cannot reach subjects.get with an empty
            // list.
            sureText.setEnabled(false);
        }
    }

    /**
     * Styles the wheel before setting its adapter: five rows visible, line spacing multiplier 3,
     * grey outer text and an accent colour for the centre row. It is non-cyclic, so scrolling
     * stops at the first and last subject.
     */
    private void setupWheel(WheelView wheelView, List<SubjectBean> subjects) {
        wheelView.setCyclic(false);
        wheelView.setTextSize(14);
        wheelView.setLineSpacingMultiplier(3);
        wheelView.setItemsVisibleCount(5);
        wheelView.setDividerColor(ContextCompat.getColor(context, AppResources.ColorRes.colorEE));
        wheelView.setDividerWidth(1);
        wheelView.setTextColorOut(Color.parseColor("#8B8E98"));
        wheelView.setTextColorCenter(ContextCompat.getColor(context, AppResources.ColorRes.colorAccount));
        wheelView.setAdapter(new ArrayWheelAdapter<>(subjects));
    }

    /**
     * Confirm reads the wheel's centred item at tap time and uses it both to fetch the bean and as
     * the reported index. Cancel reports nothing. Both then fall through to the dismiss at the
     * end.
     */
    @Override
    public void onClick(View v) {
        if (listener == null) return;
        int id = v.getId();
        if (id == AppResources.IdRes.single_wheel_cancle) {

        }
        else if (id == AppResources.IdRes.single_wheel_sure){
            listener.onSubjectSelected(subjects.get(wheelView.getCurrentItem()), wheelView.getCurrentItem());
        }
        dialog.dismiss();
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    public interface SubjectSelectListener {
        void onSubjectSelected(SubjectBean subject, int index);
    }

}
