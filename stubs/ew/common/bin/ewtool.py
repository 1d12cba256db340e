# Stand-in for the build tools of an EW installation: the code shared by the stand-in
# compiler (arm/bin/iccarm), assembler (arm/bin/iasmarm), linker (arm/bin/ilinkarm), ELF
# tool (arm/bin/ielftool) and archiver (arm/bin/iarchive). Own code, written from what the
# plug-ins ask of these tools.
#
# What the tools understand (any option may also come from an argument file "-f file.xcl"):
#   all      no arguments: banner with the version and a usage line, exit 0; --silent: no banner
#   iccarm   sources (.c .cpp ...), -o FILE|DIR, -I DIR, -D NAME[=V], -U NAME, --cpu CORE,
#            --fpu FPU, --endian little|big, --cpu_mode arm|thumb, --dlib_config FILE,
#            --preinclude FILE, --predef_macros FILE, --preprocess=[n|l|c] FILE|DIR,
#            --dependencies[=m] FILE|DIR, --IDE2 (dependency lines), --IDE3 (include paths),
#            --NCG (no object), --c++, --diag_suppress/--diag_remark/--diag_warning/--diag_error
#            TAG,..., --warnings_are_errors; other options are accepted and ignored.
#   iasmarm  the same for assembler sources (.s .asm); ";" starts a comment.
#   iarchive --create -o LIBRARY.a objects: a library that ilinkarm takes like objects.
#   ilinkarm objects and libraries, -o/--output FILE, --config FILE (linker configuration: lines
#            "ROM_START = 0x0" etc. for ROM_START ROM_END RAM_START RAM_END), --entry SYMBOL
#            (default __program_start from the runtime library in ../lib), --map FILE|DIR,
#            --log_file FILE|DIR, --strip, --no_library_search. Writes an ELF32 executable.
#   ielftool IN OUT with --fill PATTERN;START-END (gaps in the range get the pattern),
#            --checksum SYMBOL:SIZE,ALGO[,INIT];START-END (ALGO sum|crc16|crc32; the value is
#            written at SYMBOL), --strip, --verbose, or one conversion --srec|--ihex|--bin|--simple.
# Diagnostics:  "FILE",LINE  Severity[Tag]: message   (Severity: Remark, Warning, Error,
# Fatal error); tool-level: "Error in command line: ...", "ielftool error: ...". Exit code 2
# when an error was reported, else 0.
import json
import os
import re
import shlex
import struct
import sys
import time
import zlib

VERSION = "6.50.3.2741"
VER_NUMBER = 6050003
HERE = os.path.dirname(os.path.abspath(sys.argv[0]))
TOOLKIT = os.path.dirname(HERE)
TITLES = {"iccarm": "ARM C/C++ Compiler", "iasmarm": "ARM Assembler", "ilinkarm": "ARM Linker",
          "ielftool": "ARM ELF Tool", "iarchive": "ARM Archiver"}


class Fatal(Exception):
    pass


class Diag:
    """Prints diagnostics in the tools' output form and counts them."""

    def __init__(self, tool):
        self.tool, self.errors, self.warnings = tool, 0, 0
        self.suppress, self.remark, self.warning, self.error = set(), set(), set(), set()
        self.werror = False

    def report(self, severity, tag, msg, file=None, line=None):
        if tag in self.suppress:
            return
        if tag in self.error or (severity == "Warning" and self.werror):
            severity = "Error"
        elif tag in self.warning:
            severity = "Warning"
        elif tag in self.remark:
            severity = "Remark"
        where = '"%s",%d  ' % (file, line) if file else ""
        print("%s%s[%s]: %s" % (where, severity, tag, msg), flush=True)
        if severity in ("Error", "Fatal error"):
            self.errors += 1
        elif severity == "Warning":
            self.warnings += 1
        if severity == "Fatal error":
            raise Fatal()

    def command_line(self, msg):
        print("Error in command line: " + msg, flush=True)
        self.errors += 1
        raise Fatal()

    def summary(self):
        print("%s: %d error(s), %d warning(s)" % (self.tool, self.errors, self.warnings))


def banner(tool):
    print("EW stand-in %s V%s" % (TITLES[tool], VERSION))


def expand_args(argv, diag, depth=0):
    """Replaces each "-f FILE" by the arguments the file holds."""
    out, i = [], 0
    while i < len(argv):
        a = argv[i]
        if a == "-f" or (a.startswith("-f") and len(a) > 2 and not a.startswith("--")):
            name = argv[i + 1] if a == "-f" else a[2:]
            i += 2 if a == "-f" else 1
            if depth > 8 or name is None:
                diag.command_line("bad argument file nesting")
            try:
                with open(name, encoding="utf-8", errors="replace") as f:
                    text = f.read()
            except OSError:
                diag.command_line('cannot open argument file "%s"' % name)
            out += expand_args(shlex.split(text, comments=False), diag, depth + 1)
            continue
        out.append(a)
        i += 1
    return out


def parse(args, valued, inputs_ext, diag):
    """Splits arguments into options (name -> list of values) and input files."""
    opts, inputs, i = {}, [], 0
    while i < len(args):
        a = args[i]
        i += 1
        if not a.startswith("-") or a == "-":
            inputs.append(a)
            continue
        name, value = a, None
        if a.startswith("--") and "=" in a:
            name, value = a.split("=", 1)
        elif not a.startswith("--") and len(a) > 2 and a[:2] in valued:
            name, value = a[:2], a[2:]
        if name in valued and (value is None or valued[name] == 2):
            if i >= len(args):
                diag.command_line("option %s needs an argument" % name)
            value = (value or "") + "\n" + args[i] if valued[name] == 2 else args[i]
            i += 1
        elif name not in valued and value is None and i < len(args) and not args[i].startswith("-") \
                and os.path.splitext(args[i])[1].lower() not in inputs_ext:
            value = args[i]
            i += 1
        opts.setdefault(name, []).append(value)
    return opts, inputs


