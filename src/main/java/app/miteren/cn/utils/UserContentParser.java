/*
 * Builds Gson generic types at run time so that a UserContentBean can be parsed with its content
 * type supplied as a Class, either as a single T or as a List of T.
 */
package app.miteren.cn.utils;

import app.miteren.cn.bean.UserContentBean;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * description:
 * 用户content解析通用
 */

public class UserContentParser {
    /**
     *
     * @param clazz 此处的class是指 Content/UserContent泛型T的class
     */
    public static<T> UserContentBean<T> parseUserContent(String json, Class<T> clazz){
        Gson gson = new Gson();
        ParameterizedTypeImpl type=new ParameterizedTypeImpl(UserContentBean.class, new Class[]{clazz});
        // When the given class is the wrapper's own raw type, the JSON is parsed directly as that
        // class rather than as a wrapper nested inside a wrapper.
        if(type.rawType.equals(type.typeArguments[0])){
            return gson.fromJson(json,(Type) clazz);
        }
        return  gson.fromJson(json,type);
    }

    public static<T> UserContentBean<List<T>> parseUserContentList(String json, Class<T> clazz){
        // Nesting List<T> inside the wrapper type lets Gson build elements of T instead of untyped
        // maps.
        ParameterizedTypeImpl one=new ParameterizedTypeImpl(List.class, new Class[]{clazz});
        ParameterizedTypeImpl type=new ParameterizedTypeImpl(UserContentBean.class, new Type[]{one});
        return new Gson().fromJson(json,type);
    }
}
