/*
 * RecyclerView holder for one test-point row that looks up its child views once in the constructor
 * and keeps them in public fields for binding code. Besides the lookups, the constructor sets two
 * starting states: it makes buyText visible and tints groupLine. Every new holder gets these
 * states before any bind. Some lookups cast explicitly, and others rely on the generic
 * findViewById, which takes its type from the assigned field.
 */
package app.miteren.cn.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ExpandImageView;

import cn.miteren.jlyoutiku.R;

public class TestPointViewHolder extends RecyclerView.ViewHolder {
    public TextView signText;
    public LinearLayout testPointLayout;
    public View topView;
    public LinearLayout rightProgressLayout;
    public ProgressBar rightProgress;
    public TextView rightText;
    public TextView pointText;
    public TextView countText;
    public View groupLine;
    public View groupLineGap;
    public View groupUpLine;
    public ProgressBar progressBar;
    public RelativeLayout testPointRoot;
    public View groupUpLineInside;
    public View groupBottomLineInside;

    public TextView chapterTestText;//做测试
    public TextView buyText;
    public TextView buyButton;
    public TextView groupTestText;
    public TextView downloadStatusText;

    public ExpandImageView expandImage;
    public ImageView chapterTestImage;//做测试图片

    public LinearLayout bottomLayout;

    public LinearLayout tryTag;//试看标识
    /**
     * Any ID missing from the item layout leaves its field null. Only buyText and groupLine must
     * be found, because the constructor calls methods on both of them.
     */
    public TestPointViewHolder(View itemView) {
        super(itemView);
        signText = (TextView) itemView.findViewById(R.id.kaodian_sign);
        testPointLayout = (LinearLayout) itemView.findViewById(R.id.ll_test_point);
        countText = (TextView) itemView.findViewById(R.id.testpoint_count);
        groupLine = itemView.findViewById(R.id.testpoint_group_line);
        groupLineGap = itemView.findViewById(R.id.testpoint_group_line_gaop);
        progressBar = (ProgressBar) itemView.findViewById(R.id.testpoint_pb);
        testPointRoot = (RelativeLayout) itemView.findViewById(R.id.testpoint_rll);

        chapterTestText = itemView.findViewById(R.id.chapter_test);
        buyButton = itemView.findViewById(R.id.buy_btn);
        expandImage = itemView.findViewById(R.id.testpoint_iv);
        buyText = itemView.findViewById(R.id.study_pBuy);
        groupTestText = itemView.findViewById(R.id.testpoint_group_test_tv);
        groupUpLine = itemView.findViewById(R.id.testpoint_group_upline);

        // Runs after buyText and groupLine are assigned above; moving these calls before those
        // lookups would hit null fields. Because they are set only once per holder, any change a
        // later bind makes to these two views stays in place when the holder is reused for another
        // position.
        buyText.setVisibility(View.VISIBLE);
        // setBackgroundColor takes an ARGB color value rather than a resource ID, which is why
        // R.color.colorAccount is wrapped in the UIUtils.getColor call.
        groupLine.setBackgroundColor(UIUtils.getColor(R.color.colorAccount));


        downloadStatusText = itemView.findViewById(R.id.study_video_downloadstatus);



        topView = itemView.findViewById(R.id.test_point_top_view);
        rightProgressLayout = (LinearLayout) itemView.findViewById(R.id.test_point_pb_right_ll);
        rightProgress = (ProgressBar) itemView.findViewById(R.id.test_point_pb_right);
        rightText = (TextView) itemView.findViewById(R.id.test_point_tv_right);
        pointText = (TextView) itemView.findViewById(R.id.test_point_tv);


        bottomLayout = (LinearLayout) itemView.findViewById(R.id.testpoint_pb_buttom_ll);
        chapterTestImage = itemView.findViewById(R.id.chapter_test_img);

        groupUpLineInside = itemView.findViewById(R.id.testpoint_group_upline_inside);
        groupBottomLineInside = itemView.findViewById(R.id.testpoint_group_bottomline_inside);

        tryTag = itemView.findViewById(R.id.zjk_item_try_and_see_tag);

    }

}
