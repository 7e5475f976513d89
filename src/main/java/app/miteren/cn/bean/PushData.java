/*
 * One push item: ids, title, content, URL, position, product and activity links, and a list of
 * Button entries.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

public class PushData implements Serializable {
    public String ID;
    public String Title;
    public String Content;
    public String Url;
    public int Position;
    public String ProductId;
    public String LiveActivityId;
    public List<Button> Button;

    /**
     * Button must be Serializable because the list inside a serialized PushData is written along
     * with it.
     */
    public static class Button implements Serializable {
        public String ID;
        public String Text;
        public String Type;
        public String TypeAction;
        public String ProductId;
    }
}
