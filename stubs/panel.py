#!/usr/bin/env python3
"""Stand-in for the app's panel server, which cannot be had here (standard library only).

Usage: python3 stubs/panel.py DATA.json PORT
Serves on 127.0.0.1:PORT the four calls of com.fenvavel.API.APIInterface under any path
prefix, answering from what was posted and from the data file. Registered devices are kept
in memory only.
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

LISTS = ("data", "admin_allow_url", "userAdded_playlist", "allow_playlist_details", "resaller_added_playlist")
DATA = {}
DEVICES = {}  # (mac_address, app_name) -> device record


def create_new_user(form):
    mac = form.get("mac_address", "")
    if not mac:
        return {"code": 400, "status": "error", "message": "mac_address is required"}
    record = {"mac_address": mac, "device": form.get("device", ""), "app_name": form.get("app_name", "")}
    DEVICES[(mac, record["app_name"])] = record
    # The trial answer always refuses.
    return {"code": 200, "status": "success", "message": "device registered", "data": record,
            "remaining_days": 0, "is_allowed": 0}


def custom_url(body):
    url = DATA.get("custom_urls", {}).get(body.get("app_name"))
    if url is None:
        return {"status": "error", "message": "unknown app"}
    return {"status": "success", "message": "base URL found", "custom_url": url}


def mac_playlist(form):
    mac, app = form.get("mac"), form.get("app_name")
    reply = {key: [p for p in DATA.get(key, []) if p.get("mac_id") == mac and p.get("app_id") == app]
             for key in LISTS}
    if not any(reply.values()):
        return {"success": False, "message": "no playlist for this device"}
    reply.update(success=True, message="playlists found")
    return reply


def logout(body):
    if DEVICES.pop((body.get("mac_address"), body.get("app_name")), None) is None:
        return {"status": "error", "message": "device is not registered"}
    return {"status": "success", "message": "logged out"}


ROUTES = {"api/create-new-user": (create_new_user, "form"), "api/custom_url": (custom_url, "json"),
          "macPlaylist": (mac_playlist, "form"), "api/logout": (logout, "json")}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        path = urlsplit(self.path).path
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        for route, (answer, kind) in ROUTES.items():
            if path.endswith("/" + route):
                if kind == "form":
                    posted = {k: v[0] for k, v in parse_qs(raw, keep_blank_values=True).items()}
                else:
                    posted = json.loads(raw or "{}")
                return self.send(200, answer(posted))
        self.send(404, {"status": "error", "message": "no such call"})

    def send(self, status, reply):
        out = json.dumps(reply).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)


if __name__ == "__main__":
    with open(sys.argv[1], encoding="utf-8") as f:
        DATA = json.load(f)
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[2])), Handler)
    print("panel stand-in on http://127.0.0.1:%s/" % sys.argv[2], flush=True)
    server.serve_forever()
