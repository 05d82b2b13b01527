// Stand-in for the themes API server that HomeFragment fetches: serves the themes JSON and the videos from a folder.
package unnamed;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One theme per sub-folder of the folder, one video per file in it.
 */
public class ThemesServer {
    public final HttpServer server;
    public final ExecutorService executor = Executors.newFixedThreadPool(8);
    public final File folder;

    public ThemesServer(int port, File folder) throws IOException {
        this.folder = folder.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.equals("/api/Image/getImage")) {
                byte[] body = themesJson().getBytes("UTF-8");
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                return;
            }
            File f = path.startsWith("/files/") ? new File(folder, path.substring(7)).getCanonicalFile() : null;
            if (f == null || !f.isFile() || !f.getPath().startsWith(folder.getPath() + File.separator)) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", "video/mp4");
            ex.sendResponseHeaders(200, f.length());
            try (InputStream in = new FileInputStream(f)) {
                OutputStream out = ex.getResponseBody();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
            }
        } finally {
            ex.close();
        }
    }

    String themesJson() throws IOException {
        List<Object> themes = new ArrayList<>();
        for (File dir : sorted(folder)) {
            if (!dir.isDirectory()) {
                continue;
            }
            List<Object> videos = new ArrayList<>();
            for (File f : sorted(dir)) {
                if (!f.isFile()) {
                    continue;
                }
                String name = f.getName();
                int dot = name.lastIndexOf('.');
                Map<String, Object> video = new LinkedHashMap<>();
                video.put("Name", dot > 0 ? name.substring(0, dot) : name);
                video.put("Path", "http://127.0.0.1:" + getPort() + "/files/" + encode(dir.getName()) + "/" + encode(name));
                videos.add(video);
            }
            Map<String, Object> theme = new LinkedHashMap<>();
            theme.put("ThemeName", dir.getName());
            theme.put("Data", videos);
            themes.add(theme);
        }
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("AppName", "VideoStatus");
        app.put("ThemeList", themes);
        return new GsonBuilder().disableHtmlEscaping().create()
                .toJson(Collections.singletonMap("Data", Collections.singletonList(app)));
    }

    static List<File> sorted(File dir) {
        File[] files = dir.listFiles();
        List<File> list = files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
        Collections.sort(list);
        return list;
    }

    static String encode(String segment) throws IOException {
        return URLEncoder.encode(segment, "UTF-8").replace("+", "%20");
    }

    /** Usage: ThemesServer <port> <folder>; runs until killed. */
    public static void main(String[] args) throws IOException {
        ThemesServer s = new ThemesServer(Integer.parseInt(args[0]), new File(args[1]));
        s.start();
        System.out.println("ThemesServer on http://127.0.0.1:" + s.getPort() + "/api/Image/getImage");
    }
}
