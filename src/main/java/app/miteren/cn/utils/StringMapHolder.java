/*
 * Serializable holder for a single map of string keys to string values, read and replaced through
 * its getter and setter.
 */
package app.miteren.cn.utils;

import java.io.Serializable;
import java.util.Map;

public class StringMapHolder implements Serializable {
    private Map<String,String> values;

    public Map<String, String> getValues() {
        return values;
    }

    public void setValues(Map<String, String> values) {
        this.values = values;
    }
}
