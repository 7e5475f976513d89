/*
 * Serializable response for a test paper. Data holds the paper metadata and a list of rule groups;
 * each group has its rule, its questions, and material blocks that each pair a Material with its
 * own questions. Alongside these sit the same upgrade and ad settings found in the question list
 * response.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 套卷后台封装的数据JavaBean
 *
 */

public class GetPaperRuleQuestionsInfo implements Serializable {
   /**
    * A fixed id, so changing it breaks deserialization of instances already stored.
    */
   private static final long serialVersionUID = 702931697975614496L;
   /**
    * Typed as the inner Data class declared below, which shares the field's name.
    */
   public Data Data;
   public String Message;
   public int ResultCode;
   public boolean IsStartVideoAnalysisUpGrade;

   public int VideoAnalysisUpGradeLimitCount;
   public long VideoAnalysisUpGradeLimitTime;

   public boolean IsStartUpGrades;//是否加码，true加码，false表示不加码
   public int UpGradesUserType;//加码用户类型
   public int UpGradesType;//加码广告类型

   public int pangleAdNum;//激励穿山甲广告增长次数

   public int TestCount;//后台配置实时答题练习自动弹广告题数

   public String zeroPointTimestamp;

   /**
    * Inner classes are nested three deep and none is static, so each object holds its enclosing
    * instance. Serializing any of them writes the whole chain, and every class in it is
    * Serializable.
    */
   public class Data implements Serializable{
      public TestPaper TestPaper;
      public List<PaperRuleQuestions> PaperRuleQuestions;

      public class TestPaper implements Serializable {
         public String ID;
         public String ExamID;
         public String SubjectID;
         public String Title;
         public int PaperType;
         public int TestMinutes;
         public String CreateTime;
         public int TotalScore;
         public int PassingScore;
         public int PaperStatus;
         public int ContentLevel;
         public int DifficultyLevel;
         public int TestCount;
         public int CollectCount;
         public String oldid;
         public int Year;
      }

      public class PaperRuleQuestions implements Serializable {
         /**
          * Questions can sit under a rule through Materials, each with its own Questions list, or
          * directly in the Questions list below.
          */
         public List<Materials> Materials;
         public PaperRule PaperRule;
         public List<Questions> Questions;

         public class PaperRule implements Serializable {
            public String ID;
            public String ExamID;
            public String PaperID;
            public String Title;
            public String Content;
            public int TotalScore;
            /**
             * The per-question score is a string, while TotalScore is an int.
             */
            public String QuestionsScore;
            public int Sort;
            public String oldid;
         }

         public class Materials implements Serializable {
            public Material Material;
            public List<Questions> Questions;
         }
      }
   }
}
