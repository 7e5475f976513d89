/*
 * Holds the user profile returned after a verification-code login: identity, contact, school and
 * work details, exam date, VIP status, and profile flags. Fields are plain values behind getters
 * and setters. Only birthday and examTime are transformed, with their long getters turning an
 * absent value into 0. The class implements Serializable, so an instance can be passed through
 * Java serialization as a whole.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：  JAVA验证码登录获取到的详细信息
 */

public class JavaUserInfoMessageBean implements Serializable {

    private String accountStatus;
    private String areaName;
    /**
     * Stored as a boxed Long so that an absent birthday can stay null. getBirthday reports that
     * case as 0.
     */
    private Long birthday;
    private String cityId;
    private int coverSubbjectNum;
    private String education;
    private String educationName;
    /**
     * examTime follows the same rule as birthday. It stays null when absent, and getExamTime maps
     * null to 0.
     */
    private Long examTime;
    private String facultyId;
    private String facultyName;
    private String graduateSchool;
    private String graduateSchoolId;
    private String headPic;
    /**
     * isBindWeiXin and isVisitorLogin are held as Strings, unlike the int flags below. Checks on
     * them need string comparison and must handle null.
     */
    private String isBindWeiXin;
    private int isHasVipService;
    private int isShowSubjectNum;
    /**
     * isVip, isVipExpire, useVipStatus and vipLevel are primitive ints. They read 0 when never
     * assigned.
     */
    private int isVip;
    private int isVipExpire;
    private String isVisitorLogin;
    private String mobile;
    private String nickName;
    private String provinceId;
    private String schoolId;
    private String schoolName;
    private String sex;
    private String studentType;
    private String thAccount;
    private String thUserName;
    /**
     * The money total is kept as text. No numeric parsing or rounding happens in this class.
     */
    private String totalMoney;
    private String useVipIcon;
    private int useVipStatus;
    private String useVipTitle;
    private String userName;
    private String vocation;
    private String workCompany;
    /**
     * The icon list is stored and returned as the same reference. It may be null when never set.
     */
    private List<String> vipIcons;
    private int vipLevel;
    private String globalSign;//个性签名
    private int completionRate;//个人资料完成率

    private int isScorePopup;

    public int getCompletionRate() {
        return completionRate;
    }

    public void setCompletionRate(int completionRate) {
        this.completionRate = completionRate;
    }

    /**
     * Two setBirthday overloads exist. A call with a primitive such as 0L picks the long version,
     * while an argument of type Long, or a literal null, picks this one. Both end up in the same
     * Long field.
     */
    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    /**
     * This Long overload is the only one that accepts null. Calling it with null leaves examTime
     * null, so getExamTime later returns 0.
     */
    public void setExamTime(Long examTime) {
        this.examTime = examTime;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getGraduateSchoolId() {
        return graduateSchoolId;
    }

    public void setGraduateSchoolId(String graduateSchoolId) {
        this.graduateSchoolId = graduateSchoolId;
    }

    public String getFacultyId() {
        return facultyId;
    }

    public void setFacultyId(String facultyId) {
        this.facultyId = facultyId;
    }

    public String getFacultyName() {
        return facultyName;
    }

    public void setFacultyName(String facultyName) {
        this.facultyName = facultyName;
    }

    public String getVocation() {
        return vocation;
    }

    public void setVocation(String vocation) {
        this.vocation = vocation;
    }

    /**
     * Unboxes the stored value or returns 0 when it is null. For example, a user with no exam date
     * gives 0, not an exception.
     */
    public long getExamTime() {
        return examTime == null ? 0 : examTime;
    }

    /**
     * The primitive argument is autoboxed into the Long field. After this call the value can no
     * longer be null.
     */
    public void setExamTime(long examTime) {
        this.examTime = examTime;
    }

    /**
     * A null birthday is reported as 0. Callers cannot tell an absent birthday from a stored 0.
     */
    public long getBirthday() {
        return birthday == null ? 0 : birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEducationName() {
        return educationName;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public String getGraduateSchool() {
        return graduateSchool;
    }

    public void setGraduateSchool(String graduateSchool) {
        this.graduateSchool = graduateSchool;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getIsBindWeiXin() {
        return isBindWeiXin;
    }

    public void setIsBindWeiXin(String isBindWeiXin) {
        this.isBindWeiXin = isBindWeiXin;
    }

    public String getIsVisitorLogin() {
        return isVisitorLogin;
    }

    public void setIsVisitorLogin(String isVisitorLogin) {
        this.isVisitorLogin = isVisitorLogin;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWorkCompany() {
        return workCompany;
    }

    public void setWorkCompany(String workCompany) {
        this.workCompany = workCompany;
    }

    public String getStudentType() {
        return studentType;
    }

    public void setStudentType(String studentType) {
        this.studentType = studentType;
    }

    public String getThUserName() {
        return thUserName;
    }

    public void setThUserName(String thUserName) {
        this.thUserName = thUserName;
    }

    public String getThAccount() {
        return thAccount;
    }

    public void setThAccount(String thAccount) {
        this.thAccount = thAccount;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public int getCoverSubbjectNum() {
        return coverSubbjectNum;
    }

    public void setCoverSubbjectNum(int coverSubbjectNum) {
        this.coverSubbjectNum = coverSubbjectNum;
    }

    public int getIsHasVipService() {
        return isHasVipService;
    }

    public void setIsHasVipService(int isHasVipService) {
        this.isHasVipService = isHasVipService;
    }

    public int getIsShowSubjectNum() {
        return isShowSubjectNum;
    }

    public void setIsShowSubjectNum(int isShowSubjectNum) {
        this.isShowSubjectNum = isShowSubjectNum;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIsVipExpire() {
        return isVipExpire;
    }

    public void setIsVipExpire(int isVipExpire) {
        this.isVipExpire = isVipExpire;
    }

    public String getUseVipIcon() {
        return useVipIcon;
    }

    public void setUseVipIcon(String useVipIcon) {
        this.useVipIcon = useVipIcon;
    }

    public int getUseVipStatus() {
        return useVipStatus;
    }

    public void setUseVipStatus(int useVipStatus) {
        this.useVipStatus = useVipStatus;
    }

    public String getUseVipTitle() {
        return useVipTitle;
    }

    public void setUseVipTitle(String useVipTitle) {
        this.useVipTitle = useVipTitle;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made by the caller show up in this bean.
     */
    public List<String> getVipIcons() {
        return vipIcons;
    }

    public void setVipIcons(List<String> vipIcons) {
        this.vipIcons = vipIcons;
    }

    public String getGlobalSign() {
        return globalSign;
    }

    public void setGlobalSign(String globalSign) {
        this.globalSign = globalSign;
    }

    public int getIsScorePopup() {
        return isScorePopup;
    }

    public void setIsScorePopup(int isScorePopup) {
        this.isScorePopup = isScorePopup;
    }
}
