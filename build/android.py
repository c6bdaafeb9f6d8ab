#!/usr/bin/env python3
"""The Android part of the Maven build, run by exec-maven-plugin in generate-sources.

1. Unpacks each AAR's classes (target/aars, copied by maven-dependency-plugin) into target/classes
   and androidx.test:monitor's into target/test-libs/monitor.jar.
2. Copies each AAR's res/ to target/aar-res/, rewritten where Debian's aapt (version 1) rejects it.
3. Makes target/framework/framework-res.apk from android-all 13's resources.arsc and manifest.
4. Stages src/main/java less the files that README.md leaves out into target/staging.
5. Links src/main/res and the AARs' resources with aapt into target/resources.ap_ and an R class
   for the manifest's package and every package whose R the sources import.
"""
import glob, os, re, shutil, subprocess, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, 'target')
SRC = os.path.join(BASE, 'src', 'main', 'java')


def unpack_classes():
    classes = os.path.join(T, 'classes')
    shutil.rmtree(classes, ignore_errors=True)  # no class of an earlier build outlives its source
    os.makedirs(classes)
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*.aar'))):
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                    with zipfile.ZipFile(z.open(name)) as jar:
                        jar.extractall(classes, [n for n in jar.namelist() if n.endswith(('.class', '.kotlin_module'))])
    os.makedirs(os.path.join(T, 'test-libs'), exist_ok=True)
    for aar in glob.glob(os.path.join(T, 'test-aars', '*.aar')):
        with zipfile.ZipFile(aar) as z, open(os.path.join(T, 'test-libs', 'monitor.jar'), 'wb') as out:
            out.write(z.read('classes.jar'))


def fix_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)


def aar_resources():
    """Rewritten res folders and manifest packages of the AARs."""
    out, packages = [], []
    root = os.path.join(T, 'aar-res')
    shutil.rmtree(root, ignore_errors=True)
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*.aar'))):
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            manifest = z.read('AndroidManifest.xml').decode()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
            if not res:
                continue
            macros = {}
            for n in res:
                if n.startswith('res/values'):
                    for k, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(n).decode()):
                        macros[k] = v
            target = os.path.join(root, os.path.basename(aar)[:-4])
            for n in res:
                folder = n.split('/')[1]
                v = re.search(r'-v(\d+)', folder)
                if v and int(v.group(1)) >= 34:
                    continue
                data = z.read(n)
                if n.endswith('.xml'):
                    text = fix_values(data.decode(), macros)
                    if folder.startswith('layout'):
                        text = text.replace('"@id/', '"@+id/')
                    data = text.encode()
                path = os.path.join(target, n)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, 'wb') as f:
                    f.write(data)
            out.append(os.path.join(target, 'res'))
    return out, packages


def framework_apk():
    apk = os.path.join(T, 'framework', 'framework-res.apk')
    with zipfile.ZipFile(os.path.join(T, 'framework', 'android-all-13.jar')) as jar, \
            zipfile.ZipFile(apk, 'w') as z:
        for name in ('resources.arsc', 'AndroidManifest.xml'):
            z.writestr(name, jar.read(name))
    return apk


def left_out():
    """The paths (under src/main/java) that README.md's left-out list names."""
    with open(os.path.join(BASE, 'README.md'), encoding='utf-8') as f:
        text = f.read()
    section = text.split('<!-- left-out:start -->')[1].split('<!-- left-out:end -->')[0]
    return set(re.findall(r'^- `([^`]+)`', section, re.M))


def stage():
    staging = os.path.join(T, 'staging')
    shutil.rmtree(staging, ignore_errors=True)
    skip = left_out()
    r_packages = set()
    for folder, _, files in os.walk(SRC):
        for name in files:
            path = os.path.join(folder, name)
            rel = os.path.relpath(path, SRC)
            if rel in skip:
                continue
            os.makedirs(os.path.join(staging, os.path.dirname(rel)), exist_ok=True)
            shutil.copy(path, os.path.join(staging, rel))
            with open(path, encoding='utf-8') as f:
                text = f.read()
            r_packages.update(re.findall(r'^import ([\w.]+)\.R;?$', text, re.M))
            if re.search(r'(^|[^.\w])R\.[a-z]+\.', text):
                package = re.search(r'^package ([\w.]+)', text, re.M)
                if package:
                    r_packages.add(package.group(1))
    return r_packages


def link(res_dirs, packages):
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'),
           '-S', os.path.join(BASE, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(BASE, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', framework_apk(), '--extra-packages', ':'.join(sorted(packages)),
            '-J', gen, '-F', os.path.join(T, 'resources.ap_')]
    subprocess.run(cmd, check=True)


def main():
    unpack_classes()
    res_dirs, packages = aar_resources()
    r_packages = stage()
    with open(os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')) as f:
        own = re.search(r'package="([^"]+)"', f.read()).group(1)
    link(res_dirs, (set(packages) | r_packages) - {own})


if __name__ == '__main__':
    main()
