/*
 * Holds one ToolBarBean and a list of RcentLive.RcentLiveList entries.
 */
package app.miteren.cn.bean;

import java.util.List;

//常用直播+全部直播课 公用实体类
public class NewLiveAllBean  {

    public LiveNewBean.DataBean.ToolBarBean ToolBar;
    public List<RcentLive.RcentLiveList> List;
}
