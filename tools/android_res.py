#!/usr/bin/env python3
"""Maven-side stand-in for AGP's resource pipeline, built on Debian's aapt v1.

  1. unpack every AAR copied by maven-dependency-plugin (target/aar-files/*.aar):
     classes.jar + libs/*.jar are expanded into target/classes (androidx.test* AARs
     into target/test-classes) so that javac/kotlinc/surefire see them;
  2. rewrite app + library res/ into a form aapt v1 accepts (see preprocess_*);
  3. aapt package -> target/resources.ap_ + R.java (app package, final ids) + R.txt;
  4. one non-final R.java per library package, generated from the AAR's own R.txt
     with the ids of the app's R.txt (styleable arrays rebuilt and re-sorted, real
     framework ids kept for android: attrs aapt v1 does not know, e.g. android:lStar);
  5. com/android/tools/test_config.properties for Robolectric (binary resources).
"""
import argparse, collections, json, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ANDROID = 'http://schemas.android.com/apk/res/android'
AAPT = 'http://schemas.android.com/aapt'
for p, u in (('android', ANDROID), ('app', 'http://schemas.android.com/apk/res-auto'),
             ('tools', 'http://schemas.android.com/tools'), ('aapt', AAPT),
             ('xliff', 'urn:oasis:names:tc:xliff:document:1.2')):
    ET.register_namespace(p, u)

STATS = collections.Counter()
MAX_QUALIFIER_SDK = int(os.environ.get('AAPT_MAX_QUALIFIER_SDK', '99'))  # 29 = drop -v30+ folders
DROPPED = []  # (lib, file, what)


# ---------------------------------------------------------------- framework
def framework_public(fw_apk, cache):
    if os.path.exists(cache):
        d = json.load(open(cache))
        return {t: set(v) for t, v in d.items()}
    out = subprocess.run(['aapt', 'dump', 'resources', fw_apk], capture_output=True, text=True).stdout
    pub = collections.defaultdict(set)
    for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:([a-z]+)/(\S+): flags=0x([0-9a-f]+)', out):
        if int(m.group(3), 16) & 0x40000000:
            pub[m.group(1)].add(m.group(2))
    json.dump({t: sorted(v) for t, v in pub.items()}, open(cache, 'w'))
    return pub


REF = re.compile(r'([@?])(\*?)android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)')


def bad_android_ref(value, pub):
    """True if value references an android resource that framework-res (API 29) lacks or keeps private."""
    if not value or 'android:' not in value:
        return False
    for m in REF.finditer(value):
        sigil, private, typ, name = m.groups()
        if private:
            return True
        typ = typ or ('attr' if sigil == '?' else None)
        if typ is None:
            continue
        if name not in pub.get(typ, ()):
            return True
    return False


PLACEHOLDER_COLOR = '#ff808080'


def substitute_colors(value, pub):
    """@android:color/X that API 29 lacks (Material You system_* palette, API 31+) -> fixed placeholder."""
    def rep(m):
        sigil, private, typ, name = m.groups()
        if sigil == '@' and not private and typ == 'color' and name not in pub.get('color', ()):
            STATS['@android:color/* (API 30+) replaced by placeholder %s' % PLACEHOLDER_COLOR] += 1
            return PLACEHOLDER_COLOR
        return m.group(0)
    return REF.sub(rep, value) if value and 'android:color/' in value else value


# ---------------------------------------------------------------- macros
MACRO_REF = re.compile(r'@macro/([A-Za-z0-9_.]+)')


def collect_macros(res_dirs):
    macros = {}
    for rd in res_dirs:
        for vd in sorted(os.listdir(rd)):
            if not vd.startswith('values'):
                continue
            for f in os.listdir(os.path.join(rd, vd)):
                p = os.path.join(rd, vd, f)
                if not f.endswith('.xml') or '<macro' not in open(p, encoding='utf-8').read():
                    continue
                for e in ET.parse(p).getroot().iter('macro'):
                    macros.setdefault(e.get('name'), (e.text or '').strip())
    return macros


def expand_macros(s, macros):
    for _ in range(10):
        n = MACRO_REF.sub(lambda m: macros.get(m.group(1), m.group(0)), s)
        if n == s:
            break
        s = n
    return s


