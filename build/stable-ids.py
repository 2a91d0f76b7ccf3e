#!/usr/bin/env python3
"""Prints aapt2 --stable-ids lines for the ids that the first commit's R.java files give, so that
the linked resources keep those values. Usage: stable-ids.py ROOT"""
import os, re, sys

root = sys.argv[1]
manifest = open(os.path.join(root, "src/main/AndroidManifest.xml")).read()
app = re.search(r'package="([^"]+)"', manifest).group(1)
seen = {}
for base, _, files in os.walk(os.path.join(root, "src/main/java")):
    if "R.java" not in files:
        continue
    kind = None
    for line in open(os.path.join(base, "R.java")):
        m = re.search(r"static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r"static (?:final )?int (\w+) = (-?\d+);", line)
        if m and kind and kind != "styleable":
            seen[f"{app}:{kind}/{m.group(1)}"] = int(m.group(2)) & 0xFFFFFFFF
for name, value in sorted(seen.items()):
    print(f"{name} = 0x{value:08x}")
