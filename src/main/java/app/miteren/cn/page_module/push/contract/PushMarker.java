/*
 * Declares an empty marker interface with no methods.
 */
package app.miteren.cn.page_module.push.contract;

public interface PushMarker {
}
