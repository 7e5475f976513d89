package app.miteren.cn.view.histogram;

/**
 * One histogram of CustomHistogram: the user's value on an axis from 0 to maxValue, split into
 * COLUMNS equal columns, and the user's rank.
 */
public class HistogramItem {
    public static final int COLUMNS = 5;
    private String title;
    private int value;
    private int rank;
    private int maxValue;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * The column (0 to COLUMNS - 1) the value falls in. For example, 1234 of 1500 is column 4.
     */
    public int getRankPosition() {
        if (maxValue <= 0) {
            return 0;
        }
        int position = value * COLUMNS / maxValue;
        return Math.max(0, Math.min(COLUMNS - 1, position));
    }
}
