#!/usr/bin/env python3
"""View binding classes, as the Android build's view binding writes them from the layouts.

For each layout under src/main/res/layout* that is not a data-binding layout (no <layout> root, no
`layout/<name>_0` tag on its root: those have their binding classes in the sources), writes
<Layout>Binding (inflate, bind, getRoot, one field per view with an android:id, typed by its tag;
an <include> with an id is a field of the included layout's binding) into each `<package>.databinding`
that a source file names it in, unless a source file already holds that class.
A data-binding layout (root tagged `layout/<name>_0`, or a <merge> whose children are) whose root carries
`tools:bindingVariables` ("name:type" pairs, comma-separated; may be empty) gets the classes the
data-binding compiler writes, <Layout>Binding and <Layout>BindingImpl (and <Layout>BindingLandImpl for a
layout-land variant, tagged `layout-land/<name>_0`), when a source names either and
not all are held (a held binding gets the Impls it lacks): a field per view with an id (an include's binding, a plain layout's written too), the variables with their setters (each a BR id of the
package's BR), and no binding expressions (the layout keeps none: callers bind the views themselves).
Usage: view-bindings.py ROOT OUT_DIR
"""
import os
import re
import shutil
import sys
import xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'
VIEW_PACKAGE = {'View': 'android.view', 'ViewGroup': 'android.view', 'ViewStub': 'android.view',
                'SurfaceView': 'android.view', 'TextureView': 'android.view', 'WebView': 'android.webkit'}
SKIPPED_TAGS = {'requestFocus', 'tag', 'fragment', 'data', 'variable', 'import'}


def camel(name, upper):
    parts = [p for p in name.split('_') if p]
    s = ''.join(p[:1].upper() + p[1:] for p in parts)
    return s if upper else s[:1].lower() + s[1:]


def view_type(el):
    if el.get(TOOLS + 'viewBindingType'):
        tag = el.get(TOOLS + 'viewBindingType')
    elif el.tag == 'view':
        tag = el.get('class', 'View')
    else:
        tag = el.tag
    tag = tag.replace('$', '.')
    if '.' in tag:
        return tag
    return VIEW_PACKAGE.get(tag, 'android.widget') + '.' + tag


def view_id(el):
    v = el.get(ANDROID + 'id') or ''
    m = re.match(r'@\+?id/(\w+)$', v)
    return m.group(1) if m else None


def layout_views(root, honour_ignore):
    """Each view with an id under root: (id, type, None), or (id, None, layout) for an include."""
    views = []

    def walk(el):
        if el.tag in SKIPPED_TAGS or (honour_ignore and el.get(TOOLS + 'viewBindingIgnore') == 'true'):
            return
        i = view_id(el)
        if i:
            if el.tag == 'include':
                views.append((i, None, (el.get('layout') or '').split('/')[-1]))
            elif el.tag != 'merge':
                views.append((i, view_type(el), None))
        for c in el:
            walk(c)

    walk(root)
    return views


def read_layout(path):
    """(root kind, root type, [(id, type or None, included layout or None)], root id) or None if not a view-binding layout."""
    root = ET.parse(path).getroot()
    if root.tag == 'layout' or (root.get(ANDROID + 'tag') or '').startswith('layout/'):
        return None
    if root.get(TOOLS + 'viewBindingIgnore') == 'true':
        return None
    if root.tag == 'merge' and any((c.get(ANDROID + 'tag') or '').startswith('layout/') for c in root):
        return None
    views = layout_views(root, honour_ignore=True)
    merge = root.tag == 'merge'
    return ('merge' if merge else 'view', 'android.view.View' if merge else view_type(root), views, view_id(root))


def source_classes(dirs):
    """The classes the sources hold ({package.Name: {file}}) and the bindings they name ({Name: {package}})."""
    held, named = {}, {}
    for d in dirs:
        for dirpath, _, files in os.walk(d):
            for f in files:
                if not f.endswith(('.kt', '.java')):
                    continue
                path = os.path.join(dirpath, f)
                with open(path, encoding='utf-8', errors='replace') as fh:
                    text = fh.read()
                m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
                pkg = m.group(1) if m else ''
                for c in re.findall(r'\b(?:class|interface|object)\s+(\w+)', text):
                    held.setdefault(pkg + '.' + c, set()).add(path)
                for p, c in re.findall(r'\b([a-z][\w.]*)\.databinding\.(\w+Binding)(?:Impl)?\b', text):
                    named.setdefault(c, set()).add(p + '.databinding')
    return held, named


