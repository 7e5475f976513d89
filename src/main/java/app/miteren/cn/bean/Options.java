/*
 * One Serializable answer option with id, name, content, an IsRight int and a SelectCount.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

public class Options implements Serializable {
    public String ID;
    public String Name;
    public String Content;
    public int IsRight;
    public int SelectCount;
}
