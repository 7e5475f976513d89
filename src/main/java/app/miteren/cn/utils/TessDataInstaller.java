/*
 * unzipTessData returns at once and does the work on a new thread, so the caller gets no signal
 * when extraction ends or fails; errors are only printed. Each file entry is written under the
 * fixed tessdata path, replacing any file of the same name.
 */
package app.miteren.cn.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 在后台线程中把压缩包里的文件解压到外部存储的 tessdata 目录，压缩包内的子目录结构不保留。
 */
public class TessDataInstaller {

    /**
     * Computed once, when the class loads, from Environment.getExternalStorageDirectory().
     */
    private static final String tessDataDir = Environment.getExternalStorageDirectory() + "/tessdata";

    public static void unzipTessData(final String zipFn) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dir = new File(tessDataDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    FileInputStream fi = new FileInputStream(zipFn);
                    ZipInputStream zi = new ZipInputStream(fi);
                    try {
                    ZipEntry ze = zi.getNextEntry();
                    // One 1 MiB buffer is reused for every entry.
                    byte[] buffer = new byte[1024 * 1024];

                    while (ze != null) {
                        if (!ze.isDirectory()) {
                            String entryName = ze.getName();
                            // Keeps the text after the last slash; lastIndexOf gives -1 when there
                            // is no slash, so the +1 keeps the whole name. For example,
                            // "dir/x.dat" becomes "x.dat", and two entries with the same final
                            // name leave only the later file.
                            entryName = entryName.substring(entryName.lastIndexOf("/") + 1);
                            File f = new File(tessDataDir + File.separator + entryName);
                            f.createNewFile();
                            FileOutputStream fo = new FileOutputStream(f);
                            try {

                            int c = zi.read(buffer);
                            // read returns -1 at the end of the current entry, which ends this
                            // loop; getNextEntry then moves to the next entry.
                            while (c > 0) {
                                fo.write(buffer, 0, c);
                                c = zi.read(buffer);
                            }

                            } finally {
                            fo.close();
                            }
                        }
                        ze = zi.getNextEntry();
                    }

                    } finally {
                    zi.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
