/*
 * Runs RxJava work on the thread of a given Android Handler. scheduleDirect posts a
 * DelayedRunnable straight to the Handler. Each worker instead sends a Message whose obj is the
 * worker itself, so that disposing the worker can remove all of its pending messages in one call.
 * DelayedRunnable wraps each task: it forwards anything the task throws to RxJavaPlugins.onError,
 * and it disposes itself by removing its own posted callbacks.
 */
package io;

import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

/**
 * 基于Handler的Scheduler
 */
final class HandlerScheduler extends Scheduler {
    //Handler
    private final Handler handler;

    HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(handler);
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        // Lets any installed RxJava plugin hook wrap or replace the task before it is queued.
        run = RxJavaPlugins.onSchedule(run);
        DelayedRunnable delayedRunnable = new DelayedRunnable(handler, run);
        // toMillis truncates, so a 500-microsecond delay becomes 0 and the task runs as soon as
        // the looper reaches it.
        handler.postDelayed(delayedRunnable, unit.toMillis(delay));
        return delayedRunnable;
    }

    private static final class HandlerWorker extends Scheduler.Worker {
        //Handler对象
        private final Handler handler;
        //是否处理了
        private volatile boolean disposed;

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            if (disposed) {
                return Disposables.disposed();
            }

            run = RxJavaPlugins.onSchedule(run);

            DelayedRunnable delayedRunnable = new DelayedRunnable(handler, run);
            // The Message carries the runnable as its callback, and obj is set to this worker, so
            // dispose() can find every message with the worker as token.
            Message message = Message.obtain(handler, delayedRunnable);
             message.obj = this;

            handler.sendMessageDelayed(message, unit.toMillis(delay));
            // Checking again after sending handles a dispose() that happens between the first
            // check and the send; the message just queued is then removed.
            if (disposed) {
                handler.removeCallbacks(delayedRunnable);
                return Disposables.disposed();
            }
             return delayedRunnable;
        }

        @Override
        public void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /**
     * 延时执行的Runnable代理类
     */
    private static final class DelayedRunnable implements Runnable, Disposable {
        //Handler对象
        private final Handler handler;
        //实际的Runnable代理对象
        private final Runnable runnable;
        //是否处理了
        private volatile boolean disposed;

        DelayedRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.runnable = delegate;
        }

        @Override
        public void run() {
            try {
                // Anything the task throws is caught and passed to RxJavaPlugins.onError, so it
                // does not propagate into the Handler's looper.
                runnable.run();
            } catch (Throwable t) {
                //error 处理
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            // Removes only posts of this runnable that are still pending; a run already in
            // progress is not stopped.
            handler.removeCallbacks(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
