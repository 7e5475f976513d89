// Stand-in for the CC SDK's file writer: writes (or appends) bytes to dir + name.
package com.bokecc.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileWriter {
    public static void write(byte[] data, String dir, String name, boolean encrypt, boolean append) throws IOException {
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir + name), append)) {
            out.write(data);
        }
    }
}
