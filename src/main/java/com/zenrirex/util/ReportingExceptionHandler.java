/*
 * Installed by ErrorReporter.init. On an uncaught exception it logs device state using the stored
 * app context, then passes the exception to the handler it replaced.
 */
package com.zenrirex.util;

final class ReportingExceptionHandler implements Thread.UncaughtExceptionHandler {
    final Thread.UncaughtExceptionHandler defaultHandler;

    ReportingExceptionHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ErrorReporter.reportDeviceState(null);
        defaultHandler.uncaughtException(thread, ex);
    }
}
