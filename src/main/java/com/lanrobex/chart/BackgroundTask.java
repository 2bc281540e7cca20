package com.lanrobex.chart;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs {@link #doInBackground2()} on a shared thread pool and reports completion through a handler. A task can be
 * executed only once.
 */
public abstract class BackgroundTask<Params, Progress, Result> {

    /**
     * The queue holds 10 tasks. Beyond 5 core threads, new threads start only once it is full.
     * With 128 threads busy and 10 queued, the pool's default policy rejects further work with
     * RejectedExecutionException.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(10);

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // Thread numbers start at 1 and are shared by all tasks.
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "AsyncTask #" + threadNumber.getAndIncrement());
        }
    };

    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 128, 10, TimeUnit.SECONDS, workQueue,
            threadFactory);

    /**
     * A no-argument Handler binds to the Looper of the thread that loads this class, so that
     * thread must have one.
     */
    private static final InternalHandler handler = new InternalHandler();

    private volatile Status status = Status.PENDING;

    private final WorkerCallable<Params, Result> worker = new WorkerCallable<Params, Result>() {
        @Override
        @SuppressWarnings("unchecked")
        public Result call() throws Exception {

            return doInBackground2();
        }
    };

    /**
     * done runs on the pool thread. Results reach the handler only as messages.
     */
    private final FutureTask<Result> future = new FutureTask<Result>(worker) {
        @Override
        protected void done() {
            Result result = null;
            try {
                result = get();
            } catch (InterruptedException e) {
                // After an interrupt, execution continues below and posts a null result.
                Log.w("AsyncTask", e);
            } catch (ExecutionException e) {
                // A failure inside doInBackground2 is rethrown on the pool thread. No message is
                // posted, so status stays RUNNING.
                throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
            } catch (CancellationException e) {
                // A cancellation posts a cancel message instead of a result, so finish is never
                // called.
                handler.obtainMessage(InternalHandler.MESSAGE_POST_CANCEL, new AsyncResult<Result>(
                        BackgroundTask.this, (Result[]) null)).sendToTarget();
                return;
            } catch (Throwable t) {
                throw new RuntimeException("An error occured while executing doInBackground()", t);
            }

            handler.obtainMessage(InternalHandler.MESSAGE_POST_RESULT, new AsyncResult<Result>(BackgroundTask.this,
                    result)).sendToTarget();
        }
    };

    /**
     * Indicates the current status of the task. Each status will be set only once during the lifetime of a task.
     */
    public enum Status {
        /**
         * Indicates that the task has not been executed yet.
         */
        PENDING,
        /**
         * Indicates that the task is running.
         */
        RUNNING,
        /**
         * Indicates that the task has finished.
         */
        FINISHED,
    }

    public BackgroundTask() {
    }

    protected void onPreExecute() {
    }

    protected static void onCancelled() {
    }

    public final boolean cancel() {
        // Passing true interrupts the pool thread if the task is already running.
        return future.cancel(true);
    }

    /**
     * Executes the task with the specified parameters. The task returns itself (this) so that the caller can keep a
     * reference to it.
     * 
     * @param params
     *            The parameters of the task.
     * 
     * @return This instance of BackgroundTask.
     * 
     * @throws IllegalStateException
     *             If the status is either {@link BackgroundTask.Status#RUNNING} or
     *             {@link BackgroundTask.Status#FINISHED}.
     */
    @SuppressWarnings("javadoc")
    public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
        // status is volatile but checked and set without a lock.
        if (status != Status.PENDING) {
            switch (status) {
            case RUNNING:
                throw new IllegalStateException("Cannot execute task:"
                        + " the task is already running.");
            case FINISHED:
                throw new IllegalStateException("Cannot execute task:"
                        + " the task has already been executed "
                        + "(a task can be executed only once)");
            default:
                break;
            }
        }

        status = Status.RUNNING;

        // Set before submission, so the pool thread sees it.
        worker.params = params;

        executor.execute(future);

        return this;
    }

    // called on the handler's thread once the background work has completed
    private void finish() {
        future.isCancelled();
        onPreExecute();
        // FINISHED is reached only through a result message.
        status = Status.FINISHED;
    }

    protected static void onProgressUpdate() {
    }

    protected abstract Result doInBackground2();

    abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
        Params[] params;
    }

    static final class AsyncResult<Data> {
        final BackgroundTask task;

        final Data data[];

        AsyncResult(BackgroundTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    static final class InternalHandler extends Handler {
        public static final int MESSAGE_POST_RESULT = 0x1;

        private static final int MESSAGE_POST_PROGRESS = 0x2;

        private static final int MESSAGE_POST_CANCEL = 0x3;

        @SuppressWarnings({
                "unchecked", "RawUseOfParameterizedType"
        })
        @Override
        public void handleMessage(Message msg) {
            // Every message sent to this handler must carry an AsyncResult.
            AsyncResult result = (AsyncResult) msg.obj;
            switch (msg.what) {
            case MESSAGE_POST_RESULT:
                result.task.finish();
                break;
            case MESSAGE_POST_PROGRESS:
                // Progress and cancel call static hooks, not methods of the task in the message.
                BackgroundTask.onProgressUpdate();
                break;
            case MESSAGE_POST_CANCEL:
                BackgroundTask.onCancelled();
                break;
            default:
                break;
            }
        }
    }

}
