// Stand-in for CC SDK DWStorageUtil: holds the app's DWSdkStorage.
package com.bokecc.sdk.mobile.util;

public class DWStorageUtil {
    private static DWSdkStorage storage;

    public static void setDWSdkStorage(DWSdkStorage sdkStorage) {
        storage = sdkStorage;
    }

    public static DWSdkStorage getDWSdkStorage() {
        return storage;
    }
}
