// Stand-in for CC SDK DWSdkStorage: the key-value store the app hands to the SDK.
package com.bokecc.sdk.mobile.util;

public interface DWSdkStorage {
    String get(String key);

    void put(String key, String value);
}
