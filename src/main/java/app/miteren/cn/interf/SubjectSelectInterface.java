package app.miteren.cn.interf;

/**
 * Parameter order differs from the doc list: type comes before examId and examName.
 */
public interface SubjectSelectInterface {
    /**
     *  选择考试科目资格
     * @param subjectId  科目Id
     * @param subjectName   科目Name
     * @param examId      专业Id
     * @param examName      专业Name
     * @param type       1是编辑考试科目和专业  2 全局锁定数据
     * @param classType      科目类型
     */
    void onItemSelectClick(String subjectId,String subjectName,int type,
                           String examId,String examName,int classType);
}
