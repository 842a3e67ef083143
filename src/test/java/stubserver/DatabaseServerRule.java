package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.function.Supplier;

/** Runs the loopback database server for a test class. */
public class DatabaseServerRule extends ExternalResource {
    private HttpServer server;

    @Override
    protected void before() throws Exception {
        server = DatabaseServer.start(new File("stubs/data"));
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    /** Runs the step with the database client pointed at a server for this data folder. */
    public static <T> T servedFrom(File data, Callable<T> step) throws Exception {
        String database = System.getProperty("FIREBASE_DATABASE_EMULATOR_HOST");
        HttpServer server = DatabaseServer.start(data);
        try {
            return step.call();
        } finally {
            System.setProperty("FIREBASE_DATABASE_EMULATOR_HOST", database);
            server.stop(0);
        }
    }

    /**
     * Runs the step with the database client pointed at a server that holds every read until the
     * step is over and then answers an empty tree; the main looper runs for half a second after.
     */
    public static <T> T answerAfter(Supplier<T> step) throws Exception {
        CountDownLatch over = new CountDownLatch(1);
        HttpServer held = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        held.createContext("/", exchange -> {
            try {
                over.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        held.start();
        String database = System.getProperty("FIREBASE_DATABASE_EMULATOR_HOST");
        System.setProperty("FIREBASE_DATABASE_EMULATOR_HOST", "127.0.0.1:" + held.getAddress().getPort());
        try {
            T result = step.get();
            over.countDown();
            for (int i = 0; i < 10; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return result;
        } finally {
            System.setProperty("FIREBASE_DATABASE_EMULATOR_HOST", database);
            held.stop(0);
        }
    }
}
