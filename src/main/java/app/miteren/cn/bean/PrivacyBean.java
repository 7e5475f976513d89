/*
 * Holds the user's four privacy switches as ints. They match the Is-prefixed fields in
 * PersonalBean. The setters store any integer unchanged, so values other than on and off pass
 * through.
 */
package app.miteren.cn.bean;

/*
隐私设置bean
 */
public class PrivacyBean {
 private int Invitation;//邀请设置
 private int Answers;//答疑设置
 private int StudyRecently;//最近学习
 private int StudyStatistics;//学习统计

    public int getStudyStatistics() {
        return StudyStatistics;
    }

    public void setStudyStatistics(int studyStatistics) {
        StudyStatistics = studyStatistics;
    }

    public int getStudyRecently() {
        return StudyRecently;
    }

    public void setStudyRecently(int studyRecently) {
        StudyRecently = studyRecently;
    }

    public int getAnswers() {
        return Answers;
    }

    public void setAnswers(int answers) {
        Answers = answers;
    }

    public int getInvitation() {
        return Invitation;
    }

    public void setInvitation(int invitation) {
        Invitation = invitation;
    }
}
