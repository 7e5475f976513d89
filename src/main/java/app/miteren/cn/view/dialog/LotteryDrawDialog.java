/*
 * Each create call builds a new dialog holding one centred text; the caller shows and dismisses
 * it. The padding is in raw pixels.
 */
package app.miteren.cn.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shown while the live room's lottery is being drawn.
 */
public class LotteryDrawDialog {
    private Context context;

    public LotteryDrawDialog(Context context) {
        this.context = context;
    }

    public Dialog create() {
        Dialog dialog = new Dialog(context);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(60, 60, 60, 60);
        text.setText("正在抽奖中...");
        dialog.setContentView(text);
        return dialog;
    }
}
