package cn.miteren.app.find_bean;

/**
 * One entry of the photo grid: type 1 the add/camera slot, type 2 a picked photo at path.
 */
public class FindModuleUpPictureBean {
    private int type;
    private String path;

    public FindModuleUpPictureBean(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
