// Stands in for Chaquopy's com.chaquo.python.Python (Android only). Instead of an embedded
// interpreter, start() launches one python3 process (Bridge.java + bridge.py) that imports the
// app's modules from the class-path folder python/.
package com.chaquo.python;

import java.io.IOException;

public class Python {
    private static Python instance;
    private final Bridge bridge;

    private Python(Bridge bridge) {
        this.bridge = bridge;
    }

    public static synchronized boolean isStarted() {
        return instance != null;
    }

    public static synchronized void start(Platform platform) {
        if (instance != null) throw new IllegalStateException("Python already started");
        try {
            instance = new Python(new Bridge());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start python3: " + e.getMessage(), e);
        }
    }

    public static synchronized Python getInstance() {
        if (instance == null) throw new IllegalStateException("Python is not started");
        return instance;
    }

    public PyObject getModule(String name) {
        return (PyObject) bridge.request("import", null, name, null);
    }
}
