/*
 * Response wrapper for a live-course page: a result code and message around a DataBean that groups
 * three LiveBean sections and a toolbar. Each LiveBean carries two RcentLive lists, SelectedList
 * and LiveList, so the three sections share one shape. Only DataBean and its nested types
 * implement Serializable; the outer wrapper does not.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

public class LiveNewBean {

    private DataBean Data;
    private int ResultCode;
    private String Message;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * Java serialisation of a DataBean also writes its LiveBean and ToolBarBean members, which is
     * why both nested classes implement Serializable too.
     */
    public static class DataBean implements Serializable {

        /**
         * CanReplayList, ToDayLive and RcentLive are all LiveBean, so each can be null on its own
         * when the payload leaves it out.
         */
        private LiveBean CanReplayList;
        private LiveBean ToDayLive;
        private LiveBean RcentLive;
        private ToolBarBean ToolBar;

        public LiveBean getCanReplayList() {
            return CanReplayList;
        }

        public void setCanReplayList(LiveBean CanReplayList) {
            this.CanReplayList = CanReplayList;
        }

        public LiveBean getToDayLive() {
            return ToDayLive;
        }

        public void setToDayLive(LiveBean ToDayLive) {
            this.ToDayLive = ToDayLive;
        }

        public LiveBean getRcentLive() {
            return RcentLive;
        }

        public void setRcentLive(LiveBean RcentLive) {
            this.RcentLive = RcentLive;
        }

        public ToolBarBean getToolBar() {
            return ToolBar;
        }

        public void setToolBar(ToolBarBean ToolBar) {
            this.ToolBar = ToolBar;
        }

        /**
         * Two display strings with no formatting or fallback; empty or null values pass straight
         * through to callers.
         */
        public static class ToolBarBean implements Serializable{

            private String Tips;
            private String Description;

            public String getTips() {
                return Tips;
            }

            public void setTips(String Tips) {
                this.Tips = Tips;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }
        }

        /**
         * Both lists are returned directly rather than copied, so a caller that edits a returned
         * list also edits this bean's state.
         */
        public static class LiveBean implements Serializable{
            private List<RcentLive> SelectedList;
            private List<RcentLive> LiveList;

            public List<RcentLive> getSelectedList() {
                return SelectedList;
            }

            public void setSelectedList(List<RcentLive> SelectedList) {
                this.SelectedList = SelectedList;
            }

            public List<RcentLive> getLiveList() {
                return LiveList;
            }

            public void setLiveList(List<RcentLive> LiveList) {
                this.LiveList = LiveList;
            }
        }
    }
}
