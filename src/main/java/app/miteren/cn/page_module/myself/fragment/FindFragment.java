/*
 * Builds a discover screen with a title bar and three tappable rows: an exam countdown, a daily
 * reminder and recommended apps. onCreateView reads the stored day count under "contentday",
 * adjusts it, writes it back and shows it. onClick sends each row to a dialog or an activity, and
 * the back button finishes the host activity.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.FindPager.DateCountdownDialog;
import app.miteren.cn.FindPager.EveryDay_remind;
import app.miteren.cn.FindPager.TuiJian;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.Calendar;

    /*
    * 发现
    * */
public class FindFragment extends Fragment implements View.OnClickListener{
    //倒计时
    private TextView TV_DaoJiShi;
    /**
     * The day count shown in the countdown text; it is never negative after onCreateView.
     */
    private int day;
    /**
     * Hour of day (HOUR_OF_DAY, 0 to 23) at which onCreateView decrements a zero count.
     */
    private static final int COUNTDOWN_TIME = 12;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.fragment_find);
        TitleBar titleBar = new TitleBar(view);
        titleBar.setTitle("发现");
        titleBar.showBackButton().setOnClickListener(this);
        //倒计时相关
        TV_DaoJiShi=(TextView)view.findViewById(R.id.TV_DaoJiShi);
        Drawable drawables = UIUtils.getDrawable(R.mipmap.daojishi);
        // Tinted with the theme's colorTheme attribute so the icon follows the current theme.
        drawables = UIUtils.tintDrawable(drawables,R.attr.colorTheme);
        Drawable inter = UIUtils.getDrawable(R.mipmap.textview_inter);
        TV_DaoJiShi.setCompoundDrawables(drawables, null,inter, null);
        TV_DaoJiShi.setOnClickListener(this);
        //计算和显示倒计时
        //本地获取当前距离考试的时间
        String Begintime = (String) SpUtils.get(UIUtils.getContext(), "contentday", "");
        // When nothing is stored, SpUtils.get returns the default given above, and this falls back
        // to "0" for parseInt.
        if(Begintime == "") {
            Begintime = String.valueOf(0);
        }
        //当前为12点且天数为0时减一，结果不小于0
        //获取当前的时间
        Calendar calendar = Calendar.getInstance();
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        // parseInt throws NumberFormatException if the stored text is not an integer.
        day = Integer.parseInt(Begintime);
        // Only a stored 0 is affected: at hour 12 it becomes -1, and the clamp below sets it back
        // to 0. A stored 5 stays 5 at any hour.
        if(day==0&&h == COUNTDOWN_TIME ){
            --day;
        }
        if(day < 0) {
            day = 0;
        }
        String time = String.valueOf(day);
        // Writes the clamped value back, so a negative stored count is saved as 0.
        SpUtils.put(UIUtils.getContext(), "contentday", time);
        TV_DaoJiShi.setText("距离考试倒计时" + time + "天");
        //每日提醒
        TextView everyday_notice = (TextView) view.findViewById(R.id.everyday_notice);
        drawables = UIUtils.getDrawable(R.mipmap.tixing);
        drawables = UIUtils.tintDrawable(drawables,R.attr.colorTheme);
        everyday_notice.setCompoundDrawables(drawables,null,UIUtils.getDrawable(R.mipmap.textview_inter),null);
        everyday_notice.setOnClickListener(this);
        //推荐应用
        TextView recomm_app = (TextView) view.findViewById(R.id.recomm_app);
        drawables = UIUtils.getDrawable(R.mipmap.tuijianapp);
        drawables = UIUtils.tintDrawable(drawables,R.attr.colorTheme);
        recomm_app.setCompoundDrawables(drawables,null,UIUtils.getDrawable(R.mipmap.textview_inter),null);
        recomm_app.setOnClickListener(this);
        //华为审核中或日志级别大于1时隐藏推荐应用
        if(UIUtils.isHuaWeiShenHeing()==1 || DebugLog.logLevel>1){
            recomm_app.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_title_back://返回键
                getActivity().finish();
                break;
            case R.id.TV_DaoJiShi://倒计时
                // The dialog receives the countdown TextView itself and a null second argument.
                new DateCountdownDialog(getActivity(),null).showCountdownDialog(TV_DaoJiShi);
                break;
            case R.id.everyday_notice://每日提醒
                // startActivity is called on the fragment, which starts through its host activity,
                // so the application-context Intent needs no new-task flag.
                Intent everyDay_remind = new Intent(UIUtils.getContext(), EveryDay_remind.class);
                startActivity(everyDay_remind);
                break;
            case R.id.recomm_app:
                Intent recommApp = new Intent(UIUtils.getContext(), TuiJian.class);
                startActivity(recommApp);
                break;
        }
    }
}
