// Stands in for Chaquopy's in-process interpreter (Android only): one python3 subprocess running
// bridge.py, spoken to in line-based JSON over its stdin/stdout. Each request carries an id and
// runs on its own Python thread; one reader thread here hands each reply, and each call of a Java
// callback, to the Java thread waiting on that request, so several threads can call at once.
package com.chaquo.python;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

final class Bridge {
    private final Process process;
    private final Writer stdin;
    private final AtomicLong ids = new AtomicLong();
    /** Replies and callback calls for each request in flight, by request id. */
    private final Map<Long, BlockingQueue<Map<String, Object>>> waiting = new ConcurrentHashMap<>();
    /** Java callables passed to Python, by id; each lives as long as the request that passed it. */
    private final Map<Long, Object> javaObjects = new ConcurrentHashMap<>();
    private volatile boolean dead;

    Bridge() throws IOException {
        ClassLoader loader = Bridge.class.getClassLoader();
        String exe = System.getProperty("chaquopy.python");
        // The interpreter is whatever python3 the host runs, with that host's version and
        // installed packages, whereas Chaquopy embeds the Python version and pip packages set in
        // the app's build.
        if (exe == null) exe = new File("/usr/bin/python3").canExecute() ? "/usr/bin/python3" : "python3";
        List<String> command = new ArrayList<>(List.of(exe, "-B"));
        String script = "com/chaquo/python/bridge.py";
        command.add(localPath(loader.getResource(script), script));
        for (URL url : Collections.list(loader.getResources("python"))) command.add(localPath(url, "python"));
        ProcessBuilder builder = new ProcessBuilder(command);
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("chaquopy.env.")) {
                builder.environment().put(name.substring("chaquopy.env.".length()), System.getProperty(name));
            }
        }
        process = builder.start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        stdin = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        daemon("chaquopy-stderr", () -> {
            BufferedReader err = reader(process.getErrorStream());
            for (String line; (line = err.readLine()) != null; ) System.err.println(line);
        });
        daemon("chaquopy-reader", this::readReplies);
    }

    private static BufferedReader reader(InputStream in) {
        return new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    private interface IoTask {
        void run() throws IOException;
    }

    private static void daemon(String name, IoTask task) {
        Thread thread = new Thread(() -> {
            try {
                task.run();
            } catch (IOException ignored) {
                // The process has gone; readReplies' ending tells the waiting callers.
            }
        }, name);
        thread.setDaemon(true);
        thread.start();
    }

    /** A file-system path for a class-path resource; one inside a jar is extracted to a temp dir. */
    private static String localPath(URL url, String name) throws IOException {
        if (url == null) throw new IOException("class-path resource not found: " + name);
        if (url.getProtocol().equals("file")) {
            try {
                return new File(url.toURI()).getPath();
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
        }
        Path dir = Files.createTempDirectory("chaquopy");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try (var paths = Files.walk(dir)) {
                paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            } catch (IOException ignored) {
            }
        }));
        URLConnection connection = url.openConnection();
        if (connection instanceof JarURLConnection jarConnection) {
            jarConnection.setUseCaches(false);
            try (JarFile jar = jarConnection.getJarFile()) {
                for (JarEntry entry : Collections.list(jar.entries())) {
                    String entryName = entry.getName();
                    if (entry.isDirectory() || !(entryName.equals(name) || entryName.startsWith(name + "/"))) continue;
                    Path target = dir.resolve(entryName);
                    Files.createDirectories(target.getParent());
                    try (InputStream in = jar.getInputStream(entry)) {
                        Files.copy(in, target);
                    }
                }
            }
        } else {
            Path target = dir.resolve(name);
            Files.createDirectories(target.getParent());
            try (InputStream in = connection.getInputStream()) {
                Files.copy(in, target);
            }
        }
        return dir.resolve(name).toString();
    }

    private void send(Map<String, Object> message) {
        String line = Json.write(message);
        synchronized (stdin) {
            if (dead) throw new PyException("RuntimeError: the python3 process has exited");
            try {
                stdin.write(line);
                stdin.write('\n');
                stdin.flush();
            } catch (IOException e) {
                throw new PyException("RuntimeError: cannot write to the python3 process: " + e.getMessage());
            }
        }
    }

    void release(long objectId) {
        try {
            send(new LinkedHashMap<>(Map.of("op", "release", "obj", objectId)));
        } catch (RuntimeException ignored) {
            // The process is gone, and the table with it.
        }
    }

    /** Sends one request and waits for its reply, running the Java callbacks Python calls meanwhile. */
    Object request(String op, Long objectId, String name, Object[] args) {
        long id = ids.incrementAndGet();
        List<Long> passed = new ArrayList<>();
        BlockingQueue<Map<String, Object>> queue = new LinkedBlockingQueue<>();
        waiting.put(id, queue);
        try {
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("id", id);
            message.put("op", op);
            message.put("obj", objectId);
            message.put("name", name);
            List<Object> encoded = new ArrayList<>();
            if (args != null) for (Object arg : args) encoded.add(encode(arg, passed));
            message.put("args", encoded);
            send(message);
            while (true) {
                Map<String, Object> reply = queue.take();
                if (reply.containsKey("cb")) {
                    runCallback(reply);
                } else if (reply.containsKey("err")) {
                    throw error(reply);
                } else {
                    return decode(reply.get("ok"));
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new PyException("InterruptedError: the Java caller was interrupted");
        } finally {
            waiting.remove(id);
            // Each Java object passed in this request is dropped from the table once the request
            // returns. If Python keeps one and calls it later, it gets an error, and decode gives
            // null for it. Chaquopy instead keeps a Java object alive for as long as Python refers
            // to it.
            for (Long jid : passed) javaObjects.remove(jid);
        }
    }

    @SuppressWarnings("unchecked")
    private void readReplies() throws IOException {
        try {
            BufferedReader in = reader(process.getInputStream());
            for (String line; (line = in.readLine()) != null; ) {
                Map<String, Object> message = (Map<String, Object>) Json.parse(line);
                boolean callback = message.containsKey("cb");
                Object request = message.get(callback ? "req" : "id");
                BlockingQueue<Map<String, Object>> queue =
                        request == null ? null : waiting.get(((Number) request).longValue());
                if (queue != null) {
                    queue.add(message);
                } else if (callback && request == null) {
                    // Such a call runs on a new Java thread each time. Chaquopy runs a Java method
                    // on the very thread Python calls it from, so thread identity and
                    // thread-locals differ here.
                    daemon("chaquopy-callback", () -> runCallback(message)); // from a thread Python started
                } else if (callback) {
                    send(new LinkedHashMap<>(Map.of("cid", message.get("cid"), "err", "the Java caller has gone")));
                }
            }
        } finally {
            synchronized (stdin) {
                dead = true;
            }
            Map<String, Object> gone = new LinkedHashMap<>(Map.of("err", "RuntimeError: the python3 process has exited"));
            for (BlockingQueue<Map<String, Object>> queue : waiting.values()) queue.add(gone);
        }
    }

    @SuppressWarnings("unchecked")
    private RuntimeException error(Map<String, Object> reply) {
        String message = (String) reply.get("err");
        if (Boolean.TRUE.equals(reply.get("cast"))) return new ClassCastException(message);
        PyException e = new PyException(message);
        List<StackTraceElement> frames = new ArrayList<>();
        Object tb = reply.get("tb");
        if (tb != null) {
            for (Object f : (List<Object>) tb) { // innermost last, as Python lists them
                List<Object> frame = (List<Object>) f;
                String file = new File((String) frame.get(0)).getName();
                String module = file.endsWith(".py") ? file.substring(0, file.length() - 3) : file;
                frames.add(0, new StackTraceElement("<python>." + module, (String) frame.get(1), file,
                        ((Number) frame.get(2)).intValue()));
            }
        }
        Collections.addAll(frames, e.getStackTrace());
        e.setStackTrace(frames.toArray(new StackTraceElement[0]));
        return e;
    }

    /** Runs a Java callable for Python on this thread and sends Python its result. */
    @SuppressWarnings("unchecked")
    private void runCallback(Map<String, Object> call) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("cid", call.get("cid"));
        try {
            Object target = javaObjects.get(((Number) call.get("cb")).longValue());
            if (target == null) throw new IllegalStateException("the Java object is no longer available");
            List<Object> args = new ArrayList<>();
            for (Object arg : (List<Object>) call.get("args")) args.add(decode(arg));
            Object result = singleMethod(target.getClass()).invoke(target, args.toArray());
            boolean plain = result == null || result instanceof String || result instanceof Boolean
                    || result instanceof Number || result instanceof PyObject;
            // Chaquopy would give Python the returned Java object itself. Here only these plain
            // results cross, and any other result reaches Python as None.
            reply.put("ok", plain ? encode(result, null) : null); // kotlin.Unit and other Java objects -> None
        } catch (InvocationTargetException e) {
            reply.put("err", String.valueOf(e.getCause()));
        } catch (ReflectiveOperationException | RuntimeException e) {
            reply.put("err", e.toString());
        }
        send(reply);
    }

    /** Java -> Python: plain values as JSON, PyObjects by id, Maps as data, callables by id. */
    private Object encode(Object value, List<Long> passed) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Character) return value.toString();
        if (value instanceof PyObject) return Map.of("$o", ((PyObject) value).id);
        // A Java Map reaches Python as a copy of its entries, not as a reference to the Map.
        // Chaquopy passes the Map itself as a Java object that supports Python's mapping
        // operations.
        if (value instanceof Map) {
            List<Object> items = new ArrayList<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                items.add(Arrays.asList(encode(e.getKey(), passed), encode(e.getValue(), passed)));
            }
            return Map.of("$map", items);
        }
        if (passed != null && singleMethod(value.getClass()) != null) {
            long jid = ids.incrementAndGet();
            javaObjects.put(jid, value);
            passed.add(jid);
            return Map.of("$j", jid);
        }
        // Only the types above and single-method callables can be passed here. Chaquopy passes any
        // Java object to Python as a proxy for that object.
        throw new IllegalArgumentException("cannot pass a " + value.getClass().getName() + " to Python");
    }

    /** Python -> Java: {"o": id} is a PyObject, {"j": id} the Java object Python was given. */
    @SuppressWarnings("unchecked")
    private Object decode(Object value) {
        if (value instanceof Map) {
            Map<String, Object> ref = (Map<String, Object>) value;
            if (ref.containsKey("j")) return javaObjects.get(((Number) ref.get("j")).longValue());
            return new PyObject(this, ((Number) ref.get("o")).longValue());
        }
        if (value instanceof List) {
            List<Object> items = new ArrayList<>();
            for (Object item : (List<Object>) value) items.add(decode(item));
            return items;
        }
        return value;
    }

    /**
     * The single abstract method of the one functional interface a class implements (for a Kotlin
     * lambda: FunctionN.invoke; kotlin.jvm.internal.FunctionBase is ignored, as Chaquopy does), or
     * null when there is not exactly one.
     */
    private static Method singleMethod(Class<?> type) {
        Set<Method> found = new LinkedHashSet<>();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) collectSam(c.getInterfaces(), found);
        if (found.size() != 1) return null;
        Method method = found.iterator().next();
        try {
            method.setAccessible(true);
        } catch (RuntimeException ignored) {
            // A public interface method needs no access change.
        }
        return method;
    }

    private static void collectSam(Class<?>[] interfaces, Set<Method> found) {
        for (Class<?> i : interfaces) {
            if (i.getName().equals("kotlin.jvm.internal.FunctionBase")) continue;
            List<Method> abstracts = new ArrayList<>();
            for (Method m : i.getMethods()) {
                if (Modifier.isAbstract(m.getModifiers()) && !isObjectMethod(m)) abstracts.add(m);
            }
            if (abstracts.size() == 1) found.add(abstracts.get(0));
            collectSam(i.getInterfaces(), found);
        }
    }

    private static boolean isObjectMethod(Method m) {
        try {
            Object.class.getMethod(m.getName(), m.getParameterTypes());
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
