#!/usr/bin/env python3
"""Writes the R classes from aapt's R.txt (build/prepare.sh step 5), as Android's build does.

usage: rgen.py R.txt out-dir app-package r-packages.txt [aar-package=aar-R.txt ...]

The app package and each package in r-packages.txt get every symbol; each AAR's package gets the
symbols its own R.txt names, with the app's values.
"""
import os
import sys


def read_symbols(path):
    """(type, name) -> (java type, value), in file order."""
    symbols = {}
    with open(path, encoding='utf-8') as f:
        for line in f:
            parts = line.rstrip('\n').split(' ', 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(out_dir, package, symbols, names):
    by_type = {}
    for key in names:
        if key in symbols:
            by_type.setdefault(key[0], []).append(key)
    path = os.path.join(out_dir, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as out:
        out.write('/* Written by build/rgen.py from aapt\'s R.txt. */\n')
        out.write('package %s;\n\npublic final class R {\n' % package)
        for res_type in sorted(by_type):
            out.write('  public static final class %s {\n' % res_type)
            for key in by_type[res_type]:
                java_type, value = symbols[key]
                if java_type == 'int[]':
                    value = '{' + value.strip().strip('{}').strip() + '}'
                out.write('    public static final %s %s = %s;\n' % (java_type, key[1], value))
            out.write('  }\n')
        out.write('}\n')


def main():
    r_txt, out_dir, app_package, r_packages = sys.argv[1:5]
    symbols = read_symbols(r_txt)
    packages = [app_package]
    with open(r_packages, encoding='utf-8') as f:
        packages += [line.strip() for line in f if line.strip() and not line.startswith('#')]
    for package in dict.fromkeys(packages):
        write_r(out_dir, package, symbols, list(symbols))
    for pair in sys.argv[5:]:
        package, path = pair.split('=', 1)
        if package and package not in packages:
            write_r(out_dir, package, symbols, list(read_symbols(path)))


if __name__ == '__main__':
    main()
