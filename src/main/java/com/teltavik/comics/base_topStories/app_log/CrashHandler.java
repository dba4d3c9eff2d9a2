/*
 * Records uncaught exceptions before the process dies. Calling register once installs the shared
 * singleton as the default handler and keeps the previous handler. On a crash it logs the trace
 * through XLog and stores a "NEED_UPLOAD_LOG" flag. It then appends a timestamped trace with every
 * cause to crash/crash.log under the cache directory, passes the exception to the previous handler
 * and kills the process.
 */
package com.teltavik.comics.base_topStories.app_log;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import util.IoUtils;

import com.elvishew.xlog.XLog;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Context context;
    public static CrashHandler instance = new CrashHandler();

    public static CrashHandler getInstance() {
        return instance;
    }
    /**
     * Saved in register and called at the end of uncaughtException, so crashes still reach the
     * handler that was installed first.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;//系统异常默认处理

    /**
     * Must run before any crash, because uncaughtException reads both context and defaultHandler.
     */
    public void register(Context context) {
        // The application context lives as long as the process, so holding it in a static
        // singleton keeps no activity alive.
        this.context                = context.getApplicationContext();
        defaultHandler              = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        XLog.e("出现未捕获的异常:"+Log.getStackTraceString(e));
        // The third argument requests a synchronous commit, so the flag reaches storage before the
        // process is killed below.
        SPUtils.getInstance().put("NEED_UPLOAD_LOG", true, true);
        FileOutputStream fos = null;
        try {
            StringWriter stringWriter    = new StringWriter();
            PrintWriter printWriter      = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            Throwable cause              = e.getCause();
            //循环着把所有的异常信息写入writer中
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.close();
            //记录了异常发生的时间和内容
            String result                = stringWriter.toString();
            File file                    = new File(buildCachePath(context, "crash"),"crash.log");
            //5M的大小
            if (file.exists() && file.length() > 1024 * 1024 * 5) {
                file.delete();
            }
            File parentFile              = new File(buildCachePath(context, "crash"));
            if (parentFile.exists() && parentFile.isDirectory()) {
                if (!file.exists() && !file.createNewFile()) {
                    return;
                }
            } else if (parentFile.mkdir() && !file.createNewFile()) {
                return;
            }
            // Opened in append mode, so each crash adds an entry after the earlier ones.
            fos                          = new FileOutputStream(file, true);
            String now                   = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date());
            fos.write((now + "\n" + result + "\n######## T_T ########\n").getBytes());
            fos.flush();
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            // Runs whether or not writing failed, so the stream is closed before the process is
            // killed.
            IoUtils.closeIO(fos);
        }
        //交给系统默认的异常处理器处理
        defaultHandler.uncaughtException(t, e);
        //杀死该程序
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    /**
     * Uses the external cache directory when storage is mounted and it is available, otherwise the
     * internal one, then appends the separator and the name, giving for example ".../cache/crash".
     */
    public static String buildCachePath(Context context, String uniqueName) {
        String cachePath = null;
        //SD卡可用
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = context.getExternalCacheDir();
            if (file != null) {
                cachePath = file.getPath();
            }
        }
        if (cachePath == null) {
            File file = context.getCacheDir();
            if (file != null && file.exists()) {
                cachePath = file.getPath();
            }
        }
        //添加类型文件名
        cachePath += File.separator + uniqueName;
        return cachePath;
    }
}
