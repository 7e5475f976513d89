/*
 * View callback delivering the subject list nested inside a record detail bean.
 */
package app.miteren.cn.interf;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.RecordDetailBean;

import java.util.List;

public interface IRecordContents extends BaseView {
    void getRecordContents(List<RecordDetailBean.RecordDetailData.Subjects> subjectsList);
}
