/*
 * Builds the category group count request and turns it into JSON with Gson. Callers fill a
 * GetCategoryGroupData through its setters, attach it with setData, then call ToJSONSerialize.
 */
package app.miteren.cn.bean;

import com.google.gson.Gson;

/**
 * Request body of the UserError|UserCollect|UserNotes/GetCategoryGroupCount endpoints.
 */
public class GetCategoryGroupInfo {
    private GetCategoryGroupData Data;

    /**
     * Gson reads the private fields by reflection and by default leaves out null ones. An unset
     * Data therefore gives an empty object, and an unset QueryFlag is absent from the output.
     */
    public String ToJSONSerialize() {
        return new Gson().toJson(this);
    }

    public void setData(GetCategoryGroupData Data) {
        this.Data = Data;
    }

    public static class GetCategoryGroupData {
        private String CategoryID;
        private String Username;
        /**
         * An Integer rather than an int, so it stays null and out of the JSON until setQueryFlag
         * boxes a value into it.
         */
        private Integer QueryFlag;

        public void setCategoryID(String CategoryID) {
            this.CategoryID = CategoryID;
        }

        public void setUsername(String Username) {
            this.Username = Username;
        }

        public void setQueryFlag(int QueryFlag) {
            this.QueryFlag = QueryFlag;
        }
    }
}
