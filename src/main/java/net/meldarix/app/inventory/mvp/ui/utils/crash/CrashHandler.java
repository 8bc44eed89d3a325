/*
 * Keeps the app running after uncaught exceptions by passing them to one CrashListener instead.
 * Main-thread exceptions are caught by a task that runs nested Looper.loop() calls inside a
 * main-thread message. Other threads' exceptions reach the listener through the process-wide
 * default handler. install sets up both paths, once.
 */
package net.meldarix.app.inventory.mvp.ui.utils.crash;

import android.os.Handler;
import android.os.Looper;

/**
 * 捕获主线程及其他线程未处理的异常，并交给监听回调
 */
public final class CrashHandler {

    //防止重复绑定
    private static boolean installed = false;
    //绑定的监听，当捕获到异常的时候可以对外曝光
    private static CrashListener listener;
    //原来的系统默认异常 Handler
    private static Thread.UncaughtExceptionHandler defaultHandler;


    /**
     * 绑定监听事件
     */
    public static synchronized void install(CrashListener l) {
        // Repeat calls return here even when they pass a different listener, so the first listener
        // stays.
        if (installed) {
            return;
        }
        installed = true;
        // A null listener is accepted; exceptions are then still caught, but no callback is made.
        listener = l;

        /**
         * 在主线程的消息队列中投递一个任务，在其中循环运行主线程的 Looper，
         * 这样主线程抛出的异常都会在这里被捕获
         */
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // After a caught exception the loop calls Looper.loop() again, so the main thread
                // goes on handling messages.
                while (true) {
                    try {
                        //死循环读取消息
                        Looper.loop();
                    } catch (Throwable throwable) {
                        //QuitLooperException 用于结束这个循环
                        if (throwable instanceof QuitLooperException) {
                            return;
                        }
                        if (listener != null) {
                            //如果有消息捕获，就消息给到捕获事件回调,而且只回调异常时的线程和该线程的异常
                            listener.onCrash(Looper.getMainLooper().getThread(), throwable);
                        }
                    }
                }
            }
        });

        //将本来的系统 Thread 默认异常 Handler 抽出来
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Replaces the process-wide handler. A non-main thread still ends after its exception, and
        // the listener is told which thread it was.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                if (listener != null) {
                    listener.onCrash(thread, throwable);
                }
            }
        });

    }


    public interface CrashListener {
        void onCrash(Thread thread, Throwable throwable);
    }


}
