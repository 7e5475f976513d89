/*
 * Holds newcomer task state for binding and following, whether each reward was taken, and reward
 * details. getRewardType turns the stored string into an int. getStatus folds the four task and
 * reward flags into one code, and the bind flags take precedence over the follow flags.
 */
package app.miteren.cn.bean;

import android.text.TextUtils;

public class GetNewcomerGiftBean {
        // IsBind 绑定微信公众号 IsFollow 关注   0：任务没完成 1：任务完成
        private int isBind;
        private int isFollow;
        // IsReceiveBindReward 绑定微信公众号是否领取奖励 IsReceiveFollowReward 关注是否领取奖励
        // 0：没有领取 1：已经领取
        private int isReceiveBindReward;
        private int isReceiveFollowReward;

        /**
         * Stored as a string even though getRewardType returns an int; the setter takes the string
         * unchecked.
         */
        private String rewardType;
        private String vipDays;
        private String vipNameText;
        private String jfNum;

        public int getIsBind() {
            return isBind;
        }

        public void setIsBind(int isBind) {
            this.isBind = isBind;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getIsReceiveBindReward() {
            return isReceiveBindReward;
        }

        public void setIsReceiveBindReward(int isReceiveBindReward) {
            this.isReceiveBindReward = isReceiveBindReward;
        }

        public int getIsReceiveFollowReward() {
            return isReceiveFollowReward;
        }

        public void setIsReceiveFollowReward(int isReceiveFollowReward) {
            this.isReceiveFollowReward = isReceiveFollowReward;
        }

        public String getJfNum() {
            return jfNum;
        }

        public void setJfNum(String jfNum) {
            this.jfNum = jfNum;
        }

        public int getRewardType() {
            // TextUtils.isEmpty is true for both null and "", and either case gives -1.
            if(!TextUtils.isEmpty(rewardType)){
                // "3" gives 3. Text such as "a" or " 3" makes Integer.parseInt throw
                // NumberFormatException.
                return Integer.parseInt(rewardType);
            }
            return  -1;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }

        public String getVipDays() {
            return vipDays;
        }

        public void setVipDays(String vipDays) {
            this.vipDays = vipDays;
        }

        public String getVipNameText() {
            return vipNameText;
        }

        public void setVipNameText(String vipNameText) {
            this.vipNameText = vipNameText;
        }

        // 按绑定与关注任务的完成和领奖情况返回状态，都不符合时为0
        public int getStatus(){
            // The bind checks run first. With isReceiveBindReward 1 and isBind 0 the result is 1,
            // and the follow flags are never read.
            if(isReceiveBindReward==1 && isBind==0 ){
                return 1;
            }else if(isBind==1 && isReceiveBindReward==1){
                return 2;
            } else if(isReceiveFollowReward==1 && isFollow==0 ){
                return 3;
            }else if(isFollow==1 && isReceiveFollowReward==1){
                return 4;
            }
            // Every non-zero branch needs a reward flag equal to 1, so when both reward flags are
            // 0 the result is always 0.
            return 0;
        }
}
