package app.miteren.cn.bean;

/**
 * Request body of Question/GetOne: Data.ID is the question id.
 */
public class GetOneBean {
    public GetOneBeanDate Data;

    public static class GetOneBeanDate {
        public String ID;
    }
}
