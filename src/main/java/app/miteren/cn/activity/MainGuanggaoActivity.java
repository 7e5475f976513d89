/*
 * Builds its layout in code: a dimmed full-screen column holding a 300 by 400 dp ad pager with a
 * close link centred below it. Both the flagType and studyADBean extras are required; if either is
 * missing the activity finishes at once. Here only the close tap records the ad. The pager adapter
 * receives flagType and the ad's flag for its own tap handling.
 */
package app.miteren.cn.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.BannerPagerAdapter;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

/**
 * Pop-up ad of the study ("study") or course ("course") page. Tapping an ad or closing records
 * the ad's flag with the exam id under mainFlag / kechengFlag, so the same ad is not shown again
 * for that exam.
 */
public class MainGuanggaoActivity extends AppCompatActivity {
    private String flagType;
    private StudyADBean studyADBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flagType = getIntent().getStringExtra("flagType");
        studyADBean = (StudyADBean) getIntent().getSerializableExtra("studyADBean");
        if (flagType == null || studyADBean == null) {
            finish();
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // Black at alpha 0x99 (153 of 255, about 60%), so the screen behind shows through dimmed.
        root.setBackgroundColor(Color.parseColor("#99000000"));

        ViewPager viewPager = new ViewPager(this);
        BannerPagerAdapter adapter = new BannerPagerAdapter(this);
        // The int flag is turned into a string by concatenation before it reaches the adapter.
        adapter.setBannerData(studyADBean.Data, flagType, "" + studyADBean.flag);
        viewPager.setAdapter(adapter);
        // dip2px turns the 300 by 400 dp size into pixels for the current screen density.
        root.addView(viewPager, new LinearLayout.LayoutParams(UIUtils.dip2px(300), UIUtils.dip2px(400)));

        TextView closeView = new TextView(this);
        closeView.setText("关闭");
        closeView.setTextColor(Color.WHITE);
        closeView.setGravity(Gravity.CENTER);
        closeView.setPadding(UIUtils.dip2px(20), UIUtils.dip2px(6), UIUtils.dip2px(20), UIUtils.dip2px(6));
        GradientDrawable outline = new GradientDrawable();
        outline.setCornerRadius(UIUtils.dip2px(16));
        outline.setStroke(UIUtils.dip2px(1), Color.WHITE);
        // A transparent fill with a 1 dp white stroke and 16 dp corners draws the button as a
        // rounded outline.
        closeView.setBackground(outline);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is recorded before the activity finishes, so the next check already sees
                // it.
                recordShown();
                finish();
            }
        });
        // a close button centred under the ad
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        closeParams.topMargin = UIUtils.dip2px(16);
        root.addView(closeView, closeParams);
        setContentView(root, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void recordShown() {
        // Any flagType other than "study" writes to kechengFlag.
        String key = "study".equals(flagType) ? "mainFlag" : "kechengFlag";
        // The first time, the empty default is used; the cast expects the stored value to be a
        // String.
        String savedFlag = (String) SpUtils.get(UIUtils.getContext(), key, "");
        // Adds a comma, then the flag and the exam id with no separator between them: from an
        // empty value, with flag 3 and exam id 12, the stored text becomes ",312".
        SpUtils.put(UIUtils.getContext(), key, savedFlag + "," + studyADBean.flag + UIUtils.getExamID());
    }
}
