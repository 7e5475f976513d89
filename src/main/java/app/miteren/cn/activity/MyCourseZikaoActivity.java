/*
 * Lists the user's self-study exam courses for the currently selected exam, showing each course's
 * cover image, title and completion percentage. onCreate builds the views and adapter, reads the
 * current exam id and calls loadCourses, which sends a form POST. The handler parses the reply and
 * either shows the no-data layout or passes the course list to the adapter. Tapping a row opens
 * SelfExamCourseDetailActivity with that course's ProductsId and IsFromUserCenter set to 1.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.bean.ZikaoMySubjectBean;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.List;

public class MyCourseZikaoActivity extends Activity implements View.OnClickListener{
    private ListView listView;
    private RelativeLayout noDataLayout;
    private ZikaoCourseAdapter adapter;
    private LoadingDialog loadingDialog;

    /**
     * Tag passed to HttpTask and checked again in handleMessage.
     */
    private static final int MSG_LOAD = 1;
    private CustomToast toast;
    /**
     * Set in onCreate before loadCourses, which sends it as SysClassId.
     */
    private String ztkId;
    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coursezikao);
        adapter = new ZikaoCourseAdapter();

        toast = new CustomToast(this);
        loadingDialog = new LoadingDialog(this);
        listView = (ListView) findViewById(R.id.coursezikao_lv);
        noDataLayout = (RelativeLayout) findViewById(R.id.coursezikao_show);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        // Must be set before the loadCourses call below, because the request reads ztkId.
        ztkId = UIUtils.getCurrentZTKId();//当前考试ID
        loadCourses();
        initTitleBar();
    }

    //初始化标题栏
    private void initTitleBar() {
        titleBar = new TitleBar(this);
        titleBar.setTitle("我的课程");
        titleBar.showBackButton().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
        }
    }


    class ZikaoCourseAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // data is null until setData runs; data.size() then throws, and the empty catch leaves
            // the count at 0, so no rows show before the reply arrives.
            int size = 0;
            try {
                if (data.size() > 0) {
                    size = data.size();
                }
            } catch (Exception e) {
            }
            return size;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ZikaoItemViewHolder holder;
            View view;
            // Inflated with no parent; for a recycled row, the holder is taken from its tag
            // instead.
            if (convertView == null) {
                holder = new ZikaoItemViewHolder();
                view = LayoutInflater.from(MyCourseZikaoActivity.this).inflate(R.layout.item_coursezikao, null);
                holder.coverImage = (ImageView) view.findViewById(R.id.courszikao_iv);
                holder.titleView = (TextView) view.findViewById(R.id.coursezikao_title);
                holder.progressView = (TextView) view.findViewById(R.id.coursezikao_tv);
                holder.progressBar = (ProgressBar) view.findViewById(R.id.coursezikao_zhuce);
                view.setTag(holder);
            } else {
                holder = (ZikaoItemViewHolder) convertView.getTag();
                view = convertView;
            }
            // Any exception while binding, such as a null item, is swallowed and can leave the row
            // partly filled.
            try {
                UIUtils.picassoImage(holder.coverImage,data.get(position).Img,R.mipmap.u_default);
                holder.titleView.setText(data.get(position).Title);
                // Progress is treated as a percentage: a value of 45 gives a label ending in 45%
                // and a bar filled 45 out of a maximum of 100.
                holder.progressView.setText("已完成" + data.get(position).Progress + "%");

                holder.progressBar.setMax(100);
                holder.progressBar.setProgress(data.get(position).Progress);
            } catch (Exception e) {
            }
            // Set again on every bind, so a recycled row opens the course at its current position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UIUtils.getContext(), SelfExamCourseDetailActivity.class);
                    intent.putExtra("productId",data.get(position).ProductsId);
                    intent.putExtra("IsFromUserCenter",1);
                    startActivity(intent);
                }
            });
            return view;
        }

        public class ZikaoItemViewHolder {
            public ImageView coverImage;
            public TextView titleView;
            public TextView progressView;
            public ProgressBar progressBar;
        }


        /**
         * Replaced as a whole by setData with the list from the reply bean.
         */
        private List<ZikaoMySubjectBean.Data> data;

        private void setData(List<ZikaoMySubjectBean.Data> data) {
            this.data = data;
        }
    }


    /**
     * Shows the loading dialog, then posts SysClassId, username and the login token as form
     * fields; the reply reaches handler as MSG_LOAD.
     */
    public void loadCourses() {
        loadingDialog.showWithMessageRes(R.string.msg_load_ing);
        String url = ApiUrls.APIMVC_API_BASE + "STExams/GetUserCourse";
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("SysClassId", ztkId);
        params.add("username", (String)SpUtils.get(this,"username",""));
        params.add("key", UIUtils.getLoginToken());
        DebugLog.logInfo("自考我的课程列表::"+ztkId+"：username："+SpUtils.get(this,"username",""));

        new HttpTask(UIUtils.getContext(), handler, url, MSG_LOAD).requestPost(params.build());
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_LOAD) {
                // Dismissed before parsing so the dialog closes on both success and failure.
                loadingDialog.dismissSafely();
                DebugLog.logInfo("自考我的课程：" + (String) msg.obj);
                try {
                    ZikaoMySubjectBean bean = new Gson().fromJson((String) msg.obj, ZikaoMySubjectBean.class);
                    // A ResultCode of 0 means success; any other code shows the server's Message
                    // text.
                    if (bean.ResultCode == 0) {
                        // An empty list switches to the no-data layout; a null Data throws and is
                        // reported by the catch as a network problem.
                        if (bean.Data.size() <= 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            adapter.setData(bean.Data);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        toast.showMessage(bean.Message);
                    }
                } catch (Exception e) {
                    // Parse errors and null fields all end up here with the same network toast.
                    toast.showMessage("请检查网络");
                }
            }
        }
    };
}
