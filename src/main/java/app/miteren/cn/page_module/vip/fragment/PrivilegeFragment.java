/*
 * Shows one privilege page. newInstance stores a PrivilegeBean and its page position in the
 * argument Bundle, handleArguments reads them back, and initView fills the bound views from the
 * bean. The view fields are package-private because PrivilegeFragment_ViewBinding, a separate
 * class in the same package, writes them directly. The tvToView button either opens MainActivity,
 * or posts an optional scroll-to-top event on RxBus and then hands the bean's target fields to
 * UIUtils.startType.
 */
package app.miteren.cn.page_module.vip.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseFragment;
import app.miteren.cn.bean.PrivilegeBean;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class PrivilegeFragment extends BaseFragment {

    /**
     * Stays null until PrivilegeFragment_ViewBinding assigns it, and is null again after unbind,
     * like the other view fields below.
     */
    ImageView titleImg;
    TextView tvTitle;
    TextView tvTopPage;
    TextView tvIntroduce;
    TextView tvVipContent;
    TextView tvNoMembersContent;
    ImageView mImageView;
    TextView tvToView;
    TextView tvBottomPage;

    RelativeLayout tagLayout;
    ImageView tagImg;
    TextView tvTag;

    private PrivilegeBean privilegeBean;
    /**
     * Both default to 0 and are overwritten from the Bundle in handleArguments.
     */
    private int pageNum = 0;
    private int currentPage = 0;

    /**
     * The values go into the arguments Bundle rather than fields, so they come back through
     * handleArguments when the fragment is recreated. Mind the order: currentPage comes before
     * pageNum, so newInstance(bean, 2, 5) shows "2" on top and "2/5" at the bottom.
     */
    public static PrivilegeFragment newInstance(PrivilegeBean privilegeBean, int currentPage, int pageNum) {

        PrivilegeFragment fragment = new PrivilegeFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", privilegeBean);
        args.putInt("currentPage", currentPage);
        args.putInt("pageNum", pageNum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.privilege_fragment_layout);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // Keys must match those written in newInstance. A missing "bean" gives null, and a missing
        // int gives 0.
        privilegeBean = (PrivilegeBean) arguments.get("bean");
        currentPage = arguments.getInt("currentPage");
        pageNum = arguments.getInt("pageNum");
    }

    @Override
    protected void initView(View view) {
        // Without a bean, every view keeps its layout defaults and no click listener is attached.
        if (privilegeBean == null) {
            return;
        }
        tvTitle.setText(privilegeBean.getTitle());
        tvIntroduce.setText(privilegeBean.getIntroduce());
        tvVipContent.setText("会员：" + privilegeBean.getMember());
        tvNoMembersContent.setText("非会员：" + privilegeBean.getNoMember());
        // Appending an empty string turns the int into text; setText with a bare int would treat
        // it as a string resource id.
        tvTopPage.setText(currentPage + "");
        tvBottomPage.setText(currentPage + "/" + pageNum);
        // Only an isGoSee value of exactly 1 shows the button. INVISIBLE, not GONE, keeps its
        // space in the layout.
        tvToView.setVisibility(privilegeBean.getIsGoSee() == 1 ? View.VISIBLE : View.INVISIBLE);

        // vipType 2 and 3 each get their own tag image, text and colour; any other value hides the
        // whole tag layout.
        if (privilegeBean.getVipType() == 2) {
            tagLayout.setVisibility(View.VISIBLE);
            tagImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.privilege_svip_tag));
            tvTag.setText("SVIP及以上会员专享");
            tvTag.setTextColor(Color.parseColor("#9A6737"));

        } else if (privilegeBean.getVipType() == 3) {
            tagLayout.setVisibility(View.VISIBLE);
            tagImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.privilege_plusvip_tag));
            tvTag.setText("PLUS会员独享");
            tvTag.setTextColor(Color.parseColor("#FFE6C8"));

        } else {
            tagLayout.setVisibility(View.GONE);
        }

        ImageLoader.loadBitmapImage(titleImg, privilegeBean.getIconUrl(), 0);
        ImageLoader.loadBitmapImage(mImageView, privilegeBean.getImgUrl(), 0);

        tvToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //华为渠道且类型为1、动作为0时返回主页面
                if (UIUtils.getHuaWeiZtkChanne() && "1".equals(privilegeBean.getGoSeeType()) && "0".equals(privilegeBean.getGoSeeTypeaAction())){
                    // Passes page 1 to MainActivity as an extra. The return skips both the RxBus
                    // event and startType on this branch.
                    Intent intent = new Intent(UIUtils.getContext(), MainActivity.class);
                    intent.putExtra("page", 1);
                    startActivity(intent);
                    return;
                }
                //否则先发送事件，再跳转类型页面
                if ("1".equals(privilegeBean.getGoSeeType()) && "0".equals(privilegeBean.getGoSeeTypeaAction())){
                    // This is posted before the isFastClick check, so it goes out on every such
                    // click even when startType is skipped.
                    RxBus.getInstance().post(EventKeys.scrollToTopEvent, "");
                }
                // startType runs only when isFastClick returns true. The bean's tag, type, action
                // and title are passed along with two nulls and true.
                if (UIUtils.isFastClick()) {
                    UIUtils.startType(getActivity(),
                            privilegeBean.getTagID(),
                            privilegeBean.getGoSeeType(),
                            privilegeBean.getGoSeeTypeaAction(),
                            privilegeBean.getTitle(),
                            null,
                            null,
                            true);
                }

            }
        });

    }

    /**
     * Left empty; everything this page shows comes from its arguments.
     */
    @Override
    protected void initData() {

    }
}
