// Stand-in for the app's backend (the REST API under /rest/v1 and the H5 pages on port 9888), which can't be had:
// a small working server (JDK HttpServer + Gson) over in-memory state seeded from stubserver/seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * The app's backend. Envelope {code, msg, success, data}; codes as in request/API.java: 10000 success,
 * 10001 log in again, 10002 refused, 10011 not yet registered. Requests are matched on the path only.
 */
public class StubServer {
    private static final String OK = "10000", RELOGIN = "10001", REFUSED = "10002", UNREGISTERED = "10011";
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** SMS codes a mobile may be sent in one day; past that, sendSms refuses (10002). */
    private static final int SMS_PER_DAY = 5;
    /** A 1x1 PNG served for every image path (/img/...). */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final String base;
    private final Gson gson = new Gson();
    private final Random random = new SecureRandom();

    private final List<JsonObject> users, positionTypes, jobs, projects, news, banners, courseTypes, teacherTypes, teachers;
    private final Set<String> promoters = new HashSet<>();
    private final JsonObject version;
    private final String privacyPolicy;
    private int nextUserId;

    private final Map<String, String> smsCodes = new HashMap<>();                  // mobile -> code
    private final Map<String, Integer> smsSent = new HashMap<>();                  // mobile@day -> codes sent
    private final Map<String, String> tokens = new HashMap<>();                    // token -> mobile
    private final Map<String, LinkedHashSet<String>> collections = new HashMap<>(); // user id -> job ids
    private final Map<String, Set<String>> projectSignUps = new HashMap<>();        // project id -> user ids
    private final Map<String, Set<String>> courseSignUps = new HashMap<>();         // teacher id -> user ids

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        JsonObject seed = gson.fromJson(readSeed().replace("{base}", base), JsonObject.class);
        users = list(seed, "users");
        positionTypes = list(seed, "positionTypes");
        jobs = list(seed, "jobs");
        projects = list(seed, "projects");
        news = list(seed, "news");
        banners = list(seed, "banners");
        courseTypes = list(seed, "courseTypes");
        teacherTypes = list(seed, "teacherTypes");
        teachers = list(seed, "teachers");
        for (JsonElement e : seed.getAsJsonArray("promoters")) {
            promoters.add(e.getAsString());
        }
        version = seed.getAsJsonObject("version");
        privacyPolicy = seed.get("privacyPolicy").getAsString();
        for (JsonObject u : users) {
            nextUserId = Math.max(nextUserId, Integer.parseInt(s(u, "id")) + 1);
        }
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on the port (0 = a free one). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT" */
    public String baseAddress() {
        return base;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to the mobile and not used yet, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Replaces the version code of the version record that system/version answers. */
    public synchronized void setVersionCode(String versionCode) {
        version.addProperty("versionCode", versionCode);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 9888);
        System.out.println("stub server listening at " + server.baseAddress() + " (SMS codes are printed here)");
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Map<String, String> p = params(ex);
            synchronized (this) {
                reply = route(ex.getRequestURI().getPath(), p);
            }
        } catch (Relogin e) {
            reply = json(relogin());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(String path, Map<String, String> p) {
        switch (path) {
            case "/rest/v1/user/sendSms": return json(sendSms(p));
            case "/rest/v1/user/smsLogin": return json(smsLogin(p));
            case "/rest/v1/user/register": return json(register(p));
            case "/rest/v1/user/info": return json(userInfo(p));
            case "/rest/v1/user/saveUserInfo": return json(saveUserInfo(p));
            case "/rest/v1/user/updateBindMobile": return json(updateBindMobile(p));
            case "/rest/v1/user/closeAccount": return json(closeAccount(p));
            case "/rest/v1/basic/getAllPositionType": return json(ok(array(positionTypes)));
            case "/rest/v1/job/jobList": return json(jobList(p));
            case "/rest/v1/job/searchJobList": return json(searchJobList(p));
            case "/rest/v1/job/searchCollectionJobByUser": return json(collectedJobs(p));
            case "/rest/v1/project/projectList": return json(projectList(p));
            case "/rest/v1/project/projectDetail": return json(projectDetail(p));
            case "/rest/v1/project/projectAdvisory": return json(projectAdvisory(p));
            case "/rest/v1/project/informationList": return json(informationList(p));
            case "/rest/v1/banner/bannnerList": return json(bannerList(p));
            case "/rest/v1/course/getAllCourseTypeLevel": return json(ok(array(courseTypes)));
            case "/rest/v1/course/teacherTypeAll": return json(ok(array(teacherTypes)));
            case "/rest/v1/course/teacherList": return json(teacherList(p));
            case "/rest/v1/course/getTeacherListByType": return json(teacherListByType(p));
            case "/rest/v1/course/teacherDetail": return json(teacherDetail(p));
            case "/rest/v1/course/signUp": return json(courseSignUp(p));
            case "/rest/v1/system/version": return json(ok(version));
            case "/job/jobDetail": return jobPage(p, null);
            case "/job/collect": return collect(p);
            case "/public/jobDetail": return publicJobPage(p);
            case "/informationDetail": return newsPage(p);
            case "/projectDetail": return projectPage(p);
            case "/web/hypage/hyPrivacy.html": return html("隐私政策", privacyPolicy, null);
            case "/download/app.apk":
                return new Reply(200, "application/vnd.android.package-archive",
                        ("stub update package " + s(version, "versionName")).getBytes(StandardCharsets.UTF_8));
            default:
                if (path.startsWith("/img/")) {
                    return new Reply(200, "image/png", PNG);
                }
                return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- user

    private JsonObject sendSms(Map<String, String> p) {
        String mobile = mobile(p.get("mobile"));
        if (!MOBILE.matcher(mobile).matches()) {
            return fail("手机号码格式不正确");
        }
        String day = mobile + "@" + java.time.LocalDate.now();
        int sent = smsSent.getOrDefault(day, 0);
        if (sent >= SMS_PER_DAY) {
            return fail("今日验证码发送次数已达上限");
        }
        smsSent.put(day, sent + 1);
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[stub server] SMS code for " + mobile + ": " + code);
        return env(OK, "验证码已发送", null);
    }

    /** True when the code is the one sent to the mobile; the code is used up then. */
    private boolean useSmsCode(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    private JsonObject smsLogin(Map<String, String> p) {
        String mobile = mobile(p.get("mobile"));
        if (!MOBILE.matcher(mobile).matches()) {
            return fail("手机号码格式不正确");
        }
        if (!useSmsCode(mobile, p.get("smsCode"))) {
            return fail("验证码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobile);
        if (userByPhone(mobile) == null) {
            return env(UNREGISTERED, "请完善注册信息", new JsonPrimitive(token));
        }
        return env(OK, "登录成功", new JsonPrimitive(token));
    }

    private JsonObject register(Map<String, String> p) {
        String mobile = tokens.get(p.getOrDefault("token", ""));
        if (mobile == null) {
            return relogin();
        }
        if (!mobile.equals(mobile(p.getOrDefault("phone", mobile)))) {
            return fail("手机号与登录手机号不一致");
        }
        if (userByPhone(mobile) != null) {
            return fail("该手机号已注册");
        }
        if (blank(p.get("username")) || blank(p.get("schoolName"))) {
            return fail("请填写姓名和学校");
        }
        if (!promoters.contains(p.get("promoterNo"))) {
            return fail("邀请码不存在");
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(nextUserId++));
        u.addProperty("phone", mobile);
        u.addProperty("name", p.get("username"));
        u.addProperty("schoolName", p.get("schoolName"));
        u.addProperty("promoterNo", p.get("promoterNo"));
        for (String k : new String[]{"gender", "faculty", "position"}) {
            if (!blank(p.get(k))) {
                u.addProperty(k, p.get(k));
            }
        }
        u.addProperty("status", "1");
        users.add(u);
        return env(OK, "注册成功", new JsonPrimitive(p.get("token")));
    }

    private JsonObject userInfo(Map<String, String> p) {
        JsonObject u = signedIn(p);
        JsonObject d = u.deepCopy();
        String phone = s(u, "phone");
        d.addProperty("userHeadPhone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        return ok(d);
    }

    private JsonObject saveUserInfo(Map<String, String> p) {
        JsonObject u = signedIn(p);
        for (String k : new String[]{"name", "gender", "position", "schoolName"}) {
            if (!blank(p.get(k))) {
                u.addProperty(k, p.get(k));
            }
        }
        return env(OK, "保存成功", null);
    }

    private JsonObject updateBindMobile(Map<String, String> p) {
        String oldMobile = mobile(p.get("oldMobile")), newMobile = mobile(p.get("newMobile"));
        JsonObject u = userByPhone(oldMobile);
        if (u == null) {
            return fail("原手机号未注册");
        }
        if (!MOBILE.matcher(newMobile).matches()) {
            return fail("手机号码格式不正确");
        }
        if (newMobile.equals(oldMobile)) {
            return fail("新手机号与原手机号相同");
        }
        if (userByPhone(newMobile) != null) {
            return fail("该手机号已被其他账号绑定");
        }
        if (!useSmsCode(newMobile, p.get("smsCode"))) {
            return fail("验证码错误");
        }
        u.addProperty("phone", newMobile);
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(oldMobile)) {
                e.setValue(newMobile);
            }
        }
        return env(OK, "修改成功", null);
    }

    private JsonObject closeAccount(Map<String, String> p) {
        JsonObject u = signedIn(p);
        String phone = s(u, "phone"), id = s(u, "id");
        if ((!blank(p.get("phone")) && !mobile(p.get("phone")).equals(phone)) || (!blank(p.get("id")) && !p.get("id").equals(id))) {
            return fail("注销信息与当前账号不符");
        }
        users.remove(u);
        tokens.values().removeIf(phone::equals);
        collections.remove(id);
        return env(OK, "账号已注销", null);
    }

    // ---------------------------------------------------------------- jobs

    private JsonObject jobList(Map<String, String> p) {
        signedIn(p);
        Set<String> types = split(p.get("jobType")), labels = split(p.get("jobLabel"));
        String province = p.getOrDefault("provinceId", ""), education = p.getOrDefault("education", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject j : jobs) {
            if ((!types.isEmpty() && !types.contains(s(j, "jobType")))
                    || (!province.isEmpty() && !province.equals("0") && !province.equals(s(j, "provinceId")))
                    || !split(s(j, "jobLabel")).containsAll(labels)
                    || (!education.isEmpty() && !education.equals("0") && !education.equals(s(j, "education")))
                    || !salaryMatches(j, p.getOrDefault("salary", ""))) {
                continue;
            }
            found.add(j);
        }
        return ok(page(found, p));
    }

    /**
     * range is "low-high" as the filter encodes it ("max", empty or 0 as high = no upper bound); other
     * values ("", "0") mean any salary. A job matches when its salary range overlaps; "面议" (0 and 0)
     * only matches an unbounded range from 0.
     */
    private static boolean salaryMatches(JsonObject job, String range) {
        if (!range.contains("-")) {
            return true;
        }
        String[] bounds = range.split("-", -1);
        long low = num(bounds[0], 0), high = num(bounds[1], 0) <= 0 ? Long.MAX_VALUE : num(bounds[1], 0);
        long from = num(s(job, "monthSalaryFrom"), 0);
        long to = s(job, "monthSalaryTo").isEmpty() ? Long.MAX_VALUE : num(s(job, "monthSalaryTo"), 0);
        if (from == 0 && to == 0) {
            return low == 0 && high == Long.MAX_VALUE;
        }
        return from <= high && to >= low;
    }

    /**
     * searchType 1: job title, 2: company (name, short name or id), 3: major; any other: no text match.
     * recommend: bit flags all required. (The recommended lists send searchStr "1" with searchType 2.)
     */
    private JsonObject searchJobList(Map<String, String> p) {
        signedIn(p);
        String text = p.getOrDefault("searchStr", "").trim();
        int recommend = num(p.get("recommend"), 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject j : jobs) {
            String where;
            switch (p.getOrDefault("searchType", "")) {
                case "1": where = s(j, "title"); break;
                case "2": where = s(j, "companyName") + " " + s(j, "abbreviation") + " " + s(j, "companyId"); break;
                case "3": where = s(j, "counterpartMajor") + " " + s(j, "proName"); break;
                default: where = null;
            }
            if ((where == null || where.contains(text)) && (j.get("recommend").getAsInt() & recommend) == recommend) {
                found.add(j);
            }
        }
        return ok(page(found, p));
    }

    /** The user's collected jobs, the latest first. */
    private JsonObject collectedJobs(Map<String, String> p) {
        JsonObject u = signedIn(p);
        List<JsonObject> found = new ArrayList<>();
        for (String id : collected(u)) {
            found.add(0, byKey(jobs, "jobId", id));
        }
        return ok(page(found, p));
    }

    private LinkedHashSet<String> collected(JsonObject user) {
        return collections.computeIfAbsent(s(user, "id"), k -> new LinkedHashSet<>());
    }

    // ---------------------------------------------------------------- projects, news, banners

    private JsonObject projectList(Map<String, String> p) {
        JsonObject u = signedIn(p);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject pr : projects) {
            list.add(projectOut(pr, u));
        }
        return ok(page(list, p));
    }

    /** The project with the sign-up count (seeded count + sign-ups here) and whether this user signed up. */
    private JsonObject projectOut(JsonObject project, JsonObject user) {
        Set<String> signed = projectSignUps.computeIfAbsent(s(project, "id"), k -> new HashSet<>());
        JsonObject o = project.deepCopy();
        String count = String.valueOf(project.get("applyCount").getAsInt() + signed.size());
        o.addProperty("applyCount", count);
        o.addProperty("enrollCount", count);
        o.addProperty("apply", signed.contains(s(user, "id")));
        return o;
    }

    private JsonObject projectDetail(Map<String, String> p) {
        JsonObject u = signedIn(p);
        JsonObject project = byKey(projects, "id", p.getOrDefault("id", p.get("projectId")));
        return project == null ? fail("项目不存在") : ok(projectOut(project, u));
    }

    private JsonObject projectAdvisory(Map<String, String> p) {
        JsonObject u = signedIn(p);
        JsonObject project = byKey(projects, "id", p.get("id"));
        if (project == null) {
            return fail("项目不存在");
        }
        if (!"APPLY".equals(p.get("action"))) {
            return fail("不支持的操作");
        }
        if (!projectSignUps.computeIfAbsent(s(project, "id"), k -> new HashSet<>()).add(s(u, "id"))) {
            return fail("您已报名，请勿重复报名");
        }
        return env(OK, "报名成功", projectOut(project, u));
    }

    private JsonObject informationList(Map<String, String> p) {
        signedIn(p);
        return ok(page(news, p));
    }

    /** Banners of a type (default 1, the job hall); a banner tied to a teacher only shows for that teacherId. */
    private JsonObject bannerList(Map<String, String> p) {
        String type = p.getOrDefault("type", "1");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : banners) {
            String teacher = s(b, "teacherId");
            if (type.equals(s(b, "type")) && (teacher.isEmpty() || teacher.equals(p.get("teacherId")))) {
                found.add(b);
            }
        }
        JsonObject o = ok(page(found, p));
        o.addProperty("time", System.currentTimeMillis());
        o.addProperty("total", found.size());
        o.addProperty("page", num(p.get("page"), 1));
        o.addProperty("size", o.getAsJsonArray("data").size());
        return o;
    }

    // ---------------------------------------------------------------- teachers and courses

    private JsonObject teacherList(Map<String, String> p) {
        signedIn(p);
        return ok(page(teachers, p));
    }

    /** Teachers of a course type: of that type or, for a first-level type, of any of its sub-types. */
    private JsonObject teacherListByType(Map<String, String> p) {
        signedIn(p);
        int typeId = num(p.get("typeId"), -1);
        Map<Integer, Integer> parents = new HashMap<>();
        for (JsonObject level : courseTypes) {
            if (level.has("childrens")) {
                for (JsonElement child : level.getAsJsonArray("childrens")) {
                    parents.put(child.getAsJsonObject().get("typeId").getAsInt(), level.get("typeId").getAsInt());
                }
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : teachers) {
            int type = t.get("typeId").getAsInt();
            if (type == typeId || Integer.valueOf(typeId).equals(parents.get(type))) {
                found.add(t);
            }
        }
        return ok(page(found, p));
    }

    private JsonObject teacherDetail(Map<String, String> p) {
        JsonObject u = signedIn(p);
        JsonObject teacher = byKey(teachers, "id", p.get("id"));
        if (teacher == null) {
            return fail("老师不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("isApply", courseSignUps.getOrDefault(s(teacher, "id"), Collections.emptySet()).contains(s(u, "id")) ? 1 : 0);
        d.add("teacher", teacher);
        return ok(d);
    }

    private JsonObject courseSignUp(Map<String, String> p) {
        JsonObject u = signedIn(p);
        JsonObject teacher = byKey(teachers, "id", p.get("id"));
        if (teacher == null) {
            return fail("老师不存在");
        }
        if (!courseSignUps.computeIfAbsent(s(teacher, "id"), k -> new HashSet<>()).add(s(u, "id"))) {
            return fail("您已报名该课程");
        }
        return env(OK, "报名成功", null);
    }

    // ---------------------------------------------------------------- H5 pages

    private Reply jobPage(Map<String, String> p, String script) {
        JsonObject u = user(p);
        if (u == null) {
            return html("请重新登录", "<p>登录已失效，请重新登录</p>", "control.toRestart();");
        }
        JsonObject job = byKey(jobs, "jobId", p.get("jobId"));
        if (job == null) {
            return html("职位不存在", "<p>职位不存在</p>", null);
        }
        boolean isCollected = collected(u).contains(s(job, "jobId"));
        String link = "/job/collect?jobId=" + enc(s(job, "jobId")) + "&token=" + enc(p.get("token"))
                + "&clientId=" + enc(p.getOrDefault("clientId", "")) + "&collect=" + (isCollected ? "0" : "1");
        String phone = esc(s(job, "contactPhone"));
        return html(s(job, "title"), jobInfo(job)
                + "<p><a id=\"call\" href=\"javascript:control.toCallPhone('" + phone + "')\">联系企业 " + phone + "</a></p>"
                + "<p><a id=\"collect\" href=\"" + esc(link) + "\">" + (isCollected ? "取消收藏" : "收藏职位") + "</a></p>", script);
    }

    /** The collect link: records (collect=1) or removes (collect=0) the job, then shows the page calling the bridge. */
    private Reply collect(Map<String, String> p) {
        JsonObject u = user(p);
        JsonObject job = byKey(jobs, "jobId", p.get("jobId"));
        if (u == null || job == null) {
            return jobPage(p, null);
        }
        boolean add = "1".equals(p.get("collect"));
        collected(u).remove(s(job, "jobId"));
        if (add) {
            collected(u).add(s(job, "jobId"));
        }
        return jobPage(p, add ? "control.saveJob();" : "control.deleteJob();");
    }

    private Reply publicJobPage(Map<String, String> p) {
        JsonObject job = byKey(jobs, "jobId", p.get("jobId"));
        return job == null ? html("职位不存在", "<p>职位不存在</p>", null) : html(s(job, "title"), jobInfo(job), null);
    }

    private static String jobInfo(JsonObject job) {
        String from = s(job, "monthSalaryFrom"), to = s(job, "monthSalaryTo");
        String salary = "0".equals(from) && "0".equals(to) ? "面议"
                : from.isEmpty() ? to + "元以下" : to.isEmpty() ? from + "元以上" : from + "-" + to + "元/月";
        return "<h1 id=\"title\">" + esc(s(job, "title")) + "</h1>"
                + "<p id=\"company\">" + esc(s(job, "companyName")) + "</p>"
                + "<p id=\"salary\">" + esc(salary) + "</p>"
                + "<p>城市：" + esc(s(job, "cityName")) + "　学历：" + esc(s(job, "educationName"))
                + "　招聘人数：" + esc(s(job, "recruitCount")) + "　试用期：" + esc(s(job, "probation")) + "</p>"
                + "<p id=\"labels\">" + esc(s(job, "jobLabel")) + "</p>"
                + "<p>对口专业：" + esc(s(job, "counterpartMajor")) + "</p>"
                + "<div id=\"description\">" + esc(s(job, "description")) + "</div>";
    }

    /** A news item; every view counts. */
    private Reply newsPage(Map<String, String> p) {
        JsonObject item = byKey(news, "id", p.get("id"));
        if (item == null) {
            return html("资讯不存在", "<p>资讯不存在</p>", null);
        }
        item.addProperty("viewNum", String.valueOf(num(s(item, "viewNum"), 0) + 1));
        return html(s(item, "titleName"), "<h1 id=\"title\">" + esc(s(item, "titleName")) + "</h1>"
                + "<p>" + esc(s(item, "source")) + "　" + esc(s(item, "createdDate")) + "　浏览 " + esc(s(item, "viewNum")) + "</p>"
                + "<div id=\"content\">" + s(item, "content") + "</div>", null);
    }

    private Reply projectPage(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) {
            return html("请重新登录", "<p>登录已失效，请重新登录</p>", "control.toRestart();");
        }
        JsonObject project = byKey(projects, "id", p.getOrDefault("id", p.get("projectId")));
        if (project == null) {
            return html("项目不存在", "<p>项目不存在</p>", null);
        }
        JsonObject o = projectOut(project, u);
        String phone = esc(s(o, "contactPhone"));
        return html(s(o, "title"), "<h1 id=\"title\">" + esc(s(o, "title")) + "</h1>"
                + "<img src=\"" + esc(s(o, "cover")) + "\" width=\"100%\"/>"
                + "<p id=\"summary\">" + esc(s(o, "summary")) + "</p>"
                + "<div id=\"content\">" + s(o, "content") + "</div>"
                + "<p id=\"apply\">已报名 " + s(o, "applyCount") + " 人" + (o.get("apply").getAsBoolean() ? "（您已报名）" : "") + "</p>"
                + "<p><a id=\"call\" href=\"javascript:control.toCallPhone('" + phone + "')\">咨询 "
                + esc(s(o, "contact")) + " " + phone + "</a></p>", null);
    }

    private static Reply html(String title, String body, String script) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/><title>" + esc(title) + "</title></head><body>"
                + body + (script == null ? "" : "<script>if (window.control) { " + script + " }</script>") + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject env(String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("success", OK.equals(code));
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private JsonObject ok(JsonElement data) {
        return env(OK, "操作成功", data);
    }

    private JsonObject fail(String msg) {
        return env(REFUSED, msg, null);
    }

    private JsonObject relogin() {
        return env(RELOGIN, "登录已失效，请重新登录", null);
    }

    private Reply json(JsonObject o) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** One page of the list when "page" is given (size defaults to 15), else the whole list. */
    private static JsonArray page(List<JsonObject> list, Map<String, String> p) {
        int from = 0, to = list.size();
        if (p.containsKey("page")) {
            int size = Math.max(1, num(p.get("size"), 15));
            from = Math.min(list.size(), (Math.max(1, num(p.get("page"), 1)) - 1) * size);
            to = Math.min(list.size(), from + size);
        }
        return array(list.subList(from, to));
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    private JsonObject user(Map<String, String> p) {
        String mobile = tokens.get(p.getOrDefault("token", ""));
        return mobile == null ? null : userByPhone(mobile);
    }

    /** The token's user; without one, the request is answered "log in again" (see handle). */
    private JsonObject signedIn(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) {
            throw new Relogin();
        }
        return u;
    }

    private JsonObject userByPhone(String phone) {
        return byKey(users, "phone", phone);
    }

    private static JsonObject byKey(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (s(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The member as text, "" when absent or null. */
    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String mobile(String text) {
        return text == null ? "" : text.replace(" ", "");
    }

    /** The non-empty items of a comma-separated list. */
    private static Set<String> split(String text) {
        Set<String> items = new LinkedHashSet<>();
        for (String item : (text == null ? "" : text).split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static String enc(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** Query parameters, then the plain members of a JSON body. */
    private Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : gson.fromJson(body, JsonObject.class).entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    p.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return p;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String readSeed() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static final class Relogin extends RuntimeException {
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }
}
