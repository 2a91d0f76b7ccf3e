#!/usr/bin/env python3
"""Writes org/koin/ksp/generated/SportsKoinModuleGencom_evtara_media_sdk.kt (what Koin's KSP processor would generate
for SportsKoinModule; the build runs no annotation processor) from KoinMeta_730389e0's
definitions of SportsKoinModule (moduleTagId ComZenvaZoSdkSportsKoinModule), as Koin's KSP processor would:
one single/factory a definition (as the class is annotated), its primary constructor's parameters from Koin
(qualified as @Named or KoinMeta says), bound to its listed types. Run it again when classes come in. Definitions (and binds) whose class is still on build/excluded.txt are left out."""
import os, re, sys
root = sys.argv[1] if len(sys.argv) > 1 else os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
java = os.path.join(root, 'src/main/java')
gen = os.path.join(java, 'org/koin/ksp/generated')
excl = {l.split(' # ')[0].strip() for l in open(os.path.join(root, 'build/excluded.txt')) if l.strip()}
t = open(os.path.join(gen, 'KoinMeta_730389e0.kt')).read()
decl = {}
for dp, dn, fn in os.walk(java):
    for f in fn:
        if not f.endswith('.kt'): continue
        p = os.path.join(dp, f); rel = os.path.relpath(p, root)
        if rel in excl: continue
        s = open(p, errors='ignore').read()
        m = re.search(r'^package\s+([\w.]+)', s, re.M)
        if not m: continue
        for c in re.finditer(r'^((?:@[\w.]+(?:\([^)]*\))?\s+|/\*\*[\s\S]*?\*/\s+)*)(?:(?:public|internal|open|abstract|data|sealed|fun|private)\s+)*(class|interface|object)\s+(\w+)', s, re.M):
            decl[m.group(1) + '.' + c.group(3)] = (c.group(1), c.group(2), s[c.end():c.end() + 12000])
def ctor_params(rest):
    """The primary constructor's parameters of the class whose declaration `rest` follows: (name, @Named qualifier, and
    for an @InjectedParam, which the definition takes from the parameters the caller passes, the call taking it: getOrNull when nullable)."""
    m = re.match(r'\s*(<[^>]*>)?\s*(?:(?:public|internal|private|protected)\s+)?(?:@\w+\s+)*(?:constructor\s*)?\(', rest)
    if not m: return []
    i, depth = m.end(), 1
    while depth:
        depth += {'(': 1, ')': -1}.get(rest[i], 0); i += 1
    body = rest[m.end():i - 1]
    parts, depth, cur = [], 0, ''
    for ch in body:
        if ch in '(<[{': depth += 1
        if ch in ')>]}': depth -= 1
        if ch == ',' and depth == 0: parts.append(cur); cur = ''
        else: cur += ch
    parts.append(cur)
    out = []
    for p in parts:
        p = re.sub(r'//[^\n]*|/\*.*?\*/', '', p, flags=re.S).strip()
        if not p: continue
        q = re.search(r'@Named\("([^"]+)"\)', p)
        n = re.search(r'(\w+)\s*:', re.sub(r'@\w+(\([^)]*\))?', '', p))
        nullable = re.sub(r'@\w+(\([^)]*\))?', '', p).split(':', 1)[-1].split('=')[0].strip().endswith('?')
        if n: out.append((n.group(1), q.group(1) if q else None,
                          ('params.getOrNull()' if nullable else 'params.get()') if 'InjectedParam' in p else None))
    return out
out = []
imports = set()
def simple(fq):
    imports.add(fq.split('_Q_')[0]); return fq.split('_Q_')[0].rsplit('.', 1)[1]
names = {}
seen = set()
def metadefs(t):
    for m in re.finditer(r'@MetaDefinition\(', t):
        i, depth = m.end(), 1
        while depth:
            depth += {'(': 1, ')': -1}.get(t[i], 0); i += 1
        yield t[m.end():i - 1]