def java_class(pkg, cls, name, layout, rpkg, classes):
    kind, root_type, views, root_id = layout
    lines = ['// Written by build/view-bindings.py from res/layout*/%s.xml (the view binding the Android build writes).' % name,
             'package %s;' % pkg, '',
             'import android.view.LayoutInflater;', 'import android.view.View;', 'import android.view.ViewGroup;',
             'import androidx.annotation.NonNull;', 'import androidx.annotation.Nullable;',
             'import androidx.viewbinding.ViewBinding;', 'import androidx.viewbinding.ViewBindings;',
             'import %s.R;' % rpkg, '',
             'public final class %s implements ViewBinding {' % cls,
             '  @NonNull', '  private final %s rootView;' % root_type, '']
    fields = []
    for i, t, inc, nullable in views:
        ftype = t if inc is None else classes[inc]
        fields.append((camel(i, False), ftype, i, inc, nullable))
        lines += ['  @%s' % ('Nullable' if nullable else 'NonNull'), '  public final %s %s;' % (ftype, camel(i, False)), '']
    params = ', '.join(['%s rootView' % root_type] + ['%s %s' % (f[1], f[0]) for f in fields])
    lines += ['  private %s(%s) {' % (cls, params), '    this.rootView = rootView;']
    lines += ['    this.%s = %s;' % (f[0], f[0]) for f in fields]
    lines += ['  }', '', '  @Override', '  @NonNull', '  public %s getRoot() {' % root_type, '    return rootView;', '  }', '']
    if kind == 'merge':
        lines += ['  @NonNull',
                  '  public static %s inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {' % cls,
                  '    if (parent == null) {', '      throw new NullPointerException("parent");', '    }',
                  '    inflater.inflate(R.layout.%s, parent);' % name, '    return bind(parent);', '  }', '']
    else:
        lines += ['  @NonNull', '  public static %s inflate(@NonNull LayoutInflater inflater) {' % cls,
                  '    return inflate(inflater, null, false);', '  }', '',
                  '  @NonNull',
                  '  public static %s inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {' % cls,
                  '    View root = inflater.inflate(R.layout.%s, parent, false);' % name,
                  '    if (attachToParent) {', '      parent.addView(root);', '    }', '    return bind(root);', '  }', '']
    lines += ['  @NonNull', '  public static %s bind(@NonNull View rootView) {' % cls, '    int id;', '    missingId: {']
    args = ['(%s) rootView' % root_type if kind != 'merge' else 'rootView']
    for fname, ftype, i, inc, nullable in fields:
        if i == root_id:
            lines += ['      %s %s = (%s) rootView;' % (ftype, fname, ftype)]
        elif inc is None:
            lines += ['      id = R.id.%s;' % i, '      %s %s = ViewBindings.findChildViewById(rootView, id);' % (ftype, fname)]
            if not nullable:
                lines += ['      if (%s == null) {' % fname, '        break missingId;', '      }']
        else:
            lines += ['      id = R.id.%s;' % i, '      View %sView = ViewBindings.findChildViewById(rootView, id);' % fname]
            if nullable:
                lines += ['      %s %s = %sView == null ? null : %s.bind(%sView);' % (ftype, fname, fname, ftype, fname)]
            else:
                lines += ['      if (%sView == null) {' % fname, '        break missingId;', '      }',
                          '      %s %s = %s.bind(%sView);' % (ftype, fname, ftype, fname)]
        args.append(fname)
    if not any('break missingId;' in l for l in lines):
        # no required view to miss: the binding is made at once, as the Android build writes it
        start = lines.index('    int id;')
        body = [l[2:] for l in lines[start + 2:]]
        lines[start:] = (['    int id;'] if any('id = R.id.' in l for l in body) else []) + body
        lines += ['    return new %s(%s);' % (cls, ', '.join(args)), '  }', '}', '']
        return '\n'.join(lines)
    lines += ['      return new %s(%s);' % (cls, ', '.join(args)), '    }',
              '    String missingId = rootView.getResources().getResourceName(id);',
              '    throw new NullPointerException("Missing required view with ID: ".concat(missingId));', '  }', '}', '']
    return '\n'.join(lines)


