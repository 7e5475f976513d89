/*
 * A drop-down menu under a title-bar view, with three fixed rows: share, ranking and scan. Opening
 * it dims the host activity window to 0.7 alpha, and a dismiss listener restores 1. toggle or
 * toggleWithPaperType must run before the share row is used, because they set the shareUrl and
 * paperType that go into the share bean. After a successful share, the code sends a task-finish
 * HTTP request, and shareHandler parses the JSON reply.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.miteren.cn.activity.RankOfAllActivity;
import app.miteren.cn.bean.JiFenShareBean;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.interf.OnUserShareResultListener;
import app.miteren.cn.zxing.activity.CaptureActivity;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 标题栏弹出菜单：分享、排行榜、扫一扫
 */
public class SharePopupWindow extends PopupWindow {
    private Activity activity;
    private View contentView;
    private ListView listView;
    /**
     * These are parallel lists: index i of both forms row i. The click listener acts on the row
     * index, so reordering the adds changes which action each row runs.
     */
    private List<Integer> iconResIds = new ArrayList<>();
    private List<String> labels = new ArrayList<>();
    WindowManager.LayoutParams dimLayoutParams;
    private Window window;
    private WindowManager.LayoutParams layoutParams;
    private int position = 0;
    private CustomToast popupHelper;
    private int pageType;
    /**
     * Only toggleWithPaperType sets this. Otherwise it stays 0 and is sent as "0" in the share
     * bean and map.
     */
    private int paperType;

