/*
 * Holds copywriting text and a list of images, each with thumbnail and original strings.
 */
package app.miteren.cn.bean;

import java.util.List;

public class GetCopyWritingBean {

    public String Copywriting;
    public List<Img> Img;

    public class Img{
        public String Thumbnail;
        public String Original;
    }
}
