#!/usr/bin/env python3
"""Puts back into the written R classes the newer framework attributes that fix-res.py dropped from
the libraries' <declare-styleable>s (Debian's framework-res is Android 10 and lacks them), so that a
library reading R.styleable.X_android_Y (androidx.core's ColorStateListItem_android_lStar) finds its
index, and Robolectric's framework (API 35), which has the attribute, fills it in.
Each such attribute's id is the public constant android.R.attr.<name> of the API that added it.
Usage: framework-styleables.py FRAMEWORK_ATTRS AAR_FILES_DIR R_SOURCES_DIR"""
import glob, os, re, sys, zipfile

NEWER_FRAMEWORK_ATTRS = {'lStar': 0x01010647}  # android.R.attr.lStar, API 31

known = set(open(sys.argv[1]).read().split())
dropped = {}  # styleable -> names of the android: attributes dropped from it
for aar in glob.glob(os.path.join(sys.argv[2], '*.aar')):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name.startswith('res/values') and name.endswith('.xml'):
                text = z.read(name).decode('utf-8', 'replace')
                for styleable in re.finditer(r'<declare-styleable name="(\w+)">(.*?)</declare-styleable>', text, re.S):
                    for a in re.findall(r'<attr name="android:(\w+)"', styleable.group(2)):
                        if a not in known and a in NEWER_FRAMEWORK_ATTRS:
                            dropped.setdefault(styleable.group(1).replace('.', '_'), set()).add(a)

for path in glob.glob(os.path.join(sys.argv[3], '**', 'R.java'), recursive=True):
    text = open(path, encoding='utf-8').read()
    new = text
    for styleable, attrs in dropped.items():
        array = re.search(r'(public static final int\[\] %s=\{)([^}]*)(\};)' % styleable, new)
        if not array:
            continue
        ids = [int(i, 16) for i in re.findall(r'0x[0-9a-fA-F]+', array.group(2))]
        added = [NEWER_FRAMEWORK_ATTRS[a] for a in sorted(attrs) if '%s_android_%s=' % (styleable, a) not in new]
        if not added:
            continue
        order = sorted(ids + added)
        moved = {ids.index(i): order.index(i) for i in ids}
        body = '\n      ' + ', '.join('0x%08x' % i for i in order) + '\n    '
        fields = ''.join('\n    public static final int %s_android_%s=%d;' % (styleable, a, order.index(NEWER_FRAMEWORK_ATTRS[a]))
                         for a in sorted(attrs))
        new = new[:array.start()] + array.group(1) + body + array.group(3) + fields + new[array.end():]
        new = re.sub(r'(public static final int %s_(?!android_(?:%s)=)\w+=)(\d+);' % (styleable, '|'.join(attrs)),
                     lambda m: m.group(1) + str(moved[int(m.group(2))]) + ';', new)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)
