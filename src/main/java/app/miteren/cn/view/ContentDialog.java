/*
 * Shows a caller-supplied view as a cancelable dialog, keeping the context and view given at
 * construction.
 */
package app.miteren.cn.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class ContentDialog extends Dialog {
    View view;
    Context context;

    /**
     * Leaves view unset; onCreate passes whatever view then holds to setContentView.
     */
    public ContentDialog(Context context) {
        super(context);
        this.context = context;
    }
    public ContentDialog(Context context, View view) {
        super(context);
        this.context = context;
        this.view = view;
    }

    public ContentDialog(Context context, int themeId, View view) {
        super(context, themeId);
        this.context = context;
        this.view = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // The content is attached only here, from the view stored by the constructor.
        setContentView(view);
    }
}
