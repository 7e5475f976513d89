/*
 * Bottom-sheet DialogFragment that pages through four info-edit fragments in a ViewPager, with a
 * counter such as 1/4. onCreateView inflates the layout when the superclass gives no view, styles
 * the window and then wires the pager through initViews. The close icon only notifies the
 * CloseListener and does not dismiss. setPage works before or after the view exists, because
 * startPage is stored and applied at the end of initViews.
 */
package app.miteren.cn.view.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.adapter.FragmentListAdapter;
import app.miteren.cn.fragment.InfoEditFourFragment;
import app.miteren.cn.fragment.InfoEditOneFragment;
import app.miteren.cn.fragment.InfoEditThreeFragment;
import app.miteren.cn.fragment.InfoEditTwoFragment;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class InfoEditDialog extends DialogFragment {
    private View rootView;
    private ImageView closeButton;
    private TextView pageNumText;
    private ViewPager pager;

    private CloseListener closeListener;
    /**
     * Page selected once the pager is built; 0 shows the first fragment.
     */
    private int startPage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fragment's default onCreateView returns null, so this branch is the usual path. The
        // check keeps the view from being inflated and wired twice when a view already exists.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.module_base_info_edit, container, false);
            setupWindow();
            initViews(rootView);
        }
        return rootView;
    }

    /**
     * 设置弹窗窗口样式
     */
    private void setupWindow() {
        // 设为无标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 让空白区域透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogShowStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置背景变暗程度及窗口宽高
        lp.dimAmount = 0.5f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    protected void initViews(View rootView) {
        closeButton = (ImageView) rootView.findViewById(R.id.ivClose_infoEditDialog);
        pageNumText = (TextView) rootView.findViewById(R.id.tvPageNum_infoEditDialog);
        pager = (ViewPager) rootView.findViewById(R.id.viewPager_infoEditDialog);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so selecting position 2 shows 3/4.
                pageNumText.setText((position+1)+"/4");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The adapter must be set before setCurrentItem, because the pager has no pages to select
        // until then.
        pager.setAdapter(new FragmentListAdapter(getChildFragmentManager(), createFragments()));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only notifies the listener, so the caller must dismiss the fragment itself.
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
        pager.setCurrentItem(startPage);
    }

    /**
     * List order sets the page index from 0 to 3; the /4 counter and the bound in setPage assume
     * exactly four entries.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new InfoEditOneFragment());
        fragments.add(new InfoEditTwoFragment());
        fragments.add(new InfoEditThreeFragment());
        fragments.add(new InfoEditFourFragment());
        return fragments;
    }

    public void setPage(int position) {
        startPage = position;
        // A null pager means the view is not built yet, and initViews will then use startPage. A
        // position of 4 or more is stored but not applied to a live pager, and a negative position
        // is clamped to 0 by ViewPager.
        if (position < 4 && pager != null) {
            pager.setCurrentItem(position);
        }
    }

    public void setCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    public interface CloseListener {
        void onClose();
    }
}