for d in metadefs(t):
    if 'ComZenvaZoSdkSportsKoinModule' not in d: continue
    value = re.search(r'value\s*=\s*"([^"]+)"', d).group(1)
    if value not in decl or value in seen: continue
    seen.add(value)
    annos, kind, rest = decl[value]
    if kind == 'class' and not re.search(r'@(Single|Factory)\b', annos): continue  # KSP defines annotated classes only
    binds = re.findall(r'"([\w.]+)"', (re.search(r'binds\s*=\s*(?:arrayOf\()?\[?([^\])]*)', d) or [None, ''])[1] or '')
    deps = re.findall(r'"(\w+):([^"]+)"', (re.search(r'dependencies\s*=\s*(?:arrayOf\()?\[?([^\])]*)', d) or [None, ''])[1] or '')
    q = re.search(r'qualifier\s*=\s*"([^"]+)"', d)
    how = 'factory' if '@Factory' in annos else 'single'
    cls = simple(value)
    if cls in names and names[cls] != value: sys.exit('name clash ' + value)
    names[cls] = value
    params = ctor_params(rest) if kind == 'class' else []
    byname = {n: ty for n, ty in deps}
    args = []
    for i, (n, pq, injected) in enumerate(params):
        ty = byname.get(n) or (deps[i][1] if len(deps) == len(params) else '')
        qq = pq or (ty.split('_Q_')[1] if '_Q_' in ty else None)
        args.append(injected or (f'get(named("{qq}"))' if qq else 'get()'))
    body = cls if kind == 'object' else f'{cls}(' + ', '.join(args) + ')'
    q = q.group(1) if q else (re.search(r'@Named\("([^"]+)"\)', annos) or [None, None])[1]
    qual = f'(named("{q}"))' if q else ''
    line = f'    {how}<{cls}>{qual} {{ {"params" if any(a.startswith("params.") for a in args) else "_"} ->\n        {body}\n    }}'
    bound = [simple(b) + '::class' for b in binds if b in decl]
    if len(bound) == 1:
        line += f' bind {bound[0]}'
    elif bound:
        line += f' binds arrayOf({", ".join(bound)})'
    out.append(line)
# Annotated widget, player and usecase/impl use-case classes, repository/impl repositories and startup services of an earlier generation than KoinMeta's (the widgets'
# view-model factory, the players and DefaultStartupService take them), and the personalized feed's error content (its view model takes it): KSP defines
# every annotated class it scans, so they get a definition too, each bound to the interface its Impl name implements.
for value, (annos, kind, rest) in sorted(decl.items()):
    if value in seen or kind != 'class' or not re.search(r'@(Single|Factory)\b', annos): continue
    if not value.startswith(('com.evtara.media.sdk.viewmodel.widgets.', 'com.evtara.media.sdk.usecase.impl.widgets.',
                             'com.evtara.media.sdk.usecase.player.impl.', 'com.evtara.media.sdk.usecase.impl.', 'com.evtara.media.sdk.repository.impl.',
                             'com.evtara.media.sdk.service.', 'com.evtara.media.sdk.factories.PersonalizedFeedErrorContentFactory')): continue
    seen.add(value)
    cls = simple(value)
    args = ', '.join(inj or (f'get(named("{q}"))' if q else 'get()') for _, q, inj in ctor_params(rest))
    line = f'    {"factory" if "@Factory" in annos else "single"}<{cls}> {{ {"params" if "params." in args else "_"} ->\n        {cls}({args})\n    }}'
    # bound to the interface or abstract class its Impl name implements (KSP binds the declared supertypes)
    header = rest[:rest.find('{')] if '{' in rest else rest
    bound = [b for b in decl if b.rsplit('.', 1)[1] == cls[:-4] and decl[b][1] in ('interface', 'class')
             and re.search(r'\b' + cls[:-4] + r'\b', header)] if cls.endswith('Impl') else []
    if len(bound) == 1: line += f' bind {simple(bound[0])}::class'
    out.append(line)
imports |= {'org.koin.core.module.Module', 'org.koin.dsl.bind', 'org.koin.dsl.binds', 'org.koin.dsl.module', 'org.koin.core.qualifier.named',
            'com.evtara.media.sdk.SportsKoinModule'}
with open(sys.argv[2] if len(sys.argv) > 2 else os.path.join(gen, 'SportsKoinModuleGencom_evtara_media_sdk.kt'), 'w') as f:
    f.write('package org.koin.ksp.generated\n\n')
    for i in sorted(imports): f.write(f'import {i}\n')
    f.write('\n/**\n * The definitions found under com.evtara.media.sdk (SportsKoinModule\'s scan), written from KoinMeta_730389e0:\n'
            ' * one each as its class is annotated, bound to its interfaces. Classes not in the build yet are left out.\n */\n')
    f.write('val com_evtara_media_sdk_SportsKoinModule: Module\n    get() = module {\n')
    f.write('\n'.join(out) + '\n    }\n\nval SportsKoinModule.module: Module\n    get() = com_evtara_media_sdk_SportsKoinModule\n')
print(len(out), 'definitions')
