#!/usr/bin/env python3
"""Build step (run by aapt.sh): writes a view binding class, as Android's view binding does, for
each layout in src/main/res/layout that does not set tools:viewBindingIgnore, into package
`databinding`: one field for each view with an id, named by the id in camel case. As data binding
does, the root's tools:bindingClass names the class and adds the lifecycle owner that the screen
hands the binding, and tools:viewModel adds it with the view model."""
import os, re, sys
import xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'
VIEW_PACKAGE = {'View': 'android.view', 'ViewStub': 'android.view', 'SurfaceView': 'android.view',
                'TextureView': 'android.view', 'WebView': 'android.webkit'}
res, out = sys.argv[1], os.path.join(sys.argv[2], 'databinding')


def camel(name, upper):
    parts = re.split(r'[_.]', name)
    head = parts[0][:1].upper() + parts[0][1:] if upper else parts[0]
    return head + ''.join(p[:1].upper() + p[1:] for p in parts[1:])


def view_type(tag):
    return tag if '.' in tag else VIEW_PACKAGE.get(tag, 'android.widget') + '.' + tag


def field(element):
    view_id = element.get(ANDROID + 'id', '')
    if element.tag == 'fragment' or not view_id.startswith('@+id/') and not view_id.startswith('@id/'):
        return None
    name = view_id.split('/', 1)[1]
    if element.tag == 'include':
        layout = element.get('layout').split('/', 1)[1]
        return name, camel(layout, True) + 'Binding', True
    return name, view_type(element.tag), False


os.makedirs(out, exist_ok=True)
for file in sorted(os.listdir(os.path.join(res, 'layout'))):
    root = ET.parse(os.path.join(res, 'layout', file)).getroot()
    if root.get(TOOLS + 'viewBindingIgnore') == 'true' or root.tag == 'merge':
        continue
    layout = file[:-4]
    cls = root.get(TOOLS + 'bindingClass') or camel(layout, True) + 'Binding'
    model = root.get(TOOLS + 'viewModel')
    root_type = view_type(root.tag)
    fields, names = [], set()
    for e in root.iter():
        f = field(e)
        if f and camel(f[0], False) not in names:  # ids that camel-case alike keep the first view
            names.add(camel(f[0], False))
            # The root is the root whatever id an <include> gives it.
            fields.append(f + (e is root,))
    lines = ['package databinding;', '',
             f'/** Binding of layout {layout}, made by bindings.py. */',
             f'public final class {cls} implements androidx.viewbinding.ViewBinding {{',
             f'  private final {root_type} rootView;']
    lines += [f'  public final {t} {camel(n, False)};' for n, t, _, _ in fields]
    if model or root.get(TOOLS + 'bindingClass'):
        lines += ['  private androidx.lifecycle.LifecycleOwner lifecycleOwner;',
                  '  public androidx.lifecycle.LifecycleOwner getLifecycleOwner() { return lifecycleOwner; }',
                  '  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) { lifecycleOwner = owner; }']
    if model:
        lines += [f'  private {model} viewModel;', f'  public {model} getViewModel() {{ return viewModel; }}',
                  f'  public void setViewModel({model} model) {{ viewModel = model; }}']
    lines += [f'  private {cls}({root_type} rootView' + ''.join(f', {t} {camel(n, False)}' for n, t, _, _ in fields) + ') {',
              '    this.rootView = rootView;']
    lines += [f'    this.{camel(n, False)} = {camel(n, False)};' for n, _, _, _ in fields]
    lines += ['  }', '',
              f'  @Override public {root_type} getRoot() {{ return rootView; }}', '',
              f'  public static {cls} inflate(android.view.LayoutInflater inflater) {{ return inflate(inflater, null, false); }}', '',
              f'  public static {cls} inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {{',
              f'    android.view.View root = inflater.inflate(com.imaylike.mncoins.R.layout.{layout}, parent, false);',
              '    if (attachToParent) parent.addView(root);',
              '    return bind(root);', '  }', '',
              f'  public static {cls} bind(android.view.View rootView) {{']
    args = []
    for n, t, include, is_root in fields:
        var = camel(n, False)
        if is_root:
            args.append(f'({t}) rootView')
            continue
        lines.append(f'    android.view.View {var}View = rootView.getId() == com.imaylike.mncoins.R.id.{n} ? rootView'
                     f' : androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.imaylike.mncoins.R.id.{n});')
        lines.append(f'    if ({var}View == null) throw new NullPointerException("Missing required view with ID: {n}");')
        args.append(f'{t}.bind({var}View)' if include else f'({t}) {var}View')
    lines += [f'    return new {cls}(({root_type}) rootView' + ''.join(', ' + a for a in args) + ');', '  }', '}', '']
    with open(os.path.join(out, cls + '.java'), 'w') as f:
        f.write('\n'.join(lines))
