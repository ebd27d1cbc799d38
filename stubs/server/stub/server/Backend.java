// Stand-in for the app's backend: the state and every endpoint of http/Api.kt, written from the app's code
// (JSON names = the Kotlin property names in ui/model; status codes from http/ResponseCode.java).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;

/** 内存中的全部状态与各接口处理。所有接口在同一把锁下执行。 */
public final class Backend {
    static final int OK = 200, ERR = 500, TOKEN = 40301; // ResponseCode.SUCCESS / SYS_ERROR / TOKEN_EXPIR
    static final long CODE_TTL = 10 * 60_000L;

    static final class Result {
        final int status;
        final String message;
        final Object data;

        Result(int status, String message, Object data) {
            this.status = status;
            this.message = message;
            this.data = data;
        }
    }

    static final class Blob {
        final byte[] bytes;
        final String type;

        Blob(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    static final class User {
        int id, gender;
        String mobile, password, nick, desc = "", avatar; // avatar = 文件名
        long created;
        String realName, userCard;
    }

    static final class Store {
        String name, address, phone, picId;
    }

    static final class Note {
        int id, userId, shareCount;
        String title, desc, check = "审核通过";
        List<String> picIds = new ArrayList<>();
        Store store;
        long time; // ms
        LinkedHashMap<Integer, Long> likes = new LinkedHashMap<>();
    }

    static final class Comment {
        int id, productId, topId, parentId, fromUid, toUid;
        String content;
        long time;
        Set<Integer> likes = new LinkedHashSet<>();
    }

    static final class Msg {
        int id, from, to, type, commentId, productId; // type 1 赞 2 评论 3 关注
        String msg;
        long time;
        boolean read;
    }

    static final class Draft {
        int id;
        String title, desc, name, address, phone, storePicId;
        List<String> picIds = new ArrayList<>();
    }

    final Map<Integer, User> users = new TreeMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>(); // mobile -> {code, 发送时刻}
    final Map<String, Long> verified = new HashMap<>();  // CheckMobile 通过的手机号 -> 时刻
    final Map<String, Blob> files = new HashMap<>();
    final Map<String, String> pics = new HashMap<>();    // 图片 id -> 文件名
    final Map<Integer, Note> notes = new TreeMap<>();
    final Map<Integer, Comment> comments = new TreeMap<>();
    final Map<Integer, LinkedHashMap<Integer, Long>> following = new HashMap<>(); // 我 -> (我关注的人 -> 时刻)
    final Map<Integer, LinkedHashMap<Integer, Long>> blocks = new HashMap<>();
    final List<Msg> msgs = new ArrayList<>();
    final Map<Integer, LinkedList<String>> history = new HashMap<>();
    final Map<Integer, Draft> drafts = new HashMap<>();
    final List<Object[]> shareLog = new ArrayList<>();  // {user_id, product_id, platform_name, 时刻}
    final List<Map<String, Object>> complaints = new ArrayList<>();
    /** AppUpdate 的新版本 {app_id, desc, download_url}；null = 无更新（data 为 null，app 不弹窗）。 */
    volatile String[] appUpdate;
    private final Map<String, Integer> seqs = new HashMap<>();
    private final SecureRandom rnd = new SecureRandom();

    // ---------------------------------------------------------------- 路由

    synchronized Result handle(String name, StubServer.Req r) {
        Integer uid = r.token == null ? null : tokens.get(r.token);
        User me = uid == null ? null : users.get(uid);
        switch (name) {
            case "SendsmsCaptcha": return sendSms(r);
            case "CheckMobile": return checkMobile(r);
            case "Register": return register(r);
            case "CaptchaLogin": return captchaLogin(r);
            case "PasswordLogin": return passwordLogin(r);
            case "FindPassword": return findPassword(r);
            case "UserInfo":
                if (r.num("user_id") > 0) return otherInfo(me, r);
                break;
            case "RecommendList": return recommend(me, r);
            case "SearchProduction": return search(me, r);
            case "SearchLibrary": return suggest(r);
            case "SearchLog": return ok("成功", me == null ? List.of() : history.getOrDefault(me.id, new LinkedList<>()));
            case "DeleteSearchLog":
                if (me != null) history.remove(me.id);
                return ok("删除成功", null);
            case "OtherProduction": return otherProduction(r);
            case "ProductionDetail": return detail(me, r);
            case "CommentList": return commentList(me, r);
            case "GetShareData": return shareData(r);
            case "ShareLog": return shareLogAdd(me, r);
            case "AppUpdate": return appUpdate(r);
            default:
        }
        if (!authed(name)) return new Result(404, "接口不存在", null);
        if (me == null) return new Result(TOKEN, "登录已失效，请重新登录", null);
        switch (name) {
            case "UserInfo": return ok("成功", Map.of("userInfo", userInfo(me, me, r, r.token)));
            case "NickName": return nickName(me, r);
            case "UserDesc": return userDesc(me, r);
            case "UserGender": return userGender(me, r);
            case "UserAvatar": return avatar(me, r);
            case "ChangePassword": return changePassword(me, r);
            case "ChangeMobile": return changeMobile(me, r);
            case "PicUpload": return picUpload(r);
            case "UserRealName": return realName(me);
            case "CheckRealName": return checkRealName(me, r);
            case "UserProduction": return ok("成功", dynamicItems(me.id, page(r), r));
            case "ProductFollowList": return followNotes(me, r);
            case "ProductionList": return productPage(me, r, n -> n.userId == me.id);
            case "UserFollowList": return followRows(me, r);
            case "MyFollowList": return followRows(me, r);
            case "UserFansList": return fanRows(me, r);
            case "Like": return like(me, r);
            case "UserLikeList": return likeList(me, r);
            case "FansDataCount": return mineData(me);
            case "Follow": return follow(me, r);
            case "LikeComment": return likeComment(me, r);
            case "AddComment": return addComment(me, r);
            case "MsgList": return msgList(me, r);
            case "readAllMsg":
                for (Msg m : msgs) if (m.to == me.id) m.read = true;
                return ok("成功", null);
            case "AddProduction": return addProduction(me, r);
            case "AddDraft": return addDraft(me, r);
            case "CheckDraft": return ok("成功", draft(me, r));
            case "DelDraft":
                drafts.remove(me.id);
                return ok("删除成功", null);
            case "BlockList": return blockList(me, r);
            case "Block": return block(me, r);
            case "UserLogoff": return logoff(me);
            case "AddComplaint": return complaint(me, r);
            default: return new Result(404, "接口不存在", null);
        }
    }

    private static boolean authed(String n) {
        return List.of("UserInfo", "NickName", "UserDesc", "UserGender", "UserAvatar", "ChangePassword", "ChangeMobile",
                "PicUpload", "UserRealName", "CheckRealName", "UserProduction", "ProductFollowList", "ProductionList",
                "UserFollowList", "MyFollowList", "UserFansList", "Like", "UserLikeList", "FansDataCount", "Follow",
                "LikeComment", "AddComment", "MsgList", "readAllMsg", "AddProduction", "AddDraft", "CheckDraft", "DelDraft",
                "BlockList", "Block", "UserLogoff", "AddComplaint").contains(n);
    }

    /** 各类 id 各自从 1 编号。 */
    private int next(String kind) { return seqs.merge(kind, 1, Integer::sum); }

    static Result ok(String msg, Object data) { return new Result(OK, msg, data); }

    static Result err(String msg) { return new Result(ERR, msg, null); }

    // ---------------------------------------------------------------- 账号

    private static boolean mobileOk(String m) { return m.matches("1\\d{10}"); }

    private User byMobile(String m) {
        for (User u : users.values()) if (m.equals(u.mobile)) return u;
        return null;
    }

    /** 校验并用掉验证码；返回错误文字，通过则 null。 */
    private String useCode(String mobile, String code) {
        String[] c = codes.get(mobile);
        if (code.isEmpty()) return "请输入验证码";
        if (c == null) return "请先获取验证码";
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > CODE_TTL) return "验证码已过期";
        if (!c[0].equals(code)) return "验证码错误";
        codes.remove(mobile);
        return null;
    }