def last(opts, name, default=None):
    v = opts.get(name)
    return v[-1] if v else default


def setup_diag(diag, opts):
    for key, target in (("--diag_suppress", diag.suppress), ("--diag_remark", diag.remark),
                        ("--diag_warning", diag.warning), ("--diag_error", diag.error)):
        for v in opts.get(key, []):
            target.update(t.strip() for t in (v or "").split(",") if t.strip())
    diag.werror = "--warnings_are_errors" in opts


# ---------------------------------------------------------------- preprocessor
TOKEN = re.compile(r'"(?:\\.|[^"\\])*"|\'(?:\\.|[^\'\\])*\'|[A-Za-z_]\w*|\d\w*|\s+|.')


def strip_comments(text, asm):
    out, i, n = [], 0, len(text)
    while i < n:
        c = text[i]
        if c in "\"'":
            j = i + 1
            while j < n and text[j] != c and text[j] != "\n":
                j += 2 if text[j] == "\\" else 1
            out.append(text[i:j + 1])
            i = j + 1
        elif text.startswith("/*", i):
            j = text.find("*/", i + 2)
            j = n if j < 0 else j + 2
            out.append(re.sub(r"[^\n]", " ", text[i:j]))
            i = j
        elif text.startswith("//", i) or (asm and c == ";"):
            j = text.find("\n", i)
            i = n if j < 0 else j
        else:
            out.append(c)
            i += 1
    return "".join(out)


class Preprocessor:
    def __init__(self, diag, user_dirs, macros, asm=False):
        self.diag, self.user_dirs, self.macros, self.asm = diag, user_dirs, macros, asm
        self.sys_dirs = [os.path.join(TOOLKIT, "inc")]
        self.deps, self.out = [], []

    def expand(self, text, disabled=frozenset(), where=("", 0)):
        toks, out, i = TOKEN.findall(text), [], 0
        while i < len(toks):
            t = toks[i]
            i += 1
            if t == "__LINE__":
                out.append(str(where[1]))
            elif t == "__FILE__":
                out.append('"%s"' % where[0])
            elif t in self.macros and t not in disabled:
                params, body = self.macros[t]
                if params is None:
                    out.append(self.expand(body, disabled | {t}, where))
                    continue
                j = i
                while j < len(toks) and toks[j].isspace():
                    j += 1
                if j >= len(toks) or toks[j] != "(":
                    out.append(t)
                    continue
                args, depth, cur, j = [], 0, [], j + 1
                while j < len(toks):
                    x = toks[j]
                    j += 1
                    if x == "(":
                        depth += 1
                    elif x == ")":
                        if depth == 0:
                            break
                        depth -= 1
                    elif x == "," and depth == 0:
                        args.append("".join(cur).strip())
                        cur = []
                        continue
                    cur.append(x)
                args.append("".join(cur).strip())
                i = j
                values = dict(zip(params, args))
                if params and params[-1] == "...":
                    values["__VA_ARGS__"] = ", ".join(args[len(params) - 1:])
                body2 = "".join(values.get(x, x) for x in TOKEN.findall(body))
                out.append(self.expand(body2, disabled | {t}, where))
            else:
                out.append(t)
        return "".join(out)

    def eval_if(self, expr, where):
        expr = re.sub(r"\bdefined\s*\(\s*(\w+)\s*\)|\bdefined\s+(\w+)",
                      lambda m: " 1 " if (m.group(1) or m.group(2)) in self.macros else " 0 ", expr)
        expr = self.expand(expr, where=where)
        expr = re.sub(r"\b(\d+)[uUlL]+\b", r"\1", expr)
        expr = re.sub(r"\b0[xX]([0-9a-fA-F]+)[uUlL]*\b", lambda m: str(int(m.group(1), 16)), expr)
        expr = re.sub(r"\b[A-Za-z_]\w*\b", "0", expr)
        expr = expr.replace("&&", " and ").replace("||", " or ").replace("/", "//")
        expr = re.sub(r"!(?!=)", " not ", expr)
        try:
            return bool(eval(expr, {"__builtins__": {}}))
        except Exception:
            self.diag.report("Error", "Cc059", "bad #if expression", *where)
            return False

    def find(self, name, quoted, current):
        dirs = ([os.path.dirname(current)] if quoted else []) + self.user_dirs + self.sys_dirs
        for d in dirs:
            p = os.path.join(d, name)
            if os.path.isfile(p):
                return os.path.abspath(p)
        return None

    def run(self, path, depth=0):
        path = os.path.abspath(path)
        if depth > 40:
            self.diag.report("Fatal error", "Cc018", "#include nesting too deep", path, 1)
        with open(path, encoding="utf-8", errors="replace") as f:
            lines = strip_comments(f.read(), self.asm).split("\n")
        stack, n = [], 0
        while n < len(lines):
            start, text = n + 1, lines[n]
            n += 1
            while text.endswith("\\") and n < len(lines):
                text, n = text[:-1] + lines[n], n + 1
            where = (path, start)
            active = all(s[0] for s in stack)
            m = re.match(r"\s*#\s*(\w*)\s*(.*)$", text)
            if not m:
                if active:
                    self.out.append((path, start, self.expand(text, where=where)))
                continue
            d, rest = m.group(1), m.group(2).strip()
            if d in ("if", "ifdef", "ifndef"):
                if not active:
                    stack.append([False, True])
                    continue
                if d == "if":
                    v = self.eval_if(rest, where)
                else:
                    v = (rest.split()[0] if rest else "") in self.macros
                    v = v if d == "ifdef" else not v
                stack.append([v, v])
            elif d in ("elif", "else"):
                if not stack:
                    self.diag.report("Error", "Cc036", "#%s without #if" % d, *where)
                    continue
                top = stack.pop()
                outer = all(s[0] for s in stack)
                v = outer and not top[1] and (d == "else" or self.eval_if(rest, where))
                stack.append([v, top[1] or v])
            elif d == "endif":
                if stack:
                    stack.pop()
                else:
                    self.diag.report("Error", "Cc036", "#endif without #if", *where)
            elif not active:
                continue
            elif d == "include":
                inc = rest if rest[:1] in '"<' else self.expand(rest, where=where).strip()
                mm = re.match(r'"([^"]+)"|<([^>]+)>', inc)
                if not mm:
                    self.diag.report("Error", "Cc013", "expected a file name", *where)
                    continue
                name = mm.group(1) or mm.group(2)
                found = self.find(name, mm.group(1) is not None, path)
                if not found:
                    self.diag.report("Fatal error", "Cc017", 'cannot open source file "%s"' % name, *where)
                if found not in self.deps:
                    self.deps.append(found)
                self.run(found, depth + 1)
            elif d == "define":
                mm = re.match(r"([A-Za-z_]\w*)(\(([^)]*)\))?\s*(.*)$", rest)
                if not mm:
                    self.diag.report("Error", "Cc040", "expected an identifier", *where)
                    continue
                params = None if mm.group(2) is None else \
                    [p.strip() for p in mm.group(3).split(",") if p.strip()]
                self.macros[mm.group(1)] = (params, mm.group(4).strip())
            elif d == "undef":
                self.macros.pop(rest.split()[0] if rest else "", None)
            elif d == "error":
                self.diag.report("Error", "Cc035", "#error directive: " + rest, *where)
            elif d == "warning":
                self.diag.report("Warning", "Cc1105", "#warning directive: " + rest, *where)
            elif d in ("pragma", "line", ""):
                pass
            else:
                self.diag.report("Error", "Cc011", "unrecognized preprocessing directive", *where)
        if stack:
            self.diag.report("Error", "Cc036", "missing #endif", path, len(lines))


