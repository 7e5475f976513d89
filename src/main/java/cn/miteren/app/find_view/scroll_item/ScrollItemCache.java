/*
 * Inflates row views for scrolling items from the application context, and on clearCache stops
 * animations on views kept in a static map.
 */
package cn.miteren.app.find_view.scroll_item;

import android.view.LayoutInflater;
import android.view.View;

import app.miteren.cn.base.BaseApplication;

import cn.miteren.app.AppResources;

import java.util.HashMap;
import java.util.Map;

public class ScrollItemCache {

    // 动态创建的itemview
    private static Map<Integer, View> cache = new HashMap<>();

    private static final int CACHE_LIMIT = 6;
    private static int counter = 0;

    public static View inflateItemView() {
        View itemView;
        synchronized (ScrollItemCache.class) {
            // Inflated with a null root, so the view has no parent and no layout params until a
            // ViewGroup adds it.
            itemView = LayoutInflater.from(BaseApplication.getContext()).inflate(AppResources.LayoutRes.module_find_item_parent, null);
        }

        return itemView;
    }

    /**
     * Looks up only keys 0 to size-1, so views stored under other keys are not touched before the
     * map is emptied.
     */
    public static void clearCache() {
        int clearCount = cache.size();
        if (clearCount > 0) {
            for (int i = 0; i < clearCount; i ++) {
                View currentView = cache.get(i);
                if (currentView != null) {
                    currentView.clearAnimation();
                }
            }
        }
        cache.clear();
    }

}