# ---------------------------------------------------------------- values
def preprocess_values(root, pub, macros, lib, fname):
    for child in list(root):
        tag = child.tag
        if not isinstance(tag, str):
            continue
        if tag == 'macro':
            root.remove(child); STATS['macro definitions removed (expanded at use)'] += 1; continue
        if tag == 'id':                       # aapt2 shorthand <id name=".."/>
            child.tag = 'item'; child.set('type', 'id'); STATS['<id> rewritten to <item type="id">'] += 1
        if tag in ('overlayable', 'staging-public-group', 'staging-public-group-final', 'public') and not (tag == 'public' and lib == 'app'):
            root.remove(child); STATS['<%s> removed' % tag] += 1; continue
        for e in child.iter():
            if e.text and '@macro/' in e.text:
                e.text = expand_macros(e.text, macros); STATS['@macro references expanded'] += 1
            if e.text and '@android:color/' in e.text:
                e.text = substitute_colors(e.text, pub)
        if tag == 'declare-styleable':
            for a in list(child):
                n = a.get('name', '')
                if n.startswith('android:') and (a.get('format') or len(a)):
                    # aapt v1: re-declaring a framework attr's format is an error
                    a.attrib.pop('format', None)
                    for c in list(a):
                        a.remove(c)
                    STATS['format stripped from android: attr in declare-styleable'] += 1
                if n.startswith('android:') and n[8:] not in pub['attr']:
                    child.remove(a); STATS['declare-styleable android: attr dropped'] += 1
                    DROPPED.append((lib, fname, 'styleable %s/%s' % (child.get('name'), n)))
            continue
        if tag == 'style':
            parent = child.get('parent') or ''
            pref = '@android:style/' + parent[8:] if parent.startswith('android:') else parent
            if pref.startswith('@android') and bad_android_ref(pref, pub):
                root.remove(child); STATS['style dropped (parent not in framework API 29)'] += 1
                DROPPED.append((lib, fname, 'style %s (parent %s)' % (child.get('name'), parent))); continue
            for it in list(child):
                n = it.get('name', '')
                if (n.startswith('android:') and n[8:] not in pub['attr']) or bad_android_ref(it.text, pub):
                    child.remove(it); STATS['style item dropped (android: attr/ref not in API 29)'] += 1
                    DROPPED.append((lib, fname, 'style %s item %s=%s' % (child.get('name'), n, (it.text or '').strip())))
            continue
        if tag == 'attr':
            continue
        if tag == 'dimen' and (child.text or '').strip().endswith('%'):
            # aapt2 allows fractions in <dimen>; aapt v1 needs an explicit format
            child.tag = 'item'; child.set('type', 'dimen'); child.set('format', 'fraction')
            STATS['fraction <dimen> rewritten to <item type="dimen" format="fraction">'] += 1
        # plain value resources (color, dimen, item, string, array, ...)
        texts = ' '.join((e.text or '') for e in child.iter())
        if bad_android_ref(texts, pub):
            root.remove(child); STATS['value resource dropped (android: ref not in API 29)'] += 1
            DROPPED.append((lib, fname, '%s %s = %s' % (tag, child.get('name'), texts.strip()[:80])))


# ---------------------------------------------------------------- xml files
def qn(ns, n):
    return '{%s}%s' % (ns, n)


def preprocess_xml(root, pub, macros, lib, fname):
    for e in root.iter():
        for k in list(e.attrib):
            v = e.attrib[k]
            if '@macro/' in v:
                v = e.attrib[k] = expand_macros(v, macros); STATS['@macro references expanded'] += 1
            if '@android:color/' in v:
                v = e.attrib[k] = substitute_colors(v, pub)
            if k.startswith('{%s}' % ANDROID):
                n = k[len(ANDROID) + 2:]
                if n not in pub['attr']:
                    del e.attrib[k]; STATS['xml android: attribute dropped (not in API 29)'] += 1
                    DROPPED.append((lib, fname, 'android:%s="%s"' % (n, v))); continue
            if bad_android_ref(v, pub):
                del e.attrib[k]; STATS['xml attribute dropped (android: ref not in API 29)'] += 1
                DROPPED.append((lib, fname, '%s="%s"' % (k.split('}')[-1], v)))


INLINE_DIR = {'drawable': 'drawable', 'animation': 'animator', 'interpolator': 'interpolator',
              'valueFrom': None, 'valueTo': None}


