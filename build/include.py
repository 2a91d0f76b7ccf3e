#!/usr/bin/env python3
"""Takes first-commit files off build/excluded.txt as far as they compile.
Usage: build/include.py [--reason TEXT] PATH_OR_PREFIX...
Takes the named files (or all files under a named folder) off the list, compiles, puts back each file
that the compiler names in an error (with its first error as the reason), and compiles again until the
build passes. Prints what stayed in and what went back."""
import os, re, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
listing = os.path.join(root, "build", "excluded.txt")
src = os.path.join(root, "target", "included-src") + "/"


def read():
    out = {}
    for line in open(listing):
        if line.strip() and not line.startswith("#"):
            path, _, reason = line.rstrip("\n").partition(" # ")
            out[path.strip()] = reason
    return out


def write(entries):
    with open(listing, "w") as f:
        for path in sorted(entries):
            f.write(f"{path} # {entries[path]}\n")


def errors():
    run = subprocess.run(["mvn", "-q", "compile"], cwd=root, capture_output=True, text=True)
    found = {}
    for line in run.stdout.splitlines() + run.stderr.splitlines():
        m = re.search(r"file://(\S+?\.kt):\d+:\d+ (.*)", line) or \
            re.search(r"(/\S+?\.(?:java|kt)):\[\d+,\d+\] (.*)", line)
        if m and m.group(1).startswith(src):
            found.setdefault("src/main/java/" + m.group(1)[len(src):], m.group(2).strip()[:150])
    if run.returncode and not found:
        sys.exit("the build fails outside the first commit's files:\n" + (run.stdout + run.stderr)[-4000:])
    return found


args = sys.argv[1:]
reason = None
if args[:1] == ["--reason"]:
    reason, args = args[1], args[2:]
entries = read()
wanted = [p for p in entries if any(p == a or p.startswith(a.rstrip("/") + "/") for a in args)]
for p in wanted:
    del entries[p]
write(entries)
back = {}
while True:
    failed = errors()
    if not failed:
        break
    for p, why in failed.items():
        if p in entries or p not in wanted:
            if p not in wanted:
                print(f"error in a file already in the build: {p}: {why}")
            continue
        entries[p] = reason or why
        back[p] = why
    if all(p not in wanted for p in failed):
        sys.exit("the build fails in files that were in it before")
    write(entries)
print(f"in the build now: {len(wanted) - len(back)} of {len(wanted)}; back on the list: {len(back)}")
