/*
 * Binds product rows that show deposit or flash-sale prices and, for items whose activity status
 * is "2", a live countdown to the activity end. bindHolder first resets a recycled holder and
 * cancels its old timer. It then fills in the title and prices for the current mode and finally
 * calls startCountDownIfNeeded. Each timer is also kept in countDownTimers, so the owner can call
 * cancelAllTimers when the list goes away. When a countdown ends, the listener receives that row's
 * position and item.
 */
package app.miteren.cn.page_module.courseFive.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.ProductsListBean;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class MultiSkuCountDownAdapter extends BaseRecyclerAdapter<ProductsListBean> {

    private SkuSelectListener listener;
    /**
     * Keyed by the hash of each holder's countdown TextView, so a rebound holder overwrites its
     * own slot instead of adding a new entry.
     */
    private SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();
    /**
     * Added to every computed remaining time. For example, an offset of 5000 makes each countdown
     * run five seconds longer.
     */
    private long timeOffset;
    /**
     * When true, rows show the subject name with now and original price lines. When false, they
     * show a fixed label title and, for deposit items, the deposit line.
     */
    private boolean seckillMode = false;

    public MultiSkuCountDownAdapter(Context context) {
        super(context);
    }

    public void setListener(SkuSelectListener listener) {
        this.listener = listener;
    }

    public void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset;
    }

    public void setSeckillMode(boolean seckillMode) {
        this.seckillMode = seckillMode;
    }

    public void convert(BaseViewHolder holder, ProductsListBean item, int
            position) {
        if (item == null) {
            return;
        }
        if (holder instanceof CountDownViewHolder) {
            bindHolder((CountDownViewHolder) holder, item, position);
        }
    }

    private void bindHolder(CountDownViewHolder holder, ProductsListBean item, int position) {
        // Holders are recycled, so views left visible by a previous item must be hidden before
        // this item decides what to show.
        holder.earnestText.setVisibility(View.GONE);
        holder.countDownLayout.setVisibility(View.GONE);
        holder.seckillPriceLayout.setVisibility(View.GONE);

        // Stops the countdown of the item this holder showed before, so it no longer writes into
        // this row or fires onFinish for that older item.
        if (holder.timer != null) {
            holder.timer.cancel();
        }

        String flag = item.getActivityFlag();
        if (seckillMode) {
            holder.title.setText(item.getSubjectName());
            holder.seckillPriceLayout.setVisibility(View.VISIBLE);
            // Prices arrive as strings. A null or non-numeric value makes parseDouble throw and
            // aborts the bind.
            String nowPrice = "现 ¥" + UIUtils.setTwoFormat(Double.parseDouble(item.getNowPrice()));
            String oriPrice = "原 ¥" + UIUtils.setTwoFormat(Double.parseDouble(item.getOriPrice()));

            // For a deposit item, the now price line shows the deposit and the amount it can be
            // deducted against, and the original price line is blanked.
            if ("1".equals(flag)) { //定金
                nowPrice = "¥" + UIUtils.setTwoFormat(Double.parseDouble(item.getFrontMoney())) +
                        " 可抵扣 ¥" + UIUtils.setTwoFormat(Double.parseDouble(item.getFrontMoneyExpand
                        ()));
                oriPrice = "";
            } else {// 秒杀
                // For the flash sale, the activity price replaces the regular now price only while
                // the activity status is "2".
                if ("2".equals(item.getActivityStatus())) {
                    nowPrice = "现 ¥" + UIUtils.setTwoFormat(Double.parseDouble(item.getActivityPrice
                            ()));
                }
            }

            holder.nowPriceText.setText(nowPrice);
            holder.oriPriceText.setText(oriPrice);
        } else {
            if ("1".equals(flag)) {
                holder.title.setText("定金购");
                holder.earnestText.setVisibility(View.VISIBLE);
                holder.earnestText.setText("¥" + UIUtils.setTwoFormat(Double.valueOf(Double.parseDouble(item
                        .getFrontMoney()))) +
                        " 可抵扣 ¥" + UIUtils.setTwoFormat(Double.valueOf(Double.parseDouble(item.getFrontMoneyExpand
                        ()))));
            } else if ("2".equals(flag)) {
                holder.title.setText("闪购课");
            }
        }

        startCountDownIfNeeded(holder, item, position);
    }

    private void startCountDownIfNeeded(CountDownViewHolder holder, ProductsListBean item, int position) {
        // Any other status leaves the countdown layout hidden by the reset in bindHolder, and no
        // timer starts.
        if ("2".equals(item.getActivityStatus())) {
            holder.countDownLayout.setVisibility(View.VISIBLE);

            holder.thirdText.setText("后活动截止");

            // A missing or non-numeric end time leaves endTime at 0. The remaining time then
            // becomes hugely negative, so CountDownTimer finishes at once on start and calls the
            // listener.
            long endTime = 0L;
            try {
                endTime = Long.parseLong(item.getActivityEndTime());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // For example, an end time 60000 ms after now with an offset of 0 gives 60000. The
            // timer then runs 62000 ms, because startCountDown adds 2000.
            long time = endTime - System.currentTimeMillis();
            time += timeOffset;

            startCountDown(holder, item, position, time, 100);
        }
    }

    private void startCountDown(CountDownViewHolder holder, ProductsListBean item, int position, long millsInFuture, long
            countDownInterval) {
        if (countDownInterval > 0) {
            // The timer runs 2000 ms past the computed remaining time before onFinish fires. A 100
            // ms interval keeps the shown text current.
            holder.timer = new CountDownTimer(millsInFuture + 2000, countDownInterval) {
                @Override
                public void onTick(long l) {
                    // Assumes the adapter's context is an Activity. Ticks that arrive once it is
                    // finishing are skipped, so views of a closing screen are not updated.
                    if (((Activity) context).isFinishing())
                        return;
                    holder.secondText.setText(UIUtils.millisecondToHour(l));
                }

                @Override
                public void onFinish() {
                    if (listener != null) {
                        // Reports the position and item captured when this row was bound.
                        listener.onSkuSelected(position, item);
                    }
                }
            };
            holder.timer.start();

            int key = holder.secondText.hashCode();
            countDownTimers.put(key, holder.timer);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup root, int type) {
        return new CountDownViewHolder(inflater.inflate(R.layout
                .multi_sku_dialog_count_down_adapter_item, root,
                false));
    }

    /**
     * Caches the row's views. The timer field holds the countdown that currently drives this row,
     * so the next bind can cancel it.
     */
    class CountDownViewHolder extends BaseViewHolder {

        private TextView title, earnestText, firstText, secondText, thirdText;
        private LinearLayout countDownLayout, seckillPriceLayout;
        private TextView nowPriceText, oriPriceText;
        private CountDownTimer timer;

        public CountDownViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.msdcda_title);
            earnestText = (TextView) itemView.findViewById(R.id.msdcda_earnest_text);
            countDownLayout = (LinearLayout) itemView.findViewById(R.id.msdcda_count_down_layout);
            firstText = (TextView) itemView.findViewById(R.id.msdcda_count_down_first_text);
            secondText = (TextView) itemView.findViewById(R.id.msdcda_count_down_second_text);
            thirdText = (TextView) itemView.findViewById(R.id.msdcda_count_down_thrid_text);
            seckillPriceLayout = (LinearLayout) itemView.findViewById(R.id.msdcda_seckill_price_layout);
            nowPriceText = (TextView) itemView.findViewById(R.id.msdcda_now_price_text);
            oriPriceText = (TextView) itemView.findViewById(R.id.msdcda_ori_price_text);
        }
    }

    /**
     * Cancels every stored timer but leaves the entries in the array.
     */
    public void cancelAllTimers() {
        if (countDownTimers == null) {
            return;
        }
        int size = countDownTimers.size();
        for (int i = 0; i < size; i++) {
            int key = countDownTimers.keyAt(i);
            CountDownTimer timer = countDownTimers.get(key);
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * Called when a row's countdown finishes.
     */
    public interface SkuSelectListener {
        void onSkuSelected(int position, ProductsListBean item);
    }
}
