"""Stands in for the music catalogue Web API (api.spotify.com/v1) and the audio provider API (a
Piped instance), which cannot be reached here: one local HTTP service on 127.0.0.1 serving a
catalogue folder.

    python3 stubs/catalogue_server.py --root DIR [--port N]     (port 0: any free port)

Prints "PORT <n>" once listening. DIR/catalogue.json:
  {"tracks": [{"id", "title", "artists": [...], "album", "album_id"?, "duration_ms", "isrc",
               "cover": "covers/x.png" | null, "audio": "audio/x.mp3" | null}],
   "albums": [{"id", "name", "artists": [...], "cover", "tracks": [track ids]}],
   "playlists": [{"id", "name", "owner", "cover", "tracks": [track ids]}]}
Catalogue: GET /v1/tracks/{id}, /v1/albums/{id}, /v1/playlists/{id} (Web API shapes).
Audio provider: GET /search?q=&filter= (word match over the tracks that have audio, ranked),
GET /streams/{id} (bitrate and duration read from the MP3 frames). Files under DIR by path.
"""
import argparse
import json
import os
import re
import sys
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

_BITRATES = [0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320]  # MPEG-1 Layer III
_RATES = [44100, 48000, 32000]
_STOP_WORDS = {"the", "a", "an", "and", "of", "feat", "ft"}
_MIME = {".mp3": "audio/mpeg", ".png": "image/png", ".jpg": "image/jpeg", ".jpeg": "image/jpeg",
         ".json": "application/json"}


def words(text):
    return [w for w in re.split(r"[\W_]+", str(text).lower()) if w and w not in _STOP_WORDS]


def mp3_info(path):
    """(bitrate bps, duration seconds) of a constant-bitrate MPEG-1 Layer III file."""
    with open(path, "rb") as f:
        data = f.read()
    start = 0
    if data[:3] == b"ID3":  # skip an ID3v2 tag (syncsafe size)
        start = 10 + ((data[6] << 21) | (data[7] << 14) | (data[8] << 7) | data[9])
    while start + 4 <= len(data) and not (data[start] == 0xFF and data[start + 1] & 0xFE == 0xFA):
        start += 1
    if start + 4 > len(data):
        raise ValueError("no MPEG-1 Layer III frame in " + path)
    kbps = _BITRATES[data[start + 2] >> 4]
    rate = _RATES[(data[start + 2] >> 2) & 3]
    frame = 144000 * kbps // rate
    frames = (len(data) - start) // frame
    return kbps * 1000, frames * 1152 / rate