def extract_inline(root, base, resdir, qual_suffix, counter):
    """aapt v1 has no <aapt:attr>: write each inline resource to its own file and reference it."""
    out = []
    for parent in list(root.iter()):
        for ch in list(parent):
            if ch.tag != qn(AAPT, 'attr'):
                continue
            attr = ch.get('name')                       # e.g. android:drawable
            kind = attr.split(':')[-1]
            folder = INLINE_DIR.get(kind)
            if folder is None:
                raise SystemExit('unsupported aapt:attr %s in %s' % (attr, base))
            inner = [c for c in ch if isinstance(c.tag, str)][0]
            counter[0] += 1
            name = '%s__aapt%d' % (base, counter[0])
            parent.remove(ch)
            ns, local = (ANDROID, attr.split(':')[1]) if attr.startswith('android:') else (None, attr)
            parent.set(qn(ns, local) if ns else local, '@%s/%s' % ('animator' if folder == 'animator' else folder, name))
            out.append((folder + qual_suffix, name, inner))
            STATS['<aapt:attr> inline resources extracted'] += 1
    res = []
    for folder, name, elem in out:
        res.append((folder, name, elem))
        res.extend(extract_inline(elem, name, resdir, qual_suffix, counter))
    return res


def write_xml(elem, path):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    ET.ElementTree(elem).write(path, encoding='utf-8', xml_declaration=True)


def preprocess_res(src, dst, pub, macros, lib, navigation_to_xml=False):
    if os.path.exists(dst):
        shutil.rmtree(dst)
    os.makedirs(dst)
    for d in sorted(os.listdir(src)):
        sd = os.path.join(src, d)
        if not os.path.isdir(sd):
            continue
        typ, _, qual = d.partition('-')
        qual_suffix = '-' + qual if qual else ''
        mv = re.search(r'(?:^|-)v(\d+)$', qual)
        if mv and int(mv.group(1)) > MAX_QUALIFIER_SDK:
            n = len(os.listdir(sd))
            STATS['folders -v30+ dropped (framework-res is API 29)'] += 1
            STATS['files in dropped -v30+ folders'] += n
            DROPPED.append((lib, d + '/', 'whole folder (%d files)' % n))
            continue
        outd = d
        if typ == 'navigation' and navigation_to_xml:   # aapt v1 has no res/navigation
            outd = 'xml' + qual_suffix
            STATS['app navigation/ files moved to xml/'] += len(os.listdir(sd))
        for f in sorted(os.listdir(sd)):
            sp, dp = os.path.join(sd, f), os.path.join(dst, outd, f)
            os.makedirs(os.path.dirname(dp), exist_ok=True)
            if not f.endswith('.xml') or typ == 'raw':
                shutil.copy(sp, dp); continue
            root = ET.parse(sp).getroot()
            if typ == 'values':
                preprocess_values(root, pub, macros, lib, d + '/' + f)
            else:
                preprocess_xml(root, pub, macros, lib, d + '/' + f)
                for folder, name, elem in extract_inline(root, f[:-4], dst, qual_suffix, [0]):
                    preprocess_xml(elem, pub, macros, lib, folder + '/' + name)
                    write_xml(elem, os.path.join(dst, folder, name + '.xml'))
            if navigation_to_xml:
                for e in root.iter():
                    for k, v in e.attrib.items():
                        if '@navigation/' in v:
                            e.attrib[k] = v.replace('@navigation/', '@xml/')
                    if e.text and '@navigation/' in e.text:
                        e.text = e.text.replace('@navigation/', '@xml/')
            write_xml(root, dp)


# ---------------------------------------------------------------- R classes
def read_rtxt(path):
    syms = collections.OrderedDict()   # (type, name) -> (jtype, value)
    if not os.path.exists(path):
        return syms
    for line in open(path):
        parts = line.strip().split(' ', 3)
        if len(parts) < 4:
            continue
        jtype, typ, name, val = parts
        syms[(typ, name)] = (jtype, val)
    return syms


