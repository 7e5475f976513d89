/*
 * Holds a result code, a message, a state and a list of video entries, each with titles, ids,
 * handout HTML, a version flag and a view count.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

public class VideoPlayBean implements Serializable {

    public String Message;
    public int ResultCode;
    public int State;
    public List<VideoPlayData> Data;

    /**
     * Non-static inner class, so serializing an entry also writes its enclosing VideoPlayBean,
     * which is Serializable as well.
     */
    public class VideoPlayData implements Serializable{

        public String title;
        public String cc_VideoId;
        public String uu;
        public String vu;
        public String ClassHoursId;
        public String JiangyiHtml;
        public int VersionFlag; // 视频版本
        public int ViewCount;
        public String key;
        public String courseTitle;
    }
}
