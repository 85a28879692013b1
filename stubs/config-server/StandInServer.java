// Stand-in for the config mirrors (n1..n5.config.{alpha,..,echo}.example): serves stubs/config-server/www over HTTPS.
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in config server: serves the files under DIR over HTTPS on 127.0.0.1:PORT (default 443),
 * with the certificate in KEYSTORE (PKCS12, password "changeit").
 *
 * <p>Usage: {@code java StandInServer.java KEYSTORE DIR [PORT]}
 */
public class StandInServer {
  public static void main(String[] args) throws Exception {
    start(Path.of(args[0]), Path.of(args[1]), args.length > 2 ? Integer.parseInt(args[2]) : 443);
    System.out.println("stand-in config server on https://127.0.0.1:" + (args.length > 2 ? args[2] : "443"));
  }

  public static HttpsServer start(Path keystore, Path dir, int port) throws Exception {
    char[] password = "changeit".toCharArray();
    KeyStore ks = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(keystore.toFile())) {
      ks.load(in, password);
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(ks, password);
    SSLContext tls = SSLContext.getInstance("TLS");
    tls.init(kmf.getKeyManagers(), null, null);

    Path root = dir.toAbsolutePath().normalize();
    HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
    server.setHttpsConfigurator(new HttpsConfigurator(tls));
    server.createContext("/", exchange -> {
      Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
      boolean found = file.startsWith(root) && Files.isRegularFile(file);
      System.out.println("stand-in: " + exchange.getRequestHeaders().getFirst("Host")
          + exchange.getRequestURI() + " -> " + (found ? 200 : 404));
      byte[] body = found ? Files.readAllBytes(file) : "not found\n".getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", found ? "application/json" : "text/plain");
      exchange.sendResponseHeaders(found ? 200 : 404, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.setExecutor(Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "stand-in");
      t.setDaemon(true);
      return t;
    }));
    server.start();
    return server;
  }
}
