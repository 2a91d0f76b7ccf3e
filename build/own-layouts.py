#!/usr/bin/env python3
"""Lets each library inflate its own copy of a layout that several AARs define. The link puts all
resources in one table, where the AAR linked last keeps a layout name (as Android's merge keeps the
one of highest priority); the code of an earlier AAR would inflate the other library's layout
(ExoPlayer 2's PlayerView got media3's exo_player_view, with media3's views in it).
`copy AARS OUT NAME...`: NAME... are the AARs in link order; writes each earlier AAR's copy of such a
layout into the res folder OUT as LAYOUT__PACKAGE (the dots of its package as _) and lists them in
OUT.txt ("PACKAGE LAYOUT COPY" a line).
`r LIST GEN`: after the link, points R.layout.LAYOUT of each listed package at its copy."""
import os, re, shutil, sys


def copy(aars, out, names):
    owners = {}
    for name in names:
        res = os.path.join(aars, name, "res")
        for d in os.listdir(res) if os.path.isdir(res) else []:
            if d.startswith("layout"):
                for f in os.listdir(os.path.join(res, d)):
                    owners.setdefault((d, f), []).append(name)
    lines = set()
    for (d, f), names in owners.items():
        for name in names[:-1]:
            manifest = open(os.path.join(aars, name, "AndroidManifest.xml"), encoding="utf-8").read()
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            layout = os.path.splitext(f)[0]
            own = layout + "__" + package.replace(".", "_")
            os.makedirs(os.path.join(out, d), exist_ok=True)
            shutil.copy(os.path.join(aars, name, "res", d, f), os.path.join(out, d, own + ".xml"))
            lines.add(f"{package} {layout} {own}\n")
    open(out + ".txt", "w").writelines(sorted(lines))


def r(listing, gen):
    for line in open(listing):
        package, layout, own = line.split()
        path = os.path.join(gen, *package.split("."), "R.java")
        text = open(path, encoding="utf-8").read()
        start = text.index("class layout {")
        end = text.index("}", start)
        block = text[start:end]
        value = re.search(rf"\bint {own}=(\w+);", block).group(1)
        block = re.sub(rf"\bint {layout}=\w+;", f"int {layout}={value};", block)
        open(path, "w", encoding="utf-8").write(text[:start] + block + text[end:])


if sys.argv[1] == "copy":
    copy(sys.argv[2], sys.argv[3], sys.argv[4:])
else:
    r(sys.argv[2], sys.argv[3])
