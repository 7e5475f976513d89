/*
 * Pairs one prizeName with a list of ListBean entries, each holding only a username; neither class
 * has setters.
 */
package app.miteren.cn.bean;

import java.util.List;

public class WinnerPrizeBean {
    private String prizeName;
    private List<ListBean> list;

    public String getPrizeName() {
        return prizeName;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String username;

        public String getUsername() {
            return username;
        }
    }
}
