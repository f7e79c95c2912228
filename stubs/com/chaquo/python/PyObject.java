// Stands in for Chaquopy's com.chaquo.python.PyObject: a reference to an object living in the
// bridge python3 process (see Bridge.java). Like Chaquopy, the Map view is ATTRIBUTE access
// (get = getattr, null when absent or None), and Python None is always Java null.
package com.chaquo.python;

import java.lang.ref.Cleaner;
import java.lang.ref.Reference;
import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PyObject extends AbstractMap<String, PyObject> {
    private static final Cleaner CLEANER = Cleaner.create();
    private final Bridge bridge;
    final long id;

    PyObject(Bridge bridge, long id) {
        this.bridge = bridge;
        this.id = id;
        // Frees the bridge's table entry once this reference is unreachable.
        CLEANER.register(this, () -> bridge.release(id));
    }

    private Object ask(String op, String name, Object[] args) {
        try {
            return bridge.request(op, id, name, args);
        } finally {
            Reference.reachabilityFence(this);
            Reference.reachabilityFence(args);
        }
    }

    /** Calls the attribute `name` with the arguments; returns null when Python returns None. */
    public PyObject callAttr(String name, Object... args) {
        return (PyObject) ask("call", name, args);
    }

    @Override
    public PyObject get(Object key) {
        return key instanceof String ? (PyObject) ask("getattr", (String) key, null) : null;
    }

    /** The object's non-dunder attributes (a snapshot). */
    @Override
    @SuppressWarnings("unchecked")
    public Set<Entry<String, PyObject>> entrySet() {
        Set<Entry<String, PyObject>> entries = new LinkedHashSet<>();
        for (Object pair : (List<Object>) ask("dir", null, null)) {
            List<Object> p = (List<Object>) pair;
            entries.add(new SimpleImmutableEntry<>((String) p.get(0), (PyObject) p.get(1)));
        }
        return entries;
    }

    /** Only for a Python bool; anything else throws ClassCastException. */
    public boolean toBoolean() {
        return (Boolean) ask("bool", null, null);
    }

    /** Only for a Python int; anything else throws ClassCastException. */
    public int toInt() {
        return ((Number) ask("int", null, null)).intValue();
    }

    /** For a Python float or int; anything else throws ClassCastException. */
    public double toDouble() {
        return ((Number) ask("float", null, null)).doubleValue();
    }

    /** The items of a Python list or tuple (a snapshot); None items are null. */
    @SuppressWarnings("unchecked")
    public List<PyObject> asList() {
        return (List<PyObject>) ask("list", null, null);
    }

    /** Python str() of the object. */
    @Override
    public String toString() {
        return (String) ask("str", null, null);
    }

    // Identity, not AbstractMap's attribute-by-attribute comparison.
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
