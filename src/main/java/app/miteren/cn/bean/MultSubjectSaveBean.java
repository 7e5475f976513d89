/*
 * An empty class with no fields or methods, so only its type carries meaning.
 */
package app.miteren.cn.bean;

public class MultSubjectSaveBean {
}
