/*
 * Finds the views of a test-point row by ID once, in the given row view, and keeps them in public
 * fields. After the lookups the constructor also sets two defaults on the row.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

class TestPointHolder {
    public RelativeLayout rootLayout;
    public TextView signView;
    public LinearLayout pointLayout;
    public TextView countView;
    public ProgressBar progressBar;
    public ImageView chapterImage;
    public ImageView pointImage;
    public TextView buyView;
    public View groupLine;
    public View groupLineGap;
    public View blankView;
    public TextView testView;
    public View groupUpLine;

    public TestPointHolder(View view) {
        signView = view.findViewById(R.id.kaodian_sign);
        pointLayout = view.findViewById(R.id.ll_test_point);
        countView = view.findViewById(R.id.testpoint_count);
        groupLine = view.findViewById(R.id.testpoint_group_line);
        groupLineGap = view.findViewById(R.id.testpoint_group_line_gaop);
        progressBar = view.findViewById(R.id.testpoint_pb);
        rootLayout = view.findViewById(R.id.testpoint_rll);
        chapterImage = view.findViewById(R.id.chapter_test);
        pointImage = view.findViewById(R.id.testpoint_iv);
        buyView = view.findViewById(R.id.study_pBuy);
        blankView = view.findViewById(R.id.testpoint_view_blank);
        testView = view.findViewById(R.id.testpoint_group_test_tv);
        groupUpLine = view.findViewById(R.id.testpoint_group_upline);

        // These defaults are applied once, when the holder is built. Later binding code that hides
        // the buy view or recolors the line has to reset them itself on reused rows.
        buyView.setVisibility(View.VISIBLE);

        groupLine.setBackgroundColor(UIUtils.getColor(R.color.colorAccount));
    }
}
