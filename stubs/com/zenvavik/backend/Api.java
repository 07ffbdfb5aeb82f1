/*
 * The backend stand-in's in-memory model and its handlers, one per /v1/ path (see BackendServer).
 * Each answer is computed from what earlier requests stored; only the labels, jobs and adverts come
 * from data.json beside this class. The JSON shapes follow the app's entities (@SerializedName keys).
 */
package com.zenvavik.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Each request is looked up by its lower-cased path in the route map and runs against maps held in
 * memory by this object, so users, works, comments, groups, topics, uploaded files and relations
 * exist only while the object lives and are not stored anywhere else, as a real server's would be.
 * Every relation (follow, approval, collect, share, membership, invite) is a "kind|a|b" key in one
 * insertion-ordered map. Counts and lists are found by scanning that map.
 */
class Api {

    static class Req {
        final Map<String, String> p = new HashMap<>();
        final List<Part> files = new ArrayList<>();

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String req(String k) {
            String v = s(k);
            if (v.isEmpty()) {
                throw new ApiError(1, "缺少参数: " + k);
            }
            return v;
        }

        long id(String k) {
            try {
                return Long.parseLong(req(k));
            } catch (NumberFormatException e) {
                throw new ApiError(1, "参数错误: " + k);
            }
        }

        long opt(String k) {
            try {
                return Long.parseLong(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    static class Part {
        final String name, type;
        final byte[] data;

        Part(String name, String type, byte[] data) {
            this.name = name;
            this.type = type;
            this.data = data;
        }
    }

    static class ApiError extends RuntimeException {
        final int code;
        final JsonElement data;

        ApiError(int code, String msg) {
            this(code, msg, null);
        }

        ApiError(int code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    static class User {
        long id, addTime;
        int sex, flow;
        String tel, password, nickName = "", avatar, birthday = "0", realName = "", des = "", labelId = "",
                major = "", locationCh = "", locationJw = "", chatId, chatPwd, qq = "";
    }

    static class Work {
        long id, uid, addTime;
        int flow;
        String title, content, labelId, locationCh, locationJw;
        List<String> imgs;
    }

    static class Comment {
        long id, uid, keyId, replyTo, addTime;
        int type; // 1 work, 2 group topic
        String content;
    }

    static class Group {
        long id, creator, addTime;
        String name, des, labelId, img;
    }

    static class Topic {
        long id, uid, groupId, addTime;
        int flow;
        String title, content;
        List<String> imgs;
    }

    interface Handler {
        JsonElement run(Req r);
    }

    private static final Gson GSON = new Gson();
    private final Random random = new Random();
    private final Map<String, Handler> routes = new HashMap<>();
    private static final AtomicLong lastUserId = new AtomicLong(2);
    /** File names outlive a server too: the app's image caches keep each URL for the process. */
    private static final AtomicLong lastFileId = new AtomicLong();
    private final Map<String, Long> seq = new HashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Work> works = new LinkedHashMap<>();
    final Map<Long, Comment> comments = new LinkedHashMap<>();
    final Map<Long, Group> groups = new LinkedHashMap<>();
    final Map<Long, Topic> topics = new LinkedHashMap<>();
    /** Relations "kind|a|b" (a follows b, a collects b, ...) in the order they were made, with their time. */
    final LinkedHashMap<String, Long> rel = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<String> suggestions = new ArrayList<>();
    private final Map<String, Part> files = new HashMap<>();
    private final JsonObject config;

    Api() {
        config = JsonParser.parseString(new String(BackendServer.readData("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : config.getAsJsonArray("adverts")) {
            String img = e.getAsJsonObject().get("image").getAsString();
            files.put(img, new Part(img, "image/png", BackendServer.readData(img)));
        }
        // Chat ids are "zenvavik_easemob" + user id, and the app reads ids 1 and 2 as its official
        // and dynamic-notice accounts, so users are numbered from 3; the chat stand-in's accounts live as
        // long as the process, so every server in the process numbers its users on from the last one.
        routes();
    }

    JsonElement call(String route, Req r) {
        Handler h = routes.get(route);
        if (h == null) {
            throw new ApiError(404, "未知接口: " + route);
        }
        return h.run(r);
    }

    Part file(String name) {
        synchronized (this) {
            return files.get(name);
        }
    }

    // ---------------------------------------------------------------- routes

    private void on(String path, Handler h) {
        routes.put(path.toLowerCase(), h);
    }

    private void routes() {
        on("user/login", r -> {
            User u = byTel(r.req("tel"));
            if (u == null) {
                throw new ApiError(1, "该手机号未注册");
            }
            if (!u.password.equals(r.req("password"))) {
                throw new ApiError(1, "密码错误");
            }
            return user(u);
        });
        on("user/reg", r -> {
            String tel = r.req("tel");
            String pwd = r.req("password");
            if (byTel(tel) != null) {
                throw new ApiError(1, "该手机号已注册");
            }
            User u = new User();
            u.id = next("user");
            u.addTime = System.currentTimeMillis();
            u.tel = tel;
            u.password = pwd;
            chatAccount(u);
            users.put(u.id, u);
            return user(u);
        });
        on("user/smsCodeSend", r -> {
            String tel = r.req("tel");
            String tag = r.s("tagType");
            boolean known = byTel(tel) != null;
            if (known && (tag.equals("reg") || tag.equals("chtel"))) {
                // 209: the number is bound to another account (the change-number screen asks for another)
                throw new ApiError(tag.equals("chtel") ? 209 : 1, "该手机号已注册");
            }
            if (!known && tag.equals("repwd")) {
                throw new ApiError(1, "该手机号未注册");
            }
            String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
            smsCodes.put(tel, code);
            // No SMS is sent here, unlike a real verification service. The six-digit code is only
            // printed to standard output. smsCodeVerify and repwdUpdate then compare against the
            // last code kept for that number.
            System.out.println("[backend] SMS code for " + tel + " (" + tag + "): " + code);
            return new JsonObject();
        });
        on("user/smsCodeVerify", r -> {
            checkCode(r.req("tel"), r.req("code"));
            return new JsonObject();
        });
        on("user/regUserInfoUpdate", r -> {
            User u = user(r.id("userId"));
            if (!r.s("name").isEmpty()) {
                u.nickName = r.s("name");
            }
            u.major = r.s("major");
            if (!r.s("birthday").isEmpty()) {
                u.birthday = r.s("birthday");
            }
            if (!r.files.isEmpty()) {
                u.avatar = save(r.files.get(0));
            }
            return user(u);
        });
        on("user/userInfoGet", r -> user(user(r.id("userId"))));
        on("user/userInfoFieldUpdate", r -> {
            User u = user(r.id("userId"));
            String value = r.s("value");
            switch (r.req("field").toLowerCase()) {
                case "name":
                    u.nickName = r.req("value");
                    break;
                case "sex":
                    u.sex = (int) r.id("value");
                    break;
                case "birthday":
                    u.birthday = r.req("value");
                    break;
                case "major":
                    u.major = value;
                    break;
                case "labelid":
                    u.labelId = value;
                    break;
                case "imgsrc":
                    if (r.files.isEmpty()) {
                        throw new ApiError(1, "缺少头像文件");
                    }
                    u.avatar = save(r.files.get(0));
                    break;
                default:
                    throw new ApiError(1, "不支持的字段: " + r.s("field"));
            }
            return user(u);
        });
        on("user/passwordUpdate", r -> {
            user(r.id("userId")).password = r.req("password");
            return new JsonObject();
        });
        on("user/telUpdate", r -> {
            User u = user(r.id("userId"));
            User other = byTel(r.req("tel"));
            if (other != null && other != u) {
                throw new ApiError(209, "该手机号已注册");
            }
            u.tel = r.req("tel");
            return new JsonObject();
        });
        on("user/verifyByPassword", r -> {
            if (!user(r.id("userId")).password.equals(r.req("password"))) {
                throw new ApiError(1, "密码错误");
            }
            return new JsonObject();
        });
        on("user/repwdUpdate", r -> {
            User u = byTel(r.req("tel"));
            if (u == null) {
                throw new ApiError(1, "该手机号未注册");
            }
            checkCode(u.tel, r.req("code"));
            return user(u);
        });
        on("user/listSearch", r -> {
            String v = r.s("value").toLowerCase();
            long viewer = r.opt("userId");
            switch (r.req("op")) {
                case "work":
                    return rows(newest(works.values(), w -> matches(v, w.title, w.content, w.labelId)), r, w -> work(w, viewer));
                case "topic":
                    return rows(newest(topics.values(), t -> matches(v, t.title, t.content)), r, t -> topic(t, viewer));
                case "user":
                    return rows(newest(users.values(), u -> matches(v, u.nickName)), r, u -> other(u, null));
                default:
                    throw new ApiError(1, "参数错误: op");
            }
        });

        on("work/workListGet", r -> {
            long viewer = r.opt("userId");
            List<Work> list = newest(works.values(), w -> true);
            switch (r.s("reqTag")) {
                case "recommend":
                    list.sort(Comparator.comparingInt((Work w) -> -count("approval-work", null, w.id)));
                    break;
                case "attention":
                    List<String> followed = find("attention-user", viewer, null);
                    list.removeIf(w -> !followed.contains("" + w.uid));
                    break;
                case "location":
                    double[] here = lngLat(r.s("locationCh"));
                    list.removeIf(w -> lngLat(w.locationJw) == null);
                    if (here != null) {
                        list.sort(Comparator.comparingDouble(w -> km(here, lngLat(w.locationJw))));
                    }
                    break;
                default:
                    break;
            }
            return rows(list, r, w -> work(w, viewer));
        });
        on("work/workListByUidGet", r -> {
            long uid = user(r.id("userId")).id;
            long viewer = r.opt("userIdVisitor");
            return rows(newest(works.values(), w -> w.uid == uid), r, w -> work(w, viewer));
        });
        on("work/workDetailGet", r -> {
            Work w = work(r.id("workId"));
            w.flow++;
            return workDetail(w, r.opt("userId"));
        });
        on("work/workDelete", r -> {
            Work w = work(r.id("workId"));
            if (w.uid != r.id("userId")) {
                throw new ApiError(1, "只能删除自己的作品");
            }
            works.remove(w.id);
            return new JsonObject();
        });
        on("work/workAdd", r -> {
            User u = user(r.id("userId"));
            Work w = new Work();
            w.uid = u.id;
            w.title = r.req("title");
            w.content = r.req("content");
            w.labelId = r.req("labelId");
            w.locationCh = r.s("locationCh");
            w.locationJw = r.s("locationJw");
            w.imgs = r.files.stream().map(this::save).collect(Collectors.toList());
            w.id = next("work");
            w.addTime = System.currentTimeMillis();
            works.put(w.id, w);
            if (lngLat(w.locationJw) != null) {
                u.locationJw = w.locationJw;
            }
            return o("workId", w.id);
        });

        on("comment/commentListGet", r -> {
            long viewer = r.opt("userId");
            int type = "2".equals(r.s("type")) ? 2 : 1;
            long key = r.id("keyId");
            List<Comment> fresh = newest(comments.values(), c -> c.type == type && c.keyId == key);
            List<Comment> hot = new ArrayList<>(fresh);
            hot.sort(Comparator.comparingInt((Comment c) -> -count("approval-comment", null, c.id)));
            return o("cnt", fresh.size(), "hot", array(page(hot, r), c -> comment(c, viewer)),
                    "new", array(page(fresh, r), c -> comment(c, viewer)));
        });
        on("comment/commentAdd", r -> {
            Comment c = new Comment();
            c.uid = user(r.id("userId")).id;
            c.keyId = r.id("keyId");
            c.content = r.req("content");
            String tag = r.req("tagType");
            c.type = tag.equals("work") ? 1 : 2;
            if (c.type == 1) {
                work(c.keyId);
            } else {
                topic(c.keyId);
            }
            c.replyTo = comments.containsKey(r.opt("sendId")) ? r.opt("sendId") : 0;
            c.id = next("comment");
            c.addTime = System.currentTimeMillis();
            comments.put(c.id, c);
            if (c.type == 1) {
                notice(works.get(c.keyId).uid, c.uid, c.replyTo == 0 ? 1 : 2, works.get(c.keyId), c);
            }
            return o("commentId", c.id);
        });

        on("sns/approval", r -> {
            boolean was = has("approval-" + r.s("tagType"), r.s("userId"), r.s("keyId"));
            String key = toggle("approval", r);
            if (!was && r.s("tagType").equals("work") && "confirm".equals(r.s("op"))) {
                notice(works.get(r.id("keyId")).uid, r.id("userId"), 3, works.get(r.id("keyId")), null);
            }
            return o("approval", count("approval-" + r.s("tagType"), null, key));
        });
        on("sns/approvalUserListGet", r -> {
            List<User> list = users(find("approval-" + r.req("tagType"), null, r.req("keyId")));
            return rows(list, r, u -> other(u, null));
        });
        on("sns/attention", r -> {
            long uid = r.id("userId");
            String key = r.req("keyId");
            if (r.s("tagType").equals("user") && key.equals("" + uid)) {
                throw new ApiError(1, "不能关注自己");
            }
            boolean was = has("attention-" + r.s("tagType"), uid, key);
            toggle("attention", r);
            boolean on = has("attention-" + r.s("tagType"), uid, key);
            if (!was && on && r.s("tagType").equals("user")) {
                notice(Long.parseLong(key), uid, 4, null, null);
            }
            boolean back = r.s("tagType").equals("user") && has("attention-user", key, uid);
            return o("attentionStatus", !on ? 0 : back ? 2 : 1);
        });
        on("sns/collect", r -> {
            toggle("collect", r);
            return new JsonObject();
        });
        on("sns/collectGet", r -> {
            long uid = user(r.id("userId")).id;
            return rows(works(find("collect-work", uid, null)), r, w -> work(w, uid));
        });
        on("sns/fanAndAttentionListGet", r -> {
            long uid = user(r.id("userId")).id;
            boolean fans = r.req("tagType").equals("fan");
            return rows(users(fans ? find("attention-user", null, uid) : find("attention-user", uid, null)), r, u -> other(u, null));
        });
        on("sns/share", r -> {
            long uid = user(r.id("userId")).id;
            String tag = r.req("tagType");
            long key = r.id("keyId");
            if (tag.equals("work")) {
                work(key);
            } else {
                topic(key);
            }
            set(!"cancel".equals(r.s("op")), "share", uid, tag + "/" + key);
            return new JsonObject();
        });
        on("sns/shareUserListGet", r -> {
            long uid = user(r.id("userId")).id;
            List<JsonObject> list = new ArrayList<>();
            for (String s : find("share", uid, null)) {
                long key = Long.parseLong(s.substring(s.indexOf('/') + 1));
                if (s.startsWith("work/") && works.containsKey(key)) {
                    list.add(o("rowType", "work", "row", work(works.get(key), uid)));
                } else if (s.startsWith("topic/") && topics.containsKey(key)) {
                    list.add(o("rowType", "topic", "row", topic(topics.get(key), uid)));
                }
            }
            return rows(list, r, x -> x);
        });
        on("sns/spaceShow", r -> {
            User u = user(r.id("userId"));
            long visitor = r.opt("visitorId");
            int state = 0;
            if (visitor != u.id) {
                u.flow++;
                state = !has("attention-user", visitor, u.id) ? 0 : has("attention-user", u.id, visitor) ? 2 : 1;
            }
            JsonObject info = user(u);
            if (visitor != u.id) {
                info.remove("emPassWord");
            }
            return o("workTotal", newest(works.values(), w -> w.uid == u.id).size(),
                    "fansTotal", count("attention-user", null, u.id), "attentionTotal", count("attention-user", u.id, null),
                    "topicTotal", newest(topics.values(), t -> t.uid == u.id).size(), "shareTotal", count("share", u.id, null),
                    "flow", u.flow, "userLocationInfo", info, "attentionStatus", state);
        });
        on("sns/topicListByUidGet", r -> {
            long uid = user(r.id("userId")).id;
            List<Topic> list = myTopics(uid, r.s("tagType").equals("all"));
            return rows(list, r, t -> topic(t, uid));
        });
        on("sns/userCenterShow", r -> {
            User u = user(r.id("userId"));
            return o("collectTotal", works(find("collect-work", u.id, null)).size(), "flow", u.flow,
                    "labelIdTotal", u.labelId.isEmpty() ? 0 : u.labelId.split("\\|").length,
                    "topicTotal", myTopics(u.id, true).size(), "userLocationInfo", user(u));
        });

        on("group/groupAdd", r -> {
            User u = user(r.id("userId"));
            String name = r.req("title");
            if (byName(name) != null) {
                throw new ApiError(1, "小组名已存在");
            }
            Group g = new Group();
            g.name = name;
            g.des = r.req("des");
            g.labelId = r.req("labelId");
            g.img = r.files.isEmpty() ? null : save(r.files.get(0));
            g.creator = u.id;
            g.id = next("group");
            g.addTime = System.currentTimeMillis();
            groups.put(g.id, g);
            set(true, "member", u.id, g.id);
            return team(g);
        });
        on("group/groupDetailGet", r -> groupInfo(group(r.id("groupId")), r.opt("userId")));
        on("group/groupInfoUpdate", r -> {
            Group g = group(r.id("groupId"));
            switch (r.req("tagType")) {
                case "des":
                    g.des = r.s("value");
                    break;
                case "image":
                    if (r.files.isEmpty()) {
                        throw new ApiError(1, "缺少头像文件");
                    }
                    g.img = save(r.files.get(0));
                    break;
                default:
                    throw new ApiError(1, "参数错误: tagType");
            }
            return team(g);
        });
        on("group/groupInOut", r -> {
            User u = user(r.id("userId"));
            Group g = group(r.id("groupId"));
            set("confirm".equals(r.req("op")), "member", u.id, g.id);
            return team(g);
        });
        on("group/groupInviteStatusShow", r -> {
            long uid = user(r.id("userId")).id;
            Group g = group(r.id("groupId"));
            return o("data", array(invitable(uid, g), u -> o("userId", u.id, "nickName", u.nickName,
                    "status", has("invite-group", g.id, u.id) ? "yes" : "no")));
        });
        on("group/groupListGet", r -> rows(groups(find("member", user(r.id("userId")).id, null)), r, this::team));
        on("group/groupListHot", r -> {
            List<Group> list = new ArrayList<>(groups.values());
            list.sort(Comparator.comparingInt((Group g) -> -count("member", null, g.id)));
            int limit = (int) Math.max(1, r.opt("limit") == 0 ? 3 : r.opt("limit"));
            list = list.subList(0, Math.min(limit, list.size()));
            return o("total", list.size(), "rows", array(list, this::team));
        });
        on("group/groupTopicDel", r -> {
            Topic t = topic(r.id("topicId"));
            long uid = r.id("userId");
            if (t.uid != uid && group(t.groupId).creator != uid) {
                throw new ApiError(1, "只能删除自己的话题");
            }
            topics.remove(t.id);
            return new JsonObject();
        });
        on("group/groupTopicListGet", r -> {
            long uid = user(r.id("userId")).id;
            List<String> mine = find("member", uid, null);
            return rows(newest(topics.values(), t -> mine.contains("" + t.groupId)), r, t -> topic(t, uid));
        });
        on("group/groupTopicListGetAll", r -> {
            long gid = group(r.id("groupId")).id;
            long viewer = r.opt("userId");
            return rows(newest(topics.values(), t -> t.groupId == gid), r, t -> topic(t, viewer));
        });
        on("group/groupUserListGet", r -> rows(users(find("member", null, group(r.id("groupId")).id)), r, u -> other(u, null)));
        on("group/searchGroupList", r -> {
            String v = r.s("value").toLowerCase();
            return rows(newest(groups.values(), g -> matches(v, g.name, g.des, g.labelId)), r, this::team);
        });
        on("group/topicAdd", r -> {
            Topic t = new Topic();
            t.uid = user(r.id("userId")).id;
            t.groupId = group(r.id("groupId")).id;
            t.title = r.req("title");
            t.content = r.req("content");
            t.imgs = r.files.stream().map(this::save).collect(Collectors.toList());
            t.id = next("topic");
            t.addTime = System.currentTimeMillis();
            topics.put(t.id, t);
            return topic(t, t.uid);
        });
        on("group/topicDetailGet", r -> {
            Topic t = topic(r.id("topicId"));
            t.flow++;
            User a = user(t.uid);
            return o("topicId", t.id, "userId", t.uid, "nickName", a.nickName, "avator", a.avatar, "title", t.title,
                    "content", t.content, "flow", t.flow, "comment", topicComments(t), "shareNum", count("share", null, "topic/" + t.id),
                    "isAttention", yesNo(has("attention-topic", r.opt("userId"), t.id)), "imgList", images(t.imgs));
        });
        on("group/unqiGroupNameVerify", r -> {
            Group g = byName(r.req("value"));
            if (g != null) {
                throw new ApiError(1, "小组名已存在", team(g));
            }
            return new JsonObject();
        });

        on("addons/squareTopicList", r -> {
            long viewer = r.opt("userId");
            return rows(newest(topics.values(), t -> true), r, t -> topic(t, viewer));
        });
        on("addons/advertiseListGet", r -> {
            JsonArray list = new JsonArray();
            int n = 0;
            for (JsonElement e : config.getAsJsonArray("adverts")) {
                JsonObject a = e.getAsJsonObject();
                list.add(o("aId", ++n, "title", a.get("title").getAsString(), "url", a.get("url").getAsString(),
                        "imgSrc", BackendServer.FILE_BASE + a.get("image").getAsString()));
            }
            return o("total", n, "data", list);
        });
        on("addons/aroundUserList", r -> {
            User me = user(r.id("userId"));
            double[] here = lngLat(r.req("locationCh"));
            if (here == null) {
                throw new ApiError(1, "参数错误: locationCh");
            }
            me.locationJw = r.s("locationCh");
            List<User> list = newest(users.values(), u -> u != me && lngLat(u.locationJw) != null);
            list.sort(Comparator.comparingDouble(u -> km(here, lngLat(u.locationJw))));
            return rows(list, r, u -> other(u, distance(km(here, lngLat(u.locationJw)))));
        });
        on("addons/inviteJoin", r -> {
            long inviter = user(r.id("inviter")).id;
            String invitee = r.req("invitee");
            if (r.req("tagType").equals("group")) {
                set(true, "invite-group", group(r.id("groupId")).id, user(Long.parseLong(invitee)).id);
            } else {
                set(true, "invite-contacts", inviter, digits(invitee));
            }
            return new JsonObject();
        });
        on("addons/mutilInviteJoin", r -> {
            long inviter = user(r.id("inviter")).id;
            Group g = group(r.id("groupId"));
            List<User> list = invitable(inviter, g);
            for (User u : list) {
                set(true, "invite-group", g.id, u.id);
            }
            return o("count", list.size());
        });
        on("addons/mobileMatchShow", r -> {
            long me = user(r.id("userId")).id;
            JsonArray out = new JsonArray();
            for (JsonElement e : JsonParser.parseString(r.req("telStr")).getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                String tel = c.has("tel") ? c.get("tel").getAsString() : "";
                String name = c.has("name") ? c.get("name").getAsString() : "";
                User u = byTel(digits(tel));
                if (u != null) {
                    out.add(o("tel", tel, "name", name, "userId", u.id, "nickName", u.nickName,
                            "status", has("attention-user", me, u.id) ? 4 : 3));
                } else {
                    out.add(o("tel", tel, "name", name, "status", has("invite-contacts", me, digits(tel)) ? 2 : 1));
                }
            }
            return out;
        });
        on("addons/suggestionBoxAdd", r -> {
            suggestions.add(user(r.id("userId")).id + ": " + r.req("content"));
            return new JsonObject();
        });

        on("config/itemListGet", r -> {
            switch (r.req("tagType")) {
                case "1":
                    return o("list", config.get("labels"));
                case "2":
                    return o("list", config.get("jobs"));
                default:
                    throw new ApiError(1, "参数错误: tagType");
            }
        });
        on("easemob/asemobusereAdd", r -> {
            User u = user(r.id("userId"));
            chatAccount(u);
            return user(u);
        });
        on("easemob/usersattentionList", r -> {
            long me = user(r.id("userId")).id;
            return array(users(find("attention-user", me, null)), u -> o("attentionid", u.id,
                    "addtime", rel.get("attention-user|" + me + "|" + u.id), "friend", has("attention-user", u.id, me) ? 1 : 0,
                    "friendEmUserName", u.chatId, "avatar", u.avatar, "friendName", u.nickName, "tel", u.tel, "sex", u.sex,
                    "flow", u.flow, "major", u.major, "location_ch", u.locationCh));
        });
    }

    // ---------------------------------------------------------------- model helpers

    private long next(String kind) {
        if (kind.equals("user")) {
            return lastUserId.incrementAndGet();
        }
        if (kind.equals("file")) {
            return lastFileId.incrementAndGet();
        }
        return seq.merge(kind, 1L, Long::sum);
    }

    private String save(Part p) {
        String ext = p.name != null && p.name.contains(".") ? p.name.substring(p.name.lastIndexOf('.')) : "";
        String name = next("file") + ext.toLowerCase();
        String guessed = URLConnection.guessContentTypeFromName(name);
        // Uploads are held only in this in-memory map under a generated number plus the original
        // extension, and are served back through file(). A part whose type is not an image is
        // stored under the content type guessed from its new name, when a guess exists.
        files.put(name, guessed != null && !p.type.startsWith("image/") ? new Part(name, guessed, p.data) : p);
        return BackendServer.FILE_BASE + name;
    }

    private void chatAccount(User u) {
        if (u.chatId == null) {
            u.chatId = "zenvavik_easemob" + u.id;
            u.chatPwd = Long.toHexString(random.nextLong());
        }
    }

    /**
     * A system notice (type 1 comment, 2 reply, 3 praise, 4 follow) from the app's notice account to the user concerned,
     * sent through the chat stand-in with the attributes the app reads; none for one's own acts.
     */
    private void notice(long toId, long fromId, int type, Work w, Comment c) {
        User to = users.get(toId), from = users.get(fromId);
        if (to == null || from == null || to == from || to.chatId == null) {
            return;
        }
        Comment pre = c == null ? null : comments.get(c.replyTo);
        String title = w == null ? "" : w.title;
        String[] actions = {"评论了", "回复了", "赞了", "关注了你"};
        EMMessage m = EMMessage.createTxtSendMessage(from.nickName + actions[type - 1] + (w == null ? "" : "[" + title + "]"), to.chatId);
        m.setFrom("zenvavik_easemob2");
        m.setAttribute("type", type);
        m.setAttribute("imgSrc", from.avatar == null ? "" : from.avatar);
        m.setAttribute("nickName", from.nickName);
        m.setAttribute("title", title);
        m.setAttribute("content", c == null ? "" : c.content);
        m.setAttribute("contentTo", pre == null ? "" : pre.content);
        m.setAttribute("workId", w == null ? "" : "" + w.id);
        m.setAttribute("userId", "" + from.id);
        // With no chat service reachable, the send throws and the notice is dropped after a log
        // line. The request that caused it still succeeds.
        try {
            EMClient.getInstance().chatManager().sendMessage(m);
        } catch (RuntimeException e) {
            System.out.println("[backend] notice not sent, no chat service here: " + e);
        }
    }

    private void checkCode(String tel, String code) {
        if (!code.equals(smsCodes.get(tel))) {
            throw new ApiError(1, "验证码错误");
        }
    }

    private User byTel(String tel) {
        for (User u : users.values()) {
            if (u.tel.equals(tel)) {
                return u;
            }
        }
        return null;
    }

    private Group byName(String name) {
        for (Group g : groups.values()) {
            if (g.name.equalsIgnoreCase(name.trim())) {
                return g;
            }
        }
        return null;
    }

    private User user(long id) {
        User u = users.get(id);
        if (u == null) {
            throw new ApiError(1, "用户不存在");
        }
        return u;
    }

    private Work work(long id) {
        Work w = works.get(id);
        if (w == null) {
            throw new ApiError(101, "作品不存在");
        }
        return w;
    }

    private Topic topic(long id) {
        Topic t = topics.get(id);
        if (t == null) {
            throw new ApiError(106, "话题不存在");
        }
        return t;
    }

    private Group group(long id) {
        Group g = groups.get(id);
        if (g == null) {
            throw new ApiError(1, "小组不存在");
        }
        return g;
    }

    /** op confirm/cancel on "what-tagType" between userId and keyId, once the target is known to exist. */
    private String toggle(String what, Req r) {
        long uid = user(r.id("userId")).id;
        String type = r.req("tagType");
        long key = r.id("keyId");
        switch (type) {
            case "work":
                work(key);
                break;
            case "comment":
                if (!comments.containsKey(key)) {
                    throw new ApiError(1, "评论不存在");
                }
                break;
            case "user":
                user(key);
                break;
            case "topic":
                topic(key);
                break;
            default:
                throw new ApiError(1, "参数错误: tagType");
        }
        set("confirm".equals(r.req("op")), what + "-" + type, uid, key);
        return "" + key;
    }

    private void set(boolean on, String kind, Object a, Object b) {
        String k = kind + "|" + a + "|" + b;
        rel.remove(k);
        if (on) {
            rel.put(k, System.currentTimeMillis());
        }
    }

    private boolean has(String kind, Object a, Object b) {
        return rel.containsKey(kind + "|" + a + "|" + b);
    }

    /** The b's that a relates to (a given) or the a's relating to b, newest first. */
    private List<String> find(String kind, Object a, Object b) {
        List<String> out = new ArrayList<>();
        for (String k : rel.keySet()) {
            String[] s = k.split("\\|", 3);
            if (s[0].equals(kind) && (a != null ? s[1].equals("" + a) : s[2].equals("" + b))) {
                out.add(0, a != null ? s[2] : s[1]);
            }
        }
        return out;
    }

    private int count(String kind, Object a, Object b) {
        return find(kind, a, b).size();
    }

    private List<User> users(List<String> ids) {
        return ids.stream().map(i -> users.get(Long.parseLong(i))).filter(x -> x != null).collect(Collectors.toList());
    }

    private List<Work> works(List<String> ids) {
        return ids.stream().map(i -> works.get(Long.parseLong(i))).filter(x -> x != null).collect(Collectors.toList());
    }

    private List<Group> groups(List<String> ids) {
        return ids.stream().map(i -> groups.get(Long.parseLong(i))).filter(x -> x != null).collect(Collectors.toList());
    }

    /** Own topics, and with followed also the topics the user follows; newest first. */
    private List<Topic> myTopics(long uid, boolean followed) {
        List<String> f = followed ? find("attention-topic", uid, null) : Collections.emptyList();
        return newest(topics.values(), t -> t.uid == uid || f.contains("" + t.id));
    }

    /** The user's followers and followees who are not in the group yet. */
    private List<User> invitable(long uid, Group g) {
        Set<String> ids = new LinkedHashSet<>(find("attention-user", uid, null));
        ids.addAll(find("attention-user", null, uid));
        List<User> list = users(new ArrayList<>(ids));
        list.removeIf(u -> has("member", u.id, g.id));
        return list;
    }

    private int topicComments(Topic t) {
        return newest(comments.values(), c -> c.type == 2 && c.keyId == t.id).size();
    }

    private static <T> List<T> newest(Collection<T> all, Predicate<T> keep) {
        List<T> list = all.stream().filter(keep).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    private static boolean matches(String needle, String... texts) {
        for (String t : texts) {
            if (t != null && t.toLowerCase().contains(needle)) {
                return true;
            }
        }
        return false;
    }

    private static String digits(String tel) {
        String d = tel.replaceAll("\\D", "");
        return d.length() > 11 && d.startsWith("86") ? d.substring(2) : d;
    }

    private static double[] lngLat(String s) {
        try {
            String[] a = s.split(",");
            return new double[]{Double.parseDouble(a[0].trim()), Double.parseDouble(a[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]), dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static String distance(double km) {
        return km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.US, "%.1fkm", km);
    }

    private static String yesNo(boolean b) {
        return b ? "yes" : "no";
    }

    // ---------------------------------------------------------------- JSON

    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) {
                o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
            }
        }
        return o;
    }

    private static <T> JsonArray array(List<T> items, Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T t : items) {
            a.add(f.apply(t));
        }
        return a;
    }

    private static <T> List<T> page(List<T> all, Req r) {
        int rows = (int) (r.opt("perNum") > 0 ? r.opt("perNum") : 10);
        int from = (int) Math.max(0, (Math.max(1, r.opt("page")) - 1) * rows);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + rows));
    }

    /** {"total","page","rows"} of one page of the list. */
    private static <T> JsonObject rows(List<T> all, Req r, Function<T, JsonElement> f) {
        return o("total", all.size(), "page", Math.max(1, r.opt("page")), "rows", array(page(all, r), f));
    }

    private static JsonArray images(List<String> imgs) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < imgs.size(); i++) {
            a.add(o("imgId", i + 1, "imgSrc", imgs.get(i)));
        }
        return a;
    }

    /** UserEntity / UserInfoEntity. */
    private JsonObject user(User u) {
        return o("userId", u.id, "nickName", u.nickName, "avatar", u.avatar, "sex", u.sex, "birthday", u.birthday,
                "tel", u.tel, "realName", u.realName, "des", u.des, "addTime", u.addTime, "flow", u.flow,
                "labelId", u.labelId, "intelligent", 0, "lecturer", 0, "major", u.major, "locationCh", u.locationCh,
                "locationJw", u.locationJw, "emUserName", u.chatId, "emPassWord", u.chatPwd,
                "easemobStar", u.chatId == null ? 0 : 1, "qq", u.qq);
    }

    /** OtherUserEntity: the user with popularity and the covers of the latest three works. */
    private JsonObject other(User u, String distance) {
        List<Work> own = newest(works.values(), w -> w.uid == u.id);
        int allFlow = u.flow + own.stream().mapToInt(w -> w.flow).sum();
        JsonObject workList = o("workNum", own.size(), "imgList",
                array(own.subList(0, Math.min(3, own.size())), w -> o("workId", w.id, "imgSrc", cover(w.imgs))));
        return o("userId", u.id, "avatar", u.avatar, "nickName", u.nickName, "locationCh", u.locationCh, "allFlow", allFlow,
                "major", u.major, "sex", u.sex, "flow", u.flow, "workList", workList, "distance", distance, "chatId", u.chatId);
    }

    private static String cover(List<String> imgs) {
        return imgs.isEmpty() ? null : imgs.get(0);
    }

    /** WorkSimpleEntity, seen by the viewer. */
    private JsonObject work(Work w, long viewer) {
        User a = users.get(w.uid);
        return o("workId", w.id, "addTime", w.addTime, "imgSrc", cover(w.imgs), "avatar", a.avatar, "nickName", a.nickName,
                "title", w.title, "labelId", w.labelId, "locationCh", w.locationCh, "locationJw", w.locationJw,
                "isApproval", has("approval-work", viewer, w.id) ? "1" : "0", "approval", count("approval-work", null, w.id),
                "workStatus", "1");
    }

    /** WorkDetailEntity, seen by the viewer. */
    private JsonObject workDetail(Work w, long viewer) {
        User a = users.get(w.uid);
        JsonObject author = o("userId", a.id, "avatar", a.avatar, "nickName", a.nickName, "sex", a.sex,
                "isAttention", has("attention-user", viewer, a.id) ? "1" : "0", "locationCh", a.locationCh, "major", a.major);
        List<User> approvers = users(find("approval-work", null, w.id));
        return o("workId", w.id, "userId", w.uid, "addTime", w.addTime, "title", w.title, "content", w.content,
                "labelId", w.labelId, "flow", w.flow, "workStatus", 1, "imgList", images(w.imgs), "authorInfo", author,
                "comment", newest(comments.values(), c -> c.type == 1 && c.keyId == w.id).size(),
                "approval", approvers.size(), "approvalData", array(approvers, u -> o("approvalAvatar", u.avatar, "approvalUserId", u.id)),
                "isApproval", has("approval-work", viewer, w.id) ? "1" : "0", "isCollect", has("collect-work", viewer, w.id) ? "1" : "0");
    }

    /** CommentEntity, with preCommentInfo when it answers another comment. */
    private JsonObject comment(Comment c, long viewer) {
        User a = users.get(c.uid);
        Comment pre = comments.get(c.replyTo);
        return o("commentId", c.id, "userId", c.uid, "nickName", a.nickName, "avatar", a.avatar, "addTime", c.addTime,
                "content", c.content, "approval", count("approval-comment", null, c.id),
                "isApproval", has("approval-comment", viewer, c.id) ? "1" : "0",
                "preCommentInfo", pre == null ? null : o("commentId", pre.id, "nickName", users.get(pre.uid).nickName, "content", pre.content));
    }

    /** TeamEntity. */
    private JsonObject team(Group g) {
        return o("groupId", g.id, "groupName", g.name, "imgSrc", g.img,
                "topicNum", newest(topics.values(), t -> t.groupId == g.id).size(), "attentionNum", count("member", null, g.id));
    }

    /** The group as groupDetailGet gives it (read into a TopicEntity). */
    private JsonObject groupInfo(Group g, long viewer) {
        JsonObject o = team(g);
        o.add("groupSrc", o.get("imgSrc"));
        o.addProperty("labelId", g.labelId);
        o.addProperty("des", g.des);
        o.addProperty("creatorId", "" + g.creator);
        o.addProperty("isAttention", yesNo(has("member", viewer, g.id)));
        return o;
    }

    /** TopicEntity: the topic with its group, seen by the viewer. */
    private JsonObject topic(Topic t, long viewer) {
        Group g = groups.get(t.groupId);
        JsonObject o = o("topicId", t.id, "title", t.title, "content", t.content, "commentsNum", topicComments(t),
                "imgList", images(t.imgs), "imgSrc", cover(t.imgs), "groupId", g.id, "groupName", g.name, "groupSrc", g.img,
                "labelId", g.labelId, "des", g.des, "creatorId", "" + t.uid,
                "topicNum", newest(topics.values(), x -> x.groupId == g.id).size(), "attentionNum", count("member", null, g.id));
        o.addProperty("isAttention", yesNo(has("attention-topic", viewer, t.id)));
        return o;
    }
}