# ---------------------------------------------------------------- object files
KEYWORDS = set("if while for switch return sizeof do else case goto _Alignof __alignof__ "
               "defined _Static_assert __asm asm".split())
TYPE_SIZES = (("long long", 8), ("double", 8), ("char", 1), ("short", 2))


def c_symbols(text, endian):
    """Finds the functions and the file-scope variables of a preprocessed C file."""
    syms, refs, stmt, i, n = [], set(), [], 0, len(text)
    while i < n:
        c = text[i]
        if c in "\"'":
            m = TOKEN.match(text, i)
            stmt.append(m.group())
            i = m.end()
            continue
        if c == "{":
            depth, j = 1, i + 1
            while j < n and depth:
                if text[j] in "\"'":
                    j = TOKEN.match(text, j).end()
                    continue
                depth += {"{": 1, "}": -1}.get(text[j], 0)
                j += 1
            head = "".join(stmt).strip()
            fm = re.search(r"([A-Za-z_]\w*)\s*\([^{}]*\)\s*$", head)
            if fm and not re.match(r"(typedef|struct|union|enum)\b", head) and "=" not in head:
                body = text[i:j]
                code = re.sub(r"\s+", " ", body).encode()
                syms.append({"name": fm.group(1), "kind": "code", "bytes": code.hex(),
                             "size": len(code), "global": not re.search(r"\bstatic\b", head)})
                refs.update(x for x in re.findall(r"([A-Za-z_]\w*)\s*\(", body) if x not in KEYWORDS)
                stmt = []
            else:
                stmt.append(text[i:j])
            i = j
            continue
        if c == ";":
            syms += c_data("".join(stmt).strip(), endian)
            stmt = []
        else:
            stmt.append(c)
        i += 1
    defined = {s["name"] for s in syms}
    return syms, sorted(refs - defined)


def c_data(stmt, endian):
    stmt = re.sub(r"\s+", " ", stmt)
    if not stmt or re.match(r"(typedef|extern)\b", stmt) or re.match(r"(struct|union|enum) \w+$", stmt):
        return []
    first = stmt.split("=")[0]
    if "(" in first:
        return []
    parts, depth, cur = [], 0, ""
    for ch in stmt:
        depth += {"{": 1, "(": 1, "}": -1, ")": -1}.get(ch, 0)
        if ch == "," and depth == 0:
            parts.append(cur)
            cur = ""
        else:
            cur += ch
    parts.append(cur)
    m = re.match(r"(.*?)([A-Za-z_]\w*)\s*(\[[^\]]*\])?\s*(=.*)?$", parts[0].strip())
    if not m:
        return []
    typ = m.group(1)
    base = next((s for k, s in TYPE_SIZES if k in typ), 4)
    base = 4 if "*" in typ else base
    const = re.search(r"\bconst\b", typ) is not None
    result = []
    for k, p in enumerate(parts):
        mm = m if k == 0 else re.match(r"\s*\**\s*([A-Za-z_]\w*)\s*(\[[^\]]*\])?\s*(=.*)?$", p)
        if not mm:
            continue
        name, arr, init = (mm.group(2), mm.group(3), mm.group(4)) if k == 0 else mm.groups()
        init = (init or "=")[1:].strip()
        count = 1
        if arr:
            inner = arr[1:-1].strip()
            count = int(inner, 0) if re.fullmatch(r"\d+|0[xX][0-9a-fA-F]+", inner) else \
                max(1, init.count(",") + 1)
        values = [int(v, 0) if re.fullmatch(r"-?(\d+|0[xX][0-9a-fA-F]+)", v.strip()) else 0
                  for v in init.strip("{} ").split(",")] if init else []
        data = b"".join((values[x] if x < len(values) else 0).to_bytes(base, endian, signed=True)
                        for x in range(count))
        result.append({"name": name, "kind": "rodata" if const else "data", "bytes": data.hex(),
                       "size": len(data), "global": not re.search(r"\bstatic\b", typ)})
    return result


