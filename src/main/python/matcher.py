"""Picks, among search results, the one that really is the wanted song.

select_best(candidates, metadata) -> the best candidate, or None when none is close enough.
A candidate scores on how many of the song's title words its title has, how many of the artist
words its title or uploader has, and (when both are known) how close the durations are. Versions
the song's title does not name (live, cover, remix, karaoke, ...) are marked down. Without
metadata, the first result that is not such a version wins.
"""
import re
import unicodedata

from stream_extractor import field

_VERSIONS = ("live", "cover", "remix", "karaoke", "instrumental", "nightcore", "slowed", "sped")
_NOISE = {"official", "video", "audio", "lyrics", "lyric", "hd", "hq", "4k", "mv", "music", "topic",
          "ft", "feat", "featuring", "with", "the", "a", "an", "and", "visualizer", "remastered",
          "remaster", "version", "explicit", "clip", "vevo", "x"}
_MIN_TITLE = 0.6
_MIN_ARTIST = 0.5
_MIN_SCORE = 0.6


def tokens(text):
    """Lower-case words without accents or punctuation."""
    text = unicodedata.normalize("NFKD", str(text or ""))
    text = "".join(c for c in text if not unicodedata.combining(c)).lower()
    return [word for word in re.split(r"[\W_]+", text) if word]


def _share(wanted, found):
    """The share of wanted words that are in found (a word also matches a longer one it starts,
    as "adele" does "adelevevo")."""
    if not wanted:
        return 1.0
    return sum(any(f == w or f.startswith(w) for f in found) for w in wanted) / len(wanted)


def _version_penalty(candidate_words, title_words):
    return 0.35 * sum(1 for v in _VERSIONS if v in candidate_words and v not in title_words)


def _duration(value):
    try:
        return max(float(value or 0), 0.0)
    except (TypeError, ValueError):
        return 0.0


def _score(candidate, title_words, artist_words, duration):
    """The candidate's score, or None when it is not the song."""
    cand_title = tokens(field(candidate, "title"))
    cand_words = cand_title + tokens(field(candidate, "uploader"))
    core = [w for w in title_words if w not in _NOISE] or title_words
    title_score = _share(core, cand_title)
    artist_score = _share([w for w in artist_words if w not in _NOISE], cand_words)
    if title_score < _MIN_TITLE or artist_score < _MIN_ARTIST:
        return None
    known = set(title_words) | set(artist_words) | _NOISE
    extra = sum(1 for w in cand_title if w not in known and not w.isdigit())
    score = 0.55 * title_score + 0.3 * artist_score
    cand_duration = _duration(field(candidate, "duration"))
    if duration and cand_duration:
        diff = abs(duration - cand_duration)
        if diff > max(45.0, 0.25 * duration):
            return None
        score += 0.15 * max(0.0, 1.0 - max(diff - 2.0, 0.0) / 30.0)
    else:
        score = score / 0.85
    score -= _version_penalty(set(cand_words), set(title_words)) + min(0.05 * extra, 0.25)
    return score if score >= _MIN_SCORE else None


def select_best(candidates, metadata):
    candidates = [c for c in (candidates or []) if c is not None and field(c, "webpage_url")]
    if not candidates:
        return None
    if metadata is None:
        clean = [c for c in candidates if not _version_penalty(set(tokens(field(c, "title"))), set())]
        return (clean or candidates)[0]
    title_words = tokens(field(metadata, "title"))
    if not title_words:
        return None
    artist_words = tokens(field(metadata, "artist"))
    duration = _duration(field(metadata, "duration"))
    best, best_score = None, None
    for candidate in candidates:
        score = _score(candidate, title_words, artist_words, duration)
        if score is not None and (best_score is None or score > best_score):
            best, best_score = candidate, score
    return best
