/*
 * Collects guide settings through chained setters that each return the same builder, then passes
 * itself to a Guide constructor. Both build() and show() validate first. build() only creates the
 * Guide, while show() also calls the Guide's show() before returning it. The host Activity is
 * either given directly or taken from the fragment that is passed in.
 */
package app.miteren.cn.view.guide.builder;

import android.app.Activity;
import android.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import app.miteren.cn.view.guide.listener.OnGuideChangedListener;
import app.miteren.cn.view.guide.listener.OnGuideVisibilityListener;
import app.miteren.cn.view.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 新手引导配置建造者
 */

public class GuideBuilder {
    Activity activity;
    View targetView;
    OnGuideVisibilityListener callback;
    int type = 1;
    String label;//唯一标识
    /**
     * Pages are kept in the order addPage is called, and adding the same page twice stores it
     * twice.
     */
    List<GuidePage> pages = new ArrayList<>();
    Fragment fragment;
    android.support.v4.app.Fragment supportFragment;
    boolean alwaysShow;
    OnGuideChangedListener guideListener;

    //region 构造

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public GuideBuilder(Fragment fragment) {
        this.fragment = fragment;
        // getActivity() returns null when the fragment is not attached. checkParams reports that
        // case with a clear message rather than letting it fail here.
        this.activity = fragment.getActivity();
    }

    public GuideBuilder(android.support.v4.app.Fragment fragment) {
        this.supportFragment = fragment;
        this.activity = fragment.getActivity();
    }
    //endregion

    //region 一些参数

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public GuideBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public GuideBuilder setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public GuideBuilder addPage(GuidePage page) {
        this.pages.add(page);
        return this;
    }

    public GuideBuilder setCallback(OnGuideVisibilityListener callback) {
        this.callback = callback;
        return this;
    }

    public GuideBuilder setGuideListener(OnGuideChangedListener listener) {
        this.guideListener = listener;
        return this;
    }

    public GuideBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    //endregion

    public Guide build() {
        // Validation runs before the Guide is constructed, so an invalid builder never produces a
        // Guide.
        this.checkParams();
        return new Guide(this);
    }

    public Guide show() {
        this.checkParams();
        Guide guide = new Guide(this);
        guide.show();
        return guide;
    }

    private void checkParams() {
        // TextUtils.isEmpty treats a null label and a zero-length label the same way, as missing.
        if (TextUtils.isEmpty(this.label)) {//唯一标识不能为空
            throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
        }

        // A null activity is rejected only when a fragment was supplied. A null Activity passed to
        // the first constructor passes this check.
        if (this.activity == null) {
            if (this.fragment != null || this.supportFragment != null) {
                throw new IllegalStateException("activity is null, please make sure that fragment is showing when call NewbieGuide");
            }
        }
    }

}
