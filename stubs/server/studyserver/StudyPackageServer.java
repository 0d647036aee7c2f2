/*
 * Stand-in for the study audio package server (StudyResourcePackageManager's host): a JDK-only
 * HTTP server on the loopback address that answers GET /<file name> with that file of one folder.
 * Start: java stubs/server/studyserver/StudyPackageServer.java <folder> [port]   (port 8787 by default,
 * the app's default package base address). Archives that don't match the catalog are refused by the app.
 */
package studyserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public final class StudyPackageServer {
  private final File folder;
  private final HttpServer server;

  public StudyPackageServer(File folder, int port) throws IOException {
    this.folder = folder;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
    server.setExecutor(Executors.newCachedThreadPool());
  }

  public void start() {
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  public String baseUrl() {
    return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
  }

  private void handle(HttpExchange exchange) throws IOException {
    String name = exchange.getRequestURI().getPath().substring(1);
    File file = new File(folder, name);
    if (!"GET".equals(exchange.getRequestMethod()) || name.isEmpty() || name.contains("/")
        || !file.isFile()) {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
      return;
    }
    exchange.getResponseHeaders().set("Content-Type", "application/zip");
    exchange.sendResponseHeaders(200, file.length());
    try (OutputStream out = exchange.getResponseBody()) {
      Files.copy(file.toPath(), out);
    } catch (IOException clientGone) {
      // The app cancelled or dropped the connection.
    }
    exchange.close();
  }

  public static void main(String[] args) throws IOException {
    if (args.length < 1) {
      System.err.println("usage: StudyPackageServer <folder> [port]");
      System.exit(2);
    }
    StudyPackageServer server =
        new StudyPackageServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8787);
    server.start();
    System.out.println("Serving " + args[0] + " at " + server.baseUrl());
  }
}
