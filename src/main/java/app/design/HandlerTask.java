/*
 * Runs on a Timer thread and posts the task to the handler, so the task itself runs on the
 * handler's thread.
 */
package app.design;

import android.os.Handler;

import java.util.TimerTask;

public class HandlerTask extends TimerTask {
    public final Handler handler;
    public final Runnable task;

    public HandlerTask(TemplateFragment fragment, Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void run() {
        handler.post(task);
    }
}
