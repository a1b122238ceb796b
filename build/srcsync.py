#!/usr/bin/env python3
"""Mirrors src/main/java into target/main-src, leaving out the files named in build/excluded.txt
(one path a line, relative to src/main/java; '#' starts a comment). Those files do not compile yet;
the README says why. usage: srcsync.py <basedir>"""
import os, shutil, sys
base = sys.argv[1]
src, out = os.path.join(base, 'src/main/java'), os.path.join(base, 'target/main-src')
skip = {l.split('#')[0].strip() for l in open(os.path.join(base, 'build/excluded.txt'))} - {''}
want = set()
for d, _, fs in os.walk(src):
    for f in fs:
        rel = os.path.relpath(os.path.join(d, f), src)
        if rel not in skip:
            want.add(rel)
for d, _, fs in os.walk(out):
    for f in fs:
        rel = os.path.relpath(os.path.join(d, f), out)
        if rel not in want:
            os.remove(os.path.join(out, rel))
for rel in want:
    s, t = os.path.join(src, rel), os.path.join(out, rel)
    if not os.path.exists(t) or os.path.getmtime(s) > os.path.getmtime(t):
        os.makedirs(os.path.dirname(t), exist_ok=True)
        shutil.copy2(s, t)
