// Stand-in for the LeCloud-bundled xUtils 2 HttpException.
package com.lecloud.xutils.exception;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