ASM_DIRECTIVES = set("PUBLIC EXPORT EXTERN IMPORT SECTION AREA RSEG THUMB ARM CODE16 CODE32 END "
                     "ALIGN ALIGNROM NAME MODULE DATA PRESERVE8 REQUIRE8 EQU".split())


def asm_symbols(lines, diag):
    syms, refs, public, cur = [], set(), set(), None
    for file, line, text in lines:
        m = re.match(r"\s*([A-Za-z_.$]\w*)\s*:(.*)$", text)
        if m:
            cur = {"name": m.group(1), "kind": "code", "bytes": "", "size": 0}
            syms.append(cur)
            text = m.group(2)
        words = text.split(None, 1)
        if not words:
            continue
        op, arg = words[0].upper(), (words[1] if len(words) > 1 else "")
        if op in ("PUBLIC", "EXPORT", "EXTERN", "IMPORT"):
            public.update(x.strip() for x in arg.split(","))
            continue
        if op in ASM_DIRECTIVES or op.startswith("."):
            continue
        size = {"DC8": 1, "DC16": 2, "DC32": 4}.get(op)
        data = (b"\0" * (size * len(arg.split(","))) if size else
                zlib.crc32(text.strip().encode()).to_bytes(4, "little"))
        if cur is None:
            diag.report("Error", "As010", "instruction outside a label", file, line)
            continue
        cur["bytes"] += data.hex()
        cur["size"] += len(data)
        if op in ("B", "BL", "BLX") and re.fullmatch(r"(?!(R\d+|LR|PC|SP)$)[A-Za-z_]\w*", arg.strip(), re.I):
            refs.add(arg.strip())
    for s in syms:
        s["global"] = s["name"] in public
    return syms, sorted(refs - {s["name"] for s in syms})


# ---------------------------------------------------------------- compiler / assembler
def predefined(opts, asm):
    cpu = last(opts, "--cpu", "ARM7TDMI")
    big = (last(opts, "--endian", "little") or "").lower().startswith("b")
    fpu = last(opts, "--fpu", "none") or "none"
    m = {"__STDC__": "1", "__STDC_VERSION__": "199901L", "__STDC_HOSTED__": "1",
         "__EW_ARM__": "1", "__VER__": str(VER_NUMBER),
         "__DATE__": time.strftime('"%b %d %Y"'), "__TIME__": time.strftime('"%H:%M:%S"'),
         "__CORE_NAME__": '"%s"' % cpu, "__LITTLE_ENDIAN__": "0" if big else "1",
         "__CHAR_BIT__": "8", "__INT_MAX__": "2147483647", "__SIZE_TYPE__": "unsigned int",
         "__PTRDIFF_TYPE__": "int", "__ALIGNED_UP(x, a)": "(((x) + (a) - 1) & ~((a) - 1))"}
    if asm:
        m = {"__EW_ASM__": "1", "__VER__": str(VER_NUMBER), "__CORE_NAME__": '"%s"' % cpu}
    if cpu.lower().startswith("cortex-m") or (last(opts, "--cpu_mode", "") or "").startswith("t"):
        m["__THUMB__"] = "1"
    if fpu.lower() != "none":
        m["__FPU_NAME__"] = '"%s"' % fpu
    if "--c++" in opts or "--ec++" in opts or "--eec++" in opts:
        m["__cplusplus"] = "201103L"
    macros = {}
    for k, v in m.items():
        mm = re.match(r"(\w+)\((.*)\)$", k)
        macros[mm.group(1) if mm else k] = ([p.strip() for p in mm.group(2).split(",")] if mm else None, v)
    for d in opts.get("-D", []):
        name, _, val = d.partition("=")
        macros[name.strip()] = (None, val if "=" in d else "1")
    for u in opts.get("-U", []):
        macros.pop(u, None)
    return macros


def write_macros(path, macros):
    with open(path, "w") as f:
        for name, (params, body) in macros.items():
            head = name if params is None else "%s(%s)" % (name, ", ".join(params))
            f.write(("#define %s %s" % (head, body)).rstrip() + "\n")


def compile_main(tool, argv, asm):
    diag, silent = Diag(tool), False
    try:
        args = expand_args(argv, diag)
        silent = "--silent" in args
        if not args:
            banner(tool)
            print("usage: %s [options] source-file [-o object-file]" % tool)
            return 0
        valued = {"-o": 1, "-I": 1, "-D": 1, "-U": 1, "-l": 1, "--predef_macros": 1, "--preprocess": 2,
                  "--dependencies": 2, "--dlib_config": 1, "--cpu": 1, "--fpu": 1, "--endian": 1,
                  "--cpu_mode": 1, "--preinclude": 1, "--diag_suppress": 1, "--diag_remark": 1,
                  "--diag_warning": 1, "--diag_error": 1, "--output": 1}
        exts = (".s", ".asm", ".msa", ".s79") if asm else (".c", ".cpp", ".cc", ".cxx", ".h")
        opts, inputs = parse(args, valued, exts, diag)
        setup_diag(diag, opts)
        if not silent:
            banner(tool)
        if not inputs:
            diag.command_line("no source file given")
        for src in inputs:
            compile_one(tool, src, opts, asm, diag, len(inputs) > 1)
    except Fatal:
        pass
    if not silent:
        diag.summary()
    return 2 if diag.errors else 0


