/*
 * A one-method callback that reports a position together with two float offsets. Because it
 * extends Serializable, an implementation can be put in an Intent or Bundle as a Serializable
 * extra. The nested classes hold shared mutable counters and fixed activity name strings.
 */
package app.miteren.cn.utils;

import java.io.Serializable;

public interface PositionListener extends Serializable {

    void onPositionUpdate(int pos, float xAxis, float offsetPixels);

    class DetailActivityNames {
        public static int sortIndex;
        public static int sortCount;
        public static int sortMax;
        public static final String buyNoTimeActivityName="DetailsBuyNoTimeActivity";
        public static final String perfectInforActivityName="DetailsPerfectInforActivity";
        public static final String buyYesTimeActivityName="DetailsBuyYesTimeActivity";
        public static final int defaultIndex=0;
        public static final int defaultCount=0;
    }

    /**
     * Back-key steps of the buy pages; 0 marks the step being handled.
     */
    class PageState {
        public static int buyState;
        public static int monthBuyState;
        public static int perfectInfoState;
    }

}
