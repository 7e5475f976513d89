/*
 * Sends live-session requests and updates the view from the answers. loadLiveInfo shows loading,
 * fetches a session and reports the server message only when State isn't 1. changeAppointment
 * sends 1 to book or 0 to cancel. On success it edits the given RcentLiveList in place, changing
 * count and status, and asks the view to redraw, so the row matches the server without a reload.
 */
package app.miteren.cn.page_module.live.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.AppointmentInfoNew;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.LivingInfo;
import app.miteren.cn.bean.RcentLive;
import app.miteren.cn.page_module.live.contract.AppointmentContract;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AppointmentPresenter extends BasePresenter<AppointmentContract.AppointmentView> {

    public AppointmentPresenter(AppointmentContract.AppointmentView appointmentView) {
        super(appointmentView);
    }


    /**
     * 获取直播信息
     *
     * @param id 直播ID
     */

    public void loadLiveInfo(String id) {
        mView.showLoading();
        mSubList.add(ApiRequests.getLivingDetail(id).subscribe(new HttpResultSubscriber<LivingInfo>(mView, false, false) {
            @Override
            public void onSuccessData(LivingInfo data) {
                handleLivingInfo(data);
            }

            private void handleLivingInfo(LivingInfo data) {
                // State 1 is treated as success and ignored; any other value shows data.Message as
                // a toast.
                if (data.State != 1) {
                    AppointmentPresenter.this.mView.showToast(data.Message);
                }
            }
        }));
    }

    /**
     * appointmentType 0取消预约；1 预约
     * 预约/取消预约；
     */
    public void changeAppointment(final int appointmentType, final RcentLive.RcentLiveList live) {
        mSubList.add(ApiRequests.getAppointmentInfo(appointmentType, live.LiveAcitivityId).subscribe(new HttpResultSubscriber<BaseBean<AppointmentInfoNew>>(mView) {
            @Override
            public void onSuccessData(BaseBean<AppointmentInfoNew> data) {
                handleChange(data);
            }

            private void handleChange(BaseBean<AppointmentInfoNew> data) {
                // On failure neither the session nor the view changes.
                if (data.isSuccess()) {
                    if (appointmentType == 1) {
                        // The reminder time comes from parseTime of the server's begin time. The
                        // message includes the session title and the app name from resources.
                        AppointmentPresenter.this.mView.showRemindDialog(parseTime(data.Data.getLiveInfo().getBeginTime()), "上课提醒", "Hi~您报名的直播马上开始啦！\n课程名称：" + live.ActivityTitle + "\n请及时登录《" + BaseApplication.getContext().getResources().getString(R.string.app_name) + "》观看！\n", live.LiveAcitivityId, live.ProductsId);
                    }
                    //取消预约
                    if (appointmentType != 1) {
                        UIUtils.showToast("取消预约成功");
                    }
                    //数量增1或减1
                    int count = live.AppointmentCount;
                    // The direction follows the current status, not appointmentType: from 3 the
                    // count rises, from any other status it falls. Example: status 3 with count 10
                    // becomes count 11 and status 4; cancelling then gives count 10 and status 3.
                    live.AppointmentCount = live.ClassHoursStatus == 3 ? count + 1 : count - 1;
                    //预约状态转变为已预约 已预约状态转变为预约
                    live.ClassHoursStatus = live.ClassHoursStatus == 3 ? 4 : 3;
                    //刷新列表
                    AppointmentPresenter.this.mView.refreshAdapter();
                }
            }
        }));
    }


    /**
     * 将字符串格式化为时间戳
     *
     * @param time 时间字符串 格式为:yyyy-MM-dd HH:mm
     * @return 时间戳
     */
    private long parseTime(String time) {
        // 24小时
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // Parses to minute precision in the device's default time zone and returns epoch
            // milliseconds.
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached when the text doesn't match the pattern, so the reminder then gets time 0.
        return 0;
    }
}
