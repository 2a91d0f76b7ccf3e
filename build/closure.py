#!/usr/bin/env python3
"""Computes the dependency closure of the libraries named in build/libraries.txt and writes it into
pom.xml between the lines "<!-- closure: begin -->" and "<!-- closure: end -->": one <dependency> for
every artifact, one version each (the highest asked for; a line of libraries.txt pins its version;
a line group:*:version sets it for each artifact of that group; a line -group:artifact leaves
that one out),
with <type>aar</type> where the artifact is an AAR, and with every transitive dependency excluded
(Maven cannot settle AndroidX's exact version ranges nor the aar/jar mix of their POMs itself).
Reads each artifact's Gradle .module file where there is one (following "available-at" to the
-android / -jvm artifact of a Kotlin Multiplatform library), else its POM; fetches those through
Maven into the local repository. Usage: python3 build/closure.py"""
import json, os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
repo = os.path.expanduser("~/.m2/repository")
# Declared by hand in pom.xml (Android itself, Kotlin, the BOM-managed kotlinx): left out here.
SKIP = re.compile(r"^(org\.jetbrains\.kotlin:kotlin-(stdlib|stdlib-common|stdlib-jdk7|stdlib-jdk8|reflect)"
                  r"|org\.jetbrains:annotations|com\.google\.android:android|org\.robolectric:.*)$")


def vkey(v):
    out = []
    for p in re.split(r"[.\-+]", v):
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            m = re.match(r"([a-zA-Z]+)(\d*)", p)
            q = (m.group(1).lower() if m else p)
            rank = {"alpha": -4, "a": -4, "beta": -3, "b": -3, "rc": -2, "cr": -2, "m": -5, "dev": -6,
                    "snapshot": -7}.get(q, 1)
            out.append((rank, int(m.group(2)) if m and m.group(2) else 0, q))
    return out


def path_of(g, a, v, ext):
    return os.path.join(repo, g.replace(".", "/"), a, v, f"{a}-{v}.{ext}")


missing_mod = set()
avoid = set()  # libraries whose -android artifact the registry lacks: their -jvm one is taken instead


