/*
 * Shows a loading message that the user cannot dismiss by touching outside or by pressing back.
 * The constructor calls show(), so onCreate runs with the message, cancelable and closeListener
 * already set. The message text is hidden when the message is null or empty. The close button
 * appears only when a listener is given and cancelable is true; that button is the only way for
 * the user to close the dialog.
 */
package com.bokecc.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bokecc.common.R;

public class ProgressDialog extends BaseDialog {

	private String message                          = null;
	private boolean           cancelable            = false;
	private View.OnClickListener   closeListener    = null;

	/**
	 * Fields come before show() because show() runs onCreate, which reads all three.
	 */
	public ProgressDialog(Context context, String message, boolean cancelable, View.OnClickListener closeListener) {
		super(context);
		this.message = message;
		this.cancelable = cancelable;
		this.closeListener = closeListener;
		show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.initProgressStyle(savedInstanceState);
		setCanceledOnTouchOutside(false);
		setCancelable(cancelable);
		setContentView(R.layout.cs_dialog_progress_layout);
		TextView messageText = (TextView) findViewById(R.id.dialog_progress_layout_tv_message);
		if (!TextUtils.isEmpty(message)) {
			messageText.setText(message);
		} else {
			messageText.setVisibility(View.GONE);
		}

		ImageButton closeButton = (ImageButton) findViewById(R.id.dialog_progress_layout_ib_close);
		// Both are needed; a listener alone on a dialog that cannot be cancelled still hides the
		// button.
		if (closeListener != null && cancelable) {
			closeButton.setOnClickListener(closeListener);
		} else {
			closeButton.setVisibility(View.GONE);
		}
		setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
				// Returning true consumes the back key, so even a cancelable dialog ignores it.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				} else {
					return false;
				}
			}
		});
	}


}
