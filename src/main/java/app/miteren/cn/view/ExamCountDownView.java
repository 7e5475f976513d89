/*
 * Single-line banner: one TextView shows either an exam countdown, a forecast score or a gift
 * message. A click on the whole layout runs the gift's module action through CourseActionHelper.
 * The field data only holds a value after setData, so a tap does something only in the gift state.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.ExamTopMessageData;
import app.miteren.cn.utils.CourseActionHelper;

/**
 * Banner of the study page: days left to the exam, the forecast score, or the newcomer gift
 * message whose tap runs its module action.
 */
public class ExamCountDownView extends LinearLayout {
    private TextView textView;
    private ExamTopMessageData data;

    public ExamCountDownView(Context context) {
        this(context, null);
    }

    public ExamCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each link of the chain is checked, so tapping a gift without an action has no
                // effect.
                if (data != null && data.Action != null && data.Action.ModuleAction != null) {
                    CourseActionHelper.dispatchCourseJsAction(data.Action.ModuleAction);
                }
            }
        });
    }

    /**
     * Days left until the exam.
     */
    public void setText(String days) {
        // Clearing data makes taps on the countdown do nothing; setScore does the same.
        data = null;
        textView.setText("距离考试还有" + days + "天");
    }

    public void setScore(String score) {
        data = null;
        textView.setText("预估分：" + score + "分");
    }

    public void setData(ExamTopMessageData gift) {
        data = gift;
        textView.setText(gift == null ? "" : gift.Content);
    }
}
