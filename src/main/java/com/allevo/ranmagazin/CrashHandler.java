/*
 * Closes the app's local data source when a thread dies uncaught, then hands the crash to the
 * previously installed default handler.
 */
package com.allevo.ranmagazin;

import com.allevo.ranmagazin.data.LocalDataSource;

class CrashHandler implements Thread.UncaughtExceptionHandler {
	final RANApplication app;

	CrashHandler(RANApplication app) {
		this.app = app;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		LocalDataSource.getInstance(app).close();
		app.defaultExceptionHandler.uncaughtException(thread, ex);
	}
}
