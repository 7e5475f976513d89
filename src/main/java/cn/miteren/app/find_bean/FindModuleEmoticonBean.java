/*
 * Pairs a text description with an Android drawable resource id, set through the two-argument
 * constructor or the setters; the empty constructor leaves desc null and drawableResource 0.
 */
package cn.miteren.app.find_bean;

public class FindModuleEmoticonBean {
    private String desc;
    private int drawableResource;


    public FindModuleEmoticonBean() {
    }

    public FindModuleEmoticonBean(String desc, int drawableResource) {
        this.desc = desc;
        this.drawableResource = drawableResource;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDrawableResource() {
        return drawableResource;
    }

    public void setDrawableResource(int drawableResource) {
        this.drawableResource = drawableResource;
    }
}
