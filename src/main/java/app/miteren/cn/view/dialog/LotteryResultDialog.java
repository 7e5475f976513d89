/*
 * The builder only wraps the private constructor. setWinners rebuilds the whole text each time, so
 * a second call replaces the list rather than adding to it.
 */
package app.miteren.cn.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import app.miteren.cn.bean.WinnerPrizeBean;

import java.util.List;

/**
 * Lists the winners of the live room's lottery.
 */
public class LotteryResultDialog {
    private Dialog dialog;
    private TextView winnersText;

    private LotteryResultDialog(Context context) {
        dialog = new Dialog(context);
        winnersText = new TextView(context);
        winnersText.setPadding(60, 60, 60, 60);
        dialog.setContentView(winnersText);
    }

    public void setWinners(List<WinnerPrizeBean> winners) {
        // The text is a heading, then for each prize its name on one line followed by one line per
        // winner's username; null names and null lists are skipped.
        StringBuilder sb = new StringBuilder("中奖名单");
        if (winners != null) {
            for (WinnerPrizeBean prize : winners) {
                if (prize.getPrizeName() != null) {
                    sb.append("\n").append(prize.getPrizeName());
                }
                if (prize.getList() != null) {
                    for (WinnerPrizeBean.ListBean winner : prize.getList()) {
                        sb.append("\n").append(winner.getUsername());
                    }
                }
            }
        }
        winnersText.setText(sb.toString());
    }

    public Dialog getDialog() {
        return dialog;
    }

    public static class LotteryResultDialogBuilder {
        private Context context;

        public LotteryResultDialogBuilder(Context context) {
            this.context = context;
        }

        public LotteryResultDialog create() {
            return new LotteryResultDialog(context);
        }
    }
}