    private Result sendSms(StubServer.Req r) {
        String m = r.s("mobile");
        if (!mobileOk(m)) return err("手机号格式不正确");
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        codes.put(m, new String[]{code, String.valueOf(System.currentTimeMillis())});
        StubServer.sms(m, code);
        return ok("验证码已发送", null);
    }

    private Result checkMobile(StubServer.Req r) {
        String m = r.s("mobile");
        if (!mobileOk(m)) return err("手机号格式不正确");
        if (byMobile(m) == null) return err("该手机号未注册");
        String e = useCode(m, r.s("smsCode"));
        if (e != null) return err(e);
        verified.put(m, System.currentTimeMillis());
        return ok("验证成功", null);
    }

    private User newUser(String mobile, String password) {
        User u = new User();
        u.id = next("user");
        u.mobile = mobile;
        u.password = password;
        u.nick = "用户" + mobile.substring(mobile.length() - 4);
        u.created = System.currentTimeMillis();
        users.put(u.id, u);
        return u;
    }

    private Map<String, Object> login(User u, StubServer.Req r) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return Map.of("userInfo", userInfo(u, u, r, t));
    }

    private Result register(StubServer.Req r) {
        String m = r.s("mobile"), p = r.s("password");
        if (!mobileOk(m)) return err("手机号格式不正确");
        if (byMobile(m) != null) return err("该手机号已注册");
        if (!p.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z_]{6,}$")) return err("密码须为6位以上字母与数字组合");
        String e = useCode(m, r.s("smsCode"));
        if (e != null) return err(e);
        return ok("注册成功", login(newUser(m, p), r));
    }

    private Result captchaLogin(StubServer.Req r) {
        String m = r.s("mobile");
        if (!mobileOk(m)) return err("手机号格式不正确");
        String e = useCode(m, r.s("smsCode"));
        if (e != null) return err(e);
        User u = byMobile(m);
        return ok("登录成功", login(u != null ? u : newUser(m, null), r));
    }

    private Result passwordLogin(StubServer.Req r) {
        User u = byMobile(r.s("mobile"));
        if (u != null && u.password == null) return err("该账号未设置密码，请使用验证码登录");
        if (u == null || !u.password.equals(r.s("password"))) return err("账号或密码错误");
        return ok("登录成功", login(u, r));
    }

    private Result findPassword(StubServer.Req r) {
        String m = r.s("mobile"), p = r.s("password");
        User u = byMobile(m);
        if (u == null) return err("该手机号未注册");
        Long t = verified.get(m);
        if (t == null || System.currentTimeMillis() - t > CODE_TTL) return err("请先验证手机号");
        if (p.length() < 6 || p.length() > 16) return err("密码长度为6-16位");
        verified.remove(m);
        u.password = p;
        return ok("密码重置成功", null);
    }

    private Result changePassword(User me, StubServer.Req r) {
        String m = r.s("mobile"), p = r.s("password");
        if (!m.equals(me.mobile)) return err("手机号与当前账号不符");
        if (p.length() < 6) return err("密码至少6位");
        String e = useCode(m, r.s("smsCode"));
        if (e != null) return err(e);
        me.password = p;
        return ok("密码修改成功", null);
    }

