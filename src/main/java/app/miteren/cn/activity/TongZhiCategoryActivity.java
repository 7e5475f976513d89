/*
 * Shows a notification category screen of five fixed rows built in code, each with an icon, title,
 * count and summary, and reacts to taps on some rows. ButterKnife.bind fills the back image and
 * the row container, and the back image's click is routed to onViewClicked, which closes the
 * screen. Row taps either show a toast or open ZiXunAddEventActivity with the row's title as the
 * titleName extra.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

/**
 * 功能简述: 通知分类页.
 */
public class TongZhiCategoryActivity extends BaseActivity {
    /**
     * Both fields are filled by ButterKnife.bind through the matching binding class and are null
     * before initUiAndListener runs.
     */
    ImageView imageviewTitleBack;
    LinearLayout tongzhiMainll;

    @Override
    public int initContentView() {
        return R.layout.activity_tongzhi_main;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initNetData() {
    }

    @Override
    public void initUiAndListener() {
        // Binding has to happen before tongzhiMainll is used below.
        ButterKnife.bind(this);
        TitleBar mTitleBar = new TitleBar(this);
        mTitleBar.setTitle("通知");
        mTitleBar.showBackButton();
        // Clearing the container first keeps a repeated call from adding a second set of rows.
        tongzhiMainll.removeAllViews();
        // The index decides both a row's content and its tap behaviour.
        for (int i = 0; i < 5; i++) {

            View view = UIUtils.inflate(R.layout.activity_tongzhi_mainitem);
            final ImageView tongzhi_img = (ImageView) view.findViewById(R.id.tongzhi_img);
            TextView tongzhi_time = (TextView) view.findViewById(R.id.tongzhi_time);
            TextView tongzhi_title = (TextView) view.findViewById(R.id.tongzhi_title);
            final TextView tongzhi_num = (TextView) view.findViewById(R.id.tongzhi_num);
            TextView tongzhi_miaoshu = (TextView) view.findViewById(R.id.tongzhi_miaoshu);
            // Copied to a final local so the listener made in this iteration keeps its own row
            // number.
            final int index = i;
            switch (i) {
                // Row 0 sets no time text, so its time view keeps whatever the inflated layout
                // shows.
                case 0:
                    tongzhi_img.setImageResource(R.mipmap.xitong_message);
                    tongzhi_title.setText("系统消息");
                    tongzhi_num.setText("99+");
                    tongzhi_miaoshu.setText("我是消息的内容");
                    break;
                case 1:
                    tongzhi_img.setImageResource(R.mipmap.huodong_miteren);
                    tongzhi_title.setText("网校活动");
                    tongzhi_time.setText("昨天");
                    tongzhi_num.setText("30");
                    tongzhi_miaoshu.setText("我是消息的内容");
                    break;
                case 2:
                    tongzhi_img.setImageResource(R.mipmap.kecheng_info);
                    tongzhi_title.setText("课程消息");
                    tongzhi_time.setText("11:11");
                    tongzhi_num.setText("9");
                    tongzhi_miaoshu.setText("我是消息的内容");
                    break;
                case 3:
                    tongzhi_img.setImageResource(R.mipmap.zixun_new);
                    tongzhi_title.setText("最新资讯");
                    tongzhi_time.setText("12:12");
                    // Rows 3 and 4 hide the count view instead of showing a number.
                    tongzhi_num.setVisibility(View.GONE);
                    tongzhi_miaoshu.setText("我是消息的内容");
                    break;
                case 4:
                    tongzhi_img.setImageResource(R.mipmap.tuisong_message);
                    tongzhi_title.setText("消息推送");
                    tongzhi_time.setText("13:13");
                    tongzhi_num.setVisibility(View.GONE);
                    tongzhi_miaoshu.setText("我是消息的内容");
                    break;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows 0 and 2 only show a toast, rows 1 and 3 open ZiXunAddEventActivity with
                    // their title, and row 4 has no case, so tapping it does nothing.
                    switch (index) {
                        case 0:
                            myToast.showMessage("选择的是系统");
                            break;
                        case 1:
                            Intent intent = new Intent(TongZhiCategoryActivity.this, ZiXunAddEventActivity.class);
                            intent.putExtra("titleName", "网校活动");
                            startActivity(intent);
                            break;
                        case 2:
                            myToast.showMessage("选择的是课程");
                            break;
                        case 3:
                            Intent intent2 = new Intent(TongZhiCategoryActivity.this, ZiXunAddEventActivity.class);
                            intent2.putExtra("titleName", "最新资讯");
                            startActivity(intent2);
                            break;
                    }
                }
            });
            tongzhiMainll.addView(view);
        }
    }

    /**
     * Called by the binding class when the back image is clicked.
     */
    public void onViewClicked() {
        finish();
    }
}