class Catalogue:
    def __init__(self, root):
        self.root = os.path.realpath(root)
        with open(os.path.join(self.root, "catalogue.json"), encoding="utf-8") as f:
            data = json.load(f)
        self.tracks = {t["id"]: t for t in data.get("tracks", [])}
        self.albums = {a["id"]: a for a in data.get("albums", [])}
        self.playlists = {p["id"]: p for p in data.get("playlists", [])}
        self.base = ""

    def images(self, cover):
        return [{"url": "%s/%s" % (self.base, cover)}] if cover else []

    def album_of(self, track):
        album = self.albums.get(track.get("album_id"))
        if album:
            return {"id": album["id"], "name": album["name"], "images": self.images(album.get("cover")),
                    "artists": [{"name": a} for a in album["artists"]]}
        return {"id": None, "name": track.get("album") or "", "images": self.images(track.get("cover")),
                "artists": [{"name": a} for a in track["artists"]]}

    def track(self, track, with_album=True):
        result = {"id": track["id"], "type": "track", "name": track["title"],
                  "artists": [{"name": a} for a in track["artists"]],
                  "duration_ms": track.get("duration_ms") or 0,
                  "external_ids": {"isrc": track.get("isrc")},
                  "external_urls": {"spotify": "https://open.spotify.com/track/" + track["id"]}}
        if with_album:
            result["album"] = self.album_of(track)
        return result

    def album(self, album):
        items = [self.track(self.tracks[i], with_album=False) for i in album["tracks"]]
        return {"id": album["id"], "type": "album", "name": album["name"],
                "artists": [{"name": a} for a in album["artists"]], "images": self.images(album.get("cover")),
                "external_urls": {"spotify": "https://open.spotify.com/album/" + album["id"]},
                "tracks": {"items": items, "total": len(items), "next": None}}

    def playlist(self, playlist):
        items = [{"track": self.track(self.tracks[i])} for i in playlist["tracks"]]
        return {"id": playlist["id"], "type": "playlist", "name": playlist["name"],
                "owner": {"display_name": playlist.get("owner") or ""}, "images": self.images(playlist.get("cover")),
                "external_urls": {"spotify": "https://open.spotify.com/playlist/" + playlist["id"]},
                "tracks": {"items": items, "total": len(items), "next": None}}

    def audio_path(self, track):
        return os.path.join(self.root, track["audio"]) if track.get("audio") else None

    def search(self, query):
        wanted = set(words(query))
        ranked = []
        for order, track in enumerate(self.tracks.values()):
            if not track.get("audio") or not wanted:
                continue
            title, artist = set(words(track["title"])), set(words(" ".join(track["artists"])))
            score = 2 * len(wanted & title) + len(wanted & artist)
            if score:
                ranked.append((-score, order, track))
        items = []
        for _, _, track in sorted(ranked, key=lambda r: r[:2]):
            _, seconds = mp3_info(self.audio_path(track))
            items.append({"url": "/watch?v=" + track["id"], "type": "stream",
                          "title": "%s - %s" % (", ".join(track["artists"]), track["title"]),
                          "uploaderName": track["artists"][0], "duration": int(round(seconds))})
        return {"items": items, "nextpage": None}

    def streams(self, track):
        bitrate, seconds = mp3_info(self.audio_path(track))
        return {"title": track["title"], "uploader": track["artists"][0], "duration": int(round(seconds)),
                "audioStreams": [{"url": "%s/%s" % (self.base, track["audio"]), "bitrate": bitrate,
                                  "mimeType": "audio/mpeg", "format": "MP3", "quality": "%d kbps" % (bitrate // 1000),
                                  "videoOnly": False}]}


class Handler(BaseHTTPRequestHandler):
    catalogue = None

    def log_message(self, fmt, *args):
        pass

    def send_json(self, status, body):
        data = json.dumps(body).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def not_found(self, what):
        self.send_json(404, {"error": {"status": 404, "message": "Not found: " + what}})

    def do_GET(self):
        c = self.catalogue
        url = urllib.parse.urlsplit(self.path)
        path = urllib.parse.unquote(url.path)
        query = urllib.parse.parse_qs(url.query)
        match = re.fullmatch(r"/v1/(tracks|albums|playlists)/([^/]+)", path)
        if match:
            kind, item_id = match.groups()
            table = {"tracks": c.tracks, "albums": c.albums, "playlists": c.playlists}[kind]
            if item_id not in table:
                return self.not_found(path)
            build = {"tracks": c.track, "albums": c.album, "playlists": c.playlist}[kind]
            return self.send_json(200, build(table[item_id]))
        if path == "/search":
            return self.send_json(200, c.search(" ".join(query.get("q", []))))
        match = re.fullmatch(r"/streams/([^/]+)", path)
        if match:
            track = c.tracks.get(match.group(1))
            if not track or not track.get("audio"):
                return self.not_found(path)
            return self.send_json(200, c.streams(track))
        self.send_file(path)

    def send_file(self, path):
        file = os.path.realpath(os.path.join(self.catalogue.root, path.lstrip("/")))
        if not file.startswith(self.catalogue.root + os.sep) or not os.path.isfile(file):
            return self.not_found(path)
        with open(file, "rb") as f:
            data = f.read()
        self.send_response(200)
        self.send_header("Content-Type", _MIME.get(os.path.splitext(file)[1].lower(), "application/octet-stream"))
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


def main():
    parser = argparse.ArgumentParser(description=__doc__.split("\n\n")[0])
    parser.add_argument("--root", required=True, help="catalogue folder (with catalogue.json)")
    parser.add_argument("--port", type=int, default=0, help="port on 127.0.0.1 (0: any free port)")
    args = parser.parse_args()
    Handler.catalogue = Catalogue(args.root)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    port = server.server_address[1]
    Handler.catalogue.base = "http://127.0.0.1:%d" % port
    print("PORT %d" % port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    sys.exit(main())
