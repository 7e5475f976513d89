/*
 * show reads how often the label has been shown and, if allowed, adds a translucent full-screen
 * layer to the decor view and stores the count plus one. Tapping the layer calls remove.
 */
package app.miteren.cn.view.guide.builder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.miteren.cn.view.guide.NewbieGuide;

/**
 * 新手引导：在当前页面上盖一层蒙版，点击后移除；label 对应的显示次数记在 NewbieGuide 的配置里
 */
public class Guide {
    private final GuideBuilder builder;
    private FrameLayout layer;

    public Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show() {
        SharedPreferences sp = builder.activity.getSharedPreferences(NewbieGuide.PREFERENCE_NAME, Context.MODE_PRIVATE);
        int shownTimes = sp.getInt(builder.label, 0);
        // type 为可显示的次数
        if (!builder.alwaysShow && (shownTimes == NewbieGuide.FLAG_DISABLED || shownTimes >= builder.type)) {
            return;
        }
        final ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        layer = new FrameLayout(builder.activity);
        layer.setBackgroundColor(Color.parseColor("#B3000000"));
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The count rises only when the layer is actually added, and alwaysShow shows are counted
        // too.
        sp.edit().putInt(builder.label, shownTimes + 1).apply();
    }

    public void remove() {
        if (layer != null && layer.getParent() != null) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        // Later calls find no layer and do nothing.
        layer = null;
    }
}
