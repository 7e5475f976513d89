/*
 * Base for models that record which named properties have changed and that read or write those
 * properties through their public get and set methods by reflection. The constructor indexes the
 * public methods by name. Subclasses add names with SetChangedProperty, and ToListDictionary,
 * ToJSONSerialize, CopyTo and Copy then work only on those names, in the order they were added.
 */
package cn.miteren.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

public abstract class PropertyModel {
    /**
     * Names here are kept without the get or set prefix, which GetProperty and SetProperty add.
     */
    private ArrayList<String> changedProperties = new ArrayList<>();
    private HashMap<String, Method> properties = new HashMap<>();

    public PropertyModel() {
        // getMethods includes inherited public methods; overloads with the same name share one
        // key, so only one of them is kept.
        for (Method method : getClass().getMethods()) {
            properties.put(method.getName(), method);
        }
    }

    public HashMap<String, Method> GetProperties() {
        return properties;
    }

    protected ArrayList<String> GetChangedProperties() {
        return changedProperties;
    }

    protected boolean SetChangedProperty(String propertyName) {
        if (!changedProperties.contains(propertyName)) {
            changedProperties.add(propertyName);
            return true;
        }
        return false;
    }

    protected void ClearChangedProperty(String propertyName) {
        // Matching here ignores case, unlike IsChanged and SetChangedProperty. The loop breaks
        // right after the removal because the list has changed under its iterator.
        for (String changedProperty : changedProperties) {
            if (changedProperty.equalsIgnoreCase(propertyName)) {
                changedProperties.remove(changedProperty);
                break;
            }
        }
    }

    public boolean IsChanged(String propertyName) {
        return changedProperties.contains(propertyName);
    }

    public int GetChangedCount() {
        return changedProperties.size();
    }

    public boolean SetProperty(String name, Object value) {
        name = "set" + name;
        if (properties.containsKey(name)) {
            Method setMethod = properties.get(name);
            // The value's runtime class must equal the first parameter type exactly. A null value,
            // a subclass instance or a boxed value for a primitive parameter returns false without
            // calling the setter.
            if (value != null && setMethod.getParameterTypes()[0] == value.getClass()) {
                try {
                    setMethod.invoke(this, value);
                    return true;
                } catch (Exception ex) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * For example, GetProperty("Name") invokes getName(). An unknown name or a getter that throws
     * returns null, and a wrong T fails only where the caller uses the result.
     */
    public <T> T GetProperty(String name) {
        name = "get" + name;
        if (properties.containsKey(name)) {
            try {
                T value = (T) properties.get(name).invoke(this);
                return value;
            } catch (Exception ex) {
                return null;
            }
        }
        return null;
    }

    public LinkedHashMap<String, Object> ToListDictionary() {
        LinkedHashMap<String, Object> dict = new LinkedHashMap<String, Object>();
        for (String propertyName : changedProperties) {
            Object value = GetProperty(propertyName);
            if (value == null) {
                dict.put(propertyName, null);
            } else if (value instanceof Date) {
                // Dates are written as text in the yyyy-MM-dd HH:mm:ss pattern, using the default
                // time zone.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                dict.put(propertyName, df.format((Date) value));
            } else if (value instanceof PropertyModel) {
                dict.put(propertyName, ((PropertyModel) value).ToListDictionary());
            } else if (value instanceof PropertyModel[]) {
                ArrayList<LinkedHashMap<String, Object>> result2 = new ArrayList<>();
                for (PropertyModel model : ((PropertyModel[]) value)) {
                    result2.add(model.ToListDictionary());
                }
                dict.put(propertyName, result2);
            } else if (value instanceof ArrayList) {
                // A list is converted element by element until the first element that is not a
                // PropertyModel. For example, [m1, m2, "x"] gives two maps, while an empty list or
                // one starting with another type is stored unchanged.
                ArrayList<LinkedHashMap<String, Object>> result2 = new ArrayList<>();
                for (Object model : ((ArrayList) value)) {
                    if (model instanceof PropertyModel) {
                        result2.add(((PropertyModel) model).ToListDictionary());
                    } else {
                        break;
                    }
                }
                if (result2.size() > 0) {
                    dict.put(propertyName, result2);
                } else {
                    dict.put(propertyName, value);
                }
            } else {
                dict.put(propertyName, value);
            }
        }

        return dict;
    }

    public String ToJSONSerialize() {
        // WriteMapNullValue keeps null entries as JSON null instead of dropping them.
        return JSON.toJSONString(ToListDictionary(), SerializerFeature.WriteMapNullValue);
    }

    public <T extends PropertyModel> T CopyTo(T obj) {
        for (String propertyName : changedProperties) {
            // Each changed property goes through SetProperty, so any whose value type does not
            // match the target's setter is skipped without notice.
            obj.SetProperty(propertyName, GetProperty(propertyName));
        }
        return obj;
    }

    public <T extends PropertyModel> T Copy(Class<T> tClass) {
        try {
            // newInstance needs an accessible no-argument constructor; any exception, whether
            // during creation or inside CopyTo, makes this return null.
            T obj = tClass.newInstance();
            return CopyTo(obj);
        } catch (Exception ex) {
            return null;
        }
    }

}
