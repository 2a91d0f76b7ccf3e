#!/usr/bin/env python3
"""Makes a library's res/ copy readable by Debian's aapt2 (Android 10 framework): drops the
attributes and style items that name an android: attribute this framework-res lacks (android:lStar
and the like). Works in place on the copy. Usage: fix-res.py FRAMEWORK_ATTRS RES_DIR"""
import os, re, sys

known = set(open(sys.argv[1]).read().split())
item = re.compile(r'\s*<item name="android:(\w+)"[^>]*>.*?</item>\s*\n?', re.S)
attr = re.compile(r'\s+android:(\w+)="[^"]*"')
declared = re.compile(r'\s*<attr name="android:(\w+)"\s*/>')
for base, _, files in os.walk(sys.argv[2]):
    for f in files:
        if not f.endswith(".xml"):
            continue
        path = os.path.join(base, f)
        text = open(path, encoding="utf-8").read()
        new = item.sub(lambda m: m.group(0) if m.group(1) in known else "\n", text)
        new = declared.sub(lambda m: m.group(0) if m.group(1) in known else "", new)
        new = attr.sub(lambda m: m.group(0) if m.group(1) in known else "", new)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)