    private Result changeMobile(User me, StubServer.Req r) {
        String m = r.s("mobile");
        if (!mobileOk(m)) return err("手机号格式不正确");
        if (m.equals(me.mobile)) return err("新手机号与当前手机号相同");
        if (byMobile(m) != null) return err("该手机号已被绑定");
        String e = useCode(m, r.s("smsCode"));
        if (e != null) return err(e);
        me.mobile = m;
        return ok("手机号修改成功", null);
    }

    private Result logoff(User me) {
        int id = me.id;
        users.remove(id);
        tokens.values().removeIf(v -> v == id);
        notes.values().removeIf(n -> n.userId == id);
        comments.values().removeIf(c -> c.fromUid == id || !notes.containsKey(c.productId));
        for (Note n : notes.values()) n.likes.remove(id);
        for (Comment c : comments.values()) c.likes.remove(id);
        following.remove(id);
        blocks.remove(id);
        for (Map<Integer, Long> f : following.values()) f.remove(id);
        for (Map<Integer, Long> f : blocks.values()) f.remove(id);
        msgs.removeIf(x -> x.from == id || x.to == id);
        history.remove(id);
        drafts.remove(id);
        return ok("注销成功", null);
    }

    // ---------------------------------------------------------------- 资料

    private String url(StubServer.Req r, String file) {
        return file == null || file.isEmpty() ? "" : r.base + "/files/" + file;
    }

    private String picUrl(StubServer.Req r, String picId) {
        return url(r, picId == null ? null : pics.get(picId));
    }

    private Map<Integer, Long> fol(int id) { return following.computeIfAbsent(id, k -> new LinkedHashMap<>()); }

    private Map<Integer, Long> blk(int id) { return blocks.computeIfAbsent(id, k -> new LinkedHashMap<>()); }

    private int fansOf(int id) {
        int n = 0;
        for (Map<Integer, Long> f : following.values()) if (f.containsKey(id)) n++;
        return n;
    }

    private int likedBy(int id) {
        int n = 0;
        for (Note x : notes.values()) if (x.likes.containsKey(id)) n++;
        return n;
    }

    private int beLiked(int id) {
        int n = 0;
        for (Note x : notes.values()) if (x.userId == id) n += x.likes.size();
        return n;
    }

    /** UserInfo 模型；token 与手机号只给本人。 */
    private Map<String, Object> userInfo(User u, User viewer, StubServer.Req r, String token) {
        boolean self = viewer != null && viewer.id == u.id;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", u.id);
        m.put("mobile", self ? u.mobile : "");
        m.put("nick_name", u.nick);
        m.put("avatar_id", "");
        m.put("token", self && token != null ? token : "");
        m.put("gender", u.gender);
        m.put("avatar_url", url(r, u.avatar));
        m.put("desc", u.desc);
        m.put("join_time", (int) ((System.currentTimeMillis() - u.created) / 86_400_000L) + 1);
        m.put("be_like", String.valueOf(beLiked(u.id)));
        m.put("is_follow", viewer != null && fol(viewer.id).containsKey(u.id) ? "yes" : "no");
        m.put("fans", String.valueOf(fansOf(u.id)));
        m.put("follow", String.valueOf(fol(u.id).size()));
        m.put("like", String.valueOf(likedBy(u.id)));
        int unread = 0;
        for (Msg x : msgs) if (x.to == u.id && !x.read) unread++;
        m.put("msg_count", self ? unread : 0);
        return m;
    }

    private Result otherInfo(User me, StubServer.Req r) {
        User u = users.get(r.num("user_id"));
        if (u == null) return err("用户不存在");
        return ok("成功", Map.of("userInfo", userInfo(u, me, r, me != null && me.id == u.id ? r.token : null)));
    }

    private Result nickName(User me, StubServer.Req r) {
        String n = r.s("nick_name");
        if (n.isEmpty()) return err("昵称不能为空");
        if (n.length() > 20) return err("昵称不能超过20个字");
        me.nick = n;
        return ok("修改成功", null);
    }

    private Result userDesc(User me, StubServer.Req r) {
        String d = r.s("desc");
        if (d.isEmpty()) return err("签名不能为空");
        if (d.length() > 100) return err("签名不能超过100个字");
        me.desc = d;
        return ok("修改成功", null);
    }

    private Result userGender(User me, StubServer.Req r) {
        String g = r.s("gender");
        if (!g.matches("[012]")) return err("性别参数错误");
        me.gender = Integer.parseInt(g);
        return ok("修改成功", null);
    }

    private String saveFile(StubServer.Part p) {
        String fn = p.filename == null ? "" : p.filename.toLowerCase(Locale.ROOT);
        String ext = fn.endsWith(".png") ? ".png" : fn.endsWith(".gif") ? ".gif" : fn.endsWith(".webp") ? ".webp" : ".jpg";
        String name = "up" + next("file") + ext;
        files.put(name, new Blob(p.bytes, mime(name)));
        return name;
    }

    private static String mime(String name) {
        return name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif"
                : name.endsWith(".webp") ? "image/webp" : "image/jpeg";
    }

    private Result avatar(User me, StubServer.Req r) {
        List<StubServer.Part> f = r.files();
        if (f.isEmpty() || f.get(0).bytes.length == 0) return err("请选择头像");
        me.avatar = saveFile(f.get(0));
        return ok("头像修改成功", Map.of("url", url(r, me.avatar)));
    }

