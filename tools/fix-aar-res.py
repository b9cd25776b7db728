#!/usr/bin/env python3
"""fix-aar-res.py AARS_DIR FW_ATTRS_FILE
Rewrites the res/ of unpacked AARs (in place) so that Debian's aapt v1 with an
API-29 framework-res.apk accepts them:
  * <id name="x"/>                    -> <item type="id" name="x"/>
  * <font name="f">@font/g</font>      -> <item name="f" type="font">@font/g</item>
  * <dimen name="d">30%</dimen>       -> <item name="d" type="dimen">30%</item>
  * res dirs with qualifier -v31 and up (they use @android:color/system_* etc.) -> deleted
  * @id/x in layouts                  -> @+id/x
  * <macro name="m">v</macro>         -> removed; @macro/m replaced by v everywhere
  * duplicate <attr> in one <declare-styleable> -> dropped
  * android:X unknown to API 29 (e.g. android:lStar, API 31):
      - <attr name="android:X"/> in a declare-styleable -> <attr name="android_X" format="..."/>
        (same R.styleable field name Styleable_android_X, so library code still links)
      - <item name="android:X"> in styles -> removed
      - android:X="..." attributes in layout/drawable/color xml -> removed
"""
import os, re, sys

aars, fwfile = sys.argv[1], sys.argv[2]
known = set(open(fwfile).read().split())
files = []
# qualifiers -v31 and up reference API-31+ framework resources (@android:color/system_*): drop them
for root, dirs, _ in os.walk(aars):
    for d in list(dirs):
        if re.search(r'-v(3[1-9]|[4-9][0-9])$', d) and os.path.basename(root) == 'res':
            import shutil; shutil.rmtree(os.path.join(root, d)); dirs.remove(d)
for root, _, names in os.walk(aars):
    if '/res' not in root.replace(os.sep, '/') + '/':
        continue
    files += [os.path.join(root, n) for n in names if n.endswith('.xml')]

macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
macros = {}
texts = {}
for f in files:
    t = open(f, encoding='utf-8').read()
    texts[f] = t
    for m in macro_re.finditer(t):
        macros[m.group(1)] = m.group(2).strip()

def expand(v, depth=0):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: expand(macros.get(m.group(1), m.group(0)), depth + 1) if depth < 10 else m.group(0), v)

unknown_seen = set()
def unknown(name):
    if name in known:
        return False
    unknown_seen.add(name)
    return True

def fix_styleable(m):
    body = m.group(2)
    seen = set()
    def one(a):
        attrs = dict(re.findall(r'([A-Za-z:]+)="([^"]*)"', a.group(1)))
        name = attrs.get('name', '')
        if name in seen:
            return ''
        seen.add(name)
        if name.startswith('android:'):
            if unknown(name[8:]):
                fmt = attrs.get('format', 'float|integer|reference|color|boolean|dimension|string')
                return '<attr name="android_%s" format="%s"/>' % (name[8:], fmt)
            return '<attr name="%s"/>' % name   # no format: aapt v1 says "already defined"
        return a.group(0)
    body = re.sub(r'<attr\s+([^>]*?)/>', one, body)
    # <attr name="android:X"> ... </attr> (enum/flag bodies) keep as is unless unknown
    return m.group(1) + body + m.group(3)

changed = 0
for f, t in texts.items():
    o = t
    t = macro_re.sub('', t)
    if '@macro/' in t:
        t = expand(t)
    t = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)  # fractions
    t = re.sub(r'<font\s+name="([^"]+)"\s*>([^<]*)</font>', r'<item name="\1" type="font">\2</item>', t)  # font aliases
    t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', fix_styleable, t, flags=re.S)
    def drop_item(m):
        return '' if unknown(m.group(1)) else m.group(0)
    t = re.sub(r'\s*<item\s+name="android:([A-Za-z0-9_]+)"\s*>.*?</item>', drop_item, t, flags=re.S)
    t = re.sub(r'\s*<item\s+name="android:([A-Za-z0-9_]+)"\s*/>', drop_item, t)
    if '/values' not in f:
        t = t.replace('="@id/', '="@+id/')   # aapt v1 wants an id declared before use
        t = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), t)
    if t != o:
        open(f, 'w', encoding='utf-8').write(t)
        changed += 1
print('fix-aar-res: %d files changed, %d macros inlined, unknown android attrs: %s'
      % (changed, len(macros), ' '.join(sorted(unknown_seen))))
