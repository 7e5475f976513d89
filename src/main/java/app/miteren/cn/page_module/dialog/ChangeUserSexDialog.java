/*
 * Shows a bottom sheet with male, female and undisclosed options, each paired with a check-mark
 * image. Tapping an option shows its mark, reports the matching code string to SexSelectListener
 * and closes the sheet. selectSex only moves the marks, to show a value the caller already holds.
 * Both rely on views found in onViewCreated.
 */
package app.miteren.cn.page_module.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialog;

import cn.miteren.jlyoutiku.R;

/**
 * 修改用户性别 - 底部选择器 Dialog
 * 选择：男 / 女 / 不透露
 */
public class ChangeUserSexDialog extends BaseDialog implements View.OnClickListener {

    // ==================== View 绑定 ====================

    ImageView closeView;
    TextView manView;
    ImageView manCheck;
    TextView girlView;
    ImageView girlCheck;
    TextView noView;
    ImageView noCheck;

    /**
     * Optional; when it is null, taps still update the marks and close the sheet.
     */
    SexSelectListener listener;

    // ==================== 性别常量 ====================

    /** 性别值：0=女 1=男 2=不透露 */
    private static final String SEX_FEMALE = "0";
    private static final String SEX_MALE = "1";
    private static final String SEX_UNKNOWN = "2";

    // ==================== 回调接口 ====================

    public interface SexSelectListener {
        void onSexSelected(String sex);
    }

    // ==================== 构造 ====================

    public ChangeUserSexDialog(Activity activity) {
        super(activity);
    }

    // ==================== 生命周期 ====================

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chang_user_sex;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    protected void onViewCreated(View view) {
        closeView = view.findViewById(R.id.chang_user_sex_close);
        manView = view.findViewById(R.id.chang_user_sex_man);
        manCheck = view.findViewById(R.id.chang_user_sex_man_dui);
        girlView = view.findViewById(R.id.chang_user_sex_girl);
        girlCheck = view.findViewById(R.id.chang_user_sex_girl_dui);
        noView = view.findViewById(R.id.chang_user_sex_no);
        noCheck = view.findViewById(R.id.chang_user_sex_no_dui);

        closeView.setOnClickListener(this);
        manView.setOnClickListener(this);
        girlView.setOnClickListener(this);
        noView.setOnClickListener(this);

        // The sheet starts with no option marked until selectSex or a tap sets one.
        hideChecks();
    }

    @Override
    public void onClick(View view) {
        // All marks are cleared first so at most one is visible. The close icon matches no case,
        // so it only clears the marks and dismisses.
        hideChecks();

        switch (view.getId()) {
            case R.id.chang_user_sex_man:
                manCheck.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onSexSelected(SEX_MALE);
                }
                break;

            case R.id.chang_user_sex_girl:
                girlCheck.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onSexSelected(SEX_FEMALE);
                }
                break;

            case R.id.chang_user_sex_no:
                noCheck.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onSexSelected(SEX_UNKNOWN);
                }
                break;
        }

        // Runs for every click, whether or not an option was chosen.
        dismissSafely();
    }

    // ==================== 公共方法 ====================

    public void setListener(SexSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Public so callers can clear the marks; it needs the check views from onViewCreated.
     */
    public void hideChecks() {
        girlCheck.setVisibility(View.GONE);
        manCheck.setVisibility(View.GONE);
        noCheck.setVisibility(View.GONE);
    }

    /**
     * 根据传入的性别值选中对应选项
     */
    public void selectSex(String sex) {
        hideChecks();
        // sex must be non-null, because a switch on a null String throws NullPointerException; any
        // value other than 0, 1 or 2 leaves every mark hidden.
        switch (sex) {
            case SEX_MALE:
                manCheck.setVisibility(View.VISIBLE);
                break;
            case SEX_FEMALE:
                girlCheck.setVisibility(View.VISIBLE);
                break;
            case SEX_UNKNOWN:
                noCheck.setVisibility(View.VISIBLE);
                break;
        }
    }
}