def read_data_layout(path):
    """A data-binding layout opted in by tools:bindingVariables: (merge roots count or 0, root type,
    [(id, type or None, included layout or None)], root id, [(variable, type)]), else None."""
    root = ET.parse(path).getroot()
    name = os.path.basename(path)[:-4]
    spec = root.get(TOOLS + 'bindingVariables')
    if spec is None:
        return None
    folder = os.path.basename(os.path.dirname(path))  # layout or layout-<qualifiers>, as the tags name it
    if root.tag == 'merge':
        roots = [c for c in root if (c.get(ANDROID + 'tag') or '').startswith('%s/%s_' % (folder, name))]
        if not roots:
            return None
    elif (root.get(ANDROID + 'tag') or '') != '%s/%s_0' % (folder, name):
        return None
    else:
        roots = []
    variables = []
    for pair in spec.split(','):
        if pair.strip():
            n, _, t = pair.partition(':')
            variables.append((n.strip(), t.strip()))
    views = layout_views(root, honour_ignore=False)
    return (len(roots), 'android.view.View' if roots else view_type(root), views, view_id(root), variables)


def java_data_classes(pkg, cls, name, layout, rpkg, classes, data_includes):
    """<cls> (the abstract binding with the fields and variables) and <cls>Impl, as the data-binding compiler
    writes them; data_includes: the included layouts that are data-binding layouts (bound through sIncludes)."""
    merge_roots, root_type, views, root_id, variables = layout
    brpkg = pkg.rsplit('.databinding', 1)[0]
    head = ['// Written by build/view-bindings.py from res/layout*/%s.xml (the data binding the Android build writes).' % name,
            'package %s;' % pkg, '']
    fields = []
    for i, t, inc, nullable in views:
        fields.append((camel(i, False), t if inc is None else classes[inc], i, inc, nullable))
    # the binding's fields and constructor parameters in name order, as the data-binding compiler
    # writes them (a held Impl passes its views in that order); the Impl's slots stay in layout order
    laid = list(fields)
    fields.sort(key=lambda f: f[0])
    b = head + ['import android.view.LayoutInflater;', 'import android.view.View;', 'import android.view.ViewGroup;',
                'import androidx.annotation.NonNull;', 'import androidx.annotation.Nullable;',
                'import androidx.databinding.Bindable;', 'import androidx.databinding.DataBindingUtil;',
                'import androidx.databinding.ViewDataBinding;', 'import %s.R;' % rpkg, '',
                'public abstract class %s extends ViewDataBinding {' % cls]
    for fname, ftype, i, inc, nullable in fields:
        b += ['  @%s' % ('Nullable' if nullable else 'NonNull'), '  public final %s %s;' % (ftype, fname), '']
    for v, t in variables:
        b += ['  @Bindable', '  protected %s m%s;' % (t, camel(v, True)), '']
    params = ', '.join(['Object _bindingComponent', 'View _root', 'int _localFieldCount'] + ['%s %s' % (f[1], f[0]) for f in fields])
    b += ['  protected %s(%s) {' % (cls, params), '    super(_bindingComponent, _root, _localFieldCount);']
    b += ['    this.%s = %s;' % (f[0], f[0]) for f in fields]
    b += ['  }', '']
    for v, t in variables:
        b += ['  public abstract void set%s(@Nullable %s %s);' % (camel(v, True), t, v), '',
              '  @Nullable', '  public %s get%s() {' % (t, camel(v, True)), '    return m%s;' % camel(v, True), '  }', '']
    b += ['  @NonNull',
          '  public static %s inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {' % cls,
          '    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());', '  }', '',
          '  @NonNull', '  public static %s inflate(@NonNull LayoutInflater inflater) {' % cls,
          '    return inflate(inflater, DataBindingUtil.getDefaultComponent());', '  }', '',
          '  @Deprecated', '  @NonNull',
          '  public static %s inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {' % cls,
          '    return ViewDataBinding.<%s>inflateInternal(inflater, R.layout.%s, null, false, component);' % (cls, name), '  }', '',
          '  @Deprecated', '  @NonNull',
          '  public static %s inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {' % cls,
          '    return ViewDataBinding.<%s>inflateInternal(inflater, R.layout.%s, root, attachToRoot, component);' % (cls, name), '  }', '',
          '  public static %s bind(@NonNull View view) {' % cls,
          '    return bind(view, DataBindingUtil.getDefaultComponent());', '  }', '',
          '  @Deprecated',
          '  public static %s bind(@NonNull View view, @Nullable Object component) {' % cls,
          '    return (%s) bind(component, view, R.layout.%s);' % (cls, name), '  }', '}', '']
    # Impl: slot 0 (or 0..n-1 for a merge) the roots, then the views with an id, in order.
    slots, n = {}, max(merge_roots, 1)
    for fname, ftype, i, inc, nullable in laid:
        if i == root_id and not merge_roots:
            slots[i] = 0
        else:
            slots[i] = n
            n += 1
    impl = cls + 'Impl'
    m = head + ['import android.util.SparseIntArray;', 'import android.view.View;', 'import androidx.annotation.NonNull;',
                'import androidx.annotation.Nullable;', 'import androidx.databinding.DataBindingComponent;',
                'import androidx.databinding.ViewDataBinding;', 'import androidx.lifecycle.LifecycleOwner;',
                'import %s.BR;' % brpkg, 'import %s.R;' % rpkg, '',
                'public class %s extends %s {' % (impl, cls), '']
    incs = [(f, slots[f[2]]) for f in fields if f[3] in data_includes]
    if incs:
        # the included data-binding layouts hang under the root (slot 0), as the compiler lists them
        m += ['  private static final ViewDataBinding.IncludedLayouts sIncludes;', '  static {',
              '    sIncludes = new ViewDataBinding.IncludedLayouts(%d);' % n,
              '    sIncludes.setIncludes(0, new String[] {%s}, new int[] {%s}, new int[] {%s});' % (
                  ', '.join('"%s"' % f[3] for f, _ in incs), ', '.join(str(s) for _, s in incs),
                  ', '.join('R.layout.%s' % f[3] for f, _ in incs)), '  }']
    else:
        m += ['  private static final ViewDataBinding.IncludedLayouts sIncludes = null;']
    m += ['  private static final SparseIntArray sViewsWithIds;', '  static {', '    sViewsWithIds = new SparseIntArray();']
    m += ['    sViewsWithIds.put(R.id.%s, %d);' % (f[2], slots[f[2]]) for f in fields
          if slots[f[2]] >= max(merge_roots, 1) and f[3] not in data_includes]
    m += ['  }', '']
    if merge_roots:
        m += ['  public %s(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {' % impl,
              '    this(bindingComponent, root[0], root, mapBindings(bindingComponent, root, %d, sIncludes, sViewsWithIds));' % n, '  }', '',
              '  private %s(DataBindingComponent bindingComponent, View root, View[] roots, Object[] bindings) {' % impl]
    else:
        m += ['  public %s(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {' % impl,
              '    this(bindingComponent, root, mapBindings(bindingComponent, root, %d, sIncludes, sViewsWithIds));' % n, '  }', '',
              '  private %s(DataBindingComponent bindingComponent, View root, Object[] bindings) {' % impl]
    args = []
    for fname, ftype, i, inc, nullable in fields:
        s = slots[i]
        if inc is None or inc in data_includes:
            args.append('(%s) bindings[%d]' % (ftype, s))
        else:
            args.append('bindings[%d] != null ? %s.bind((View) bindings[%d]) : null' % (s, ftype, s))
    m += ['    super(bindingComponent, root, 0%s);' % ''.join(', ' + a for a in args)]
    m += ['    ((View) bindings[%d]).setTag(null);' % k for k in range(max(merge_roots, 1))]
    m += ['    setContainedBinding(this.%s);' % f[0] for f, _ in incs]
    m += ['    setRootTag(%s);' % ('roots' if merge_roots else 'root'), '    invalidateAll();', '  }', '']
    nv = len(variables)
    m += ['  @Override', '  public void invalidateAll() {', '    synchronized(this) {',
          '      mDirtyFlags = 0x%xL;' % (1 << nv), '    }']
    m += ['    %s.invalidateAll();' % f[0] for f, _ in incs]
    m += ['    requestRebind();', '  }', '',
          '  @Override', '  public boolean hasPendingBindings() {', '    synchronized(this) {',
          '      if (mDirtyFlags != 0) {', '        return true;', '      }', '    }']
    for f, _ in incs:
        m += ['    if (%s.hasPendingBindings()) {' % f[0], '      return true;', '    }']
    m += ['    return false;', '  }', '',
          '  @Override', '  public boolean setVariable(int variableId, @Nullable Object variable) {',
          '    boolean variableSet = true;']
    for k, (v, t) in enumerate(variables):
        m += ['    %sif (BR.%s == variableId) {' % ('' if k == 0 else 'else ', v),
              '      set%s((%s) variable);' % (camel(v, True), t), '    }']
    if variables:
        m += ['    else {', '      variableSet = false;', '    }', '    return variableSet;', '  }', '']
    else:
        m = m[:-1] + ['    return false;', '  }', '']
    for k, (v, t) in enumerate(variables):
        m += ['  @Override', '  public void set%s(@Nullable %s %s) {' % (camel(v, True), t, v),
              '    this.m%s = %s;' % (camel(v, True), v), '    synchronized(this) {',
              '      mDirtyFlags |= 0x%xL;' % (1 << k), '    }', '    notifyPropertyChanged(BR.%s);' % v,
              '    super.requestRebind();', '  }', '']
    m += ['  @Override', '  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {',
          '    super.setLifecycleOwner(lifecycleOwner);']
    m += ['    %s.setLifecycleOwner(lifecycleOwner);' % f[0] for f, _ in incs]
    m += ['  }', '',
          '  @Override', '  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {',
          '    return false;', '  }', '',
          '  @Override', '  protected void executeBindings() {', '    synchronized(this) {',
          '      mDirtyFlags = 0;', '    }']
    m += ['    executeBindingsOn(%s);' % f[0] for f, _ in incs]
    m += ['  }', '', '  private long mDirtyFlags = 0xffffffffffffffffL;', '}', '']
    return '\n'.join(b), '\n'.join(m)


