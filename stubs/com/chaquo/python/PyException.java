// Stands in for Chaquopy's com.chaquo.python.PyException: a Python exception raised in the
// bridge process (see Bridge.java). The message is "Type: message"; the stack trace starts with
// the Python frames, as "<python>.module.function(file.py:line)".
package com.chaquo.python;

public class PyException extends RuntimeException {
    public PyException(String message) {
        super(message);
    }
}
