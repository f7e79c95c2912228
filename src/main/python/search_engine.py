"""Searches the audio providers (Piped API instances, see stream_extractor) for a song.

search_across_providers(query) -> list of candidates with attributes id, title, uploader,
duration (seconds, 0 when unknown) and webpage_url (SPOTSAVER_AUDIO_WEB, default
https://www.youtube.com, + the item's "/watch?v=ID"), in provider rank order without duplicates.
Network errors give no candidates from that provider; nothing found is an empty list.
"""
import os
import sys
import urllib.parse
from types import SimpleNamespace

from stream_extractor import audio_apis, get_json, video_id

_FILTERS = ("music_songs", "videos")  # songs first; videos when no song matches


def _search(base, query):
    for search_filter in _FILTERS:
        url = "%s/search?%s" % (base, urllib.parse.urlencode({"q": query, "filter": search_filter}))
        items = [item for item in get_json(url).get("items") or [] if video_id(item.get("url") or "")]
        if items:
            return items
    return []


def search_across_providers(query):
    query = " ".join(str(query or "").split())
    if not query:
        return []
    web = os.environ.get("SPOTSAVER_AUDIO_WEB", "https://www.youtube.com").rstrip("/")
    candidates, seen = [], set()
    for base in audio_apis():
        try:
            items = _search(base, query)
        except Exception as e:
            print("search_engine: %s: %s" % (base, e), file=sys.stderr)
            continue
        for item in items:
            vid = video_id(item["url"])
            if vid in seen:
                continue
            seen.add(vid)
            candidates.append(SimpleNamespace(
                id=vid,
                title=item.get("title") or "",
                uploader=item.get("uploaderName") or "",
                duration=max(int(item.get("duration") or 0), 0),
                webpage_url=web + "/watch?v=" + vid))
    return candidates
