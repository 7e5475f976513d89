/*
 * Shows product details for a course: an intro page that a WebView loads from a URL, and a list of
 * gifts. setProductIntro and setGifts may be called before the view exists. In that case they park
 * their values in the arguments bundle, and handleArguments plus initData apply them once the view
 * is ready. PlayCourseDetailsFragment_ViewBinding binds the view fields, and no presenter is used.
 */
package app.miteren.cn.page_module.course.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.GiftAdapter2;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.RecordDetailBean;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.MyScrollView;

import cn.miteren.jlyoutiku.R;

import java.io.Serializable;
import java.util.List;

public class PlayCourseDetailsFragment extends BaseMvpFragment {

    /**
     * Only the intro URL comes through the factory. Gifts arrive later through setGifts.
     */
    public static PlayCourseDetailsFragment newInstance(String productInfoString) {
        PlayCourseDetailsFragment f = new PlayCourseDetailsFragment();
        Bundle args = new Bundle();
        args.putString("productInfoString", productInfoString);
        f.setArguments(args);
        return f;
    }


    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_play_course_details);
    }

    private List<RecordDetailBean.RecordDetailData.Gifts> gifts;
    private String productInfoString;


    @Override
    protected void handleArguments(Bundle bundle) {
        // Reads getArguments and ignores the bundle parameter, so values parked by the setters are
        // picked up here.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        gifts = (List<RecordDetailBean.RecordDetailData.Gifts>) args.getSerializable("gifts");
        productInfoString = args.getString("productInfoString");
    }

    WebView fragment_handout_webview;
    TextView handout_fragment_tv;
    RecyclerView handouts_rcv;
    LinearLayout handout_gitfs_ll;
    LinearLayout handout_detail_ll;
    LinearLayout handout_rootview_ll;
    MyScrollView rootview_sv;

    @Override
    protected void initView(View view) {
        // The gift adapter starts empty and is filled by setGifts.
        giftAdapter = new GiftAdapter2(getActivity());
        handouts_rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        handouts_rcv.setAdapter(giftAdapter);

    }

    @Override
    protected void initData() {
        // Re-applies both values. An empty intro, or a null or empty gift list, leaves the views
        // as they are.
        setProductIntro(productInfoString);
        setGifts(gifts);
    }

    public void setProductIntro(String pdi) {
        // Null or empty input returns before storing anything, so an earlier intro is kept.
        if (TextUtils.isEmpty(pdi)) {
            return;
        }
        productInfoString = pdi;
        if (getView() != null) {
            DebugLog.logInfo("HandoutsFragment setProductIntro");
            handout_detail_ll.setVisibility(View.VISIBLE);
            rootview_sv.setVisibility(View.VISIBLE);
            // JavaScript, file access and app cache are enabled, and text zoom is fixed at 100
            // percent, so system font scaling does not resize the page.
            WebSettings settings = fragment_handout_webview.getSettings();
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setJavaScriptEnabled(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setDisplayZoomControls(false);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setAllowFileAccess(true);
            settings.setAppCacheEnabled(true);
            settings.setTextZoom(100);
            // pdi is loaded as a URL, with request headers from AppUtils.getHeaderMap.
            fragment_handout_webview.loadUrl(pdi, AppUtils.getHeaderMap());
            // handout_fragment_tv is hidden and the WebView shown in its place.
            handout_fragment_tv.setVisibility(View.GONE);
            fragment_handout_webview.setVisibility(View.VISIBLE);
            handout_rootview_ll.setVisibility(View.VISIBLE);
            fragment_handout_webview.setVerticalScrollBarEnabled(false);
            fragment_handout_webview.setVerticalScrollbarOverlay(false);
            fragment_handout_webview.setHorizontalScrollBarEnabled(false);
            fragment_handout_webview.setHorizontalScrollbarOverlay(false);
        } else {
            // Without a view, the value is stored in the arguments and applied in initData. Gifts
            // deferred earlier stay in the same bundle.
            Bundle args = getArguments();
            if (args == null) {
                args = new Bundle();
            }
            args.putString("productInfoString", pdi);
            setArguments(args);
        }
    }

    GiftAdapter2 giftAdapter;

    public void setGifts(List<RecordDetailBean.RecordDetailData.Gifts> giftList) {
        // The field is always updated, even with null or empty input. The views and arguments
        // change only for a non-empty list.
        gifts = giftList;
        if (giftList != null && giftList.size() > 0) {
            if (getView() != null) {
                handout_rootview_ll.setVisibility(View.VISIBLE);
                handouts_rcv.setVisibility(View.VISIBLE);
                handout_gitfs_ll.setVisibility(View.VISIBLE);
                DebugLog.logInfo("setGifts size:" + giftList.size());
                giftAdapter.setGifts(giftList);
                giftAdapter.notifyDataSetChanged();
            } else {
                Bundle args = getArguments();
                if (args == null) {
                    args = new Bundle();
                }
                // The cast requires the list implementation to be Serializable.
                args.putSerializable("gifts", (Serializable) giftList);
                setArguments(args);
            }
        }
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
