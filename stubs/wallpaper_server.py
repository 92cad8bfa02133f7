#!/usr/bin/env python3
"""Stand-in for the wallpaper cloud server: serves stubs/wallpapers/ (the manifest wallpapers.json and
its PNGs) on 127.0.0.1:8765, the address in R.string.config_wallpaper_manifest_url_xxhdpi."""
import functools, http.server, os

handler = functools.partial(http.server.SimpleHTTPRequestHandler,
                            directory=os.path.join(os.path.dirname(os.path.abspath(__file__)), 'wallpapers'))
http.server.ThreadingHTTPServer(('127.0.0.1', 8765), handler).serve_forever()