def compile_one(tool, src, opts, asm, diag, many):
    macros = predefined(opts, asm)
    pre = dict(macros)
    pp = Preprocessor(diag, list(opts.get("-I", [])), macros, asm)
    if not os.path.isfile(src):
        diag.report("Fatal error", "Cc017", 'cannot open source file "%s"' % src)
    try:
        for name, tag in ((last(opts, "--dlib_config"), "Cc005"), (last(opts, "--preinclude"), "Cc017")):
            if name and not asm:
                if not os.path.isfile(name):
                    diag.report("Fatal error", tag, 'cannot open file "%s"' % name)
                pp.deps.append(os.path.abspath(name))
                pp.run(name)
        pp.run(src)
    finally:
        if "--IDE2" in opts:
            for d in [os.path.abspath(src)] + pp.deps:
                print('$$TOOL_BEGIN $$VERSION "2" $$DEP_BEGIN $$FILEPATH "%s" $$TOOL_END' % d)
            print('$$TOOL_BEGIN $$VERSION "2" $$TOOL_EXIT $$TOOL_END')
    if "--IDE3" in opts:
        for d in pp.user_dirs + pp.sys_dirs:
            print('$$TOOL_BEGIN $$VERSION "3" $$INC_BEGIN $$FILEPATH "%s" $$TOOL_END' % os.path.abspath(d))
    base = os.path.splitext(os.path.basename(src))[0]
    out = last(opts, "-o") or last(opts, "--output")
    if out and (os.path.isdir(out) or many):
        out = os.path.join(out, base + ".o")
    if last(opts, "--predef_macros"):
        write_macros(last(opts, "--predef_macros"), pre)
    if last(opts, "--preprocess"):
        flags, _, ppfile = last(opts, "--preprocess").partition("\n")
        ppfile = os.path.join(ppfile, base + ".i") if os.path.isdir(ppfile) else ppfile
        with open(ppfile, "w") as f:
            for file, line, text in pp.out:
                f.write(('#line %d "%s"\n' % (line, file) if "l" in flags else "") + text + "\n")
    if last(opts, "--dependencies"):
        flags, _, dfile = last(opts, "--dependencies").partition("\n")
        if os.path.isdir(dfile):
            dfile = os.path.join(dfile, base + ".d")
        target = out or base + ".o"
        with open(dfile, "w") as f:
            for d in [os.path.abspath(src)] + pp.deps:
                f.write("%s: %s\n" % (target, d.replace(" ", "\\ ")) if "m" in flags else d + "\n")
    if diag.errors or "--NCG" in opts:
        return
    if not out and ("--preprocess" in opts or "--predef_macros" in opts):
        return
    endian = "big" if (last(opts, "--endian", "l") or "l").lower().startswith("b") else "little"
    if asm:
        syms, refs = asm_symbols(pp.out, diag)
    else:
        syms, refs = c_symbols("\n".join(t for _, _, t in pp.out), endian)
    obj = {"format": "ew-stand-in-object", "tool": tool, "source": os.path.abspath(src),
           "cpu": last(opts, "--cpu", "ARM7TDMI"), "endian": endian, "symbols": syms, "refs": refs}
    with open(out or base + ".o", "w") as f:
        json.dump(obj, f, indent=1)


# ---------------------------------------------------------------- ELF files
SHT_PROGBITS, SHT_SYMTAB, SHT_STRTAB, SHT_NOBITS = 1, 2, 3, 8
SHF_WRITE, SHF_ALLOC, SHF_EXEC = 1, 2, 4


def write_elf(path, sections, symbols, entry, big):
    """sections: dicts name, nobits, flags, addr, data|size; symbols: dicts name, value, size,
    func, glob, section. Writes an ELF32 ARM executable with one load segment per section."""
    e = ">" if big else "<"
    names = b"\0"
    strtab, symtab = b"\0", b"\0" * 16
    index = {s["name"]: k + 1 for k, s in enumerate(sections)}
    ordered = sorted(symbols or [], key=lambda s: s["glob"])
    for s in ordered:
        info = (1 if s["glob"] else 0) << 4 | (2 if s["func"] else 1)
        symtab += struct.pack(e + "IIIBBH", len(strtab), s["value"], s["size"], info, 0,
                              index.get(s["section"], 0))
        strtab += s["name"].encode() + b"\0"
    first_global = 1 + sum(1 for s in ordered if not s["glob"])
    allsec = [dict(s) for s in sections]
    if symbols is not None:
        allsec += [{"name": ".symtab", "type": SHT_SYMTAB, "data": symtab, "link": len(sections) + 2,
                    "info": first_global, "entsize": 16},
                   {"name": ".strtab", "type": SHT_STRTAB, "data": strtab}]
    allsec.append({"name": ".shstrtab", "type": SHT_STRTAB, "data": b""})
    for s in allsec:
        s["nameoff"] = len(names)
        names += s["name"].encode() + b"\0"
    allsec[-1]["data"] = names
    loads = allsec[:len(sections)]
    offset = 52 + 32 * len(loads)
    body = b""
    for s in allsec:
        s["offset"] = offset + len(body)
        if not s.get("nobits"):
            body += s["data"]
            body += b"\0" * (-len(body) % 4)
    shoff = offset + len(body)
    out = b"\x7fELF" + bytes([1, 2 if big else 1, 1]) + b"\0" * 9
    out += struct.pack(e + "HHIIIIIHHHHHH", 2, 40, 1, entry, 52, shoff, 0, 52, 32, len(loads), 40,
                       len(allsec) + 1, len(allsec))
    for s in loads:
        size = s["size"] if s.get("nobits") else len(s["data"])
        flags = 4 | (1 if s["flags"] & SHF_EXEC else 0) | (2 if s["flags"] & SHF_WRITE else 0)
        out += struct.pack(e + "IIIIIIII", 1, s["offset"], s["addr"], s["addr"],
                           0 if s.get("nobits") else size, size, flags, 4)
    out += body + b"\0" * 40
    for s in allsec:
        typ = s.get("type", SHT_NOBITS if s.get("nobits") else SHT_PROGBITS)
        size = s["size"] if s.get("nobits") else len(s["data"])
        out += struct.pack(e + "IIIIIIIIII", s["nameoff"], typ, s.get("flags", 0), s.get("addr", 0),
                           s["offset"], size, s.get("link", 0), s.get("info", 0), 4, s.get("entsize", 0))
    with open(path, "wb") as f:
        f.write(out)