def main():
    root, out = sys.argv[1], sys.argv[2]
    res = os.path.join(root, 'src/main/res')
    with open(os.path.join(root, 'src/main/AndroidManifest.xml'), encoding='utf-8') as fh:
        rpkg = re.search(r'package="([^"]+)"', fh.read()).group(1)
    variants = {}
    for d in sorted(os.listdir(res)) if os.path.isdir(res) else []:
        if d == 'layout' or d.startswith('layout-'):
            for f in sorted(os.listdir(os.path.join(res, d))):
                if f.endswith('.xml'):
                    variants.setdefault(f[:-4], []).append(os.path.join(res, d, f))
    held, named = source_classes([os.path.join(root, 'src/main/java'), os.path.join(root, 'stubs')])
    with open(os.path.join(root, 'build/excluded.txt'), encoding='utf-8') as fh:
        excluded = {os.path.join(root, line.split(' # ')[0].strip()) for line in fh if line.strip()}
    # a class of the sources is built unless each file that holds it is on build/excluded.txt
    built = lambda c: c not in held or not held[c] <= excluded
    layouts, data_layouts = {}, {}
    for name, paths in variants.items():
        read = [read_layout(p) for p in paths]
        if any(r is None for r in read):
            data = [read_data_layout(p) for p in paths]
            if all(d is not None for d in data):
                data_layouts[name] = data
            continue
        base = read[0]
        ids = {}
        for r in read:
            for i, t, inc in r[2]:
                if i in ids and ids[i][0] != t:
                    ids[i] = ('android.view.View' if t and ids[i][0] else None, ids[i][1] or inc)
                else:
                    ids.setdefault(i, (t, inc))
        views = [(i, t, inc, any(i not in {v[0] for v in r[2]} for r in read)) for i, (t, inc) in ids.items()]
        layouts[name] = (base[0], base[1] if all(r[1] == base[1] for r in read) else 'android.view.View', views,
                         base[3] if all(r[3] == base[3] for r in read) else None)
    # The data-binding layouts opted in: their variants' views joined as above.
    for name, read in list(data_layouts.items()):
        base = read[0]
        ids = {}
        for r in read:
            for i, t, inc in r[2]:
                if i in ids and ids[i][0] != t:
                    ids[i] = ('android.view.View' if t and ids[i][0] else None, ids[i][1] or inc)
                else:
                    ids.setdefault(i, (t, inc))
        views = [(i, t, inc, any(i not in {v[0] for v in r[2]} for r in read)) for i, (t, inc) in ids.items()]
        data_layouts[name] = (base[0], base[1] if all(r[1] == base[1] for r in read) else 'android.view.View', views,
                              base[3] if all(r[3] == base[3] for r in read) else None, base[4])
    # (package, layout) data-binding pairs to write: named by a source (the binding or its Impl), not all held
    # (a held binding, if built, gets the Impls it lacks).
    data_plans, in_sources = {}, set(held)
    for name in data_layouts:
        cls = camel(name, True) + 'Binding'
        impls = [cls + ''.join(q[:1].upper() + q[1:] for q in os.path.basename(os.path.dirname(p)).split('-')[1:]) + 'Impl'
                 for p in variants[name]]
        for pkg in sorted(named.get(cls, ())):
            if all(pkg + '.' + c in held for c in [cls] + impls) or (pkg + '.' + cls in held and not built(pkg + '.' + cls)):
                continue
            data_plans[(pkg, name)] = {}
    def br_has(pkg, variable):
        br = held.get(pkg.rsplit('.databinding', 1)[0] + '.BR')
        if not br or not built(pkg.rsplit('.databinding', 1)[0] + '.BR'):
            return False
        return any(re.search(r'\bint\s+%s\b' % variable, open(f, encoding='utf-8').read()) for f in br)
    data_written = set(data_plans)
    plain_includes = set()
    while True:
        dropped = set()
        for (pkg, name) in sorted(data_written):
            layout = data_layouts[name]
            classes, lacking = {}, []
            for _, _, inc, _ in layout[2]:
                if not inc:
                    continue
                icls = pkg + '.' + camel(inc, True) + 'Binding'
                if (pkg, inc) in data_written or (icls in held and built(icls)):
                    classes[inc] = icls
                elif inc in layouts and icls not in held and not any(v[2] for v in layouts[inc][2]) and \
                        all(built(t) for _, t, _, _ in layouts[inc][2] if t):
                    # a plain layout without includes: its view binding is written below
                    classes[inc] = icls
                    plain_includes.add((pkg, inc))
                else:
                    lacking.append(inc)
            unbuilt = sorted({t for _, t, _, _ in layout[2] if t and not built(t)} |
                             {t for _, t in layout[4] if not built(t)})
            nobr = [v for v, _ in layout[4] if not br_has(pkg, v)]
            if lacking or unbuilt or nobr:
                print('view-bindings: no %s.%sBinding yet: %s' % (pkg, camel(name, True), ', '.join(
                    ['include %s' % i for i in lacking] + ['%s (on build/excluded.txt)' % t for t in unbuilt] +
                    ['BR.%s' % v for v in nobr])))
                dropped.add((pkg, name))
            data_plans[(pkg, name)] = classes
        if not dropped:
            break
        data_written -= dropped
    for pkg, name in data_written:
        held.setdefault(pkg + '.' + camel(name, True) + 'Binding', {'(written here)'})
    # (package, layout) pairs to write: those the sources name, then the layouts they include.
    plain_includes = {(p, n) for (p, n) in plain_includes if any(
        (p, d) in data_written and n in data_plans[(p, d)] for (_, d) in data_written)}
    todo = [(p, n) for n in layouts for p in sorted(named.get(camel(n, True) + 'Binding', ()))] + sorted(plain_includes)
    plans = {}
    while todo:
        pkg, name = todo.pop()
        if (pkg, name) in plans or pkg + '.' + camel(name, True) + 'Binding' in held:
            continue
        classes = {}
        for _, _, inc, _ in layouts[name][2]:
            if inc:
                icls = pkg + '.' + camel(inc, True) + 'Binding'
                if inc in layouts and icls not in held:
                    todo.append((pkg, inc))
                elif icls not in held:
                    # a data-binding layout's class held in another package
                    icls = next((h for h in sorted(held) if h.endswith('.databinding.' + camel(inc, True) + 'Binding')), None)
                classes[inc] = icls
        plans[(pkg, name)] = classes
    # Each class the binding's fields name must be built: a view class or included binding of the
    # sources off build/excluded.txt, or another binding written here.
    written = set(plans)
    while True:
        dropped = set()
        for (pkg, name) in written:
            classes = plans[(pkg, name)]
            lacking = sorted(inc for inc, c in classes.items() if c is None or
                             ((pkg, inc) not in written if (pkg, inc) in plans else not built(c)))
            unbuilt = sorted({t for _, t, _, _ in layouts[name][2] if t and not built(t)})
            if lacking or unbuilt:
                print('view-bindings: no %s.%sBinding yet: %s' % (pkg, camel(name, True), ', '.join(
                    ['include %s' % i for i in lacking] + ['%s (on build/excluded.txt)' % t for t in unbuilt])))
                dropped.add((pkg, name))
        if not dropped:
            break
        written -= dropped
    # what the sources name, and the bindings of those layouts' includes
    needed = {(p, n) for (p, n) in written if p in named.get(camel(n, True) + 'Binding', ()) or (p, n) in plain_includes}
    while True:
        more = {(p, inc) for (p, n) in needed for inc in plans[(p, n)] if (p, inc) in written} - needed
        if not more:
            break
        needed |= more
    shutil.rmtree(out, ignore_errors=True)
    for pkg, name in sorted(needed):
        cls = camel(name, True) + 'Binding'
        target = os.path.join(out, *pkg.split('.'))
        os.makedirs(target, exist_ok=True)
        with open(os.path.join(target, cls + '.java'), 'w', encoding='utf-8') as fh:
            fh.write(java_class(pkg, cls, name, layouts[name], rpkg, plans[(pkg, name)]))
    for pkg, name in sorted(data_written):
        cls = camel(name, True) + 'Binding'
        target = os.path.join(out, *pkg.split('.'))
        os.makedirs(target, exist_ok=True)
        data_includes = {inc for inc in data_plans[(pkg, name)] if inc in data_layouts or inc not in layouts}
        binding, impl = java_data_classes(pkg, cls, name, data_layouts[name], rpkg, data_plans[(pkg, name)], data_includes)
        for c, text in ((cls, binding), (cls + 'Impl', impl)):
            if pkg + '.' + c not in in_sources:
                with open(os.path.join(target, c + '.java'), 'w', encoding='utf-8') as fh:
                    fh.write(text)
        # each variant in a qualified folder gets its own Impl, as the data-binding compiler writes
        # it (layout-land: <cls>LandImpl), with the views of all variants
        for path in variants[name]:
            folder = os.path.basename(os.path.dirname(path))
            if folder != 'layout':
                variant = cls + ''.join(q[:1].upper() + q[1:] for q in folder.split('-')[1:]) + 'Impl'
                if pkg + '.' + variant not in in_sources:
                    with open(os.path.join(target, variant + '.java'), 'w', encoding='utf-8') as fh:
                        fh.write(impl.replace(cls + 'Impl', variant))
    print('view-bindings: %d classes, %d data bindings' % (len(needed), len(data_written)))

if __name__ == '__main__':
    main()
