#!/usr/bin/env python3
"""Stand-in for the Joriken Hub backend, which can't be had here (standard library only).

Serves on this machine's loopback the paths that MainActivity and AdminConsoleManager call, computing
each answer from the data loaded from seed.json and kept in memory. Sign-in is a plain stand-in for the
sign-in service (seeded e-mail and password, a session cookie); document downloads are a plain stand-in
for the document renderer; every web page the app opens is one plain stand-in page, the login page a
form that signs in.

    python3 stubs/backend.py [--port 8765] [--seed stubs/seed.json]
"""
import argparse, hashlib, hmac, html, io, json, re, secrets, threading, zipfile
from datetime import datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

FMT = "%Y-%m-%d %H:%M"
LOCK = threading.Lock()
SESSIONS = {}


def now():
    return datetime.now()


def ago(days):
    return (now() - timedelta(days=days)).strftime(FMT)


def load(path):
    db = json.load(open(path))
    for u in db["users"]:
        u["created_at"] = ago(u.pop("joined_days_ago", 0))
        if "trial_ends_in_days" in u:
            u["trial_ends_at"] = ago(-u.pop("trial_ends_in_days"))
    for i in db["installs"]:
        i["first_seen_at"], i["last_seen_at"] = ago(i.pop("first_seen_days_ago")), ago(i.pop("last_seen_days_ago"))
    db.update(mail=[], audit=[], launch_reminders=[], last_sweep=None)
    return db


def find(rows, **kw):
    return next((r for r in rows if all(r.get(k) == v for k, v in kw.items())), None)


def next_id(rows):
    return max([r["id"] for r in rows], default=0) + 1