def read_elf(path):
    with open(path, "rb") as f:
        raw = f.read()
    if raw[:4] != b"\x7fELF" or raw[4] != 1:
        raise ValueError("not an ELF32 file")
    big = raw[5] == 2
    e = ">" if big else "<"
    h = struct.unpack_from(e + "HHIIIIIHHHHHH", raw, 16)
    entry, shoff, shnum, shstrndx = h[3], h[5], h[11], h[12]
    shdrs = [struct.unpack_from(e + "IIIIIIIIII", raw, shoff + 40 * k) for k in range(shnum)]
    strsec = shdrs[shstrndx]

    def name_at(table, off):
        start = table[4] + off
        return raw[start:raw.index(b"\0", start)].decode()

    sections, symbols, byindex = [], [], {}
    for k, s in enumerate(shdrs):
        if s[2] & SHF_ALLOC:
            sec = {"name": name_at(strsec, s[0]), "flags": s[2], "addr": s[3],
                   "nobits": s[1] == SHT_NOBITS}
            if sec["nobits"]:
                sec["size"] = s[5]
            else:
                sec["data"] = bytearray(raw[s[4]:s[4] + s[5]])
            sections.append(sec)
            byindex[k] = sec["name"]
    for s in shdrs:
        if s[1] == SHT_SYMTAB:
            for off in range(s[4] + 16, s[4] + s[5], 16):
                nm, value, size, info, _, ndx = struct.unpack_from(e + "IIIBBH", raw, off)
                symbols.append({"name": name_at(shdrs[s[6]], nm), "value": value, "size": size,
                                "func": info & 15 == 2, "glob": info >> 4 == 1,
                                "section": byindex.get(ndx, "")})
    return sections, (symbols if any(s[1] == SHT_SYMTAB for s in shdrs) else None), entry, big


# ---------------------------------------------------------------- linker
def read_config(path, diag):
    cfg = {"ROM_START": 0x0, "ROM_END": 0x7FFFF, "RAM_START": 0x20000000, "RAM_END": 0x2000FFFF}
    if path:
        try:
            with open(path) as f:
                for line in f:
                    m = re.match(r"\s*(?:define\s+symbol\s+)?_*(ROM_START|ROM_END|RAM_START|RAM_END)\w*"
                                 r"\s*=?\s*(0[xX][0-9a-fA-F]+|\d+)", line, re.I)
                    if m:
                        cfg[m.group(1).upper()] = int(m.group(2), 0)
        except OSError:
            diag.report("Fatal error", "Lc002", 'could not open file "%s"' % path)
    return cfg


def load_object(path, diag):
    try:
        with open(path) as f:
            obj = json.load(f)
        if obj.get("format") not in ("ew-stand-in-object", "ew-stand-in-library"):
            raise ValueError()
        return obj
    except OSError:
        diag.report("Fatal error", "Li001", 'could not open file "%s"' % path)
    except ValueError:
        diag.report("Fatal error", "Li002", '"%s" is not an object file' % path)


def link_main(argv):
    tool = "ilinkarm"
    diag, silent = Diag(tool), False
    try:
        args = expand_args(argv, diag)
        if not args:
            banner(tool)
            print("usage: %s [options] object-files -o output-file" % tool)
            return 0
        silent = "--silent" in args
        valued = {"-o": 1, "--output": 1, "--config": 1, "--entry": 1, "--map": 1, "--log_file": 1,
                  "--log": 1, "--diag_suppress": 1, "--diag_remark": 1, "--diag_warning": 1,
                  "--diag_error": 1, "--keep": 1, "--define_symbol": 1, "--config_def": 1}
        opts, inputs = parse(args, valued, (".o", ".a", ".obj", ".lib"), diag)
        setup_diag(diag, opts)
        if not silent:
            banner(tool)
        out = last(opts, "-o") or last(opts, "--output")
        if not out:
            diag.command_line("no output file given (-o)")
        link(opts, inputs, out, diag)
    except Fatal:
        pass
    if not silent:
        diag.summary()
    return 2 if diag.errors else 0