    private Result picUpload(StubServer.Req r) {
        List<String> ids = new ArrayList<>();
        for (StubServer.Part p : r.files()) {
            if (p.bytes.length == 0) continue;
            String id = String.valueOf(next("pic"));
            pics.put(id, saveFile(p));
            ids.add(id);
        }
        if (ids.isEmpty()) return err("请选择图片");
        return ok("上传成功", ids);
    }

    private Result realName(User me) {
        if (me.realName == null) return err("未实名认证");
        String c = me.userCard;
        return ok("已认证", Map.of("real_name", me.realName, "user_card", c.substring(0, 4) + "**********" + c.substring(14)));
    }

    private Result checkRealName(User me, StubServer.Req r) {
        String n = r.s("real_name"), c = r.s("user_card").toUpperCase(Locale.ROOT);
        if (me.realName != null) return err("已完成实名认证");
        if (n.isEmpty()) return err("请输入真实姓名");
        if (!c.matches("\\d{17}[\\dX]")) return err("身份证号格式不正确");
        me.realName = n;
        me.userCard = c;
        return ok("认证成功", null);
    }

    private Result mineData(User me) {
        return ok("成功", Map.of("like", String.valueOf(likedBy(me.id)), "fans", String.valueOf(fansOf(me.id)),
                "follow", String.valueOf(fol(me.id).size()), "collect", "0"));
    }

    // ---------------------------------------------------------------- 分页

    private static int page(StubServer.Req r) {
        int p = r.num("page_num");
        if (p <= 0) p = r.num("page");
        return Math.max(p, 1);
    }