class Api:
    def __init__(self, db):
        self.db = db

    def user(self, uid):
        return find(self.db["users"], id=uid) or {}

    def public(self, u):
        return {k: v for k, v in u.items() if k != "password"}

    def clients(self):
        return [u for u in self.db["users"] if u["role"] == "client"]

    def paid(self, inv):
        return sum(p["amount"] for p in self.db["payments"] if p["invoice_id"] == inv["id"] and p["status"] == "completed")

    def invoice(self, inv):
        bal = inv["total"] - self.paid(inv)
        return dict(inv, balance=bal, status="paid" if bal <= 0 else "partial" if bal < inv["total"] else "unpaid")

    def notify(self, uid, title, body, category="system", link="", kind="system"):
        n = {"id": next_id(self.db["notifications"]), "user_id": uid, "title": title, "body": body, "category": category,
             "type": kind, "link": link, "is_read": False, "created_at": now().strftime(FMT)}
        self.db["notifications"].append(n)
        return n

    def audit(self, actor, action, entity, eid):
        self.db["audit"].append({"actor": actor["name"], "action": action, "entity": entity, "entity_id": str(eid),
                                 "created_at": now().strftime(FMT)})

    def templates_for(self, u):
        rank = self.db["plans"][u["account_type"]]["rank"]
        return [dict(t, included=self.db["plans"][t["tier"]]["rank"] <= rank, tier_name=self.db["plans"][t["tier"]]["name"])
                for t in self.db["templates"]]

    # Client paths: (method, pattern) -> handler(user, body, *groups)
    def me(self, u, b):
        mine = lambda key: [r for r in self.db[key] if r["user_id"] == u["id"]]
        return {"ok": True, "user": self.public(u), "plan_name": self.db["plans"][u["account_type"]]["name"],
                "projects_count": len(mine("projects")), "documents_count": len(mine("documents")),
                "templates_unlocked": sum(t["included"] for t in self.templates_for(u))}

    def services(self, u, b):
        return {"ok": True, "services": self.db["services"]}

    def remind(self, u, b, code):
        s = find(self.db["services"], code=code)
        if not s:
            return 404, {"ok": False, "error": "No such service."}
        if s["status"] == "live":
            return 400, {"ok": False, "error": f"{s['title']} is already live."}
        if not find(self.db["launch_reminders"], user_id=u["id"], code=code):
            self.db["launch_reminders"].append({"user_id": u["id"], "code": code})
        return {"ok": True}

    def studio(self, u, b):
        docx = self.db["plans"][u["account_type"]]["docx"]
        docs = [dict(d, can_docx=docx) for d in self.db["documents"] if d["user_id"] == u["id"]]
        return {"ok": True, "plan_name": self.db["plans"][u["account_type"]]["name"], "documents": docs[::-1],
                "templates": self.templates_for(u)}

    def service_title(self, r):
        return (find(self.db["services"], code=r["service_code"]) or {}).get("title", "")

    def projects(self, u, b):
        reqs = [dict(r, service_title=self.service_title(r)) for r in self.db["requests"] if r["user_id"] == u["id"]]
        return {"ok": True, "projects": [p for p in self.db["projects"] if p["user_id"] == u["id"]], "requests": reqs}

    def wallet(self, u, b):
        invs = [self.invoice(i) for i in self.db["invoices"] if i["user_id"] == u["id"]]
        pays = [p for p in self.db["payments"] if p["user_id"] == u["id"]]
        return {"ok": True, "invoices": invs, "payments": pays, "balance_due": sum(i["balance"] for i in invs if i["balance"] > 0)}

    def notifications(self, u, b):
        mine = sorted((n for n in self.db["notifications"] if n["user_id"] == u["id"]), key=lambda n: n["created_at"], reverse=True)
        return {"ok": True, "notifications": mine, "unread": sum(not n["is_read"] for n in mine)}

    def read(self, u, b):
        ids = b.get("ids")
        for n in self.db["notifications"]:
            if n["user_id"] == u["id"] and (ids is None or n["id"] in ids):
                n["is_read"] = True
        return {"ok": True}

    # Admin paths
    def stats(self, a, b):
        cl, month = self.clients(), ago(30)
        invs = [self.invoice(i) for i in self.db["invoices"]]
        return {"ok": True, "stats": {
            "clients": len(cl), "clients_new_month": sum(u["created_at"] >= month for u in cl),
            "projects_active": sum(p["status"] == "active" for p in self.db["projects"]),
            "requests_open": sum(r["status"] in ("submitted", "reviewing") for r in self.db["requests"]),
            "revenue_total": sum(p["amount"] for p in self.db["payments"] if p["status"] == "completed"),
            "documents_generated": sum(d["status"] == "ready" for d in self.db["documents"]),
            "subscriptions_active": sum(u["account_type"] != "free" and u["status"] == "active" for u in cl),
            "invoices_unpaid": sum(i["balance"] > 0 for i in invs),
            "appeals_pending": sum(a["status"] == "pending" for a in self.db["appeals"]),
            "accounts_suspended": sum(u["status"] == "suspended" for u in cl),
            "recent_activity": self.db["audit"][::-1][:10]}}

    def telemetry(self, a, b):
        items = []
        for i in self.db["installs"]:
            days = (now() - datetime.strptime(i["last_seen_at"], FMT)).days
            items.append(dict(i, status="active" if days < 7 else "inactive" if days < 30 else "uninstalled"))
        summary = {s: sum(i["status"] == s for i in items) for s in ("active", "inactive", "uninstalled")}
        return {"ok": True, "summary": dict(summary, total=len(items)), "installations": items}

    def list_clients(self, a, b):
        return {"ok": True, "clients": [self.public(u) for u in self.clients()]}

    def client_action(self, a, b, cid, action):
        u = find(self.clients(), id=int(cid))
        if not u:
            return 404, {"ok": False, "error": "No such client."}
        if not b.get("reason"):
            return 400, {"ok": False, "error": "Give a reason."}
        u.update(status="suspended" if action == "suspend" else "active", status_reason=b["reason"])
        self.notify(u["id"], "Account suspended" if action == "suspend" else "Account reactivated",
                    b["reason"] + (f"\n{b['note']}" if b.get("note") else ""))
        self.audit(a, f"client {action}", "user", u["id"])
        return {"ok": True}

    def edit_client(self, a, b, cid):
        u = find(self.clients(), id=int(cid))
        if not u:
            return 404, {"ok": False, "error": "No such client."}
        if b.get("account_type") not in self.db["plans"] or "@" not in b.get("email", ""):
            return 400, {"ok": False, "error": "Check the e-mail and plan."}
        u.update({k: b[k] for k in ("name", "email", "company", "phone", "account_type") if k in b})
        if b.get("active"):
            u["status"] = "active"
        elif u["status"] == "active":
            u["status"] = "inactive"
        self.audit(a, "client edited", "user", u["id"])
        return {"ok": True}

    def with_names(self, rows):
        named = [(r, self.user(r["user_id"])) for r in rows]
        return [dict(r, user_name=u.get("name", "Client"), client_name=u.get("name", "Client"), email=u.get("email", "")) for r, u in named]

    def list_requests(self, a, b):
        return {"ok": True, "requests": self.with_names([dict(r, service_title=self.service_title(r)) for r in self.db["requests"][::-1]])}

    def update_request(self, a, b, rid):
        r = find(self.db["requests"], id=int(rid))
        if not r:
            return 404, {"ok": False, "error": "No such request."}
        r["status"] = b.get("status", r["status"])
        self.notify(r["user_id"], f"Request {r['reference']} updated", f"Status: {r['status'].replace('_', ' ')}", "project", "progress.html")
        self.audit(a, f"request {r['status']}", "request", r["id"])
        return {"ok": True}

    def convert(self, a, b, rid):
        r = find(self.db["requests"], id=int(rid))
        if not r:
            return 404, {"ok": False, "error": "No such request."}
        if r.get("project_id"):
            return 409, {"ok": False, "error": "Already converted."}
        pid = next_id(self.db["projects"])
        svc = find(self.db["services"], code=r["service_code"]) or {}
        self.db["projects"].append({"id": pid, "user_id": r["user_id"], "reference": f"PRJ-{pid:04d}", "title": r["title"],
                                    "directorate": svc.get("directorate", ""), "status": "active", "progress": 0, "deadline": "TBD"})
        r.update(project_id=pid, status="accepted")
        self.notify(r["user_id"], f"Project PRJ-{pid:04d} started", r["title"], "project", "progress.html")
        self.audit(a, "request converted", "project", pid)
        return {"ok": True, "project_id": pid}

    def list_projects(self, a, b):
        return {"ok": True, "projects": self.with_names(self.db["projects"][::-1])}

    def update_project(self, a, b, pid):
        p = find(self.db["projects"], id=int(pid))
        if not p:
            return 404, {"ok": False, "error": "No such project."}
        p.update(progress=max(0, min(100, int(b.get("progress", p["progress"])))), status=b.get("status", p["status"]))
        self.notify(p["user_id"], f"Project {p['reference']} update", f"{p['title']} is {p['progress']}% done ({p['status']}).",
                    "project", "progress.html")
        self.audit(a, "project updated", "project", p["id"])
        return {"ok": True}

    def list_payments(self, a, b):
        pays = [dict(p, invoice_number=(find(self.db["invoices"], id=p["invoice_id"]) or {}).get("number", "--"))
                for p in self.with_names(self.db["payments"][::-1])]
        return {"ok": True, "payments": pays}

    def reminders(self, a, b):
        due = {}
        for inv in map(self.invoice, self.db["invoices"]):
            if inv["balance"] > 0 and b.get("client_id") in (None, inv["user_id"]):
                due.setdefault(inv["user_id"], []).append(inv)
        for uid, invs in due.items():
            text = ", ".join(f"{i['number']} (KES {i['balance']:,})" for i in invs)
            self.notify(uid, "Payment reminder", f"Unpaid: {text}", "billing", "payments.html")
            self.db["mail"].append({"to_email": self.user(uid)["email"], "subject": "Payment reminder", "body": text,
                                    "status": "queued", "created_at": now().strftime(FMT)})
        self.audit(a, "payment reminders", "invoice", 0)
        return {"ok": True, "message": f"Reminders sent to {len(due)} client(s)."}

    def list_documents(self, a, b):
        docs = [dict(d, template_name=(find(self.db["templates"], code=d["template_code"]) or {}).get("name", ""))
                for d in self.with_names(self.db["documents"][::-1])]
        return {"ok": True, "documents": docs}

    def regenerate(self, a, b, did):
        d = find(self.db["documents"], id=int(did))
        if not d:
            return 404, {"ok": False, "error": "No such document."}
        d.update(status="ready", regenerated_at=now().strftime(FMT))
        self.audit(a, "document regenerated", "document", d["id"])
        return {"ok": True}

    def history(self, a, b):
        return {"ok": True, "notifications": self.with_names(sorted(self.db["notifications"], key=lambda n: n["created_at"], reverse=True))}

    def broadcast(self, a, b):
        if not b.get("title") or not b.get("body"):
            return 400, {"ok": False, "error": "Title and message are required."}
        for u in self.clients():
            self.notify(u["id"], b["title"], b["body"], "announcement", "", b.get("type", "developer"))
        self.audit(a, "broadcast", "notification", 0)
        return {"ok": True, "message": f"Notification sent to {len(self.clients())} client(s)."}

    def list_appeals(self, a, b):
        return {"ok": True, "appeals": self.with_names(self.db["appeals"])}

    def appeal(self, a, b, aid, verdict):
        ap = find(self.db["appeals"], id=int(aid))
        if not ap:
            return 404, {"ok": False, "error": "No such appeal."}
        ap["status"] = "approved" if verdict == "approve" else "rejected"
        if verdict == "approve":
            self.user(ap["user_id"])["status"] = "active"
        self.notify(ap["user_id"], f"Appeal {ap['status']}", "Your account appeal was reviewed.")
        self.audit(a, f"appeal {ap['status']}", "appeal", ap["id"])
        return {"ok": True}

    def admin_services(self, a, b):
        return {"ok": True, "services": self.db["services"]}

    def toggle_service(self, a, b, code):
        s = find(self.db["services"], code=code)
        if not s or b.get("status") not in ("live", "coming_soon"):
            return 400, {"ok": False, "error": "Unknown service or status."}
        s["status"] = b["status"]
        if s["status"] == "live":
            for r in [r for r in self.db["launch_reminders"] if r["code"] == code]:
                self.notify(r["user_id"], f"{s['title']} is live", "The service you asked about has launched.", "system", "request-service.html")
                self.db["launch_reminders"].remove(r)
        self.audit(a, f"service {s['status']}", "service", code)
        return {"ok": True}

    def mail(self, a, b):
        return {"ok": True, "recent": self.db["mail"][::-1]}

    def trials(self, a, b):
        cl = self.clients()
        return {"ok": True, "trials": [self.public(u) for u in cl if u.get("trial_ends_at") and u["status"] == "active"],
                "suspended": [self.public(u) for u in cl if u["status"] == "suspended"], "last_sweep": self.db["last_sweep"] or "Never"}

    def sweep(self, a, b):
        ended = [u for u in self.clients() if u.get("trial_ends_at", "9999") < now().strftime(FMT) and u["status"] == "active"]
        for u in ended:
            u["status"] = "suspended"
            self.notify(u["id"], "Trial ended", "Your trial has ended. Choose a plan to continue.", "billing", "plans.html")
        self.db["last_sweep"] = now().strftime(FMT)
        self.audit(a, f"trial sweep ({len(ended)} suspended)", "user", 0)
        return {"ok": True, "suspended": len(ended)}


