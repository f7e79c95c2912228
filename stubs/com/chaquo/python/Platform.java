// Stands in for Chaquopy's com.chaquo.python.Platform (Android only): the base of the
// platform handed to Python.start. This replacement needs nothing from it.
package com.chaquo.python;

public abstract class Platform {
}
