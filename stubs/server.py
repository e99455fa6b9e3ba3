"""A stand-in for the app's backend, which can't be had here: a small server of the endpoints that
ApiInterface calls, working from data.json beside it. Usage: server.py PORT
Settings in the environment: PAGE_SIZE (rows a page, 5) and GAME_HOST (the launch links' host)."""
import json, os, sys, uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")))
PAGE_SIZE = int(os.environ.get("PAGE_SIZE", "5"))
GAME_HOST = os.environ.get("GAME_HOST", "game-provider.example")


def page(rows, number):
    """The rows of page `number` (None when there is no such page) and the number of the last page."""
    last = max(1, -(-len(rows) // PAGE_SIZE))
    return (rows[(number - 1) * PAGE_SIZE:number * PAGE_SIZE] if 1 <= number <= last else None), last


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, body):
        data = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        url = urlparse(self.path)
        query = parse_qs(url.query)
        try:
            number = int(query.get("page", ["1"])[0])
        except ValueError:
            return self.reply(400, {"message": "The page must be a number."})
        missing = f"Page {number} does not exist."
        if url.path == "/api/passbook":
            rows, last = page(DATA["transactions"], number)
            if rows is None:
                return self.reply(200, {"error": True, "message": missing})
            return self.reply(200, {"error": False, "message": "",
                                    "response": {"transactions": {"data": rows, "last_page": last}}})
        if url.path == "/api/aviator/history":
            rows, last = page(DATA["aviator_bets"], number)
            if rows is None:
                return self.reply(404, {"message": missing})
            return self.reply(200, {"history": {"data": rows, "last_page": last}})
        if url.path == "/api/markets":
            kind = query.get("type", [""])[0]
            return self.reply(200, {"error": False, "message": "",
                                    "response": [m for m in DATA["markets"] if m["type"] == kind]})
        self.reply(404, {"message": "Not found."})

    def do_POST(self):
        if urlparse(self.path).path != "/api/aviator/launch":
            return self.reply(404, {"message": "Not found."})
        self.reply(200, {"redirect_url": f"https://{GAME_HOST}/aviator?session={uuid.uuid4().hex}"})


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
