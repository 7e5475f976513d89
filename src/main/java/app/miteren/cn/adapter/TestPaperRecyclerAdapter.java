/*
 * Binds TestPaper records to RecyclerView rows with the same buy/practice button rules as the list
 * adapter, plus a hint text and a VIP tag image whose visibility depends on the paper, the
 * category and AppUtils.isOpenMemberService(). Row clicks go by position to an optional
 * ItemClickListener, and hint-text clicks open MyVipActivity with the exam ID, a tag chosen from
 * the category, and the category. The category must be non-null because every bind calls contains
 * on it.
 */
package app.miteren.cn.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.TestPaper;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class TestPaperRecyclerAdapter extends RecyclerView.Adapter {

    private final int typeCode = 1;
    private Context context;
    private List<TestPaper> papers;
    private String category; //所属科目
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
    private ItemClickListener itemClickListener; //用于响应点击item事件
    private TestPaper selectedPaper;//选中的试卷
    /**
     * The context is cast to Activity for the toast helper, so any other Context throws
     * ClassCastException; the same context later starts MyVipActivity.
     */
    public TestPaperRecyclerAdapter(Context context, List<TestPaper> papers, String category) {
        shareHelper = new CustomToast((Activity) context);
        this.context = context;
        this.papers = papers;
        this.category = category;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_zhenti_listview, parent, false);
        return new PaperRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only creates PaperRecyclerHolder, so this check passes for every
        // holder from this adapter.
        if (holder instanceof PaperRecyclerHolder) {
            // Both hint views get an explicit VISIBLE or GONE on every bind so a recycled row
            // never keeps the previous paper's state; the hint text shows only for UnlockWay 3
            // with IsShowImg 1 while member service is open.
            final PaperRecyclerHolder paperHolder = (PaperRecyclerHolder) holder;

            // Holders are recycled across papers, so the button's saved background is restored
            // before restyling.
            paperHolder.actionButton.setClickable(false);
            paperHolder.actionButton.setBackground(paperHolder.defaultBackground);
            //UnlockWay=3为购买，否则为练习
            updateButton(paperHolder.actionButton, papers.get(position)
                    .UnlockWay);

            //需购买的试卷在开通会员服务且IsShowImg为1时显示提示,否则不显示
            paperHolder.freeHintText.setVisibility(papers.get(position)
                    .UnlockWay == 3 && AppUtils.isOpenMemberService()
                    && (papers.get(position).IsShowImg == 1) ? View.VISIBLE
                    : View.GONE);

            //历年和模拟试卷在开通会员服务且memberValidState为1时显示vip的标签
            if (category.contains("历年") || category.contains("模拟")) {
                // Shown only when member service is open and memberValidState is 1;
                // memberValidState 0 hides it even in a category containing 历年.
                paperHolder.freeHintTag.setVisibility(AppUtils.isOpenMemberService()
                        && papers.get(position).memberValidState == 1 ? View.VISIBLE
                        : View.GONE);
            } else {
                // Other categories always hide the tag, clearing any visibility left by a recycled
                // row.
                paperHolder.freeHintTag.setVisibility(View.GONE);
            }

            // Title gets color_3 only when the list is purchased and the paper is not UnlockWay 3;
            // otherwise color_c.
            paperHolder.title.setTextColor(purchased &&
                    papers.get(position).UnlockWay != 3 ? UIUtils.getColor(R.color.color_3)
                    : UIUtils.getColor(R.color.color_c));
            //未购买时按钮显示为灰色的练习状态
            if (!purchased) {
                // This runs after updateButton, so an unpurchased list replaces even the buy
                // styling of UnlockWay 3 papers with the grey practice look at alpha 20.
                paperHolder.actionButton.setBackground(UIUtils.getDrawable(R
                        .drawable.zjk_right_status_bg_ash_icon));
                paperHolder.actionButton.setCompoundDrawables(UIUtils
                        .getDrawable(R.drawable.zjk_right_status_lx_ash_icon),
                        null, null, null);
                paperHolder.actionButton.setTextColor(UIUtils.getColor(R
                        .color.color_c));
                paperHolder.actionButton.setText("练习");
                UIUtils.setViewBackgroundAlpha(paperHolder.actionButton, 20);
            }

            paperHolder.title.setText(papers.get(position).Title);
            paperHolder.countText.setText(papers.get(position)
                    .TestCount + "人做过");

            //item点击回调
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after binding
                    // still gets clicks and with none set clicks are ignored; the position
                    // reported is the one captured when this row was last bound.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });

            //免费提示的点击跳转
            paperHolder.freeHintText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the VIP screen only when UIUtils.isFastClick() returns true.
                    if (UIUtils.isFastClick()) {
                        // Tag is 24 for categories containing 历年 or 模拟 and 62 for all others.
                        int tag = (category.contains("历年") ||
                                category.contains("模拟") ? 24 : 62);
                        //启动vip界面，同时传递考试ID和科目
                        MyVipActivity.start(context, UIUtils.getExamID(), tag, category);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        if (papers != null && papers.size() > 0) {
            return papers.size();
        }
        return 0;
    }

    /**
     * Only swaps the references; the RecyclerView is not refreshed here.
     */
    public void setData(List<TestPaper> papers, boolean purchased) {
        this.papers = papers;
        this.purchased = purchased;
    }

    public void updateButton(TextView button, int unlockWay) {
        // UnlockWay 3 gives an opaque background (alpha 255), the shop icon, white text and the
        // buy label; any other value gives alpha 20, the practice icon, colorAccount text and the
        // practice label.
        UIUtils.setViewBackgroundAlpha(button, unlockWay == 3 ? 255
                : 20);
        button.setCompoundDrawables(UIUtils.getDrawable(unlockWay == 3 ?
                        R.drawable.zjk_right_status_shop_icon
                        : R.drawable.zjk_right_status_practice_icon),
                null, null, null);
        button.setTextColor(UIUtils.getColor(unlockWay == 3 ? R.color.white
                : R.color.colorAccount));
        button.setText(unlockWay == 3 ? "购买" : "练习");
    }

    class PaperRecyclerHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView countText;
        private TextView createTime;
        private TextView actionButton;
        private TextView freeHintText;
        private ImageView freeHintTag;
        private Drawable defaultBackground;

        public PaperRecyclerHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.zhenti_title);
            countText = (TextView) itemView.findViewById(R.id.tv_do);
            createTime = (TextView) itemView.findViewById(R.id.zhenti_createtime);
            actionButton = (TextView) itemView.findViewById(R.id.zhenti_test_button);
            freeHintText = (TextView) itemView.findViewById(R.id.izl_free_hint_text);
            freeHintTag = (ImageView) itemView.findViewById(R.id.izl_free_hint_tag_img);
            // Captured before any bind changes the button, so binds restore the layout's own
            // background.
            defaultBackground = actionButton.getBackground();
        }
    }

    // 设置Item点击监听
    public void setItemClickListener(final ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // Item点击监听
    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
