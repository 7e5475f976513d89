/*
 * Offers a vertical list of playback speeds and reports the one the user taps to an
 * OnSelectSpeedListener set by the caller. The selected speed, 1 at start, is drawn in the accent
 * color and the others in white. Row text size, row padding and the root view's left margin all
 * depend on the current orientation, and refreshSpeeds reapplies them for the orientation in
 * effect.
 */
package app.miteren.cn.page_module.play.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.interf.OnSelectSpeedListener;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 倍速
 */

public class VideoPlaySpeedFragment extends BaseMvpFragment {
    RecyclerView recyclerView;
    RelativeLayout rootView;

    private SpeedAdapter adapter;
    private OnSelectSpeedListener speedListener;
    /**
     * Compared with == against array entries. The match is exact because a selection is always
     * copied from the array, and the start value 1 equals the literal 1 there.
     */
    private double selectedSpeed = 1;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_video_play_speed);
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected void initView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SpeedAdapter();
        // The array order is the display order, fastest first.
        adapter.setSpeeds(new double[]{2, 1.5, 1.25, 1, 0.75});
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * 返回当前屏幕旋转状态
     * 1 -> portrait 竖屏
     * 2 -> landscape 横屏
     */
    public int getOrientation() {
        // Falls back to portrait when reading the configuration throws.
        int orientation = Configuration.ORIENTATION_PORTRAIT;
        try {
            orientation = getResources().getConfiguration().orientation;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orientation;
    }

    public void setSpeedListener(OnSelectSpeedListener speedListener) {
        this.speedListener = speedListener;
    }

    public void refreshSpeeds() {
        // adapter is null until initView, so calls made before the view exists do nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // The cast requires rootView's parent to be a FrameLayout. The setLayoutParams call
            // below is what applies the new margin.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                lp.leftMargin = 0;
            } else {
                // 30 dp, converted to pixels for the screen density.
                lp.leftMargin = UIUtils.dip2px(30);
            }
            rootView.setLayoutParams(lp);
        }
    }

    class SpeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private double[] speeds;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(UIUtils.getColor(R.color.white));
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new SpeedViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            // Text sizes are in sp: 15 in landscape with 14 dp of vertical padding, and 12 in
            // portrait with 10 dp.
            if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                textView.setTextSize(15);
                textView.setPadding(0, UIUtils.dip2px(14), 0, UIUtils.dip2px(14));
            } else {
                textView.setTextSize(12);
                textView.setPadding(0, UIUtils.dip2px(10), 0, UIUtils.dip2px(10));
            }

            final double speed = speeds[position];
            textView.setTextColor(UIUtils.getColor(speed == selectedSpeed ? R.color.colorAccount : R.color.white));
            // Concatenating a double gives labels such as "2.0X", "1.5X", "1.25X", "1.0X" and
            // "0.75X".
            textView.setText(speed + "X");
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap is ignored and the selection does not move.
                    if (speedListener != null) {
                        selectedSpeed = speed;
                        speedListener.selectSpeed(speed);
                        loadingDialog.showMessage("当前已切换到" + speed + "速度播放");
                        // Redraws every row so the previous choice turns white and the new one
                        // takes the accent color.
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return speeds == null ? 0 : speeds.length;
        }

        public void setSpeeds(double[] speeds) {
            this.speeds = speeds;
        }
    }

    class SpeedViewHolder extends RecyclerView.ViewHolder {

        public SpeedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
