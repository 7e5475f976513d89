/*
 * Stores simple values in one private SharedPreferences file, picking the typed put from the
 * value's class, and reads them back with the typed getter chosen by the default's class.
 * Overloads without a Context use BaseApplication's context, and the alias methods only forward to
 * put or get. Maps and string lists are kept as JSON text through Gson and come back as empty
 * collections when missing.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.miteren.cn.base.BaseApplication;

/**
 * SharedPreferences 存取工具：值按类型保存，读取时按默认值的类型取出
 */
public class SpUtils {

    /**
     * Every read and write goes to this one file; renaming it would leave values saved under the
     * old name unread.
     */
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，按 object 的类型选择 put 方法；null 删除该键
     */
    public static void put(Context context, String key, Object object) {
        // A new editor per call; apply updates memory at once and writes to disk in the
        // background, so a get right after sees the new value.
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, such as Double, is stored as its toString text.
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * 读取数据，返回值的类型与 defaultObject 相同；已存的值是别的类型时返回 defaultObject
     */
    public static Object get(Context context, String key, Object defaultObject) {
        try {
            // Reading a key saved as another type makes the typed getter throw ClassCastException,
            // which turns into the default; an int read with default "" gives back "".
            return read(getSp(context), key, defaultObject);
        } catch (ClassCastException e) {
            return defaultObject;
        }
    }

    private static Object read(SharedPreferences sp, String key, Object defaultObject) {
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // For a null default or a type outside the five, the raw stored value is returned only
        // when it is an instance of the default's class. A null default returns whatever is
        // stored, or null. A Double default meets the text put stored, so it comes back as the
        // default.
        Object value = sp.getAll().get(key);
        return defaultObject == null || defaultObject.getClass().isInstance(value) ? value : defaultObject;
    }

    public static void put(String key, Object object) {
        // Uses the context from BaseApplication instead of a caller's.
        put(BaseApplication.getContext(), key, object);
    }

    public static Object get(String key, Object defaultObject) {
        return get(BaseApplication.getContext(), key, defaultObject);
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        return get(context, key, defaultObject);
    }

    public static Object getValue(Context context, String key, Object defaultObject) {
        return get(context, key, defaultObject);
    }

    public static Object getValue(String key, Object defaultObject) {
        return get(key, defaultObject);
    }

    public static Object getOrDefault(Context context, String key, Object defaultObject) {
        return get(context, key, defaultObject);
    }

    public static Object getWithContext(Context context, String key, Object defaultObject) {
        return get(context, key, defaultObject);
    }

    public static void putValue(Context context, String key, Object object) {
        put(context, key, object);
    }

    public static void putValue(String key, Object object) {
        put(key, object);
    }

    public static void saveValue(String key, Object object) {
        put(key, object);
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        put(context, key, value);
    }

    /**
     * Map 以 JSON 字符串保存
     */
    public static void putMap(String key, Map<String, String> map) {
        put(key, new Gson().toJson(map));
    }

    public static Map<String, String> getMap(String key) {
        String json = (String) get(key, "");
        // A missing key gives "" and nothing is parsed; the JSON text "null" also parses to null.
        // Both end as a new empty HashMap, while malformed text makes Gson throw.
        Map<String, String> map = json.isEmpty() ? null
                : new Gson().<Map<String, String>>fromJson(json, new TypeToken<HashMap<String, String>>() {
                }.getType());
        return map != null ? map : new HashMap<String, String>();
    }

    public static Map<String, String> getStringMap(String key) {
        return getMap(key);
    }

    /**
     * List 以 JSON 字符串保存
     */
    public static List<String> getList(Context context, String key) {
        String json = (String) get(context, key, "");
        List<String> list = json.isEmpty() ? null
                : new Gson().<List<String>>fromJson(json, new TypeToken<ArrayList<String>>() {
                }.getType());
        return list != null ? list : new ArrayList<String>();
    }

    public static void addToList(String value, Context context, String key) {
        List<String> list = getList(context, key);
        // The whole list is read, appended to and written back as one JSON array; duplicates are
        // kept.
        list.add(value);
        put(context, key, new Gson().toJson(list));
    }

    public static void clearList(Context context, String key) {
        // Putting null removes the key, so getList then returns an empty list.
        put(context, key, null);
    }
}
