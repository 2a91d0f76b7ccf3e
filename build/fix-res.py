#!/usr/bin/env python3
"""Makes a library's res/ copy readable by Debian's aapt2 (Android 10 framework): drops the
attributes and style items that name an android: attribute this framework-res lacks (android:lStar
and the like), drops the folders for Android 11 and later (-v30 up: they name framework
resources this one lacks, and mostly have a plainer folder beside it; a layout only such a folder holds,
as glance's layout-v33 ones, moves to the plainer folder), and writes out each <macro> (an aapt2 feature this one lacks) where it is used.
Works in place on the copy. Usage: fix-res.py FRAMEWORK_ATTRS RES_DIR"""
import os, re, shutil, sys

known = set(open(sys.argv[1]).read().split())
item = re.compile(r'\s*<item name="android:(\w+)"[^>]*>.*?</item>\s*\n?', re.S)
attr = re.compile(r'\s+android:(\w+)="[^"]*"')
declared = re.compile(r'\s*<attr name="android:(\w+)"\s*/>')
for d in sorted(os.listdir(sys.argv[2])):
    m = re.search(r"-v(\d+)$", d)
    if m and int(m.group(1)) >= 30:
        plain = os.path.join(sys.argv[2], d[:m.start()])
        for f in os.listdir(os.path.join(sys.argv[2], d)) if d.startswith("layout") else []:
            if not os.path.exists(os.path.join(plain, f)):
                os.makedirs(plain, exist_ok=True)
                shutil.move(os.path.join(sys.argv[2], d, f), plain)
        shutil.rmtree(os.path.join(sys.argv[2], d))
macro = re.compile(r'\s*<macro name="(\w+)">(.*?)</macro>', re.S)
paths = [os.path.join(base, f) for base, _, files in os.walk(sys.argv[2]) for f in files if f.endswith(".xml")]
macros = {}
for path in paths:
    macros.update(macro.findall(open(path, encoding="utf-8").read()))


def expand(value, depth=0):
    return re.sub(r"@macro/(\w+)", lambda m: expand(macros[m.group(1)].strip(), depth + 1) if depth < 10 else m.group(0), value)


for path in paths:
    text = open(path, encoding="utf-8").read()
    new = expand(macro.sub("", text)) if macros else text
    new = item.sub(lambda m: m.group(0) if m.group(1) in known else "\n", new)
    new = declared.sub(lambda m: m.group(0) if m.group(1) in known else "", new)
    new = attr.sub(lambda m: m.group(0) if m.group(1) in known else "", new)
    if new != text:
        open(path, "w", encoding="utf-8").write(new)
