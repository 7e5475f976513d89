package app.miteren.cn.bean;

/**
 * Protocol check before the pre-exam papers (押题) page: whether a protocol must be shown first.
 */
public class YaTiProtocolBean {
    public int ResultCode;
    public String Message;
    public Data Data;

    public static class Data {
        public boolean IsShowProtocol;
        public String ProtocolTitle;
        public String ProtocolContent;

        public static class YatiList {
            public String ProductsId;
            public String ProductsTitle;
            public String CurrentPrice;
            public int Status;
        }
    }
}
