/*
 * Holds callbacks that wait for a queue to get ready, then releases them all at once, either
 * running them or failing them. The first enqueue creates the pending set and calls start, and
 * later enqueues only add to it. startAll and failAll each walk the set and reset it to null, so
 * the enqueue after that calls start again. All three methods share the set under the instance
 * lock.
 */
package ajax.request;

import android.content.Context;

import com.androidquery.callback.AbstractAjaxCallback;

import java.util.Iterator;
import java.util.LinkedHashSet;

import org.apache.http.HttpRequest;

public abstract class AjaxQueue {
    /**
     * Null means no batch is pending. LinkedHashSet keeps insertion order, and a callback added
     * twice is held once.
     */
    private LinkedHashSet<AbstractAjaxCallback<?, ?>> pendingCallbacks;

    public abstract boolean canHandle(AbstractAjaxCallback<?, ?> callback);

    public abstract void execute(AbstractAjaxCallback<?, ?> callback, HttpRequest request);

    public abstract boolean isRunning();

    public abstract String resolveUrl(String url);

    /**
     * start runs while this lock is held. A start that calls startAll or failAll on the same
     * thread re-enters the lock, because Java monitors are reentrant.
     */
    public synchronized void enqueue(AbstractAjaxCallback<?, ?> callback) {
        if (this.pendingCallbacks == null) {
            this.pendingCallbacks = new LinkedHashSet<>();
            this.pendingCallbacks.add(callback);
            start();
        } else {
            this.pendingCallbacks.add(callback);
        }
    }

    protected abstract void start();

    protected synchronized void startAll(Context context) {
        if (this.pendingCallbacks != null) {
            Iterator<AbstractAjaxCallback<?, ?>> it = this.pendingCallbacks.iterator();
            while (it.hasNext()) {
                // Each pending callback gets the same context, in the order it was enqueued.
                it.next().async(context);
            }
            this.pendingCallbacks = null;
        }
    }

    protected synchronized void failAll(int code, String message) {
        if (this.pendingCallbacks != null) {
            Iterator<AbstractAjaxCallback<?, ?>> it = this.pendingCallbacks.iterator();
            while (it.hasNext()) {
                // Every pending callback gets the same code and message, and none of them is run.
                it.next().failure(code, message);
            }
            this.pendingCallbacks = null;
        }
    }
}
