/*
 * Update prompt that shows the new version number and an HTML description taken from an
 * UpdateAppBean.Data. The back key and outside taps cannot close it, so the way out depends on
 * UpdateStatus. A nonzero status shows only the close button, which asks the listener to quit the
 * app, and a zero status shows a dismiss icon instead. The confirm button hands the download
 * address to the listener and then closes the dialog.
 */
package app.miteren.cn.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.UpdateAppBean;
import app.miteren.cn.interf.OnUpdateItemClick;

import cn.miteren.jlyoutiku.R;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    private TextView tipsView,tipsContentView;
    private TextView confirmButton,closeButton;
    private ImageView dismissButton;
    private UpdateAppBean.Data updateData;
    private OnUpdateItemClick listener;

    /**
     * The data is kept here and bound only in onCreate, once the views exist.
     */
    public UpdateDialog(Context context,UpdateAppBean.Data data) {
        super(context, R.style.customDialog);
        this.updateData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.update_app_layout);
        setCanceledOnTouchOutside(false);

        tipsView = (TextView)findViewById(R.id.update_tips);
        tipsContentView = (TextView)findViewById(R.id.update_tips_content);
        confirmButton = (TextView)findViewById(R.id.update_textview_button);
        closeButton = (TextView)findViewById(R.id.update_textview_close);

        dismissButton = (ImageView)findViewById(R.id.update_button_dismiss);

        closeButton.setOnClickListener(this);
        dismissButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        bindData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so the dialog cannot be closed that way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void bindData(){
        // Any nonzero UpdateStatus hides the dismiss icon, leaving quitting or downloading as the
        // only choices.
        if (updateData.UpdateStatus!=0){
            closeButton.setVisibility(View.VISIBLE);
            dismissButton.setVisibility(View.GONE);
        }else{
            closeButton.setVisibility(View.GONE);
            dismissButton.setVisibility(View.VISIBLE);
        }
        tipsView.setText("是否升级到"+updateData.VersionNo+"版本？");
        // Concatenating with an empty string means a null description is shown as the text null
        // instead of passing null to fromHtml.
        tipsContentView.setText(Html.fromHtml(""+updateData.Description));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.update_textview_close:
                // Nothing dismisses the dialog here; with no listener set, the tap does nothing.
                if (listener!=null){
                    listener.finishThisApp();
                }
                break;
            case R.id.update_button_dismiss:
                dismiss();
                break;
            case R.id.update_textview_button:
                // Without a listener, the confirm tap neither downloads nor dismisses.
                if (listener!=null){
                    listener.downloadAPK(updateData.Address);
                    dismiss();
                }
                break;
        }

    }

    /**
     * Must be set before the buttons are used, or close and confirm do nothing.
     */
    public void setOnUpdateItemClickListener(OnUpdateItemClick onClickListener){
        this.listener = onClickListener;
    }
}