CLIENT = [("GET", r"/me", "me"), ("GET", r"/services", "services"), ("POST", r"/services/([\w-]+)/remind", "remind"),
          ("GET", r"/studio", "studio"), ("GET", r"/projects", "projects"), ("GET", r"/wallet", "wallet"),
          ("GET", r"/notifications", "notifications"), ("POST", r"/notifications/read", "read")]
ADMIN = [("GET", r"/admin/stats", "stats"), ("GET", r"/admin/telemetry", "telemetry"), ("GET", r"/admin/clients", "list_clients"),
         ("POST", r"/admin/clients/(\d+)/(suspend|reactivate)", "client_action"), ("POST", r"/admin/clients/(\d+)", "edit_client"),
         ("GET", r"/admin/requests", "list_requests"), ("PATCH", r"/admin/requests/(\d+)", "update_request"),
         ("POST", r"/admin/requests/(\d+)/convert", "convert"), ("GET", r"/admin/projects", "list_projects"),
         ("PATCH", r"/admin/projects/(\d+)", "update_project"), ("GET", r"/admin/payments", "list_payments"),
         ("POST", r"/admin/payments/reminders", "reminders"), ("GET", r"/admin/documents", "list_documents"),
         ("POST", r"/admin/documents/(\d+)/regenerate", "regenerate"), ("GET", r"/admin/notifications", "history"),
         ("POST", r"/admin/notifications/broadcast", "broadcast"), ("GET", r"/admin/appeals", "list_appeals"),
         ("POST", r"/admin/appeals/(\d+)/(approve|reject)", "appeal"), ("GET", r"/admin/services", "admin_services"),
         ("PATCH", r"/admin/services/([\w-]+)", "toggle_service"), ("GET", r"/admin/mail", "mail"),
         ("GET", r"/admin/trials", "trials"), ("POST", r"/admin/trials/sweep", "sweep")]

