/*
 * Fetches the related courses for the stored exam and lists them, with an empty-state text as
 * fallback. onCreate reads the exam id and onCreateView sets up the list and fires the request.
 * The handler parses the reply into vipInfo and hands it to the adapter.
 */
package app.miteren.cn.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.miteren.cn.adapter.PPLiveVipAdapter;
import app.miteren.cn.bean.PPliveVipInfo;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;

public class RecommCourseFragment extends Fragment {
    private PPLiveVipAdapter adapter;
    private final int requestCode = 1;
    private ListView listView;
    /**
     * Holds the last parsed reply. It is null when the adapter is first built, unless an earlier
     * reply arrived before the view was recreated.
     */
    private PPliveVipInfo vipInfo;
    private String examId;
    private TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to an empty string when no exam id is stored.
        examId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = UIUtils.inflate(R.layout.fragment_recomm_course);
        emptyView = (TextView) rootView.findViewById(R.id.recomm_none);
        listView = (ListView) rootView.findViewById(R.id.recomm_lv);
        adapter = new PPLiveVipAdapter(getActivity(), vipInfo);
        listView.setAdapter(adapter);
        loadCourseList();
        return rootView;
    }

    private void loadCourseList() {
        String url = ApiUrls.LIVE_BASE + "livecourse.ashx";
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("t", "list");
        // This endpoint takes the id under sysClassIds, unlike the sysClassId key used for the
        // live activity list.
        params.add("sysClassIds", examId);
        String PPKey = UIUtils.getMD5();
        params.add("key", PPKey);
        // The reply comes back to handler tagged with requestCode, carrying the response text in
        // msg.obj.
        HttpTask httpTask = new HttpTask(getActivity(), handler, url, requestCode);
        httpTask.execute(params.build());
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only the reply to requestCode is handled.
            if (msg.what == requestCode) {
                String result = (String) msg.obj;
                DebugLog.logInfo("相关课程:" + result);
                try {
                    // A null or empty body makes Gson return null, so the Data check throws and
                    // the catch shows the empty view.
                    vipInfo = new Gson().fromJson(result, PPliveVipInfo.class);
                    if (vipInfo.Data != null && vipInfo.Data.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        adapter.setVipInfo(vipInfo);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Only the empty view is changed here; the list keeps whatever visibility
                        // it already had.
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }
        }
    };
}
