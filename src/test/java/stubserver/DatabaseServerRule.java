package stubserver;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.File;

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
}
