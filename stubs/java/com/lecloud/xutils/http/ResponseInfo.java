// Stand-in for the LeCloud-bundled xUtils 2 ResponseInfo: the result of a request.
package com.lecloud.xutils.http;

public final class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
