/*
 * Finds the views of one chapter group row a single time, so a list adapter can reuse them when it
 * rebinds the row. The fields are public for that adapter to fill. A view missing from the layout
 * leaves its field null.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.miteren.jlyoutiku.R;

/**
 * Looks up the views of a chapter group row (item_testpoint_group) once per inflated row.
 */
class ExpandGroupHolder {
    public TextView signView;
    public TextView countView;
    public ProgressBar progressBar;
    public ImageView chapterImage;
    public ImageView pointImage;
    public TextView buyView;
    public View groupLine;
    public View groupLineGap;
    public View blankView;
    public View groupUpLine;

    public ExpandGroupHolder(View view) {
        signView = view.findViewById(R.id.kaodian_sign);
        countView = view.findViewById(R.id.testpoint_count);
        groupLine = view.findViewById(R.id.testpoint_group_line);
        // The id is testpoint_group_line_gaop, spelled as the layout spells it.
        groupLineGap = view.findViewById(R.id.testpoint_group_line_gaop);
        progressBar = view.findViewById(R.id.testpoint_pb);
        chapterImage = view.findViewById(R.id.chapter_test);
        pointImage = view.findViewById(R.id.testpoint_iv);
        buyView = view.findViewById(R.id.study_pBuy);
        blankView = view.findViewById(R.id.testpoint_view_blank);
        groupUpLine = view.findViewById(R.id.testpoint_group_upline);
    }
}
