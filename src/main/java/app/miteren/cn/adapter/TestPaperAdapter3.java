/*
 * Binds a list of TestPaper records to ListView rows, reusing inflated rows through a holder
 * stored as the view tag. Each bind restores the action button's saved background and styles the
 * button as buy or practice from the paper's UnlockWay. It then greys the button out as practice
 * when the purchased flag is false. setData replaces the list and the flag together.
 */
package app.miteren.cn.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.miteren.cn.bean.TestPaper;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class TestPaperAdapter3 extends BaseAdapter {

    private final int typeCode = 1;
    private Context context;
    private List<TestPaper> papers;
    private String category; //所属科目
    /**
     * Stays false until setData is called, so before then every row shows the grey practice
     * button.
     */
    private boolean purchased; //是否为已购买课程
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                DebugLog.logInfo("试卷分享结果：" + (String) msg.obj);
            }
        }
    };
    private CustomToast shareHelper;
    private TestPaper selectedPaper;//选中的试卷

    /**
     * The context is cast to Activity for the toast helper, so passing any other Context throws
     * ClassCastException here.
     */
    public TestPaperAdapter3(Context context, List<TestPaper> papers, String category) {
        shareHelper = new CustomToast((Activity) context);
        this.context = context;
        this.papers = papers;
        this.category = category;
    }

    @Override
    public int getCount() {
        if (papers != null && papers.size() > 0) {
            return papers.size();
        }
        return 0;
    }

    /**
     * Only swaps the references; the list view is not refreshed here.
     */
    public void setData(List<TestPaper> papers, boolean purchased) {
        this.papers = papers;
        this.purchased = purchased;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = null;
        PaperViewHolder holder = null;
        // A fresh row is inflated and its views looked up once; the untouched button background is
        // saved so later binds of this recycled row can restore it.
        if (null == convertView) {
            holder = new PaperViewHolder();
            v = UIUtils.inflate(R.layout.item_zhenti_listview);
            holder.title = (TextView) v.findViewById(R.id.zhenti_title);
            holder.countText = (TextView) v.findViewById(R.id.tv_do);
            holder.createTime = (TextView) v.findViewById(R.id.zhenti_createtime);
            holder.actionButton = (TextView) v.findViewById(R.id.zhenti_test_button);
            holder.defaultBackground = holder.actionButton.getBackground();
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (PaperViewHolder) v.getTag();
        }

        // Recycled rows keep the styling of the paper they showed before, so the button is reset
        // to its saved background before being restyled.
        holder.actionButton.setClickable(false);
        holder.actionButton.setBackground(holder.defaultBackground);
        //UnlockWay=3为购买，否则为练习
        updateButton(holder.actionButton, papers.get(position).UnlockWay);

        // Title uses color_3 only for a purchased list whose paper is not UnlockWay 3; an
        // UnlockWay 3 paper, or any paper in an unpurchased list, gets color_c.
        holder.title.setTextColor(purchased && papers.get(position).UnlockWay != 3 ? UIUtils.getColor(R.color.color_3) : UIUtils.getColor(R.color.color_c));
        //未购买时按钮显示为灰色的练习状态
        if (!purchased) {
            holder.actionButton.setBackground(UIUtils.getDrawable(R.drawable.zjk_right_status_bg_ash_icon));
            holder.actionButton.setCompoundDrawables(UIUtils.getDrawable(R.drawable.zjk_right_status_lx_ash_icon), null, null, null);
            holder.actionButton.setTextColor(UIUtils.getColor(R.color.color_c));
            holder.actionButton.setText("练习");
            UIUtils.setViewBackgroundAlpha(holder.actionButton, 20);
        }

        holder.title.setText(papers.get(position).Title);
        holder.countText.setText(papers.get(position).TestCount + "人做过");

        return v;
    }

    /**
     * UnlockWay 3 yields an opaque background (alpha 255), the shop icon, white text and the buy
     * label; any other value yields alpha 20, the practice icon, colorAccount text and the
     * practice label.
     */
    public void updateButton(TextView button, int unlockWay) {
        UIUtils.setViewBackgroundAlpha(button, unlockWay == 3 ? 255 
                : 20);
        button.setCompoundDrawables(UIUtils.getDrawable(unlockWay == 3 ? 
                R.drawable.zjk_right_status_shop_icon 
                        : R.drawable.zjk_right_status_practice_icon),
                null, null, null);
        button.setTextColor(UIUtils.getColor(unlockWay == 3 ? R.color.white : 
                R.color.colorAccount));
        button.setText(unlockWay == 3 ? "购买" : "练习");
    }

    class PaperViewHolder {
        public TextView title;
        public TextView countText;
        public TextView createTime;
        public TextView actionButton;
        public Drawable defaultBackground;
    }

}
