package cn.miteren.app.helper;

import app.miteren.cn.utils.UIUtils;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Multipart body for uploading community images. It reads (and compresses) the files, so it is
 * called off the main thread.
 */
public class UploadBodyHelper {

    public static MultipartBody buildUploadBody(List<String> imgUrls) {
        return UIUtils.filesToMultipartBody(imgUrls);
    }
}
