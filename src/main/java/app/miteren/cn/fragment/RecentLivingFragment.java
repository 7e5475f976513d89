/*
 * Loads the recent live sessions for the stored exam and shows them in a list, or an empty-state
 * text when there are none. onCreate reads the exam id and user name from saved preferences.
 * onCreateView builds the list and adapter and sends the request. The handler then receives the
 * reply, parses it with Gson and switches between the list and the empty view.
 */
package app.miteren.cn.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.miteren.cn.adapter.PPLiveHomeAdapter;
import app.miteren.cn.bean.PPLiveHomePageInfo;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.List;

public class RecentLivingFragment extends Fragment {
    private ListView listView;
    private String examId;
    private String userName;
    private boolean hasPurchased;
    private List<PPLiveHomePageInfo.PPLiveHomePageData> dataList;
    private PPLiveHomeAdapter adapter;
    /**
     * Tag given to HttpTask; the handler compares msg.what against it to pick out this reply.
     */
    private final int requestCode = 1;
    private TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values default to an empty string when nothing is stored, so sysClassId is sent
        // even when empty.
        examId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
        userName = (String) SpUtils.get(UIUtils.getContext(), "username", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = UIUtils.inflate(R.layout.fragment_recent_living);
        listView = (ListView) rootView.findViewById(R.id.recent_homepage_lv);
        emptyView = (TextView) rootView.findViewById(R.id.recent_none_tv);
        dataList = new ArrayList<>();
        // The list starts empty; rows appear only once the reply arrives and setData is called.
        adapter = new PPLiveHomeAdapter(getActivity(), dataList, hasPurchased, false);
        listView.setAdapter(adapter);
        loadRecentList();
        return rootView;
    }

    private void loadRecentList() {
        String url = ApiUrls.LIVE_BASE + "LiveActivity.ashx";
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("t", "list");
        params.add("sysClassId", examId);
        // UserName is added only for a non-empty name, so without a stored name the request goes
        // out without it.
        if (!TextUtils.isEmpty(userName)) {
            params.add("UserName", userName);
        }
        // key is computed by UIUtils.getMD5 and sent with every request.
        String PPKey = UIUtils.getMD5();
        params.add("key", PPKey);
        // HttpTask gets the handler and requestCode; handleMessage reads the response text from
        // msg.obj as a String.
        HttpTask httpTask = new HttpTask(UIUtils.getContext(), handler, url, requestCode);
        httpTask.execute(params.build());
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only the reply to requestCode is handled.
            if (msg.what == requestCode) {
                String result = (String) msg.obj;
                DebugLog.logInfo("PPLiveActivity result:" + result);
                try {
                    // Gson returns null for a null or empty body. The field access on the next
                    // line then throws inside the try and lands in the catch, which shows the
                    // empty view; malformed JSON ends the same way.
                    PPLiveHomePageInfo livePageInfo = new Gson().fromJson(result, PPLiveHomePageInfo.class);
                    // A null or empty Data list counts as no sessions.
                    if (livePageInfo.Data != null && livePageInfo.Data.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adapter.setData(livePageInfo.Data);
                        adapter.notifyDataSetChanged();
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
        }
    };
}
