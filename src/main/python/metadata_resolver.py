"""Resolves a music catalogue link (track, album or playlist) into metadata.

resolve_metadata(link) asks the catalogue Web API at SPOTSAVER_CATALOG_API (default
https://api.spotify.com/v1, bearer token from SPOTSAVER_CATALOG_TOKEN when set) and returns an
object read by attribute, or None when the link is not a catalogue link or the service does not
know it. It never raises.
"""
import json
import os
import re
import sys
import urllib.parse
import urllib.request
from types import SimpleNamespace

_LINK = re.compile(
    r"open\.spotify\.com/(?:intl-[A-Za-z-]+/)?(?:embed/)?(track|album|playlist)/([A-Za-z0-9]+)"
    r"|spotify:(track|album|playlist):([A-Za-z0-9]+)")
_MAX_PAGES = 50


def parse_link(link):
    """(kind, id) of a catalogue link or URI found in the text, or None."""
    match = _LINK.search(str(link or ""))
    if not match:
        return None
    return (match.group(1), match.group(2)) if match.group(1) else (match.group(3), match.group(4))


def _get_json(url):
    headers = {"Accept": "application/json", "User-Agent": "SpotSaver/1.0"}
    token = os.environ.get("SPOTSAVER_CATALOG_TOKEN")
    if token:
        headers["Authorization"] = "Bearer " + token
    with urllib.request.urlopen(urllib.request.Request(url, headers=headers), timeout=20) as response:
        return json.loads(response.read().decode("utf-8"))


def _cover(images):
    urls = [image.get("url") for image in images or [] if image and image.get("url")]
    return urls[0] if urls else None


def _artists(artists):
    return ", ".join(a["name"] for a in artists or [] if a and a.get("name"))


def _track(data, album=None):
    album = album or data.get("album") or {}
    return SimpleNamespace(
        kind="track",
        id=data.get("id"),
        title=data.get("name") or "",
        artist=_artists(data.get("artists")),
        album=album.get("name") or "",
        duration=int(round((data.get("duration_ms") or 0) / 1000)),
        isrc=(data.get("external_ids") or {}).get("isrc"),
        thumbnail_url=_cover(album.get("images")),
        url=(data.get("external_urls") or {}).get("spotify")
        or "https://open.spotify.com/track/%s" % data.get("id"))


def _items(page):
    """All items of a paged list, following its "next" links."""
    items = list(page.get("items") or [])
    for _ in range(_MAX_PAGES):
        if not page.get("next"):
            break
        page = _get_json(page["next"])
        items.extend(page.get("items") or [])
    return items


def _collection(kind, data, artist, tracks):
    return SimpleNamespace(
        kind=kind,
        id=data.get("id"),
        title=data.get("name") or "",
        name=data.get("name") or "",
        artist=artist,
        owner=artist,
        album=data.get("name") or "",
        duration=sum(t.duration for t in tracks),
        isrc=None,
        thumbnail_url=_cover(data.get("images")),
        url=(data.get("external_urls") or {}).get("spotify")
        or "https://open.spotify.com/%s/%s" % (kind, data.get("id")),
        tracks=tracks)


def resolve_metadata(link):
    try:
        parsed = parse_link(link)
        if not parsed:
            return None
        kind, item_id = parsed
        base = os.environ.get("SPOTSAVER_CATALOG_API", "https://api.spotify.com/v1").rstrip("/")
        data = _get_json("%s/%ss/%s" % (base, kind, urllib.parse.quote(item_id)))
        if kind == "track":
            return _track(data)
        if kind == "album":
            tracks = [_track(t, data) for t in _items(data.get("tracks") or {}) if t]
            return _collection("album", data, _artists(data.get("artists")), tracks)
        entries = [entry.get("track") for entry in _items(data.get("tracks") or {}) if entry]
        tracks = [_track(t) for t in entries if t and t.get("type", "track") == "track"]
        owner = (data.get("owner") or {}).get("display_name") or ""
        return _collection("playlist", data, owner, tracks)
    except Exception as e:  # unknown id, no network, bad answer: not resolvable
        print("metadata_resolver: %s: %s" % (link, e), file=sys.stderr)
        return None
