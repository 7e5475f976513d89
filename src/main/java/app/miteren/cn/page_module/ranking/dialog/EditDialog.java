/*
 * Collects a short line of text in a bottom dialog with a title, cancel and save buttons, a live
 * counter and an over-limit hint. Builder setters store the texts, the hint, the default value,
 * the limit and the submit listener. onDialogCreated applies them, installs a TextWatcher that
 * caps the input at maxCount characters and enables saving only when the trimmed text is not
 * empty, and wires the buttons. When the dialog is shown, the cursor moves to the end of the text
 * and the soft keyboard opens after a short delay.
 */
package app.miteren.cn.page_module.ranking.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EditDialog extends BaseDialogHelper {


    private TextView titleView;

    private TextView cancelView;

    private TextView saveView;

    private EditText editView;

    private TextView hintView;

    private TextView maxCountView;

    private OnSubmitListener submitListener;

    /**
     * Only the TextWatcher writes this flag; it stays false until afterTextChanged has run, so a
     * save tap before any text event shows the toast.
     */
    private boolean saveEnabled=false;

    private String defaultText;

    private String hint;

    private String title;

    private String cancelText="取消";

    private String saveText="保存";

    /**
     * Upper bound on the characters kept in the field, counted before trimming; the counter
     * compares the trimmed length against it.
     */
    private int maxCount=10;


    public EditDialog setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public EditDialog setDefaultText(String defaultText) {
        this.defaultText = defaultText;
        return this;
    }

    public EditDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public EditDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public EditDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public EditDialog setSaveText(String saveText) {
        this.saveText = saveText;
        return this;
    }

    public EditDialog setSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
        return this;
    }

    public EditDialog(Context context) {
        super(context);
    }

    @Override
    protected void onViewCreated(View contentView) {
        titleView = contentView.findViewById(R.id.edl_title_text);
        cancelView = contentView.findViewById(R.id.edl_cancel_btn);
        saveView = contentView.findViewById(R.id.edl_cancel_save);
        editView = contentView.findViewById(R.id.edl_edit);
        hintView = contentView.findViewById(R.id.edl_hint);
        maxCountView = contentView.findViewById(R.id.edl_max_count_hint);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.edit_dialog_layout;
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
    protected void onDialogCreated(final Dialog dialog) {

        // Concatenating with an empty string turns an unset title into the literal text null
        // instead of passing null to setText.
        titleView.setText(""+title);
        cancelView.setText(""+cancelText);
        saveView.setText(""+saveText);

        // This first setText runs before the watcher is attached, so it does not update the
        // counter or the save state.
        if(!TextUtils.isEmpty(defaultText)){
            editView.setText(defaultText);
        }

        maxCountView.setText("最多输入"+maxCount+"个文字");
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Hidden on every edit; afterTextChanged shows it again only when the edit had to
                // be truncated.
                if(maxCountView!=null){
                    maxCountView.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                int length=s.length();
                // Deleting from the Editable re-enters the watcher. The nested pass sees exactly
                // maxCount characters, hides the hint in onTextChanged and truncates nothing, and
                // then this outer pass makes the hint visible again. With maxCount 10 and a
                // 13-character paste, characters 10 to 12 are removed and the hint stays shown.
                if(length>maxCount){
                    s.delete(maxCount,length);
                    if(maxCountView!=null){
                        maxCountView.setVisibility(View.VISIBLE);
                    }
                }

                // Example: "  ab " has length 5 but realLength 2, so the counter reads 2/10 and
                // saving is enabled.
                int realLength=s.toString().trim().length();

                hintView.setText(realLength+"/"+maxCount);

                // Save is enabled on the trimmed length. The value handed to the listener is
                // trimmed.
                if(realLength>0){
                    saveEnabled=true;
                    saveView.setTextColor(Color.parseColor("#FF5000"));
                }else{
                    saveEnabled=false;
                    saveView.setTextColor(Color.parseColor("#AFB0B5"));
                }

            }
        });
        if(!TextUtils.isEmpty(hint)){
            editView.setHint(hint);
        }

        // Setting the default text again now that the watcher is attached fires it, so the counter
        // and save button reflect the default value from the start.
        if(!TextUtils.isEmpty(defaultText)){
            editView.setText(defaultText);
        }

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While saving is disabled the dialog stays open and a toast asks for a group
                // nickname.
                if (saveEnabled){
                    if(submitListener!=null){
                        submitListener.onSubmit(editView.getText().toString().trim());
                    }
                    dialog.dismiss();
                }else{
                    AppUtils.showToast("请输入小组昵称");
                }
            }
        });
       dialog.setOnShowListener(new DialogInterface.OnShowListener() {
           @Override
           public void onShow(DialogInterface dialogInterface) {
               if(editView!=null){
                   // Puts the cursor after any default text so typing appends to it.
                   editView.setSelection(editView.length());
                   // Delay the soft keyboard until the dialog is laid out
                   Observable.timer(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                           .subscribe(new Action1<Long>() {
                               @Override
                               public void call(Long aLong) {
                                   // observeOn delivers this call on the main thread, where view
                                   // work must happen, after the timer has fired on the io
                                   // scheduler.
                                   UIUtils.showInput(editView);
                               }
                           });

               }
           }
       });
    }

    public interface OnSubmitListener{

        void onSubmit(String name);
    }
}