LOGIN = """<html><body><h1>Sign in to Joriken Hub</h1><p>{error}</p><form method="post" action="/auth/login">
<input name="email" placeholder="E-mail"><input name="password" type="password" placeholder="Password">
<button type="submit">Sign in</button></form></body></html>"""


def pdf(text):
    """A one-page PDF showing the text lines: the stand-in for the document renderer."""
    lines = " ".join(f"({t.replace(chr(92), '').replace('(', '').replace(')', '')}) Tj T*" for t in text.split("\n"))
    stream = f"BT /F1 12 Tf 16 TL 72 720 Td {lines} ET".encode()
    objs = [b"<</Type/Catalog/Pages 2 0 R>>", b"<</Type/Pages/Kids[3 0 R]/Count 1>>",
            b"<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
            b"<</Length %d>>stream\n%s\nendstream" % (len(stream), stream), b"<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"]
    out, offsets = io.BytesIO(b"%PDF-1.4\n"), []
    out.seek(0, 2)
    for n, o in enumerate(objs, 1):
        offsets.append(out.tell())
        out.write(b"%d 0 obj\n%s\nendobj\n" % (n, o))
    xref = out.tell()
    out.write(b"xref\n0 %d\n0000000000 65535 f \n" % (len(objs) + 1) + b"".join(b"%010d 00000 n \n" % o for o in offsets))
    out.write(b"trailer<</Size %d/Root 1 0 R>>\nstartxref\n%d\n%%%%EOF\n" % (len(objs) + 1, xref))
    return out.getvalue()