def link(opts, inputs, out, diag):
    cfg = read_config(last(opts, "--config"), diag)
    objs = [(p, load_object(p, diag)) for p in inputs if not p.endswith(".a")]
    libdir = os.path.join(TOOLKIT, "lib")
    library = [("%s(%s)" % (p, m["name"]), m["object"]) for p in inputs if p.endswith(".a")
               for m in load_object(p, diag)["members"]]
    if "--no_library_search" not in opts and os.path.isdir(libdir):
        library += [(os.path.join(libdir, n), load_object(os.path.join(libdir, n), diag))
                    for n in sorted(os.listdir(libdir)) if n.endswith(".o")]
    table = {}
    for path, obj in objs:
        for s in obj["symbols"]:
            if s["global"]:
                if s["name"] in table:
                    diag.report("Error", "Li006", 'duplicate definitions for "%s"; in "%s", and "%s"'
                                % (s["name"], table[s["name"]][0], path))
                table[s["name"]] = (path, s)
    libsyms = {s["name"]: (p, o) for p, o in library for s in o["symbols"] if s["global"]}
    entry = last(opts, "--entry", "__program_start")
    used, todo = list(objs), [(None, entry)] + [(p, r) for p, o in objs for r in o["refs"]]
    while todo:
        path, ref = todo.pop(0)
        local = [o for p, o in used if p == path]
        if local and any(s["name"] == ref for s in local[0]["symbols"]):
            continue
        if ref in table:
            continue
        if ref in libsyms:
            lp, lo = libsyms[ref]
            used.append((lp, lo))
            for s in lo["symbols"]:
                table.setdefault(s["name"], (lp, s))
            todo += [(lp, r) for r in lo["refs"]]
            continue
        diag.report("Error", "Li005", 'no definition for "%s"%s' % (ref, ' [referenced from "%s"]' % path if path else ""))
    if diag.errors:
        return
    rom, ram, syms = bytearray(), 0, []
    for path, obj in used:
        for s in obj["symbols"]:
            if s["kind"] == "data":
                ram += -ram % 4
                syms.append({"name": s["name"], "value": cfg["RAM_START"] + ram, "size": s["size"],
                             "func": False, "glob": s["global"], "section": ".bss"})
                ram += s["size"]
            else:
                rom += b"\0" * (-len(rom) % 4)
                syms.append({"name": s["name"], "value": cfg["ROM_START"] + len(rom), "size": s["size"],
                             "func": s["kind"] == "code", "glob": s["global"], "section": ".text"})
                rom += bytes.fromhex(s["bytes"])
    for name, size, lo, hi in (("ROM", len(rom), cfg["ROM_START"], cfg["ROM_END"]),
                               ("RAM", ram, cfg["RAM_START"], cfg["RAM_END"])):
        if size > hi - lo + 1:
            diag.report("Error", "Lp011", "section placement failed: %d bytes do not fit in %s region "
                        "0x%X-0x%X" % (size, name, lo, hi))
    if diag.errors:
        return
    sections = [{"name": ".text", "flags": SHF_ALLOC | SHF_EXEC, "addr": cfg["ROM_START"], "data": bytes(rom)}]
    if ram:
        sections.append({"name": ".bss", "flags": SHF_ALLOC | SHF_WRITE, "addr": cfg["RAM_START"],
                         "nobits": True, "size": ram})
    start = next(s["value"] for s in syms if s["name"] == entry)
    write_elf(out, sections, None if "--strip" in opts else syms, start, used[0][1]["endian"] == "big" if used else False)
    report = ["Linked %s: entry %s at 0x%08X, ROM 0x%X bytes, RAM 0x%X bytes" % (out, entry, start, len(rom), ram)]
    report += ["  0x%08X %6d %s %s" % (s["value"], s["size"], s["section"], s["name"])
               for s in sorted(syms, key=lambda s: s["value"])]
    for key, ext in (("--map", ".map"), ("--log_file", ".log")):
        name = last(opts, key)
        if name:
            name = os.path.join(name, os.path.splitext(os.path.basename(out))[0] + ext) if os.path.isdir(name) else name
            with open(name, "w") as f:
                f.write("\n".join(report) + "\n")


# ---------------------------------------------------------------- ELF tool
def parse_range(text):
    lo, _, hi = text.partition("-")
    return int(lo, 0), int(hi, 0)


def image_byte(sections, addr):
    for s in sections:
        if not s.get("nobits") and s["addr"] <= addr < s["addr"] + len(s["data"]):
            return s["data"][addr - s["addr"]]
    return 0xFF


