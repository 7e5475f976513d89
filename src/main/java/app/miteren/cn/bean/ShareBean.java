/*
 * Holds share parameters. getChannelId filters the stored channel ids down to the supported ones
 * on every call and leaves the field itself unchanged.
 */
package app.miteren.cn.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShareBean {
    public String Url;
    //分享平台数组
    public int[] ChannelId;
    //标题
    public String Title;
    //分享内容文案
    public String Content;
    //数据类型
    public int DataType;
    //类型id
    public int TypeId;

    //只保留支持的分享平台
    public int[] getChannelId() {
        // Null or empty input is returned as it is, so callers may still get null.
        if (ChannelId == null || ChannelId.length <= 0) {
            return ChannelId;
        }

        List<Integer>  list = new ArrayList<>();
        for (int i : ChannelId) {
            // Keeps only 1, 2, 5 and 6, in their original order and with duplicates. For example,
            // [1, 3, 6, 1] gives [1, 6, 1], and [3, 4] gives an empty array.
            switch(i){
                case 1://微信
                    list.add(1);
                    break;
                case 2://朋友圈
                    list.add(2);
                    break;
                case 5://会员俱乐部
                    list.add(5);
                    break;
                case 6://微信小程序
                    list.add(6);
                    break;
                default:
                    break;
            }

        }
        // Copies the boxed list into a new int array sized to the number of ids kept.
        int[]  arr = new int[list.size()];
        int i = 0;
        Iterator<Integer> iterator = list.iterator();
        while (iterator.hasNext()) {
            arr[i++] = iterator.next();
        }
        return arr;
    }
}