def fetch(coords, ext):
    """Brings the .pom, .module, .aar or .jar files of coords into the local repository, in one Maven run."""
    need = [c for c in coords if not os.path.exists(path_of(*c, ext)) and (ext != "module" or c not in missing_mod)]
    if not need:
        return
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{ext}</type>"
        f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v in need)
    with tempfile.TemporaryDirectory() as d:
        open(os.path.join(d, "pom.xml"), "w").write(
            '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId>'
            f'<artifactId>x</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
        subprocess.run(["mvn", "-q", "-B", "dependency:resolve", "-DincludeTypes=" + ext], cwd=d,
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    for c in need:
        if ext == "module" and not os.path.exists(path_of(*c, ext)):
            missing_mod.add(c)


NS = "{http://maven.apache.org/POM/4.0.0}"


def pom_props(tree, g, v):
    props = {"project.version": v, "project.groupId": g, "pom.version": v}
    p = tree.find(NS + "properties")
    if p is not None:
        for e in p:
            props[e.tag.replace(NS, "")] = (e.text or "").strip()
    parent = tree.find(NS + "parent")
    if parent is not None:
        props["project.parent.version"] = parent.findtext(NS + "version")
    return props


def subst(s, props):
    for _ in range(5):
        s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
    return s


def plain(v):
    """A version as the registry names it, from a range such as [1.7.8] or [1.0,2.0)."""
    v = v.strip()
    if v.startswith(("[", "(")):
        parts = [p for p in v.strip("[]()").split(",") if p.strip()]
        return parts[-1].strip() if v.endswith("]") or len(parts) == 1 else parts[0].strip()
    return v


def read(g, a, v):
    """Returns (target coords after available-at, extension of its file or None, deps [(g,a,v)])."""
    mod = path_of(g, a, v, "module")
    if os.path.exists(mod):
        m = json.load(open(mod))
        variants = [x for x in m.get("variants", []) if x.get("attributes", {}).get("org.gradle.usage") == "java-runtime"
                    and x.get("attributes", {}).get("org.gradle.category", "library") == "library"]
        def pref(x):
            t = x["attributes"].get("org.jetbrains.kotlin.platform.type")
            name = x["name"].lower()
            return (0 if t == "androidJvm" else 1 if t is None else 2 if t == "jvm" else 9,
                    0 if "release" in name or t != "androidJvm" else 1)
        variants = [x for x in variants if (1 if (g, a, v) in avoid else 0) <= pref(x)[0] < 9]
        if variants:
            x = min(variants, key=pref)
            if "available-at" in x:
                at = x["available-at"]
                return (at["group"], at["module"], at["version"]), None, []
            deps = []
            for d in x.get("dependencies", []):
                ver = d.get("version", {})
                ver = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
                if ver:
                    deps.append((d["group"], d["module"], plain(ver)))
            files = [f["name"] for f in x.get("files", [])]
            ext = "aar" if any(f.endswith(".aar") for f in files) else "jar" if files else None
            cons = [(d["group"], d["module"], plain(d["version"].get("strictly") or d["version"].get("requires")))
                    for d in x.get("dependencyConstraints", []) if d.get("version", {}).get("requires") or d.get("version", {}).get("strictly")]
            return (g, a, v), ext, deps, cons
    tree = ET.parse(path_of(g, a, v, "pom")).getroot()
    props = pom_props(tree, g, v)
    packaging = tree.findtext(NS + "packaging") or "jar"
    deps = []
    for d in tree.findall(f"{NS}dependencies/{NS}dependency"):
        scope = d.findtext(NS + "scope") or "compile"
        if scope not in ("compile", "runtime") or (d.findtext(NS + "optional") or "") == "true":
            continue
        dv = d.findtext(NS + "version")
        if not dv:
            continue
        deps.append((subst(d.findtext(NS + "groupId"), props), subst(d.findtext(NS + "artifactId"), props),
                     plain(subst(dv, props))))
    ext = {"aar": "aar", "jar": "jar", "bundle": "jar", "pom": None}.get(packaging, "jar")
    return (g, a, v), ext, deps, []


def main():
    pins, groups, left_out = {}, {}, set()
    for line in open(os.path.join(root, "build/libraries.txt")):
        line = line.split("#")[0].strip()
        if line.startswith("-"):
            left_out.add(line[1:])
        elif line:
            g, a, v = line.split(":")
            if a == "*":
                groups[g] = v
            else:
                pins[(g, a)] = v
    while True:
        asked = dict(pins)
        asker = {}
        unserved = set()
        redirects = {}
        info = {}
        todo = list(pins)
        seen = set()
        changed = True
        while changed:
            changed = False
            batch = [(g, a, asked[(g, a)]) for (g, a) in asked if (g, a, asked[(g, a)]) not in info]
            if not batch:
                break
            fetch(batch, "module")
            fetch(batch, "pom")
            for c in batch:
                g, a, v = c
                if not os.path.exists(path_of(g, a, v, "pom")) and not os.path.exists(path_of(g, a, v, "module")):
                    unserved.add((c, asker.get((g, a))))
                    info[c] = ("missing", None)
                    continue
                r = read(g, a, v)
                if len(r) == 3:  # available-at
                    target = r[0]
                    redirects[target] = c
                    info[c] = ("redirect", target)
                    deps, cons = [target], []
                else:
                    info[c] = ("own", r[1])
                    deps, cons = r[2], r[3]
                for dg, da, dv in deps + [x for x in cons if (x[0], x[1]) in asked]:
                    if SKIP.match(f"{dg}:{da}") or (dg, da) in pins or f"{dg}:{da}" in left_out:
                        continue
                    dv = groups.get(dg, dv)
                    if (dg, da) not in asked or vkey(dv) > vkey(asked[(dg, da)]):
                        asked[(dg, da)] = dv
                        asker[(dg, da)] = f"{g}:{a}:{v}"
                        changed = True
                changed = True
        # Drop versions no longer asked for: recompute from the final versions only.
        final = {}
        stack = list(pins)
        while stack:
            ga = stack.pop()
            if ga in final:
                continue
            c = (ga[0], ga[1], asked[ga])
            final[ga] = c
            kind = info[c]
            if kind[0] == "missing":
                continue
            if kind[0] == "redirect":
                stack.append((kind[1][0], kind[1][1]))
            else:
                r = read(*c)
                for dg, da, dv in r[2]:
                    if not SKIP.match(f"{dg}:{da}") and f"{dg}:{da}" not in left_out:
                        stack.append((dg, da))
        # The files themselves (a POM may be served without its AAR).
        for ext in ("aar", "jar"):
            files = [c for c in final.values() if info[c][0] == "own" and info[c][1] == ext]
            fetch(files, ext)
            unserved |= {(c, "its file") for c in files if not os.path.exists(path_of(*c, ext))}
        again = {redirects[c] for c, _ in unserved if c in redirects and "-android" in c[1]} - avoid
        if not again:
            break
        avoid.update(again)
    if unserved:
        sys.exit("not served:\n" + "\n".join(sorted(f"{':'.join(c)} (asked for by {b})" for c, b in unserved)))
    out = []
    for ga in sorted(final):
        c = final[ga]
        kind = info[c]
        if kind[0] == "redirect" or kind[1] is None:
            continue
        t = "<type>aar</type>" if kind[1] == "aar" else ""
        out.append(f"    <dependency><groupId>{c[0]}</groupId><artifactId>{c[1]}</artifactId><version>{c[2]}</version>{t}"
                   f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    pom = open(os.path.join(root, "pom.xml")).read()
    new = re.sub(r"(<!-- closure: begin -->\n).*?(\s*<!-- closure: end -->)",
                 lambda m: m.group(1) + "\n".join(out) + m.group(2), pom, flags=re.S)
    open(os.path.join(root, "pom.xml"), "w").write(new)
    print(f"{len(out)} artifacts", file=sys.stderr)


main()