def lib_r_java(pkg, lib_syms, app_syms):
    """Non-final R for a library package: its own R.txt symbols with the app's ids."""
    by_type = collections.OrderedDict()
    missing = []
    styleables = [(n, v) for (t, n), (j, v) in lib_syms.items() if t == 'styleable' and j == 'int[]']
    index_entries = {n: int(v) for (t, n), (j, v) in lib_syms.items() if t == 'styleable' and j == 'int'}
    for (t, n), (j, v) in lib_syms.items():
        if t == 'styleable':
            continue
        if (t, n) in app_syms:
            by_type.setdefault(t, []).append('public static int %s = %s;' % (n, app_syms[(t, n)][1]))
        else:
            missing.append('%s/%s' % (t, n))
            by_type.setdefault(t, []).append('public static int %s = 0;' % n)
    lines = []
    for sname, arr in styleables:
        ids = [x.strip() for x in arr.strip('{} ').split(',') if x.strip()]
        entries = [(i, n[len(sname) + 1:]) for n, i in index_entries.items()
                   if n.startswith(sname + '_') and i < len(ids) and
                   n[len(sname) + 1:] not in ('',)]
        # an index entry belongs to the styleable with the longest matching name
        resolved = []
        for idx, attr in entries:
            full = sname + '_' + attr
            if any(o != sname and full.startswith(o + '_') and len(o) > len(sname) for o, _ in styleables):
                continue
            if attr.startswith('android_'):
                rid = int(ids[idx], 16)                       # real framework id from the AAR's R.txt
            elif ('attr', attr) in app_syms:
                rid = int(app_syms[('attr', attr)][1], 16)
            else:
                missing.append('styleable %s_%s' % (sname, attr)); rid = 0
            resolved.append((rid, attr))
        resolved.sort(key=lambda x: x[0])
        lines.append('public static int[] %s = { %s };' % (sname, ', '.join('0x%08x' % r for r, _ in resolved)))
        for i, (_, attr) in enumerate(resolved):
            lines.append('public static int %s_%s = %d;' % (sname, attr, i))
    if lines:
        by_type['styleable'] = lines
    src = ['/* generated by tools/android_res.py from the AAR R.txt; ids from the app R.txt */',
           'package %s;' % pkg, '', 'public final class R {', '  private R() {}']
    for t, fields in by_type.items():
        src.append('  public static final class %s {' % t)
        src.append('    private %s() {}' % t)
        src.extend('    ' + f for f in fields)
        src.append('  }')
    src.append('}')
    return '\n'.join(src) + '\n', missing


def aar_package(manifest_bytes):
    m = re.search(rb'package="([^"]+)"', manifest_bytes)
    return m.group(1).decode() if m else None


