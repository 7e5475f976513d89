/*
 * Serializable list of subject nodes, each nesting child subjects of the same type, together with
 * an int depth value.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 所有的科目
 */

public class GetSubjectsIdData implements Serializable {

	/**
	 * A fixed id, so changing it breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = 1L;
	public List<DataList> List;
	public int Deep;



	/**
	 * Non-static inner class, so serializing a node also writes its enclosing GetSubjectsIdData.
	 */
	public class DataList implements Serializable{
		public String ID;
		public String ParentID;
		public int Sort;
		public String Name;
		public String Sign;
		public int SubjectType;
		public int ClassType;
		public List<DataList> Children;
	}

}
