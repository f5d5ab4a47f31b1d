/*
 * Loops on the shared queue, blocking until a task arrives, then hands it with this worker's index
 * to the ApiTaskDispatcher. Any non-interrupt exception is only logged, and the loop keeps going.
 */
package com.milevo.toastcam.task.common;

import android.util.Log;

import com.milevo.toastcam.task.funtions.ApiTaskDispatcher;
import com.milevo.toastcam.task.params.TaskParam;

import java.util.concurrent.BlockingQueue;

public class TaskWorker<T> implements Runnable {

    private int workerIndex = -1;
    private final BlockingQueue<TaskParam> queue;
    private ApiTaskDispatcher function = null;

    public TaskWorker(int index, BlockingQueue<TaskParam> _queue, ApiTaskDispatcher _funtion) {
        this.workerIndex = index;
        queue = _queue;
        function = _funtion;
    }

    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            TaskParam _task = null;
            try {
                _task = queue.take(); // 일감이 등록되면
                if (_task != null) {
                    function.dispatch(_task, workerIndex);
                }
            } catch (InterruptedException e) {
                // Setting the interrupt flag again makes the while test fail, so an interrupt,
                // such as from shutting down the pool, ends the loop.
                Thread.currentThread().interrupt();
            } catch (Exception e) {
                Log.e("ROOEX", e.getLocalizedMessage(), e);
            }
        }
    }
}
