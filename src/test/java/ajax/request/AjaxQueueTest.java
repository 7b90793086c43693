/*
 * Drives an AjaxQueue subclass through enqueue, startAll and failAll, recording each callback's
 * path and status to check which requests ran and how they ended.
 */
package ajax.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import launcher.AppLauncher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.HttpRequest;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 19: the request queue, with real AQuery callbacks against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AjaxQueueTest {
    /**
     * Callbacks may add answers off the test thread while the loop reads its size, hence a
     * concurrent list.
     */
    private final List<String> answers = new CopyOnWriteArrayList<>();

    /** A queue as its caller hands one in: it counts how often it is started. */
    static class CountingQueue extends AjaxQueue {
        int starts;

        @Override
        public boolean canHandle(AbstractAjaxCallback<?, ?> callback) {
            return true;
        }

        @Override
        public void execute(AbstractAjaxCallback<?, ?> callback, HttpRequest request) {
        }

        @Override
        public boolean isRunning() {
            // Running once started, so the count of starts shows whether enqueue started it again.
            return starts > 0;
        }

        @Override
        public String resolveUrl(String url) {
            return url;
        }

        @Override
        protected void start() {
            starts++;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        AppLauncher.server();
    }

    private AjaxCallback<String> request(String path) throws Exception {
        AjaxCallback<String> callback = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String object, AjaxStatus status) {
                // Records the path's last segment with its slash and the status, e.g. "/version
                // 404".
                answers.add(url.substring(url.lastIndexOf('/')) + " " + status.getCode());
            }
        };
        return callback.url(AppLauncher.server().baseUrl() + path).type(String.class);
    }

    @Test
    public void requestQueue() throws Exception {
        CountingQueue queue = new CountingQueue();
        AjaxCallback<String> version = request("/version");
        queue.enqueue(version);
        queue.enqueue(request("/selfdef"));
        // Two enqueues start the queue only once.
        assertEquals(1, queue.starts);
        queue.startAll(RuntimeEnvironment.getApplication());
        // Polls for up to 100 rounds of 50 ms, about 5 seconds, idling the main looper so
        // callbacks posted to it run.
        for (int i = 0; i < 100 && answers.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Sorted because the two answers can arrive in either order.
        assertEquals(List.of("/selfdef 404", "/version 404"), answers.stream().sorted().toList());

        // AQuery fails only a callback that has a status, that is one that has run before.
        queue.enqueue(version);
        assertEquals(2, queue.starts);
        // failAll hands code -101 to the callback of version, which has run before, making it the
        // third answer.
        queue.failAll(-101, "network down");
        assertEquals("/version -101", answers.get(2));
    }
}
