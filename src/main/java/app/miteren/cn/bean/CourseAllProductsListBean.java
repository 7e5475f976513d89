/*
 * Models a titled product list. skuList holds CourseHighAndRecommendBean items, not instances of
 * the nested SkuList class, whose fields, including prices and counts, are all strings.
 */
package app.miteren.cn.bean;

import java.util.List;

public class CourseAllProductsListBean {

    public List<CourseHighAndRecommendBean> skuList;
    public String title;

    public class SkuList {
        public String activityEndTime;
        public String toActivityEndLeftTime;
        public List<TeacherList> teacherList;
        public String id;
        public String limitCount;
        public String title;
        public String activityStatus;
        public String nowPrice;// 现价
        public String oriPrice;// 原价
        public String activityPrice;// 活动价
        public String leftCount;// 剩余数量
        public String percentage;// 报名比例
        /**
         * Held as a string, so a type check compares text such as "1", not an int.
         */
        public String skuType;// 商品类型（1:套餐，2:直播，3:推题，4:题库，5:提分单课，6:5.0大冲刺）
        public String activityFlag;// 是否有活动

        public class TeacherList {
            public String head;
            public String name;
        }
    }
}
