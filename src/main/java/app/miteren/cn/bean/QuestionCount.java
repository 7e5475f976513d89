/*
 * Builds a request body: fill a QuestionCountData through its setters, pass it to setData, then
 * call ToJSONSerialize. Gson uses the field names Data, Username and CategoryIds as the JSON keys.
 */
package app.miteren.cn.bean;

import com.google.gson.Gson;
import java.util.List;

public class QuestionCount {
    private QuestionCountData Data;

    /**
     * Gson reads private fields directly, and by default it leaves out null fields, so a missing
     * Data produces an empty object.
     */
    public String ToJSONSerialize() {
        return new Gson().toJson(this);
    }

    public void setData(QuestionCountData Data) {
        this.Data = Data;
    }

    public static class QuestionCountData {
        private String Username;
        private List<String> CategoryIds;

        public void setUsername(String Username) {
            this.Username = Username;
        }

        public void setCategoryIds(List<String> CategoryIds) {
            this.CategoryIds = CategoryIds;
        }
    }
}
