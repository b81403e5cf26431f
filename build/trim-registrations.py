"""Build step (run by build/prepare.sh): the program's registration files (AppController, BaseApplication and the
app/di modules) name every screen, view model and module of the app. While some of those classes are still on
not-built.txt, the build copy of each registration file (in target/src) leaves out the entries that name them, the
same way the build leaves out the listed files; the files in src/main/java stay whole.
usage: trim-registrations.py FULL OUT START PKGDIR -- the entries are the statements inside the first `{` after the
line matching START, up to its matching `}`. Entries that name an unbuilt class are dropped (with their leading
comments); imports of unbuilt classes are removed unless KEEP_IMPORTS=1 (the next pass needs them)."""
import re,os,sys
ROOT=os.environ.get('FILT_ROOT','src/main/java')
NB=set(l.strip() for l in open(os.environ.get('FILT_NB','not-built.txt')) if l.strip() and not l.startswith('#'))
# definitions whose view models are missing classes (no file declares them)
EXTRA_NB=set()
_cache={}
def fq_available(fq):
    if fq in _cache: return _cache[fq]
    parts=fq.split('.')
    if parts[-1].endswith('Kt') and len(parts[-1])>2:
        p='/'.join(parts[:-1]+[parts[-1][:-2]])+'.kt'
        if os.path.exists(os.path.join(ROOT,p)):
            res = p not in NB
            _cache[fq]=res; return res
    res=True
    for i in range(len(parts),0,-1):
        base='/'.join(parts[:i])
        for ext in ('.kt','.java'):
            p=base+ext
            if os.path.exists(os.path.join(ROOT,p)):
                res = p not in NB and fq not in EXTRA_NB
                _cache[fq]=res; return res
    # not a file: maybe a class declared in another file of its package
    if parts[-1] in ('R','BR','DataBinderMapperImpl') or parts[-1].endswith('Binding') or len(parts)>1 and parts[-2] in ('R','BR'):
        _cache[fq]=True; return True
    d=os.path.join(ROOT,*parts[:-1])
    if os.path.isdir(d):
        name=parts[-1]
        for f in os.listdir(d):
            if f.endswith('.kt') or f.endswith('.java'):
                src=open(os.path.join(d,f),errors='replace').read()
                if re.search(r'\b(class|object|interface|fun|val)\s+'+re.escape(name)+r'\b',src):
                    p=os.path.relpath(os.path.join(d,f),ROOT)
                    res= p not in NB and fq not in EXTRA_NB
                    _cache[fq]=res; return res
        # a project package that declares no such class: a missing class
        _cache[fq]=False
        return False
    top=[x for x in os.listdir(ROOT) if x!='com']
    if fq.startswith('com.dalbetra.') or fq.startswith('com.zensator.') or parts[0] in top:
        _cache[fq]=False  # a project package that does not exist: a missing class
        return False
    _cache[fq]=True  # library
    return True
def same_pkg_unavailable(pkgdir):
    """names declared in files of the package dir that are not built"""
    out=set()
    d=os.path.join(ROOT,pkgdir)
    for f in os.listdir(d):
        if not (f.endswith('.kt') or f.endswith('.java')): continue
        p=os.path.join(pkgdir,f)
        src=open(os.path.join(d,f),errors='replace').read()
        names=set(re.findall(r'^(?:internal |private |public )?(?:object|class|val|fun|interface)\s+(\w+)',src,re.M))
        if p in NB:
            out|=names
    # names declared in a built file win
    for f in os.listdir(d):
        p=os.path.join(pkgdir,f)
        if (f.endswith('.kt') or f.endswith('.java')) and p not in NB:
            src=open(os.path.join(d,f),errors='replace').read()
            out-=set(re.findall(r'^(?:internal |private |public )?(?:object|class|val|fun|interface)\s+(\w+)',src,re.M))
    return out
def filter_file(full,out,start_re,pkgdir,keep_imports=False):
    s=open(full).read()
    lines=s.split('\n')
    imports={}
    for l in lines:
        m=re.match(r'import (?:static )?([\w.]+)(?: as (\w+))?;?\s*$',l)
        if m: imports[m.group(2) or m.group(1).split('.')[-1]]=m.group(1)
    bad={n for n,fq in imports.items() if not fq_available(fq)} | same_pkg_unavailable(pkgdir) | {x for x in EXTRA_NB if '.' not in x}
    # locate region
    m=re.search(start_re,s,re.M)
    i=s.index('{',m.end()-1) if s[m.end()-1]!='{' else m.end()-1
    depth=0;j=i
    while True:
        if s[j]=='{': depth+=1
        elif s[j]=='}':
            depth-=1
            if depth==0: break
        j+=1
    body=s[i+1:j]
    # split body into statements at depth 0 on newlines
    stmts=[];cur=[];d=0
    for line in body.split('\n'):
        cur.append(line)
        stripped=re.sub(r'//.*','',line)
        stripped=re.sub(r'"[^"]*"','',stripped)
        d+=stripped.count('{')+stripped.count('(')-stripped.count('}')-stripped.count(')')
        if d==0 and stripped.strip():
            stmts.append(cur);cur=[]
    tail=cur
    kept=[];dropped=[]
    for st in stmts:
        code='\n'.join(l for l in st if not l.strip().startswith('//'))
        used=set(re.findall(r'\b[A-Za-z_]\w*\b',code))
        if used & bad: dropped.append(st)
        else: kept.append(st)
    newbody='\n'.join('\n'.join(st) for st in kept)+('\n'+'\n'.join(tail) if tail else '')
    if not newbody.startswith('\n'): newbody='\n'+newbody
    s2=s[:i+1]+newbody+s[j:]
    # drop unavailable imports
    if not keep_imports: s2='\n'.join(l for l in s2.split('\n') if not (re.match(r'import (?:static )?([\w.]+)(?: as (\w+))?;?\s*$',l) and (lambda m:(m.group(2) or m.group(1).split('.')[-1]) in bad and not fq_available(m.group(1)))(re.match(r'import (?:static )?([\w.]+)(?: as (\w+))?;?\s*$',l))))
    open(out,'w').write(s2)
    return [(' '.join(sorted(set(re.findall(r'\b[A-Za-z_]\w*\b','\n'.join(st))) & bad))) for st in dropped]
if __name__=='__main__':
    full,out,start,pkg=sys.argv[1:5]
    keep=os.environ.get('KEEP_IMPORTS')=='1'
    d=filter_file(full,out,start,pkg,keep)
    print(os.path.basename(out),'entries left out (classes not built yet):',len(d))