def elftool_main(argv):
    tool = "ielftool"
    if not argv:
        banner(tool)
        print("usage: %s [--fill ..] [--checksum ..] [--strip] [--srec|--ihex|--bin|--simple] in out" % tool)
        return 0
    verbose, fills, sums, strip, fmt, files, i = False, [], [], False, None, [], 0
    while i < len(argv):
        a = argv[i]
        i += 1
        if a in ("--fill", "--checksum"):
            if i >= len(argv):
                return elf_error("option %s needs an argument" % a)
            (fills if a == "--fill" else sums).append(argv[i])
            i += 1
        elif a in ("--srec", "--ihex", "--bin", "--simple"):
            fmt = a
        elif a == "--strip":
            strip = True
        elif a == "--verbose":
            verbose = True
        elif a == "--silent":
            pass
        elif a.startswith("-"):
            return elf_error("unknown option " + a)
        else:
            files.append(a)
    if len(files) != 2:
        return elf_error("expected one input and one output file")
    try:
        sections, symbols, entry, big = read_elf(files[0])
    except (OSError, ValueError, struct.error) as e:
        return elf_error('cannot read ELF file "%s": %s' % (files[0], e))
    try:
        for k, f in enumerate(fills):
            pattern, _, rng = f.partition(";")
            lo, hi = parse_range(rng)
            pat = int(pattern, 0).to_bytes(max(1, (len(pattern.replace("0x", "")) + 1) // 2), "big")
            if verbose:
                print("ielftool: filling 0x%X-0x%X with %s" % (lo, hi, pattern))
            gap = None
            for addr in range(lo, hi + 2):
                covered = addr > hi or any(not s.get("nobits") and s["addr"] <= addr < s["addr"] + len(s["data"])
                                           for s in sections)
                if not covered and gap is None:
                    gap = addr
                elif covered and gap is not None:
                    data = bytes(pat[(a - lo) % len(pat)] for a in range(gap, addr))
                    sections.append({"name": ".fill%d" % (len(sections)), "flags": SHF_ALLOC,
                                     "addr": gap, "data": bytearray(data)})
                    gap = None
        for c in sums:
            spec, _, rng = c.partition(";")
            name, _, rest = spec.partition(":")
            size, algo, *init = rest.split(",")
            lo, hi = parse_range(rng)
            size = int(size, 0)
            data = bytes(image_byte(sections, a) for a in range(lo, hi + 1))
            value = int(init[0], 0) if init else 0
            if algo == "sum":
                value = (value + sum(data)) & ((1 << 8 * size) - 1)
            elif algo == "crc16":
                for b in data:
                    value ^= b << 8
                    for _ in range(8):
                        value = (value << 1 ^ 0x1021 if value & 0x8000 else value << 1) & 0xFFFF
            elif algo == "crc32":
                value = zlib.crc32(data, value)
            else:
                return elf_error("unknown checksum algorithm " + algo)
            sym = next((s for s in symbols or [] if s["name"] == name), None)
            sec = next((s for s in sections if sym and not s.get("nobits") and s["addr"] <= sym["value"]
                        and sym["value"] + size <= s["addr"] + len(s["data"])), None)
            if sec is None:
                return elf_error('checksum symbol "%s" is not defined in a loaded section' % name)
            off = sym["value"] - sec["addr"]
            sec["data"][off:off + size] = (value & ((1 << 8 * size) - 1)).to_bytes(size, "big" if big else "little")
            if verbose:
                print("ielftool: %s checksum of 0x%X-0x%X is 0x%X, stored at %s (0x%X)"
                      % (algo, lo, hi, value, name, sym["value"]))
    except ValueError as e:
        return elf_error("bad argument: %s" % e)
    loaded = sorted((s for s in sections if not s.get("nobits") and s["data"]), key=lambda s: s["addr"])
    if fmt:
        convert(files[1], fmt, loaded, entry)
        if verbose:
            print("ielftool: converted %s to %s (%s)" % (files[0], files[1], fmt[2:]))
    else:
        write_elf(files[1], sections, None if strip else symbols, entry, big)
        if verbose:
            print("ielftool: wrote %s%s" % (files[1], " (stripped)" if strip else ""))
    return 0


def elf_error(msg):
    print("ielftool error: " + msg, flush=True)
    return 2


def convert(path, fmt, loaded, entry):
    records = [(s["addr"] + k, bytes(s["data"][k:k + 16])) for s in loaded for k in range(0, len(s["data"]), 16)]
    if fmt == "--bin":
        lo = loaded[0]["addr"] if loaded else 0
        hi = max((s["addr"] + len(s["data"]) for s in loaded), default=lo)
        image = bytearray(b"\xff" * (hi - lo))
        for s in loaded:
            image[s["addr"] - lo:s["addr"] - lo + len(s["data"])] = s["data"]
        with open(path, "wb") as f:
            f.write(image)
    elif fmt == "--simple":
        with open(path, "wb") as f:
            f.write(b"SIMP" + struct.pack("<II", entry, len(loaded)))
            for s in loaded:
                f.write(struct.pack("<II", s["addr"], len(s["data"])) + bytes(s["data"]))
    elif fmt == "--srec":
        def rec(t, body):
            return "S%d%02X%s%02X\n" % (t, len(body) + 1, body.hex().upper(), ~(len(body) + 1 + sum(body)) & 0xFF)
        lines = [rec(0, b"\0\0" + os.path.basename(path).encode())]
        lines += [rec(3, struct.pack(">I", a) + d) for a, d in records]
        lines.append(rec(7, struct.pack(">I", entry)))
        with open(path, "w") as f:
            f.writelines(lines)
    else:
        def rec(t, addr, body):
            raw = bytes([len(body), addr >> 8 & 0xFF, addr & 0xFF, t]) + body
            return ":%s%02X\n" % (raw.hex().upper(), -sum(raw) & 0xFF)
        lines, upper = [], None
        for a, d in records:
            if a >> 16 != upper:
                upper = a >> 16
                lines.append(rec(4, 0, struct.pack(">H", upper)))
            lines.append(rec(0, a & 0xFFFF, d))
        lines += [rec(5, 0, struct.pack(">I", entry)), ":00000001FF\n"]
        with open(path, "w") as f:
            f.writelines(lines)


def archive_main(argv):
    tool = "iarchive"
    diag = Diag(tool)
    if not argv:
        banner(tool)
        print("usage: %s --create -o library object-files" % tool)
        return 0
    try:
        opts, inputs = parse(expand_args(argv, diag), {"-o": 1, "--output": 1}, (".o",), diag)
        out = last(opts, "-o") or last(opts, "--output")
        if not out or "--create" not in opts:
            diag.command_line("expected --create -o library")
        members = [{"name": os.path.basename(p), "object": load_object(p, diag)} for p in inputs]
        with open(out, "w") as f:
            json.dump({"format": "ew-stand-in-library", "members": members}, f, indent=1)
        print("%s: created %s with %d module(s)" % (tool, out, len(members)))
    except Fatal:
        pass
    return 2 if diag.errors else 0


def run(tool):
    main = {"iccarm": lambda a: compile_main(tool, a, False), "iasmarm": lambda a: compile_main(tool, a, True),
            "ilinkarm": link_main, "ielftool": elftool_main, "iarchive": archive_main}[tool]
    sys.exit(main(sys.argv[1:]))
