/*
 * Records uncaught exceptions in a "crashlog" file under LogConfig.logDir and then passes them on.
 * Constructing a handler makes it the JVM-wide default and keeps the previous default.
 * uncaughtException renders the stack trace, saveCrashLog writes it after an "&"-separated line of
 * device details, and control then goes to the previous handler, or the trace is printed if there
 * was none. The file is deleted once it reaches maxSize, checked both at construction and before
 * each write.
 */
package com.bokecc.common.crash;

import com.bokecc.common.log.LogConfig;
import com.bokecc.common.utils.DeviceUtils;
import com.bokecc.common.utils.FileWriter;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * 100 * 1024 = 102400; a trace of that many characters or more is not written at all.
	 */
	private final int          maxSize = 100 * 1024;
	private Thread.UncaughtExceptionHandler defaultHandler;
	
	public CrashHandler () {
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		

		File log = new File(LogConfig.logDir+"/crashlog");
		if (log.exists() && log.length() >= maxSize) {
			log.delete();
		}
	}

	private void saveCrashLog(String threadName, String uncaughtException) {
		try {

			// A null or oversized trace is dropped without touching the file.
			if (uncaughtException == null || uncaughtException.length() >= maxSize) {
				return;
			}

			File log = new File(LogConfig.logDir+"/crashlog");

			if (log.exists() && log.length() >= maxSize) {
				log.delete();
			}
			String crashLog = DeviceUtils.getDeviceModel() + "&"
					+ DeviceUtils.getSystemVersion() + "&"
					+ DeviceUtils.getAppVersion() + "&"
					+ DeviceUtils.getNetworkType() + "&"
					+ DeviceUtils.getCurrentTime() + "&"
					+ threadName + "&\n"
					+ uncaughtException + "\n";

			FileWriter.write(crashLog.getBytes(),LogConfig.logDir, "/crashlog", false, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		final StringWriter result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		ex.printStackTrace(printWriter);

		saveCrashLog(thread.getName(), result.toString());
		// With no earlier handler, printing the trace is the only other output.
		if (defaultHandler == null) {
			ex.printStackTrace();
			return;
		}
		defaultHandler.uncaughtException(thread, ex);
	}
}
