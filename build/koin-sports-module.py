# Writes src/main/java/org/koin/ksp/generated/SportsKoinModuleGencom_evtara_media_sdk.kt, the module Koin's KSP processor
# writes for SportsKoinModule, from the definitions of KoinMeta_730389e0 whose class is built. Run again as more come in.
import re,json,os,sys
R=os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
G=R+'/src/main/java/org/koin/ksp/generated/'
excl=set(l.split(' # ')[0].strip() for l in open(R+'/build/excluded.txt') if l.strip())
s=re.sub(r'/\*.*?\*/','',open(G+'KoinMeta_730389e0.kt').read(),flags=re.S)
defs=[]
for body in s.split('@MetaDefinition(')[1:]:
    body=body.split('public val')[0]
    def arr(key):
        m=re.search(r'\b'+key+r'\s*=\s*(?:arrayOf\(|\[)(.*?)[\)\]]',body,re.S)
        return re.findall(r'"([^"]+)"',m.group(1)) if m else []
    q=re.search(r'\bqualifier\s*=\s*"([^"]+)"',body)
    defs.append((re.search(r'\bvalue\s*=\s*"([^"]+)"',body).group(1),tuple(arr('binds')),tuple(arr('dependencies')),q.group(1) if q else None))
def find(fq):
    pkg,name=fq.rsplit('.',1); d=R+'/src/main/java/'+pkg.replace('.','/')
    if not os.path.isdir(d): return None
    for f in sorted(os.listdir(d)):
        p=os.path.join(d,f); rel=os.path.relpath(p,R)
        if not f.endswith('.kt') or rel in excl: continue
        src=open(p).read()
        m=re.search(r'@(Single|Factory)\b[^\n]*\n(?:\s*@[^\n]*\n)*[\w ]*?\b(class|object)\s+'+name+r'\b',src)
        if m: return m.group(1),m.group(2)
    return None
def qual(t):
    t=t.replace('_Expect','')
    return ('get(named("%s"))'%t.split('_Q_',1)[1]) if '_Q_' in t else 'get()'
def ctor(fq):
    """The primary constructor's parameters of class fq as (name, type, has default), or None."""
    pkg,name=fq.rsplit('.',1); d=R+'/src/main/java/'+pkg.replace('.','/')
    for f in sorted(os.listdir(d)):
        if not f.endswith('.kt'): continue
        src=re.sub(r'//[^\n]*|/\*.*?\*/','',open(os.path.join(d,f)).read(),flags=re.S)
        m=re.search(r'\bclass\s+'+name+r'\b[^({:]*?(?:constructor\s*)?\(',src)
        if not m: continue
        i=m.end(); depth=1; j=i
        while depth:
            depth+={'(':1,')':-1}.get(src[j],0); j+=1
        body=src[i:j-1]; out=[]; depth=0; cur=''
        for ch in body+',':
            if ch in '(<[': depth+=1
            if ch in ')>]': depth-=1
            if ch==',' and depth==0:
                if cur.strip():
                    c=re.sub(r'@[\w.]+(\([^)]*\))?\s*','',cur).strip()
                    mm=re.match(r'(?:(?:private|internal|protected|public|override|open)\s+)*(?:val\s+|var\s+)?(\w+)\s*:\s*([^=]+?)\s*(=.*)?$',c,re.S)
                    if mm: out.append((mm.group(1),mm.group(2).strip(),bool(mm.group(3))))
                cur=''
            else: cur+=ch
        return out
    return None
def params(v,deps):
    """The constructor's parameters without a default, each with its metadata dependency (by name, else by type)."""
    meta=[(d.split(':',1)[0],d.split(':',1)[1]) for d in deps]
    c=ctor(v)
    if c is None: return meta
    res=[]
    for n,t,dflt in c:
        if dflt: continue
        hit=[mt for mn,mt in meta if mn==n] or [mt for mn,mt in meta if mt.split('_Q_')[0].replace('_Expect','').split('.')[-1]==t.split('<')[0].rstrip('?')]
        res.append((n,hit[0] if hit else t))
    return res
out=[]; seen=set()
for v,binds,deps,q in defs:
    if (v,q) in seen: continue
    seen.add((v,q)); k=find(v)
    if not k: continue
    kind,decl=k
    args=', '.join('%s = %s'%(n,qual(t)) for n,t in params(v,deps))
    make=v if decl=='object' else '%s(%s)'%(v,args)
    line='    %s<%s>(%s) { _ ->\n      %s\n    }'%('single' if kind=='Single' else 'factory',v,'named("%s")'%q if q else '',make)
    line=line.replace('>() {','> {')
    bs=[b for b in binds if b!=v]
    if len(bs)==1: line+=' bind %s::class'%bs[0]
    elif bs: line+=' binds arrayOf(%s)'%', '.join('%s::class'%b for b in bs)
    out.append(line)
hdr='''package org.koin.ksp.generated

import com.evtara.media.sdk.SportsKoinModule
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * SportsKoinModule's definitions (KoinMeta_730389e0) whose class is in the build: each read of this
 * getter builds a fresh Module. Parameters with a default value are not injected.
 */
val com_evtara_media_sdk_SportsKoinModule: Module
  get() = module {
'''
open(G+'SportsKoinModuleGencom_evtara_media_sdk.kt','w').write(hdr+'\n'.join(out)+'''
  }

val SportsKoinModule.module: Module
  get() = com_evtara_media_sdk_SportsKoinModule
''')
print(len(out),'definitions')
