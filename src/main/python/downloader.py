"""Downloads the audio of a search result into an MP3 file.

download_audio(webpage_url, temp_path, progress_cb, headers, quality) -> bool.
The streams of the page are found again (stream_extractor); the one whose bitrate is closest to
`quality` kbps is fetched in chunks with `headers`, reporting progress_cb(percent 0-100,
speed KB/s, eta seconds) as three floats at the start, as it goes and at the end. An MP3 stream is
written as it is; another format is converted with /usr/bin/ffmpeg at that bitrate when it is
there, else only MP3 streams are used. The file is exactly at temp_path on True; nothing is left
there on False.
"""
import os
import re
import subprocess
import sys
import time
import urllib.request

from stream_extractor import USER_AGENT, audio_streams, video_id

FFMPEG = "/usr/bin/ffmpeg"
_CHUNK = 64 * 1024
_REPORT_EVERY = 0.25  # seconds between progress reports


def _pick(streams, quality):
    digits = re.match(r"\s*(\d+)", str(quality or ""))
    wanted = int(digits.group(1)) if digits else 320
    if not os.path.exists(FFMPEG):
        streams = [s for s in streams if s.ext == "mp3"]
    if not streams:
        return None, wanted
    return min(streams, key=lambda s: (abs(s.abr - wanted), -s.abr)), wanted


def _fetch(stream, headers, path, progress_cb):
    request = urllib.request.Request(stream.url, headers={"User-Agent": USER_AGENT, **headers})
    progress_cb(0.0, 0.0, 0.0)
    start = last = time.monotonic()
    done = 0
    with urllib.request.urlopen(request, timeout=30) as response, open(path, "wb") as out:
        total = int(response.headers.get("Content-Length") or 0)
        while True:
            chunk = response.read(_CHUNK)
            if not chunk:
                break
            out.write(chunk)
            done += len(chunk)
            now = time.monotonic()
            if now - last >= _REPORT_EVERY and total:
                last = now
                speed = done / 1024.0 / max(now - start, 1e-6)
                eta = (total - done) / 1024.0 / speed if speed else 0.0
                progress_cb(float(min(99.0, 100.0 * done / total)), float(speed), float(eta))
    if done == 0 or (total and done < total):
        raise IOError("incomplete download: %d of %d bytes" % (done, total))
    return done / 1024.0 / max(time.monotonic() - start, 1e-6)


def download_audio(webpage_url, temp_path, progress_cb, headers, quality):
    part = str(temp_path) + ".part"
    try:
        vid = video_id(webpage_url)
        stream, kbps = _pick(audio_streams(vid) if vid else [], quality)
        if stream is None:
            return False
        headers = dict(headers) if isinstance(headers, dict) else {}
        progress_cb = progress_cb or (lambda percent, speed, eta: None)
        speed = _fetch(stream, headers, part, progress_cb)
        if stream.ext == "mp3":
            os.replace(part, temp_path)
        else:
            subprocess.run([FFMPEG, "-y", "-loglevel", "error", "-i", part, "-vn", "-codec:a", "libmp3lame",
                            "-b:a", "%dk" % kbps, "-f", "mp3", str(temp_path)], check=True, timeout=600)
            os.remove(part)
        progress_cb(100.0, float(speed), 0.0)
        return True
    except Exception as e:
        print("downloader: %s: %s" % (webpage_url, e), file=sys.stderr)
        for path in (part, temp_path):
            if os.path.exists(str(path)):
                os.remove(str(path))
        return False
