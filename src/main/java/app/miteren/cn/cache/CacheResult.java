/*
 * Returned by ResponseCache.load. data stays null when no row was found or parsing failed.
 */
package app.miteren.cn.cache;

public class CacheResult<T> {
    public T data;
    public boolean expired;
}