    public SharePopupWindow(Activity activity, int pageType) {

        this.activity = activity;
        this.pageType = pageType;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(
                R.layout.activity_titlepopupwindow_list, null);
        popupHelper = new CustomToast(activity);


        // The popup is half the screen width minus 80 px, so a 1080 px wide screen gives 460 px.
        int w = activity.getWindowManager().getDefaultDisplay().getWidth();// 获取屏幕宽度
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(w / 2 - 80);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体可点击外面
        this.setOutsideTouchable(true);
        //刷新窗口
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable cd = new ColorDrawable(0000000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(cd);

        // The activity window dims to 70% each time the popup is shown. dimLayoutParams is the
        // window's own attribute object, reused later to restore alpha 1.
        dimLayoutParams = activity.getWindow().getAttributes();

        // 当PopupWindow消失时，恢复其为原来的颜色
        this.setOnDismissListener(new PopupDismissListener());
        listView = (ListView) contentView.findViewById(R.id.titlepop_lv);
        iconResIds.add(R.mipmap.title_share);
        labels.add("分享");

        iconResIds.add(R.mipmap.title_xueba);
        labels.add("排行榜");
        iconResIds.add(R.mipmap.study_scan);
        labels.add("扫一扫");
        // The adapter gets the same list instances, so rows match the order added above.
        listView.setAdapter(new PopupItemAdapter(activity, iconResIds, labels));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The share row dismisses first, which restores the alpha, then builds the bean
                // from the shareUrl stored by the last toggle call.
                if (position == 0) {
                    DebugLog.logInfo(shareUrl);
                    SharePopupWindow.this.dismiss();
                    ShareFriendBean mShareFriendBean = new ShareFriendBean(activity,
                            "给你推荐一款刷题神器：" + UIUtils.getString(R.string.app_name),
                            "给你推荐一款刷题神器，刷题听课双结合，快来试试吧！",
                            shareUrl,
                            new OnUserShareResultListener() {
                                @Override
                                public void success() {
                                    // The username comes from preferences with "" as its default.
                                    // It is URI-encoded so spaces or non-ASCII characters survive
                                    // in the query string.
                                    String url2 = ApiUrls.APIMVC_BASE
                                            + "JF/JFTaskFinish?username=" + Uri.encode((String) SpUtils.get(activity, "username", "")) +
                                            "&sysclassid=" + UIUtils.getCurrentZTKId() + "&key=" + UIUtils.getLoginToken()
                                            + "&type=share";

                                    DebugLog.logInfo("分享成功url::" + ApiUrls.APIMVC_BASE + "JF/JFTaskFinish");

                                    // HttpTask is given shareHandler, whose case 1 parses the
                                    // reply.
                                    new HttpTask(UIUtils.getContext(), shareHandler, url2, 1).start();
                                }
                            }, pageType, paperType + "");
                    // The extra map carries paperType as a string for ShareUtils.share, next to
                    // the bean.
                    Map<String, String> map = new HashMap<>();
                    map.put("TestPaper_paperType", paperType + "");

                    ShareUtils.share(mShareFriendBean,map);
                } else if (position == 1) {
                    activity.startActivity(new Intent(UIUtils.getContext(), RankOfAllActivity.class));
                    SharePopupWindow.this.dismiss();
                    dimLayoutParams.alpha = 1f;
                    activity.getWindow().setAttributes(dimLayoutParams);

                } else if (position == 2) {
                    // 扫描二维码
                    activity.startActivity(new Intent(UIUtils.getContext(), CaptureActivity.class));
                    SharePopupWindow.this.dismiss();
                }
            }
        });
    }

    private String shareUrl;

    /**
     * Stores the URL on every call, even when closing. When opening, the x offset is half the
     * anchor's layout width: MATCH_PARENT (-1) gives 0 and WRAP_CONTENT (-2) gives -1 by integer
     * division. Closing triggers the dismiss listener, which sets alpha 1 before the attributes
     * are applied again here.
     */
    public void toggle(View view, String shareUrl) {
        this.shareUrl = shareUrl;
        if (!isShowing()) {
            dimLayoutParams.alpha = 0.7f;
            activity.getWindow().setAttributes(dimLayoutParams);
            showAsDropDown(view, view.getLayoutParams().width / 2, 10);
        } else {
            dismiss();
            activity.getWindow().setAttributes(dimLayoutParams);
        }
    }

    /**
     * The same as toggle, but it also records paperType. Later toggle calls keep this value
     * because toggle never resets it.
     */
    public void toggleWithPaperType(View view, String shareUrl, int paperType) {
        this.shareUrl = shareUrl;
        this.paperType = paperType;
        if (!isShowing()) {
            dimLayoutParams.alpha = 0.7f;
            activity.getWindow().setAttributes(dimLayoutParams);
            showAsDropDown(view, view.getLayoutParams().width / 2, 10);
        } else {
            dismiss();
            activity.getWindow().setAttributes(dimLayoutParams);
        }
    }

    /**
     * getItem and getItemId both return the position rather than row data; rows are read straight
     * from the two lists.
     */
    class PopupItemAdapter extends BaseAdapter {
        private Context context;
        private List<Integer> iconResIds;
        private List<String> labels;

        PopupItemAdapter(Context context, List<Integer> iconResIds,
                         List<String> labels) {
            this.context = context;
            this.iconResIds = iconResIds;
            this.labels = labels;
        }

        @Override
        public int getCount() {
            return iconResIds.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A new row view is inflated only when no recycled view is offered. Its child views
            // are cached in a ViewHolder tag, so reused rows skip findViewById.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_titlepopupwindow, null);
                vh.icon = (ImageView) convertView.findViewById(R.id.poptitle_image);
                vh.label = (TextView) convertView.findViewById(R.id.poptitle_tv);

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.icon.setImageResource(iconResIds.get(position));
            vh.label.setText(labels.get(position));
            return convertView;
        }

        class ViewHolder {
            private ImageView icon;
            private TextView label;
        }
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that builds this popup. In case 1,
     * msg.obj is read as a JSON string and the result is only logged. A parse failure or a null
     * result causes an exception, which the catch prints.
     */
    public Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;
                    DebugLog.logInfo("分享成功：" + data);

                    try {
                        Gson mGson = new Gson();
                        JiFenShareBean mJiFenShareBean = mGson.fromJson(data, JiFenShareBean.class);
                        if (mJiFenShareBean.ResultCode == 0) {
                            DebugLog.logInfo("充公"+mJiFenShareBean.Message);
                        }else {
                            DebugLog.logInfo("分享积分返回："+mJiFenShareBean.Message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 0:
                    break;
            }
        }
    };


    //设置监听
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        /**
         * Runs on every dismissal, whether from a row tap, an outside touch, back or toggle, and
         * puts the activity window back to full opacity.
         */
        @Override
        public void onDismiss() {
            dimLayoutParams.alpha = 1f;
            activity.getWindow().setAttributes(dimLayoutParams);

        }


    }
}
