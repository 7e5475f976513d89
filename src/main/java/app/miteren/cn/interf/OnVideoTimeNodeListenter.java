package app.miteren.cn.interf;

import app.miteren.cn.bean.VideoPointBean;

/**
 * 视频时间节点H5交互
 */
public interface OnVideoTimeNodeListenter {
    /** 到达视频节点*/
    void arrivalTimeNode(int playTime, VideoPointBean.Data data, float start, float end);

    /** 视频节点选项答对出现分享问题 */
    void getShareFind(int position);
}
