/*
 * Shows the header card for one membership tab: the exam name, a state tag, a privileges link, a
 * subject-coverage row and a non-scrolling row of icon images. newInstance packs the exam name and
 * tab bean into arguments, and handleArguments unpacks them and copies the tab code. That code
 * then picks one of three color and background themes in applyThemeColors and updateVipState.
 * initView styles the views, builds the icon list, wires the two clickable areas and fills the
 * content through refreshVipInfo. Clicks are passed out through the TitleActionListener set by the
 * host, if one is set.
 */
package app.miteren.cn.page_module.vip.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseFragment;
import app.miteren.cn.bean.MyVipTopInfoBean;
import app.miteren.cn.page_module.vip.adapter.TitleTagImageAdapter;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class VipTitleFragment extends BaseFragment {


    /**
     * Callbacks for the two clickable areas: onBack fires from the bottom-right privileges entry
     * and onCover from the coverage row.
     */
    public interface TitleActionListener {
        //底部右侧特权入口点击
        void onBack();

        //覆盖学科点击
        void onCover();
    }

    //========================= Bind View ======================
    RelativeLayout backLayout;

    ImageView rightImage;

    RecyclerView tagRecyclerView;

    RelativeLayout btmTagLayout;
    LinearLayout btmTagRightLayout;

    TextView tvNumberHint;
    ImageView numberHintImg;

    TextView tvProjectName;

    LinearLayout coverLayout;

    TextView tvVipHint;

    TextView converText;

    ImageView coverImg;

    TextView tvVipStateTag;

    private TitleTagImageAdapter tagAdapter;
    /**
     * Holds the icon entries given to the adapter; refreshVipInfo clears and refills this same
     * list, then notifies the adapter.
     */
    private List<String> tagList = new ArrayList<>();

    private MyVipTopInfoBean.TabBean tabBean;//当前选中的 Tab

    private String examName;//考试名称
    /**
     * Set from the tab bean in handleArguments; it stays 0 when no bean was passed, and then no
     * theme case below matches.
     */
    public int tabCode;//VIP 的  code

    private TitleActionListener listener;

    /**
     * The keys used here must match the ones read back in handleArguments.
     */
    public static VipTitleFragment newInstance(String examName, MyVipTopInfoBean.TabBean bean) {
        VipTitleFragment fragment = new VipTitleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("examName", examName);
        bundle.putSerializable("tabBean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_vip_title);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        examName = bundle.getString("examName");
        // A missing bean leaves tabBean null, so tabCode stays 0 and refreshVipInfo returns
        // without filling anything.
        tabBean = (MyVipTopInfoBean.TabBean) bundle.getSerializable("tabBean");
        if (tabBean != null) {
            tabCode = tabBean.getCode();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // Reads tabCode, so it relies on handleArguments having run first; with tabCode 0 the
        // views keep their layout defaults.
        applyThemeColors();
        initTagList();
        btmTagRightLayout.setOnClickListener(v -> handleBackClick(v));
        coverLayout.setOnClickListener(v -> handleCoverClick(v));
        refreshVipInfo();
    }

    /**
     * Does nothing when no listener has been set.
     */
    private void handleBackClick(View v) {
        if (listener != null) {
            listener.onBack();
        }
    }

    /**
     * Like the back click, this is a no-op while listener is null.
     */
    private void handleCoverClick(View v) {
        if (listener != null) {
            listener.onCover();
        }
    }

    /**
     * 应用主题颜色
     */
    private void applyThemeColors() {
        // Each case sets the same nine views; for a tabCode other than 24, 62 or 63 none of them
        // are touched, so the layout's own colors and images stay.
        switch (tabCode) {
            case 24://VIP
                tvProjectName.setTextColor(Color.parseColor("#434A59"));
                converText.setTextColor(Color.parseColor("#8C97B1"));
                coverImg.setColorFilter(Color.parseColor("#8C97B1"));
                backLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.vip_title_back_img));
                btmTagLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.vip_title_vip_btm_back_shape));
                btmTagRightLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.vip_title_vip_btm_right_back_shape));
                tvNumberHint.setTextColor(Color.parseColor("#8495C0"));
                numberHintImg.setColorFilter(Color.parseColor("#8C97B1"));
                rightImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.vip_page_title_img));
                break;
            case 62://SVIP
                tvProjectName.setTextColor(Color.parseColor("#483727"));
                converText.setTextColor(Color.parseColor("#B8A489"));
                coverImg.setColorFilter(Color.parseColor("#B8A489"));
                backLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.svip_title_back_img));
                btmTagLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.vip_title_svip_btm_back_shape));
                btmTagRightLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.vip_title_svip_btm_right_back_shape));
                tvNumberHint.setTextColor(Color.parseColor("#AB9373"));
                numberHintImg.setColorFilter(Color.parseColor("#B8A489"));
                rightImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.svip_page_title_img));
                break;
            case 63://PlusVip
                tvProjectName.setTextColor(Color.parseColor("#F8E0C2"));
                converText.setTextColor(Color.parseColor("#C3B49A"));
                coverImg.setColorFilter(Color.parseColor("#C3B49A"));
                backLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.plusvip_title_back_img));
                btmTagLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.vip_title_plusvip_btm_back_shape));
                btmTagRightLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.vip_title_plusvip_btm_right_back_shape));
                tvNumberHint.setTextColor(Color.parseColor("#A59579"));
                numberHintImg.setColorFilter(Color.parseColor("#C3B49A"));
                rightImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.plusvip_page_title_img));
                break;
        }
    }

    /**
     * 初始化列表
     */
    private void initTagList() {
        tagAdapter = new TitleTagImageAdapter(getActivity());
        tagAdapter.setDataList(tagList);
        // The overridden manager reports that it cannot scroll horizontally, so the icon row stays
        // fixed and does not react to swipes.
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        tagRecyclerView.setAdapter(tagAdapter);
    }

    /**
     * 根据 tabBean 设置相关信息
     */
    public void refreshVipInfo() {
        // Needs the bound views, so it must run after initView; it returns early without touching
        // any view when no tab bean was passed.
        if (tabBean == null) return;
        updateVipState(tabBean.getVipStatus());
        tvProjectName.setText(examName);
        //当前等级或已解锁
        if (tabBean.getVipStatus() == 2 || tabBean.getVipStatus() == 3) {
            tvNumberHint.setText("查看所有特权");
        } else {
            tvNumberHint.setText("查看待解锁特权");
        }
        // Only the value 1 shows the coverage row; the coverage text is set in either case.
        coverLayout.setVisibility(tabBean.getIsShowSubjectNum() == 1 ? View.VISIBLE : View.GONE);
        converText.setText("覆盖" + tabBean.getCoverSubbjectNum() + "个科目");
        // The hint shows only on tab 24 while its status is neither 2 nor 3. For example, tabCode
        // 24 with status 1 shows it, and tabCode 62 hides it for any status.
        tvVipHint.setVisibility((tabCode == 24 && !(tabBean.getVipStatus() == 2 || tabBean.getVipStatus() == 3) ? View.VISIBLE : View.GONE));
        //刷新标签图标列表
        if (tabBean.getVipIcons() != null && tabBean.getVipIcons().size() > 0) {
            tagList.clear();
            tagList.addAll(tabBean.getVipIcons());
            if (tagAdapter != null) {
                tagAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置 VIP 状态
     */
    private void updateVipState(int vipState) {
        // Status 2 or 3 picks the highlighted color and background for the tab's theme, and any
        // other value picks the muted one. An unmatched tabCode leaves the tag's styling as it is,
        // but the text below is still set.
        switch (tabCode) {
            case 24://VIP
                tvVipStateTag.setTextColor((vipState == 2 || vipState == 3 ? Color.parseColor("#434A59") : Color.parseColor("#726F6F")));
                tvVipStateTag.setBackground((vipState == 2 || vipState == 3 ? ContextCompat.getDrawable(getActivity(), R.drawable.vip_buy_state1_tag_shape) : ContextCompat.getDrawable(getActivity(), R.drawable.vip_buy_state0_tag_shape)));
                break;
            case 62://SVIP
                tvVipStateTag.setTextColor((vipState == 2 || vipState == 3 ? Color.parseColor("#483727") : Color.parseColor("#726F6F")));
                tvVipStateTag.setBackground((vipState == 2 || vipState == 3 ? ContextCompat.getDrawable(getActivity(), R.drawable.svip_buy_state1_tag_shape) : ContextCompat.getDrawable(getActivity(), R.drawable.svip_buy_state0_tag_shape)));
                break;
            case 63://PlusVip
                tvVipStateTag.setTextColor((vipState == 2 || vipState == 3 ? Color.parseColor("#FFEEDF") : Color.parseColor("#AFB0B5")));
                tvVipStateTag.setBackground((vipState == 2 || vipState == 3 ? ContextCompat.getDrawable(getActivity(), R.drawable.plusvip_buy_state1_tag_shape) : ContextCompat.getDrawable(getActivity(), R.drawable.plusvip_buy_state0_tag_shape)));
                break;
        }
        tvVipStateTag.setText(getStateText(vipState));
    }

    /**
     * 设置点击监听
     */
    public void setListener(TitleActionListener listener) {
        this.listener = listener;
    }

    /**
     * 根据状态获取对应的文本
     */
    private String getStateText(int state) {
        String text;
        if (state == 1) {
            text = "已失效";
        } else if (state == 2) {
            text = "当前等级";
        } else if (state == 3) {
            text = "已解锁";
        } else {
            text = "暂未开通";
        }
        return text;
    }

}
