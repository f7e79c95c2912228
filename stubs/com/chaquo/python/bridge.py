"""Stands in for Chaquopy's embedded interpreter (Android only): the python3 end of the
com.chaquo.python stand-in (Bridge.java).

Usage: python3 -B bridge.py MODULE_DIR...  (the dirs go first on sys.path)

Protocol, one JSON object per line. Java -> Python requests
{"id", "op", "obj", "name", "args"} with op import/call/getattr/dir/str/bool/int/float/list;
{"op": "release", "obj"} frees a table entry; {"cid", "ok"|"err"} answers a callback.
Python -> Java replies {"id", "ok"} or {"id", "err", "tb"|"cast"}, and callback calls
{"cb", "cid", "req", "args"}. Python objects travel as {"o": id} (an entry in the object table),
Java ones as {"$j": id}/{"j": id}, a java.util.Map as {"$map": [[k, v], ...]}.
Each request runs on its own thread. Module output (print) goes to stderr: stdout is the channel.
"""
import importlib
import itertools
import json
import os
import sys
import threading
import traceback

_channel = os.fdopen(os.dup(1), "w", encoding="ascii")
os.dup2(2, 1)
sys.stdout = sys.stderr
sys.path[0:1] = sys.argv[1:]  # the module dirs instead of this script's dir

_write_lock = threading.Lock()
_objects = {}
_ids = itertools.count(1)
_callbacks = {}  # cid -> [Event, reply]
_local = threading.local()


class _CastError(Exception):
    pass


def _send(message):
    line = json.dumps(message)
    with _write_lock:
        _channel.write(line + "\n")
        _channel.flush()


def _ref(value):
    """A Python object for Java: an id in the table (None stays None, as Java null)."""
    if value is None:
        return None
    i = next(_ids)
    _objects[i] = value
    return {"o": i}


def _to_java(value):
    """A callback argument: bool/int/float/str as themselves (int -> Long, float -> Double)."""
    if value is None or isinstance(value, (bool, int, float, str)):
        return value
    if isinstance(value, JavaCallable):
        return {"j": value._jid}
    return _ref(value)


def _from_java(value):
    if isinstance(value, dict):
        if "$o" in value:
            return _objects[value["$o"]]
        if "$j" in value:
            return JavaCallable(value["$j"])
        if "$map" in value:
            return JavaMap((_from_java(k), _from_java(v)) for k, v in value["$map"])
    return value


class JavaMap:
    """A java.util.Map passed from Java. Like Chaquopy's proxy it has only Java methods."""

    def __init__(self, items):
        self._items = dict(items)

    def get(self, key):
        return self._items.get(key)

    def containsKey(self, key):
        return key in self._items

    def __repr__(self):
        return "JavaMap(%r)" % self._items


class JavaCallable:
    """A Java object with one functional interface (e.g. a Kotlin lambda): calling it runs its
    method in Java, on the Java thread that made the current request, and waits for the result."""

    def __init__(self, jid):
        self._jid = jid

    def __call__(self, *args):
        cid = next(_ids)
        slot = [threading.Event(), None]
        _callbacks[cid] = slot
        try:
            _send({"cb": self._jid, "cid": cid, "req": getattr(_local, "request", None),
                   "args": [_to_java(a) for a in args]})
            slot[0].wait()
        finally:
            _callbacks.pop(cid, None)
        if "err" in slot[1]:
            raise RuntimeError(slot[1]["err"])
        return _from_java(slot[1].get("ok"))

    invoke = __call__


def _attributes(obj):
    pairs = []
    for name in dir(obj):
        if name.startswith("__") and name.endswith("__"):
            continue
        try:
            pairs.append([name, _ref(getattr(obj, name))])
        except Exception:
            pass
    return pairs


def _operate(op, obj, name, args):
    if op == "import":
        return _ref(importlib.import_module(name))
    if op == "call":
        return _ref(getattr(obj, name)(*args))
    if op == "getattr":
        return _ref(getattr(obj, name, None))
    if op == "dir":
        return _attributes(obj)
    if op == "str":
        return str(obj)
    if op == "bool" and isinstance(obj, bool):
        return obj
    if op == "int" and isinstance(obj, int) and not isinstance(obj, bool):
        return obj
    if op == "float" and isinstance(obj, (int, float)) and not isinstance(obj, bool):
        return float(obj)
    if op == "list" and isinstance(obj, (list, tuple)):
        return [_ref(item) for item in obj]
    raise _CastError("Cannot convert %s object to %s" % (type(obj).__name__, op))


def _exception_name(e):
    kind = type(e)
    return kind.__qualname__ if kind.__module__ == "builtins" else kind.__module__ + "." + kind.__qualname__


def _run(message, obj, args):
    _local.request = message["id"]
    try:
        reply = {"id": message["id"], "ok": _operate(message["op"], obj, message.get("name"), args)}
    except _CastError as e:
        reply = {"id": message["id"], "err": str(e), "cast": True}
    except BaseException as e:
        frames = [f for f in traceback.extract_tb(e.__traceback__) if f.filename != __file__]
        reply = {"id": message["id"], "err": "%s: %s" % (_exception_name(e), e),
                 "tb": [[f.filename, f.name, f.lineno] for f in frames]}
    _send(reply)


def main():
    while True:
        line = sys.stdin.readline()
        if not line:
            break
        message = json.loads(line)
        if "cid" in message:
            slot = _callbacks.get(message["cid"])
            if slot:
                slot[1] = message
                slot[0].set()
        elif message["op"] == "release":
            _objects.pop(message["obj"], None)
        else:
            # Objects are looked up here, in order, so a later release cannot remove them first.
            try:
                obj = _objects[message["obj"]] if message.get("obj") is not None else None
                args = [_from_java(a) for a in message.get("args") or []]
            except KeyError as e:
                _send({"id": message["id"], "err": "KeyError: no Python object %s" % e})
                continue
            threading.Thread(target=_run, args=(message, obj, args), daemon=True).start()
    os._exit(0)


if __name__ == "__main__":
    main()
