"""Writes the song's tags into a downloaded MP3 with mutagen.

tag_audio(path, meta): meta is the Java Map the app passes (read with meta.get(key)) with title,
artist, album and thumbnailUrl (may be None). Writes ID3v2.3 TIT2, TPE1, TALB and, when the cover
(http(s), file: URL or local path) can be fetched, an APIC front cover. Files without an ID3
header get one. Returns True, or False when only the cover could not be added.
"""
import os
import sys
import urllib.request

from mutagen.id3 import APIC, ID3, TALB, TIT2, TPE1, ID3NoHeaderError

USER_AGENT = "Mozilla/5.0 (Linux; Android 14) SpotSaver/1.0"


def _image(location):
    """(bytes, mime type) of a cover."""
    if os.path.isfile(location):
        with open(location, "rb") as f:
            data = f.read()
    else:
        request = urllib.request.Request(location, headers={"User-Agent": USER_AGENT})
        with urllib.request.urlopen(request, timeout=20) as response:
            data = response.read()
    if data.startswith(b"\x89PNG"):
        return data, "image/png"
    if data.startswith(b"\xff\xd8"):
        return data, "image/jpeg"
    if data[8:12] == b"WEBP":
        return data, "image/webp"
    raise ValueError("not an image: " + location)


def tag_audio(path, meta):
    try:
        tags = ID3(path)
    except ID3NoHeaderError:
        tags = ID3()
    for frame, key in ((TIT2, "title"), (TPE1, "artist"), (TALB, "album")):
        value = meta.get(key)
        if value:
            tags.setall(frame.__name__, [frame(encoding=3, text=str(value))])
    cover_added = True
    cover = meta.get("thumbnailUrl")
    if cover:
        try:
            data, mime = _image(str(cover))
            tags.delall("APIC")
            tags.add(APIC(encoding=3, mime=mime, type=3, desc="Cover", data=data))
        except Exception as e:
            print("tagger: cover %s: %s" % (cover, e), file=sys.stderr)
            cover_added = False
    tags.save(path, v2_version=3)
    return cover_added
