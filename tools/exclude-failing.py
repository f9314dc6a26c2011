#!/usr/bin/env python3
"""Developer tool for the exclusion list: compiles repeatedly and adds every source that fails, with
the names it cannot resolve, to excluded-sources.txt until the build
compiles. It only adds lines. Run from the repo root: tools/exclude-failing.py [max_rounds]"""
import re, subprocess, sys, os, collections
ROOT = os.getcwd()
STAGE = ROOT + '/target/staged-src/'
LIST = 'excluded-sources.txt'

def load():
    entries = collections.OrderedDict()
    if os.path.exists(LIST):
        for l in open(LIST):
            if l.strip() and not l.startswith('#'):
                p, _, r = l.rstrip('\n').partition(' ')
                entries[p] = r.strip()
    return entries

def save(entries):
    head = [l for l in open(LIST) if l.startswith('#')] if os.path.exists(LIST) else []
    with open(LIST, 'w') as f:
        f.writelines(head)
        for p in sorted(entries):
            f.write(f'{p} {entries[p]}\n')

def run():
    # Stale classes of files excluded since the last round would let their callers compile.
    subprocess.run('rm -rf target/classes target/aar/*/.done', shell=True)
    r = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True)
    return r.returncode, r.stdout

def parse(out):
    errs = collections.defaultdict(list)
    lines = out.splitlines()
    for i, l in enumerate(lines):
        m = re.match(r'\[ERROR\] ' + re.escape(STAGE) + r'(\S+?\.(?:kt|java))(?::\[\d+,\d+\]|: \(\d+, \d+\)) (.*)', l)
        if not m:
            continue
        path, msg = m.group(1), m.group(2)
        sym = None
        mk = re.match(r"Unresolved reference '([^']+)'", msg)
        if mk: sym = mk.group(1)
        elif msg.startswith('cannot find symbol'):
            for k in range(i + 1, min(i + 4, len(lines))):
                ms = re.match(r'\[ERROR\]\s+symbol:\s+(?:class|variable|method|static)?\s*(.+)', lines[k])
                if ms: sym = ms.group(1).strip(); break
        elif 'does not exist' in msg:
            mp = re.match(r'package (\S+) does not exist', msg)
            sym = mp.group(1) if mp else msg
        else:
            sym = msg[:90]
        errs[path].append(sym)
    return errs

rounds = int(sys.argv[1]) if len(sys.argv) > 1 else 30
for rnd in range(rounds):
    rc, out = run()
    if rc == 0:
        print('compiles'); break
    errs = parse(out)
    if not errs:
        print(out[-4000:]); sys.exit(1)
    entries = load()
    for p, syms in errs.items():
        seen = []
        for s in syms:
            if s and s not in seen: seen.append(s)
        entries[p] = 'needs: ' + '; '.join(seen[:4])
    save(entries)
    print(f'round {rnd}: {len(errs)} files with errors; list now {len(entries)}', flush=True)
