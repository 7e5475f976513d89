/*
 * One material entry whose name, URL, file size and download flag are read-only. Its selected flag
 * has the class's only setter and starts false.
 */
package app.miteren.cn.bean;

public class MaterialDetailBean {
    private String materialName;
    private String materialUrl;
    private String fileSize;
    private boolean download;
    private boolean selected;

    public String getMaterialName() {
        return materialName;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public boolean isDownload() {
        return download;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
