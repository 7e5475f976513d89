/*
 * Describes an exam with its names, sign, a live room address, a member-service flag and a list of
 * modules. Each module carries an icon id, an action, texts and a code. Only the nested Modules
 * class is Serializable; the outer class is not.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ExamModuleListData {


    public String ExamName;
    public String examTime;
    public String Name;
    public String sign;
    public String CCUrl;//直播间地址
    public List<Modules> Modules;
    public int isOpenMemberService;


    /**
     * Modules can be compared by value, so lists of them can be searched or de-duplicated with
     * equals.
     */
    public static class Modules implements Serializable {
        public int mySelfDrawable;//对应的图标id
        public CourseJsInterBean ModuleAction;
        public String Name;
        public String Title;
        public String Ico;
        public String ModuleCode;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof Modules)) {
                return false;
            }

            final Modules modules = (Modules) o;
            // ModuleCode is not compared, so two modules that differ only in their code are equal.
            // Because of instanceof, a subclass instance can also be equal.
            return mySelfDrawable == modules.mySelfDrawable && Objects.equals(Title, modules.Title) && Objects.equals(Ico, modules.Ico) && Objects.equals(ModuleAction, modules.ModuleAction) && Objects.equals(Name, modules.Name);
        }

        @Override
        public int hashCode() {
            // Hashes the same five fields that equals compares, so equal modules share a hash and
            // hash-based sets and maps stay consistent.
            return Objects.hash(mySelfDrawable, Title, Ico, ModuleAction, Name);
        }
    }
}
