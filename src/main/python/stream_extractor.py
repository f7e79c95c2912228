"""Finds the audio streams of a search result at the audio provider (the Piped API).

The provider's base address is SPOTSAVER_AUDIO_API (default https://pipedapi.kavin.rocks; several
bases separated by commas are tried in order). GET {base}/streams/{id} answers
{"audioStreams": [{"url", "bitrate" (bps), "mimeType", "format"}]}.

get_best_stream(best_match) -> object with url, headers (dict), abr (kbps), ext; or None.
"""
import json
import os
import re
import sys
import urllib.parse
import urllib.request
from types import SimpleNamespace

DEFAULT_AUDIO_API = "https://pipedapi.kavin.rocks"
USER_AGENT = "Mozilla/5.0 (Linux; Android 14) SpotSaver/1.0"
_EXTENSIONS = {"audio/mpeg": "mp3", "audio/mp3": "mp3", "audio/mp4": "m4a", "audio/webm": "webm",
               "audio/ogg": "ogg"}
_ID = re.compile(r"(?:[?&]v=|youtu\.be/|/watch/|/streams/)([\w-]+)")


def audio_apis():
    bases = os.environ.get("SPOTSAVER_AUDIO_API", DEFAULT_AUDIO_API).split(",")
    return [base.strip().rstrip("/") for base in bases if base.strip()]


def get_json(url, timeout=20):
    request = urllib.request.Request(url, headers={"Accept": "application/json", "User-Agent": USER_AGENT})
    with urllib.request.urlopen(request, timeout=timeout) as response:
        return json.loads(response.read().decode("utf-8"))


def field(obj, name):
    """An attribute of a result object (or a key of a dict), or None."""
    return obj.get(name) if isinstance(obj, dict) else getattr(obj, name, None)


def video_id(match_or_url):
    """The provider's id of a search result, or of its page URL."""
    if match_or_url is None:
        return None
    if not isinstance(match_or_url, str):
        return field(match_or_url, "id") or video_id(field(match_or_url, "webpage_url"))
    found = _ID.search(match_or_url)
    return found.group(1) if found else None


def _extension(stream):
    mime = (stream.get("mimeType") or "").split(";")[0].strip().lower()
    if mime in _EXTENSIONS:
        return _EXTENSIONS[mime]
    fmt = (stream.get("format") or "").lower()
    return "webm" if fmt.startswith("webm") else fmt or "bin"


def audio_streams(vid):
    """The audio streams of an item, from the first provider that has any."""
    for base in audio_apis():
        try:
            data = get_json("%s/streams/%s" % (base, urllib.parse.quote(vid)))
        except Exception as e:
            print("stream_extractor: %s: %s" % (base, e), file=sys.stderr)
            continue
        streams = [SimpleNamespace(url=s["url"], headers={"User-Agent": USER_AGENT},
                                   abr=int(round((s.get("bitrate") or 0) / 1000)), ext=_extension(s))
                   for s in data.get("audioStreams") or [] if s.get("url") and not s.get("videoOnly")]
        if streams:
            return streams
    return []


def get_best_stream(best_match):
    try:
        vid = video_id(best_match)
        streams = audio_streams(vid) if vid else []
        return max(streams, key=lambda s: s.abr) if streams else None
    except Exception as e:
        print("stream_extractor: %s" % e, file=sys.stderr)
        return None
