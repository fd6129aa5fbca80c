#!/usr/bin/env python3
"""Links the sources that build-sources.txt brings into the build into one folder for kotlinc and javac.

Usage: stage_sources.py LIST SRC DEST
Each line of LIST is a path under SRC: a file, a folder (all its files, recursively), or a folder
followed by /* (its own files only). A line starting with ! leaves that path out again; @FILE reads
another list; # starts a comment.
"""
import os, shutil, sys

lst, src, dest = sys.argv[1:4]


def expand(entry):
    if entry.endswith('/*'):
        d = os.path.join(src, entry[:-2])
        return {os.path.join(entry[:-2], f) for f in os.listdir(d) if os.path.isfile(os.path.join(d, f))}
    p = os.path.join(src, entry)
    if os.path.isfile(p):
        return {entry}
    if not os.path.isdir(p):
        raise SystemExit('build-sources.txt: no such source: ' + entry)
    return {os.path.relpath(os.path.join(dp, f), src) for dp, _, fs in os.walk(p) for f in fs}


keep, drop = set(), set()


def read(path):
    for line in open(path):
        line = line.split('#', 1)[0].strip()
        if line.startswith('@'):
            read(line[1:])
        elif line:
            entry = line.lstrip('!')
            (drop if line.startswith('!') else keep).update(expand(entry if entry.endswith('/*') else entry.rstrip('/')))


read(lst)
if os.path.exists(dest):
    shutil.rmtree(dest)
for rel in sorted(keep - drop):
    if rel.endswith(('.kt', '.java')):
        os.makedirs(os.path.dirname(os.path.join(dest, rel)), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(src, rel)), os.path.join(dest, rel))
print('[stage_sources] %d source files brought into the build' % len(keep - drop))
