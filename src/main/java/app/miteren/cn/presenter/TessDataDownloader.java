/*
 * Makes sure the Chinese and English OCR training files exist in a tessdata folder on external
 * storage. Each download method stops if the unpacked traineddata file is already present. If only
 * the zip is there, it unzips it; otherwise it downloads the zip to a .tmp path, renames it on
 * success and unzips it with TessDataInstaller. The Chinese file counts as complete only above a
 * 40 MiB threshold. deleteIncompleteData removes files that fail that check, so a later download
 * call starts over.
 */
package app.miteren.cn.presenter;

import android.os.Environment;
import android.util.Log;

import app.miteren.cn.utils.TessDataInstaller;

import com.lecloud.xutils.exception.HttpException;
import com.lecloud.xutils.http.HttpUtils;
import com.lecloud.xutils.http.ResponseInfo;
import com.lecloud.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class TessDataDownloader {

    /**
     * Resolved once per instance from Environment.getExternalStorageDirectory; every other path is
     * built on it.
     */
    private final String dataDir = Environment.getExternalStorageDirectory() + "/tessdata";
    private final String chiSimFileName = "chi_sim.traineddata";
    private final String engFileName = "eng.traineddata";
    private Thread downloadThread;
    private final String downloadTag = "TessData_download";
    /**
     * The zip paths sit beside the traineddata files; downloads are written to these paths plus
     * ".tmp" first.
     */
    private final String chiSimZipPath = dataDir + "/chi_sim.zip";//添加zip后缀
    private final String engZipPath = dataDir + "/eng.zip";

    public void downloadChiSim() {
        File file1 = new File(dataDir + "/" + chiSimFileName);
        // A present traineddata file counts as done whatever its size; isChiSimLargeEnough is the
        // separate size check.
        if (file1.exists()) {
            Log.i(downloadTag, "当前文件已下载");
            return;
        } else {
            //如果有文件就解压
            File file = new File(chiSimZipPath);
            // A zip that is already in place is unzipped without going to the network.
            if (file.exists()) {
                TessDataInstaller.unzipTessData(chiSimZipPath);
            } else {
                File folder = new File(dataDir);
                // mkdirs also creates any missing parent folders.
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // Writing to a .tmp name means the zip path appears only after a download
                // completes, which the zip check above relies on.
                new HttpUtils().download("http://downloads.example/tessdata/chi_sim.zip", chiSimZipPath + ".tmp", new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        Log.i(downloadTag, "下载进度：下载成功");
                        // The rename must happen before unzipping, because unzipTessData is given
                        // the final zip path. renameTo's boolean result is not checked.
                        new File(chiSimZipPath + ".tmp").renameTo(new File(chiSimZipPath));
                        //解压zip
                        TessDataInstaller.unzipTessData(chiSimZipPath);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        e.printStackTrace();
                        Log.i(downloadTag, "下载失败");
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        // total is zero or negative when the length is unknown; returning early
                        // avoids dividing by it. Example: 25 of 200 bytes gives 25*100/200 = 12.
                        if (total <= 0) return;
                        int progress = (int) (current * 100 / total);
                        Log.i(downloadTag, "下载进度：" + progress);
                    }
                });
            }
        }
    }

    /**
     * Same flow as downloadChiSim, using the English file and zip paths.
     */
    public void downloadEng() {
        /******************判断文件是否下载******************/
        File file1 = new File(dataDir + "/" + engFileName);
        if (file1.exists()) {
            Log.i(downloadTag, "当前文件已下载");
            return;
        } else {
            //如果有文件就解压
            File file = new File(engZipPath);
            if (file.exists()) {
                TessDataInstaller.unzipTessData(engZipPath);
            } else {
                File folder = new File(dataDir);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                new HttpUtils().download("http://downloads.example/tessdata/eng.zip", engZipPath + ".tmp", new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        Log.i(downloadTag, "下载进度：下载成功");
                        new File(engZipPath + ".tmp").renameTo(new File(engZipPath));
                        //解压zip
                        TessDataInstaller.unzipTessData(engZipPath);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        e.printStackTrace();
                        Log.i(downloadTag, "下载失败");
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        // Multiplying before dividing keeps whole percents. Example: 150 of 200
                        // bytes gives 15000/200 = 75.
                        if (total <= 0) return;
                        int progress = (int) (current * 100 / total);
                        Log.i(downloadTag, "下载进度：" + progress);
                    }
                });
            }
        }
    }

    /**
     * 判断汉语是否下载
     *
     * @return true 为下载
     */
    public boolean isChiSimDownloaded(){
        // Checks existence only, so a partly written file also counts as downloaded.
        File file1 = new File(dataDir + "/" + chiSimFileName);
        if(file1.exists()){
            return true;
        }
        return false;
    }

    /**
     * Copies the response stream to destFile in 1 KiB chunks and logs percent progress after each
     * chunk. Both streams are closed in finally, even when a write fails.
     */
    private void writeResponseToFile(ResponseBody response, File destFile) {
        //获得文件流
        InputStream inputStream = response.byteStream();
        //获得文件长度
        long total = response.contentLength();
        OutputStream os = null;
        try {
            os = new FileOutputStream(destFile);
            byte[] buffers = new byte[1024];
            int len;
            long curr = 0;
            int progress = 0;
            while ((len = inputStream.read(buffers)) != -1) {
                os.write(buffers, 0, len);
                curr += len;
                //计算下载进度
                progress = (int) (100 * curr / total);
                Log.i(downloadTag, "progress:" + progress);
                if (progress == 100) {
                    Log.i(downloadTag, "progress:" + progress);
                    Log.i(downloadTag, "下载成功");
                }
            }
        } catch (FileNotFoundException e) {
            Log.i(downloadTag, "未找到文件:" + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            Log.i(downloadTag, "IO错误:" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isChiSimLargeEnough() {
        // Returns true only when the Chinese file exists and is larger than 40 * 1024 * 1024 =
        // 41,943,040 bytes. Any exception gives false.
        try {
            // check whether the chi_sim file exists and has the full size
            File chiSimData = new File(dataDir + "/" + chiSimFileName);
            if (chiSimData.exists()) {
                long dataSize = chiSimData.length();
                if (dataSize > 40 * 1024 * 1024) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.i("catch", "删除汉语库异常：" + e.toString());
        }
        return false;
    }

    /**
     * 删除不完整的文件
     */
    public void deleteIncompleteData() {
        // A Chinese file under 41,943,040 bytes is deleted together with the English file. If the
        // Chinese file is absent, the English file is deleted on its own, so the English file
        // survives only beside a Chinese file of at least that size.
        try {
            File chiSimData = new File(dataDir + "/" + chiSimFileName);
            File engData = new File(dataDir + "/" + engFileName);
            if (chiSimData.exists()) {
                long dataSize = chiSimData.length();
                if (dataSize < 40 * 1024 * 1024) {
                    chiSimData.delete();
                    if (engData.exists()) {
                        engData.delete();
                    }
                }
            } else {
                if (engData.exists()) {
                    engData.delete();
                }
            }
        } catch (Exception e) {
            Log.i("catch", "删除汉语库异常：" + e.toString());
        }
    }
}
