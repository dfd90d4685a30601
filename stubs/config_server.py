# Stand-in for the config server that SplashPresenter.loadConfig asks: serves stubs/config.json at the config_url setting.
import http.server
import os

CONFIG = os.path.join(os.path.dirname(os.path.abspath(__file__)), "config.json")


class Handler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        if self.path != "/config.json":
            self.send_error(404)
            return
        with open(CONFIG, "rb") as f:
            body = f.read()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    # The port and path of src/main/res/values/strings.xml's config_url.
    http.server.HTTPServer(("localhost", 8765), Handler).serve_forever()
