/*
 * Installs itself as the process-wide handler for uncaught exceptions, keeping whatever handler
 * was set before. On a crash it queues the stack trace for upload as a POST request on a single
 * background thread. It then waits one second and hands the exception to the previous handler.
 */
package com.dorrevik.util;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.dorrevik.config.ServerApi;
import com.dorrevik.data.UriBuilder;
import com.dorrevik.data.request.RequestSender;
import com.dorrevik.data.request.TypedRequest;
import com.dorrevik.data.to.BaseTO;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
* 异常处理
* <p>
* 本类用于捕获未捕获的异常
*/
public final class CrashHandler implements UncaughtExceptionHandler {
/**
* 系统默认的UncaughtException处理类
*/
private UncaughtExceptionHandler defaultHandler;

/** 异步上传crash错误信息到CC */
private ExecutorService executor;

/** CrashHandler实例 */
private static CrashHandler sInstance;

Context context;

/**
* 获取CrashHandler实例
*
* @return CrashHandler
*/
public synchronized static CrashHandler getInstance(Context ctx) {
// Only the first call's context is kept; later calls return the same instance and ignore their
// argument.
if (sInstance == null) {
sInstance = new CrashHandler(ctx);
}
return sInstance;
}

/**
* 保证只有一个CrashHandler实例
*/
private CrashHandler(Context ctx) {
	// Must be read before the next line replaces it, or the handler would end up delegating to
	// itself.
	defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	executor = Executors.newSingleThreadExecutor();
 // 设置该CrashHandler为程序的默认处理器
	Thread.setDefaultUncaughtExceptionHandler(this);
	context=ctx;
}

@Override
public final void uncaughtException(Thread thread, Throwable ex) {

new StringBuilder("thread = ").append(thread.getName()).append(", msg = ")
.append(ex.getLocalizedMessage());

if (ex != null) {
executor.execute(new Runnable() {

@Override
public void run() {
uploadCrashLog(context, stackTraceToString(ex));
}
});
}
try {
// Gives the queued upload a second to be sent before the previous handler takes over.
Thread.sleep(1000);
}
catch (InterruptedException e) {
e.printStackTrace();
}
finally {
// Runs even if the sleep is interrupted, so the previous handler always receives the crash.
defaultHandler.uncaughtException(thread, ex);
}
}
private void submitCrash(final Throwable tr){
	if (tr != null) {
		executor.execute(new Runnable() {

			@Override
			public void run() {
				uploadCrashLog(context, stackTraceToString(tr));
				}});}
}
/**
 * 获取字符串形式的异常堆栈信息
 */
private static String stackTraceToString(Throwable tr) {
StringWriter sw = new StringWriter();
PrintWriter pw = new PrintWriter(sw);
tr.printStackTrace(pw);
pw.close();
return sw.toString();
}

/**
 * 通过HTTP POST的方式将错误信息发送到CC。
 */
private void uploadCrashLog(Context context, String error) {
// The full stack trace is passed to UriBuilder.build with ServerApi.CC_CRASH to form the request
// URI.
Uri uri =UriBuilder.build(ServerApi.CC_CRASH,error);

RequestSender.add(context,new TypedRequest<BaseTO>(Request.Method.POST,uri.toString(),new CrashUploadListener(this), null, null, BaseTO.class));


}

private static void killApp() {
android.os.Process.killProcess(android.os.Process.myPid());
System.exit(1);
}
}