    /** 第 page 页（从 1 起），size 条一页；返回带 page/page_size/total_page/count/list 的对象。 */
    private static Map<String, Object> pageOf(List<?> all, int page, int size) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("page", page);
        m.put("page_size", size);
        m.put("total_page", (all.size() + size - 1) / size);
        m.put("count", all.size());
        m.put("list", slice(all, page, size));
        return m;
    }

    private static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min((page - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    private static int limit(StubServer.Req r) {
        int l = r.num("limit");
        return l > 0 ? Math.min(l, 100) : 20;
    }

    // ---------------------------------------------------------------- 作品

    private List<Note> notesWhere(Predicate<Note> p) {
        List<Note> l = new ArrayList<>();
        for (Note n : notes.values()) if (p.test(n)) l.add(n);
        l.sort((a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : Integer.compare(b.id, a.id));
        return l;
    }

    private boolean visibleTo(Note n, User me) {
        return "审核通过".equals(n.check) && (me == null || !blk(me.id).containsKey(n.userId));
    }

    private String cover(Note n, StubServer.Req r) { return n.picIds.isEmpty() ? "" : picUrl(r, n.picIds.get(0)); }

    private Map<String, Object> recItem(Note n, User me, StubServer.Req r) {
        User a = users.get(n.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", n.id);
        m.put("img_url", cover(n, r));
        m.put("title", n.title);
        m.put("avatar_url", url(r, a.avatar));
        m.put("user_name", a.nick);
        m.put("like_count", n.likes.size());
        m.put("is_like", me != null && n.likes.containsKey(me.id) ? 1 : 0);
        return m;
    }

    private Object store(Note n, StubServer.Req r) {
        if (n.store == null) return null;
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("name", n.store.name);
        s.put("address", n.store.address);
        s.put("phone", n.store.phone);
        s.put("pic_id", n.store.picId == null ? "" : n.store.picId);
        s.put("file_path", n.store.picId == null || n.store.picId.isEmpty() ? null : picUrl(r, n.store.picId));
        return s;
    }

    private int commentCount(Note n) {
        int c = 0;
        for (Comment x : comments.values()) if (x.productId == n.id) c++;
        return c;
    }

    private Map<String, Object> productInfo(Note n, User me, StubServer.Req r) {
        User a = users.get(n.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", n.id);
        m.put("title", n.title);
        m.put("user_id", n.userId);
        m.put("desc", n.desc);
        m.put("avatar_url", url(r, a.avatar));
        m.put("create_time_string", fmt("yyyy-MM-dd HH:mm", n.time));
        m.put("create_time", n.time / 1000);
        m.put("user_name", a.nick);
        m.put("img_url", cover(n, r));
        m.put("is_like", me != null && n.likes.containsKey(me.id) ? 1 : 0);
        m.put("like_count", n.likes.size());
        m.put("comment_count", commentCount(n));
        m.put("share_count", n.shareCount);
        m.put("store", store(n, r));
        return m;
    }

    private List<Map<String, Object>> dynamicItems(int userId, int page, StubServer.Req r) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Note n : slice(notesWhere(x -> x.userId == userId), page, 10)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", n.id);
            m.put("title", n.title);
            m.put("img_url", cover(n, r));
            m.put("img_num", n.picIds.size());
            m.put("like_num", n.likes.size());
            m.put("year", fmt("yyyy", n.time));
            m.put("money", String.valueOf(Integer.parseInt(fmt("MM", n.time))));
            m.put("day", String.valueOf(Integer.parseInt(fmt("dd", n.time))));
            m.put("check", n.check);
            l.add(m);
        }
        return l;
    }

    private Result otherProduction(StubServer.Req r) {
        int uid = r.num("user_id");
        if (!users.containsKey(uid)) return err("用户不存在");
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> m : dynamicItems(uid, page(r), r)) if ("审核通过".equals(m.get("check"))) l.add(m);
        return ok("成功", l);
    }

    private Result recommend(User me, StubServer.Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Note n : notesWhere(n -> visibleTo(n, me))) all.add(recItem(n, me, r));
        return ok("成功", pageOf(all, page(r), limit(r)));
    }

    private Result search(User me, StubServer.Req r) {
        String q = r.s("search_text");
        int page = page(r);
        if (me != null && !q.isEmpty() && page == 1) {
            LinkedList<String> h = history.computeIfAbsent(me.id, k -> new LinkedList<>());
            h.remove(q);
            h.addFirst(q);
            while (h.size() > 20) h.removeLast();
        }
        String k = q.toLowerCase(Locale.ROOT);
        List<Map<String, Object>> all = new ArrayList<>();
        if (!k.isEmpty()) {
            for (Note n : notesWhere(n -> visibleTo(n, me))) {
                String hay = (n.title + " " + n.desc + " " + users.get(n.userId).nick + " "
                        + (n.store == null ? "" : n.store.name)).toLowerCase(Locale.ROOT);
                if (hay.contains(k)) all.add(recItem(n, me, r));
            }
        }
        return ok("成功", pageOf(all, page, limit(r)));
    }

    private Result suggest(StubServer.Req r) {
        String k = r.s("search_text").toLowerCase(Locale.ROOT);
        Set<String> out = new LinkedHashSet<>();
        if (!k.isEmpty()) {
            for (Note n : notesWhere(n -> "审核通过".equals(n.check))) {
                if (n.title.toLowerCase(Locale.ROOT).contains(k)) out.add(n.title);
                if (out.size() >= 10) break;
            }
        }
        return ok("成功", new ArrayList<>(out));
    }

    private Result followNotes(User me, StubServer.Req r) {
        Map<Integer, Long> f = fol(me.id);
        return productPage(me, r, n -> f.containsKey(n.userId) && visibleTo(n, me));
    }

    private Result productPage(User me, StubServer.Req r, Predicate<Note> p) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Note n : notesWhere(p)) all.add(productInfo(n, me, r));
        return ok("成功", pageOf(all, page(r), limit(r)));
    }

    private Note note(StubServer.Req r) { return notes.get(r.num("product_id")); }

    private Result detail(User me, StubServer.Req r) {
        Note n = note(r);
        if (n == null || (!"审核通过".equals(n.check) && (me == null || me.id != n.userId))) return err("作品不存在或已删除");
        User a = users.get(n.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", n.userId);
        m.put("avatar_url", url(r, a.avatar));
        m.put("user_name", a.nick);
        m.put("create_time", n.time / 1000);
        m.put("desc", n.desc);
        m.put("title", n.title);
        m.put("is_follow", me != null && fol(me.id).containsKey(n.userId) ? 1 : 0);
        m.put("is_like", me != null && n.likes.containsKey(me.id) ? 1 : 0);
        m.put("like_count", n.likes.size());
        m.put("img_count", n.picIds.size());
        m.put("comment_count", commentCount(n));
        m.put("store", store(n, r));
        List<String> imgs = new ArrayList<>();
        for (String id : n.picIds) imgs.add(picUrl(r, id));
        m.put("img_list", imgs);
        return ok("成功", m);
    }

    private Result like(User me, StubServer.Req r) {
        Note n = note(r);
        if (n == null) return err("作品不存在或已删除");
        if (n.likes.remove(me.id) != null) {
            msgs.removeIf(x -> x.type == 1 && x.from == me.id && x.productId == n.id);
            return ok("已取消点赞", Map.of("code", 0));
        }
        n.likes.put(me.id, System.currentTimeMillis());
        if (n.userId != me.id) msg(me.id, n.userId, 1, "赞了你的作品", 0, n.id);
        return ok("点赞成功", Map.of("code", 1));
    }

    private Result likeList(User me, StubServer.Req r) {
        List<Note> liked = new ArrayList<>();
        for (Note n : notes.values()) if (n.likes.containsKey(me.id)) liked.add(n);
        liked.sort((a, b) -> Long.compare(b.likes.get(me.id), a.likes.get(me.id)));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Note n : liked) all.add(recItem(n, me, r));
        return ok("成功", pageOf(all, page(r), limit(r)));
    }

    private Result addProduction(User me, StubServer.Req r) {
        String title = r.s("title"), desc = r.s("description");
        List<String> ids = r.texts("pic_ids[]");
        ids.removeIf(String::isEmpty);
        if (ids.isEmpty()) return err("图片不能为空");
        for (String id : ids) if (!pics.containsKey(id)) return err("图片不存在，请重新上传");
        if (title.isEmpty()) return err("标题不能为空");
        if (desc.isEmpty()) return err("描述不能为空");
        Note n = new Note();
        n.id = next("note");
        n.userId = me.id;
        n.title = title;
        n.desc = desc;
        n.picIds.addAll(ids);
        n.time = System.currentTimeMillis();
        drafts.remove(me.id);
        String name = r.s("name");
        if (!name.isEmpty()) {
            n.store = new Store();
            n.store.name = name;
            n.store.address = r.s("address");
            n.store.phone = r.s("phone");
            n.store.picId = r.s("store_pic_id");
        }
        notes.put(n.id, n);
        return ok("发布成功", null);
    }

    private Result addDraft(User me, StubServer.Req r) {
        Draft d = new Draft();
        Draft old = drafts.get(me.id);
        d.id = old != null ? old.id : next("draft");
        d.title = r.s("title");
        d.desc = r.s("description");
        d.name = r.s("name");
        d.address = r.s("address");
        d.phone = r.s("phone");
        d.storePicId = r.s("store_pic_id");
        for (String id : r.texts("pic_ids[]")) if (pics.containsKey(id)) d.picIds.add(id);
        drafts.put(me.id, d);
        return ok("保存成功", null);
    }

    private Object draft(User me, StubServer.Req r) {
        Draft d = drafts.get(me.id);
        if (d == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.id);
        m.put("description", d.desc);
        m.put("title", d.title);
        m.put("user_name", me.nick);
        m.put("user_id", me.id);
        List<Map<String, Object>> pl = new ArrayList<>();
        for (String id : d.picIds) pl.add(Map.of("pic_id", id, "file_path", picUrl(r, id)));
        m.put("pic", pl);
        if (d.name.isEmpty() && d.storePicId.isEmpty()) {
            m.put("store_info", null);
        } else {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("name", d.name);
            s.put("address", d.address);
            s.put("phone", d.phone);
            s.put("file_path", picUrl(r, d.storePicId));
            s.put("pic_id", d.storePicId);
            m.put("store_info", s);
        }
        return m;
    }

    private Result shareData(StubServer.Req r) {
        Note n = note(r);
        if (n == null) return err("作品不存在或已删除");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", n.title);
        m.put("description", n.desc.length() > 50 ? n.desc.substring(0, 50) + "…" : n.desc);
        m.put("img_url", cover(n, r));
        m.put("url", r.base + "/share/" + n.id);
        return ok("成功", m);
    }

    private Result shareLogAdd(User me, StubServer.Req r) {
        Note n = note(r);
        if (n == null) return err("作品不存在或已删除");
        n.shareCount++;
        shareLog.add(new Object[]{me == null ? 0 : me.id, n.id, r.s("platform_name"), System.currentTimeMillis()});
        return ok("分享成功", null);
    }

    /** GET /share/{id} 的简单网页。 */
    synchronized String sharePage(String id, String base) {
        Note n;
        try {
            n = notes.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
        if (n == null) return null;
        StringBuilder b = new StringBuilder("<!doctype html><meta charset=utf-8><title>").append(esc(n.title))
                .append("</title><h3>").append(esc(n.title)).append("</h3><p>").append(esc(n.desc)).append("</p>");
        for (String p : n.picIds) b.append("<img width=240 src=\"").append(base).append("/files/").append(pics.get(p)).append("\">");
        return b.toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private Result complaint(User me, StubServer.Req r) {
        String reason = r.s("reason"), content = r.s("content");
        if (!reason.matches("[0-5]")) return err("请选择举报原因");
        if (content.length() > 200) return err("举报内容不能超过200字");
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("user_id", me.id);
        c.put("reason", reason);
        c.put("product_id", r.num("product_id"));
        c.put("content", content);
        c.put("pic", r.texts("pic"));
        complaints.add(c);
        return ok("举报成功", null);
    }

    // ---------------------------------------------------------------- 评论

    private Map<String, Object> commentRow(Comment c, User me, Note n, boolean top, StubServer.Req r) {
        User f = users.get(c.fromUid), t = users.get(c.toUid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("top_id", c.topId);
        m.put("product_id", c.productId);
        m.put("parent_id", c.parentId);
        m.put("content", c.content);
        m.put("from_uid", c.fromUid);
        m.put("from_username", f == null ? "" : f.nick);
        m.put("to_uid", c.toUid);
        m.put("to_username", t == null ? "" : t.nick);
        m.put("date", fmt("yyyy-MM-dd", c.time));
        m.put("create_time", fmt("yyyy-MM-dd HH:mm", c.time));
        m.put("top_time", 0);
        m.put("is_top", 0);
        m.put("is_author", c.fromUid == n.userId ? 1 : 0);
        m.put("is_like", me != null && c.likes.contains(me.id) ? 1 : 0);
        m.put("like_count", c.likes.size());
        m.put("avatar", f == null ? "" : url(r, f.avatar));
        if (top) m.put("reply_list", new ArrayList<>());
        return m;
    }

    @SuppressWarnings("unchecked")
    private Result commentList(User me, StubServer.Req r) {
        Note n = note(r);
        if (n == null) return err("作品不存在或已删除");
        List<Map<String, Object>> tops = new ArrayList<>();
        Map<Integer, Map<String, Object>> byId = new HashMap<>();
        List<Comment> all = new ArrayList<>();
        for (Comment c : comments.values()) if (c.productId == n.id) all.add(c);
        for (Comment c : all) {
            if (c.topId == 0) {
                Map<String, Object> m = commentRow(c, me, n, true, r);
                tops.add(m);
                byId.put(c.id, m);
            }
        }
        for (Comment c : all) { // 回复按时间正序挂到楼主评论下
            Map<String, Object> top = byId.get(c.topId);
            if (c.topId != 0 && top != null) ((List<Object>) top.get("reply_list")).add(commentRow(c, me, n, false, r));
        }
        Collections.reverse(tops); // 楼主评论新的在前
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("page", 1);
        m.put("limit", tops.size());
        m.put("total_page", 1);
        m.put("list", tops);
        return ok("成功", m);
    }

    private Result addComment(User me, StubServer.Req r) {
        Note n = note(r);
        if (n == null) return err("作品不存在或已删除");
        String content = r.s("content");
        if (content.isEmpty()) return err("评论内容不能为空");
        if (content.length() > 500) return err("评论不能超过500字");
        Comment c = new Comment();
        int pid = r.num("comment_id");
        if (pid > 0) {
            Comment p = comments.get(pid);
            if (p == null || p.productId != n.id) return err("评论不存在");
            c.parentId = p.id;
            c.topId = p.topId != 0 ? p.topId : p.id;
            c.toUid = p.fromUid;
        } else {
            c.toUid = n.userId;
        }
        c.id = next("comment");
        c.productId = n.id;
        c.fromUid = me.id;
        c.content = content;
        c.time = System.currentTimeMillis();
        comments.put(c.id, c);
        if (c.toUid != me.id) msg(me.id, c.toUid, 2, (pid > 0 ? "回复了你的评论：" : "评论了你的作品：") + content, c.id, n.id);
        return ok("评论成功", null);
    }

    private Result likeComment(User me, StubServer.Req r) {
        Comment c = comments.get(r.num("comment_id"));
        if (c == null) return err("评论不存在");
        if (c.likes.remove(me.id)) return ok("已取消点赞", null);
        c.likes.add(me.id);
        return ok("点赞成功", null);
    }

    // ---------------------------------------------------------------- 关注、拉黑、消息

    private Result follow(User me, StubServer.Req r) {
        User u = users.get(r.num("user_id"));
        if (u == null) return err("用户不存在");
        if (u.id == me.id) return err("不能关注自己");
        Map<Integer, Long> f = fol(me.id);
        if (f.remove(u.id) != null) {
            msgs.removeIf(x -> x.type == 3 && x.from == me.id && x.to == u.id);
            return ok("已取消关注", Map.of("code", 0));
        }
        if (blk(me.id).containsKey(u.id)) return err("请先将对方移出黑名单");
        if (blk(u.id).containsKey(me.id)) return err("对方已设置隐私，无法关注");
        f.put(u.id, System.currentTimeMillis());
        msg(me.id, u.id, 3, "关注了你", 0, 0);
        return ok("关注成功", Map.of("code", 1));
    }

    private Map<String, Object> fansInfo(User shown, int userId, int followUserId, long time, int mutual, int isFollow, StubServer.Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("create_time", fmt("yyyy-MM-dd HH:mm", time));
        m.put("is_mutual", mutual);
        m.put("avatar", url(r, shown.avatar));
        m.put("nick_name", shown.nick);
        m.put("type", 1);
        m.put("user_id", userId);
        m.put("is_follow", isFollow);
        m.put("follow_user_id", followUserId);
        return m;
    }

    /** 我关注的人：user_id = 我，follow_user_id = 对方，is_follow = 1。 */
    private Result followRows(User me, StubServer.Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map.Entry<Integer, Long>> es = new ArrayList<>(fol(me.id).entrySet());
        Collections.reverse(es);
        for (Map.Entry<Integer, Long> e : es) {
            User u = users.get(e.getKey());
            if (u != null) all.add(fansInfo(u, me.id, u.id, e.getValue(), fol(u.id).containsKey(me.id) ? 1 : 0, 1, r));
        }
        return ok("成功", pageOf(all, page(r), limit(r)));
    }

    /** 我的粉丝：user_id = 粉丝，follow_user_id = 我，is_mutual = 我也关注了他。 */
    private Result fanRows(User me, StubServer.Req r) {
        List<Object[]> fans = new ArrayList<>();
        for (Map.Entry<Integer, LinkedHashMap<Integer, Long>> e : following.entrySet()) {
            Long t = e.getValue().get(me.id);
            if (t != null && users.containsKey(e.getKey())) fans.add(new Object[]{e.getKey(), t});
        }
        fans.sort((a, b) -> Long.compare((Long) b[1], (Long) a[1]));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Object[] f : fans) {
            int uid = (Integer) f[0];
            int mutual = fol(me.id).containsKey(uid) ? 1 : 0;
            all.add(fansInfo(users.get(uid), uid, me.id, (Long) f[1], mutual, mutual, r));
        }
        return ok("成功", pageOf(all, page(r), limit(r)));
    }

    private Result block(User me, StubServer.Req r) {
        User u = users.get(r.num("user_id"));
        if (u == null) return err("用户不存在");
        if (u.id == me.id) return err("不能拉黑自己");
        if (blk(me.id).remove(u.id) != null) return ok("已移出黑名单", null);
        blk(me.id).put(u.id, System.currentTimeMillis());
        fol(me.id).remove(u.id);
        fol(u.id).remove(me.id);
        return ok("拉黑成功", null);
    }

    private Result blockList(User me, StubServer.Req r) {
        List<Map<String, Object>> l = new ArrayList<>();
        List<Map.Entry<Integer, Long>> es = new ArrayList<>(blk(me.id).entrySet());
        Collections.reverse(es);
        for (Map.Entry<Integer, Long> e : es) {
            User u = users.get(e.getKey());
            if (u == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("avatar", url(r, u.avatar));
            m.put("nick_name", u.nick);
            m.put("create_time", fmt("yyyy-MM-dd HH:mm", e.getValue()));
            m.put("user_id", u.id);
            l.add(m);
        }
        return ok("成功", l);
    }

    private void msg(int from, int to, int type, String text, int commentId, int productId) {
        Msg m = new Msg();
        m.id = next("msg");
        m.from = from;
        m.to = to;
        m.type = type;
        m.msg = text;
        m.commentId = commentId;
        m.productId = productId;
        m.time = System.currentTimeMillis();
        msgs.add(m);
    }

    private Result msgList(User me, StubServer.Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = msgs.size() - 1; i >= 0; i--) {
            Msg x = msgs.get(i);
            if (x.to != me.id) continue;
            User f = users.get(x.from);
            Note n = notes.get(x.productId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", x.id);
            m.put("from_user_id", x.from);
            m.put("to_user_id", x.to);
            m.put("msg", x.msg);
            m.put("comment_id", x.commentId);
            m.put("product_id", x.productId);
            m.put("date", fmt("yyyy-MM-dd", x.time));
            m.put("create_time", fmt("yyyy-MM-dd HH:mm:ss", x.time));
            m.put("type", x.type);
            m.put("is_read", x.read ? 1 : 0);
            m.put("from_user_name", f == null ? "" : f.nick);
            m.put("avatar", f == null ? "" : url(r, f.avatar));
            m.put("pic_path", n == null ? "" : cover(n, r));
            m.put("time", fmt("MM-dd HH:mm", x.time));
            all.add(m);
        }
        return ok("成功", pageOf(all, page(r), limit(r)));
    }

    // ---------------------------------------------------------------- 版本

    private Result appUpdate(StubServer.Req r) {
        String[] v = appUpdate;
        if (v == null || (r.clientVersion != null && compareVersion(v[0], r.clientVersion) <= 0)) {
            return ok("已是最新版本", null);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("app_id", v[0]);
        m.put("is_force", 1);
        m.put("desc", v[1] == null ? "" : v[1]);
        m.put("update_time", fmt("yyyy-MM-dd", System.currentTimeMillis()));
        m.put("download_url", v[2] == null ? "" : v[2]);
        return ok("发现新版本", m);
    }

    static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOr(x[i]) : 0, q = i < y.length ? parseIntOr(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parseIntOr(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- 文件、种子

    synchronized Blob file(String name) { return files.get(name); }

    private static String fmt(String pattern, long ms) { return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms)); }

    /** 种子文件：系统属性 stub.seed，否则 ./stubs/server/seed.json、./seed.json，或从类所在目录向上找 stubs/server/seed.json。 */
    static Path findSeed() {
        String p = System.getProperty("stub.seed");
        if (p != null) return Paths.get(p);
        for (String c : new String[]{"stubs/server/seed.json", "seed.json"}) if (Files.isRegularFile(Paths.get(c))) return Paths.get(c);
        try {
            Path d = Paths.get(Backend.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; d != null; d = d.getParent()) {
                Path s = d.resolve("stubs/server/seed.json");
                if (Files.isRegularFile(s)) return s;
            }
        } catch (URISyntaxException | RuntimeException ignored) {
        }
        return null;
    }

    private String seedPic(Path dir, String rel) throws IOException {
        String name = "seed-" + new File(rel).getName();
        if (!files.containsKey(name)) files.put(name, new Blob(Files.readAllBytes(dir.resolve(rel)), mime(name)));
        return name;
    }

    private String seedPicId(Path dir, String rel) throws IOException {
        String id = String.valueOf(next("pic"));
        pics.put(id, seedPic(dir, rel));
        return id;
    }

    /** 载入种子：users（按顺序为 1,2,3…）、notes（user 为用户序号，从 1 起）、follows、likes、comments。 */
    synchronized void loadSeed(Path seed) throws IOException {
        if (seed == null) {
            System.out.println("[seed] no seed.json found, starting empty");
            return;
        }
        Path dir = seed.toAbsolutePath().getParent();
        JsonObject s = StubServer.GSON.fromJson(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8), JsonObject.class);
        long now = System.currentTimeMillis();
        List<Integer> uids = new ArrayList<>();
        for (JsonElement e : arr(s, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.get("mobile").getAsString(), str(o, "password", null));
            u.nick = str(o, "nick_name", u.nick);
            u.desc = str(o, "desc", "");
            u.gender = o.has("gender") ? o.get("gender").getAsInt() : 0;
            if (o.has("avatar")) u.avatar = seedPic(dir, o.get("avatar").getAsString());
            u.created = now - (o.has("days_ago") ? o.get("days_ago").getAsLong() : 0) * 86_400_000L;
            uids.add(u.id);
        }
        List<Integer> nids = new ArrayList<>();
        for (JsonElement e : arr(s, "notes")) {
            JsonObject o = e.getAsJsonObject();
            Note n = new Note();
            n.id = next("note");
            n.userId = uids.get(o.get("user").getAsInt() - 1);
            n.title = str(o, "title", "");
            n.desc = str(o, "description", "");
            n.check = str(o, "check", "审核通过");
            n.time = now - (long) (o.has("hours_ago") ? o.get("hours_ago").getAsDouble() * 3_600_000L : 0);
            for (JsonElement p : arr(o, "pics")) n.picIds.add(seedPicId(dir, p.getAsString()));
            if (o.has("store")) {
                JsonObject so = o.getAsJsonObject("store");
                n.store = new Store();
                n.store.name = str(so, "name", "");
                n.store.address = str(so, "address", "");
                n.store.phone = str(so, "phone", "");
                n.store.picId = so.has("pic") ? seedPicId(dir, so.get("pic").getAsString()) : "";
            }
            notes.put(n.id, n);
            nids.add(n.id);
        }
        for (JsonElement e : arr(s, "follows")) {
            JsonArray a = e.getAsJsonArray();
            fol(uids.get(a.get(0).getAsInt() - 1)).put(uids.get(a.get(1).getAsInt() - 1), now - 3_600_000L);
        }
        for (JsonElement e : arr(s, "likes")) {
            JsonArray a = e.getAsJsonArray();
            notes.get(nids.get(a.get(1).getAsInt() - 1)).likes.put(uids.get(a.get(0).getAsInt() - 1), now - 3_600_000L);
        }
        for (JsonElement e : arr(s, "comments")) {
            JsonObject o = e.getAsJsonObject();
            Note n = notes.get(nids.get(o.get("note").getAsInt() - 1));
            Comment c = new Comment();
            c.id = next("comment");
            c.productId = n.id;
            c.fromUid = uids.get(o.get("user").getAsInt() - 1);
            c.toUid = n.userId;
            c.content = str(o, "content", "");
            c.time = now - 1_800_000L + c.id;
            comments.put(c.id, c);
        }
        System.out.println("[seed] " + users.size() + " users, " + notes.size() + " notes from " + seed);
    }

    private static JsonArray arr(JsonObject o, String k) { return o.has(k) ? o.getAsJsonArray(k) : new JsonArray(); }

    private static String str(JsonObject o, String k, String def) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : def;
    }
}