# ---------------------------------------------------------------- main
def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--aar-dir', required=True)
    ap.add_argument('--app-res', required=True)
    ap.add_argument('--manifest', required=True)
    ap.add_argument('--framework', default='/usr/share/android-framework-res/framework-res.apk')
    ap.add_argument('--target', required=True)
    ap.add_argument('--min-sdk', default='24')
    ap.add_argument('--target-sdk', default='35')
    a = ap.parse_args()
    T = a.target
    work = os.path.join(T, 'android-res')
    classes, test_classes = os.path.join(T, 'classes'), os.path.join(T, 'test-classes')
    gen = os.path.join(T, 'generated-sources', 'r')
    for d in (work, classes, test_classes):
        os.makedirs(d, exist_ok=True)
    if os.path.exists(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    pub = framework_public(a.framework, os.path.join(work, 'framework-public.json'))

    # 1. unpack AARs, put classes on the class path
    libs = []   # (name, dir, package)
    for f in sorted(os.listdir(a.aar_dir)):
        if not f.endswith('.aar'):
            continue
        name = f[:-4]
        d = os.path.join(work, 'aar', name)
        if os.path.exists(d):
            shutil.rmtree(d)
        with zipfile.ZipFile(os.path.join(a.aar_dir, f)) as z:
            z.extractall(d)
        dest = test_classes if name.startswith('androidx.test') else classes
        jars = [os.path.join(d, 'classes.jar')]
        if os.path.isdir(os.path.join(d, 'libs')):           # e.g. emoji2 ships libs/repackaged.jar
            jars += [os.path.join(d, 'libs', j) for j in sorted(os.listdir(os.path.join(d, 'libs'))) if j.endswith('.jar')]
        for j in jars:
            if os.path.exists(j):
                with zipfile.ZipFile(j) as z:
                    for zi in z.infolist():
                        if zi.filename.upper() in ('META-INF/MANIFEST.MF',) or zi.is_dir():
                            continue
                        z.extract(zi, dest)
        pkg = aar_package(open(os.path.join(d, 'AndroidManifest.xml'), 'rb').read())
        libs.append((name, d, pkg))
        STATS['AARs unpacked'] += 1

    # 2. preprocess resources. Overlay order: app first, then dependents before dependencies.
    prio = lambda n: (0 if 'material' in n else 1 if 'appcompat.appcompat-1' in n else
                      3 if n.startswith('androidx.core.core-') else 2, n)
    res_libs = sorted([l for l in libs if os.path.isdir(os.path.join(l[1], 'res')) and
                       not l[0].startswith('androidx.test')], key=lambda l: prio(l[0]))
    macros = collect_macros([os.path.join(l[1], 'res') for l in res_libs] + [a.app_res])
    STATS['macros collected'] = len(macros)
    pre = os.path.join(work, 'res')
    if os.path.exists(pre):
        shutil.rmtree(pre)
    # aapt v1 resolves @id/x only if x was already created: declare every id up front
    ids = set()
    for rd in [a.app_res] + [os.path.join(l[1], 'res') for l in res_libs]:
        for dp, _, fs in os.walk(rd):
            for f in fs:
                if f.endswith('.xml'):
                    ids.update(re.findall(r'@\+?id/([A-Za-z0-9_.]+)', open(os.path.join(dp, f), encoding='utf-8').read()))
    ids_dir = os.path.join(pre, '_ids', 'values')
    os.makedirs(ids_dir)
    with open(os.path.join(ids_dir, 'ids.xml'), 'w') as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        fh.write(''.join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)))
        fh.write('</resources>\n')
    STATS['ids pre-declared'] = len(ids)
    preprocess_res(a.app_res, os.path.join(pre, '_app'), pub, macros, 'app', navigation_to_xml=True)
    s_args = ['-S', os.path.join(pre, '_app'), '-S', os.path.join(pre, '_ids')]
    for name, d, pkg in res_libs:
        out = os.path.join(pre, name)
        preprocess_res(os.path.join(d, 'res'), out, pub, macros, name)
        s_args += ['-S', out]

    with open(os.path.join(work, 'report.txt'), 'w') as fh:
        for k, v in sorted(STATS.items()):
            fh.write('%6d  %s\n' % (v, k))
        fh.write('\n# dropped (lib, file, what)\n')
        for l in DROPPED:
            fh.write('%s\t%s\t%s\n' % l)

    # 3. aapt v1
    apk = os.path.join(T, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '--min-sdk-version', a.min_sdk, '--target-sdk-version', a.target_sdk,
           '-M', a.manifest, *s_args, '-I', a.framework,
           '-J', gen, '--output-text-symbols', work, '-F', apk]
    open(os.path.join(work, 'aapt-command.txt'), 'w').write(' '.join(cmd) + '\n')
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        raise SystemExit('aapt failed (%d); command in %s' % (r.returncode, os.path.join(work, 'aapt-command.txt')))

    # 4. library R classes
    app_pkg = aar_package(open(a.manifest, 'rb').read())
    app_syms = read_rtxt(os.path.join(work, 'R.txt'))
    # aapt v1 has no R.navigation: alias app navigation graphs (moved to xml/) back
    nav_dir = os.path.join(a.app_res, 'navigation')
    if os.path.isdir(nav_dir):
        rj = os.path.join(gen, *app_pkg.split('.'), 'R.java')
        body = open(rj).read()
        fields = ''.join('        public static final int %s = R.xml.%s;\n' % (f[:-4], f[:-4])
                         for f in sorted(os.listdir(nav_dir)) if f.endswith('.xml'))
        body = body.rstrip().rstrip('}') + '    public static final class navigation {\n' + fields + '    }\n}\n'
        open(rj, 'w').write(body)
    by_pkg = collections.OrderedDict()
    for name, d, pkg in libs:
        if name.startswith('androidx.test') or not pkg or pkg == app_pkg:
            continue
        syms = read_rtxt(os.path.join(d, 'R.txt'))
        if syms:
            by_pkg.setdefault(pkg, collections.OrderedDict()).update(syms)
    all_missing = {}
    for pkg, syms in by_pkg.items():
        src, missing = lib_r_java(pkg, syms, app_syms)
        p = os.path.join(gen, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(p), exist_ok=True)
        open(p, 'w').write(src)
        if missing:
            all_missing[pkg] = missing
    STATS['library R classes generated'] = len(by_pkg)

    # 5. Robolectric build-system API config (binary resources)
    cfg_dir = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(cfg_dir, exist_ok=True)
    manifest_out = os.path.join(work, 'AndroidManifest.xml')
    shutil.copy(a.manifest, manifest_out)
    assets = os.path.join(work, 'assets'); os.makedirs(assets, exist_ok=True)
    with open(os.path.join(cfg_dir, 'test_config.properties'), 'w') as fh:
        fh.write('android_merged_manifest=%s\n' % os.path.abspath(manifest_out))
        fh.write('android_merged_assets=%s\n' % os.path.abspath(assets))
        fh.write('android_resource_apk=%s\n' % os.path.abspath(apk))
        fh.write('android_custom_package=%s\n' % app_pkg)

    # report
    with open(os.path.join(work, 'report.txt'), 'a') as fh:
        fh.write('\n# library R symbols without an id in the app R.txt (emitted as 0)\n')
        for pkg, ms in all_missing.items():
            fh.write('%s: %s\n' % (pkg, ' '.join(ms)))
    for k, v in sorted(STATS.items()):
        print('[android_res] %6d  %s' % (v, k))
    print('[android_res] missing symbols: %d in %d packages' % (sum(map(len, all_missing.values())), len(all_missing)))


if __name__ == '__main__':
    main()
