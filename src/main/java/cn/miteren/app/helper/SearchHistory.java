/*
 * Keeps the keywords as a JSON array string in SpUtils under KEY, re-read on every call. Adding
 * moves a repeated keyword to the front and trims the tail. Removing writes back only if the
 * keyword was present. Reading wraps each keyword in a FindModuleRelationBean.
 */
package cn.miteren.app.helper;

import android.text.TextUtils;

import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.SpUtils;

import cn.miteren.app.find_bean.FindModuleRelationBean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The community search keywords, newest first, kept on this device (at most 10).
 */
public class SearchHistory {
    private static final String KEY = "find_search_history";
    private static final int MAX = 10;

    public static void addSearchHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        List<String> list = SpUtils.getList(AppUtils.getContext(), KEY);
        // With [b, a, c] stored, adding a removes the old copy and then inserts it first, giving
        // [a, b, c].
        list.remove(keyword);
        list.add(0, keyword);
        // Trims from the end, so a full list of 10 plus one new keyword loses its oldest entry.
        while (list.size() > MAX) {
            list.remove(list.size() - 1);
        }
        SpUtils.put(AppUtils.getContext(), KEY, new Gson().toJson(list));
    }

    public static void removeSearchHistory(String keyword) {
        List<String> list = SpUtils.getList(AppUtils.getContext(), KEY);
        if (list.remove(keyword)) {
            SpUtils.put(AppUtils.getContext(), KEY, new Gson().toJson(list));
        }
    }

    public static void clearSearchHistory() {
        SpUtils.clearList(AppUtils.getContext(), KEY);
    }

    /**
     * The keywords as history rows (dataType 1).
     */
    public static List<FindModuleRelationBean> getSearchHistory() {
        Gson gson = new Gson();
        List<FindModuleRelationBean> beans = new ArrayList<>();
        for (String keyword : SpUtils.getList(AppUtils.getContext(), KEY)) {
            JsonObject o = new JsonObject();
            o.addProperty("content", keyword);
            o.addProperty("dataType", 1);
            // Gson fills the private fields by name, since the bean has no setters.
            beans.add(gson.fromJson(o, FindModuleRelationBean.class));
        }
        return beans;
    }
}