def docx(text):
    """A minimal Word document with one paragraph per line."""
    paras = "".join(f"<w:p><w:r><w:t>{html.escape(t)}</w:t></w:r></w:p>" for t in text.split("\n"))
    out = io.BytesIO()
    with zipfile.ZipFile(out, "w") as z:
        z.writestr("[Content_Types].xml", '<?xml version="1.0"?><Types xmlns="http://schemas.openxmlformats.org/package/2006/content-types">'
                   '<Default Extension="rels" ContentType="application/vnd.openxmlformats-package.relationships+xml"/>'
                   '<Override PartName="/word/document.xml" ContentType="application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml"/></Types>')
        z.writestr("_rels/.rels", '<?xml version="1.0"?><Relationships xmlns="http://schemas.openxmlformats.org/package/2006/relationships">'
                   '<Relationship Id="r1" Type="http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument" Target="word/document.xml"/></Relationships>')
        z.writestr("word/document.xml", '<?xml version="1.0"?><w:document xmlns:w="http://schemas.openxmlformats.org/wordprocessingml/2006/main">'
                   f"<w:body>{paras}</w:body></w:document>")
    return out.getvalue()


class Handler(BaseHTTPRequestHandler):
    api = None

    def send(self, code, body, ctype="application/json", headers=()):
        data = body if isinstance(body, bytes) else (json.dumps(body) if ctype == "application/json" else body).encode()
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        for h in headers:
            self.send_header(*h)
        self.end_headers()
        self.wfile.write(data)

    def session_user(self):
        m = re.search(r"sid=([\w-]+)", self.headers.get("Cookie", ""))
        return self.api.user(SESSIONS.get(m.group(1))) if m and m.group(1) in SESSIONS else None

    def do_GET(self):
        self.handle_any("GET")

    def do_POST(self):
        self.handle_any(self.headers.get("X-HTTP-Method-Override", "POST").upper())

    def do_PATCH(self):
        self.handle_any("PATCH")

    def handle_any(self, method):
        url = urlparse(self.path)
        raw = self.rfile.read(int(self.headers.get("Content-Length", 0) or 0))
        with LOCK:
            self.route(method, url.path, parse_qs(url.query), raw)

    def route(self, method, path, query, raw):
        form = self.headers.get("Content-Type", "").startswith("application/x-www-form-urlencoded")
        try:
            body = {k: v[0] for k, v in parse_qs(raw.decode()).items()} if form else json.loads(raw or b"{}")
        except ValueError:
            return self.send(400, {"ok": False, "error": "Bad JSON."})
        if path == "/auth/login" and method == "POST":
            return self.login(body, form)
        if path == "/auth/logout" and method == "POST":
            SESSIONS.pop((re.search(r"sid=([\w-]+)", self.headers.get("Cookie", "")) or [None, None])[1], None)
            return self.send(200, {"ok": True}, headers=[("Set-Cookie", "sid=; Path=/; Max-Age=0")])
        if path == "/telemetry/heartbeat" and method == "POST":
            return self.heartbeat(body, raw)
        if path.endswith(".html") and method == "GET":
            return self.page(path)
        user = self.session_user()
        m = re.fullmatch(r"/documents/(\d+)/download", path)
        if m and method == "GET" and user:
            return self.download(user, int(m.group(1)), query.get("format", ["pdf"])[0])
        for table in (CLIENT, ADMIN):
            for verb, pattern, name in table:
                m = re.fullmatch(pattern, path)
                if m and verb == method:
                    if not user:
                        return self.send(401, {"ok": False, "error": "Not signed in."})
                    if table is ADMIN and user["role"] != "admin":
                        return self.send(403, {"ok": False, "error": "Admins only."})
                    res = getattr(self.api, name)(user, body, *m.groups())
                    return self.send(*(res if isinstance(res, tuple) else (200, res)))
        self.send(401 if not user else 404, {"ok": False, "error": "Not signed in." if not user else "Not found."})

    def login(self, body, form):
        u = find(self.api.db["users"], email=body.get("email", "").strip().lower())
        if not u or not hmac.compare_digest(u["password"], body.get("password", "")):
            return self.send(401, LOGIN.format(error="Wrong e-mail or password."), "text/html") if form else \
                self.send(401, {"ok": False, "error": "Wrong e-mail or password."})
        sid = secrets.token_hex(16)
        SESSIONS[sid] = u["id"]
        cookie = ("Set-Cookie", f"sid={sid}; Path=/; HttpOnly")
        if form:
            return self.send(302, b"", "text/html", [cookie, ("Location", "/dashboard.html")])
        self.send(200, {"ok": True, "user": self.api.public(u)}, headers=[cookie])

    def heartbeat(self, body, raw):
        key = self.api.db["heartbeat_key"].encode()
        if not hmac.compare_digest(hmac.new(key, raw, hashlib.sha256).hexdigest(), self.headers.get("X-Signature", "")):
            return self.send(403, {"ok": False, "error": "Bad signature."})
        installs, stamp = self.api.db["installs"], now().strftime(FMT)
        rec = find(installs, install_ref=body.get("install_ref"))
        if not rec:
            rec = {"install_ref": body.get("install_ref"), "first_seen_at": stamp}
            installs.append(rec)
        rec.update({k: body.get(k, "") for k in ("app_version", "device_model", "os_version", "account")}, last_seen_at=stamp)
        self.send(200, {"ok": True})

    def page(self, path):
        if path == "/login.html":
            return self.send(200, LOGIN.format(error=""), "text/html")
        title = path.strip("/").removesuffix(".html").replace("-", " ").title()
        self.send(200, f"<html><body><h1>{html.escape(title)}</h1><p>Stand-in page for {html.escape(self.path)}</p></body></html>", "text/html")

    def download(self, user, did, fmt):
        d = find(self.api.db["documents"], id=did)
        if not d or (d["user_id"] != user["id"] and user["role"] != "admin") or d["status"] != "ready":
            return self.send(404, {"ok": False, "error": "Document not available."})
        owner = self.api.user(d["user_id"])
        text = f"{d['title']}\nTemplate: {d['template_code']}\nFor: {owner['name']}\nCreated: {d['created_at']}"
        if fmt == "docx":
            if not self.api.db["plans"][owner["account_type"]]["docx"]:
                return self.send(403, {"ok": False, "error": "DOCX needs a paid plan."})
            return self.send(200, docx(text), "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
        self.send(200, pdf(text), "application/pdf")

    def log_message(self, fmt, *args):
        pass


if __name__ == "__main__":
    ap = argparse.ArgumentParser()
    ap.add_argument("--port", type=int, default=8765)
    ap.add_argument("--seed", default=__file__.rsplit("/", 1)[0] + "/seed.json")
    args = ap.parse_args()
    Handler.api = Api(load(args.seed))
    print(f"Joriken backend stand-in on http://127.0.0.1:{args.port}", flush=True)
    ThreadingHTTPServer(("127.0.0.1", args.port), Handler).serve_forever()
