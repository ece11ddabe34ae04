// Stand-in for the app's REST backend: the state it keeps and what each endpoint does (served by StubServer).
package com.garravik.scapplication.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Everything lives in memory and every call runs under this object's lock. Error codes are those of the app's
 * RequestErrorCode (see the constants). Payment is never confirmed by any endpoint: a WeChat order or deposit stays
 * unpaid, only a wallet payment with enough balance completes; {@link #paymentNotice(long)} is the logic a payment
 * notice would run and no endpoint reaches it.
 */
final class Backend {
    static final int SYSTEM = 10001, PARAM = 10005, NO_API = 10011, EMPTY = 20010, NO_UID = 20011, NO_USER = 20012,
            IMG_TYPE = 20013, IMG_BIG = 20014, NOT_MULTIPART = 20015, NEED_CODE = 20017, BAD_CODE = 20018,
            BAD_LOGIN = 20020, NOT_FOUND = 20021, NOT_ALLOWED = 20022;
    static final int PAY_WX = 1, PAY_BALANCE = 100, ALBUM = 101, PACKAGE = 102, GOODS = 103;
    static final int UNPAID = 1, PAID = 2;
    static final long CODE_TTL = 10 * 60 * 1000L, COUPON_TTL = 365L * 24 * 3600 * 1000;
    static final int MAX_IMAGE = 5 * 1024 * 1024;

    /** A handled error: answered with HTTP 200, error_code and a readable error_msg. */
    static final class Api extends RuntimeException {
        final int code;
        Api(int code, String msg) { super(msg); this.code = code; }
    }

    /** One request: its form fields (or raw body for multipart), plus what the endpoint adds to the envelope. */
    static final class Req {
        final Map<String, String> f; final byte[] body; final String type; final boolean tooBig;
        final JsonObject top = new JsonObject(); String msg = "";
        Req(Map<String, String> f, byte[] body, String type, boolean tooBig) { this.f = f; this.body = body; this.type = type; this.tooBig = tooBig; }
        String s(String k) { return f.get(k); }
        String s(String k, String def) { String v = f.get(k); return v == null ? def : v; }
        String need(String k) { String v = f.get(k); if (v == null || v.trim().isEmpty()) throw new Api(EMPTY, "参数为空：" + k); return v.trim(); }
        long l(String k) { return num(k, need(k)); }
        long l(String k, long def) { String v = f.get(k); return v == null || v.trim().isEmpty() ? def : num(k, v.trim()); }
        int i(String k, int def) { return (int) l(k, def); }
        private static long num(String k, String v) {
            try { return Long.parseLong(v); } catch (NumberFormatException e) { throw new Api(PARAM, "参数错误：" + k); }
        }
    }

    interface Endpoint { JsonElement call(Req r); }

    /** A record in the {id, uid, created_at, updated_at, data} shape the app's models use. */
    static final class Rec {
        long id, uid, created, updated; JsonObject d = new JsonObject();
    }

    static final class User {
        long id, created; String phone = "", salt = "", hash, openId = "", unionId = "";
        final JsonObject ud = new JsonObject(); final Set<String> devices = new HashSet<>();
        double balance; final LinkedHashMap<Long, Long> owned = new LinkedHashMap<>();
    }

    static final class Captcha { String code; long expires, verifiedUntil; }

    static final class Media {
        final String type; final byte[] bytes;
        Media(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    final String base;
    private final SecureRandom random = new SecureRandom();
    private long seq = 1;
    private final Map<String, Endpoint> routes = new HashMap<>();

    // catalogue
    final TreeMap<Long, Rec> tags = new TreeMap<>(), albums = new TreeMap<>(), tracks = new TreeMap<>(),
            packages = new TreeMap<>(), goods = new TreeMap<>(), meetups = new TreeMap<>(), banners = new TreeMap<>(),
            ads = new TreeMap<>(), hotKeys = new TreeMap<>();
    final Set<Long> hot = new HashSet<>();
    final List<int[]> tiers = new ArrayList<>();
    JsonArray provinces = new JsonArray();
    private final Map<Long, String> audioTokens = new HashMap<>();
    private final Map<String, byte[]> pics = new HashMap<>();

    // state
    final TreeMap<Long, User> users = new TreeMap<>();
    final Map<String, Captcha> captchas = new HashMap<>();
    final TreeMap<Long, Rec> cart = new TreeMap<>(), orders = new TreeMap<>(), txns = new TreeMap<>(),
            gifts = new TreeMap<>(), exchanges = new TreeMap<>(), comments = new TreeMap<>(), favs = new TreeMap<>(),
            addresses = new TreeMap<>(), feedback = new TreeMap<>();
    final Map<String, Rec> coupons = new HashMap<>();
    final Set<String> likes = new HashSet<>(), signups = new HashSet<>();
    final Map<Long, Rec> pendingBuy = new HashMap<>(), pendingCart = new HashMap<>(), pendingGoods = new HashMap<>();
    final Map<String, Media> uploads = new HashMap<>();

    Backend(String base, JsonObject seed) {
        this.base = base;
        load(seed);
        routes();
    }

    // ---------------------------------------------------------------- dispatch

    synchronized JsonObject handle(String path, Req r) {
        JsonObject out = new JsonObject();
        try {
            Endpoint e = routes.get(path);
            if (e == null) throw new Api(NO_API, "请求API不存在");
            JsonElement result = e.call(r);
            out.addProperty("error_code", 0);
            out.addProperty("error_msg", r.msg);
            if (result != null) out.add("result", result);
            for (Map.Entry<String, JsonElement> t : r.top.entrySet()) out.add(t.getKey(), t.getValue());
        } catch (Api a) {
            out = new JsonObject();
            out.addProperty("error_code", a.code);
            out.addProperty("error_msg", a.getMessage());
        } catch (RuntimeException x) {
            x.printStackTrace();
            out = new JsonObject();
            out.addProperty("error_code", SYSTEM);
            out.addProperty("error_msg", "系统错误");
        }
        return out;
    }

    private void on(String path, Endpoint e) { routes.put(path, e); }

    private void routes() {
        // account
        on("c/user/login", this::login);
        on("c/user/login_with_wechat", this::loginWechat);
        on("c/user/register", this::register);
        on("c/user/revoke_device", r -> { user(r).devices.remove(r.s("device_id", "")); return null; });
        on("c/user/get_catpcha", this::sendCode);
        on("c/user/get_catpcha_login_reset", this::sendCode);
        on("c/user/verify_captcha", this::verifyCode);
        on("c/user/update", this::updateUser);
        on("c/wechat_add/user_info", this::bindPhone);
        on("c/user/update_phone", this::changePhone);
        on("c/user/bind_wechat", this::bindWechat);
        on("sys/image/upload", this::upload);
        on("c/feedback/send", r -> {
            User u = user(r);
            r.need("content");
            Rec f = add(feedback, u.id);
            for (String k : new String[]{"app_ver", "contact", "content", "image_url", "os"}) f.d.addProperty(k, r.s(k, ""));
            r.msg = "感谢您的反馈";
            return null;
        });
        // home and discovery
        on("c/banner/list", r -> page(recs(banners.values()), r));
        on("c/ad/list", r -> page(recs(ads.values()), r));
        on("c/hot_album/list", r -> page(recs(filter(albums.values(), a -> hot.contains(a.id))), r));
        on("c/hot_package/list", r -> page(recs(filter(packages.values(), p -> hot.contains(p.id))), r));
        on("c/hot_good/list", r -> page(recs(filter(goods.values(), g -> hot.contains(g.id))), r));
        on("c/tag/list", r -> {
            String type = r.need("type");
            JsonArray out = new JsonArray();
            for (Rec t : tags.values())
                if (type.equals(s(t.d, "type")) && out.size() < limit(r)) out.add(rec(t));
            r.top.addProperty("total_count", out.size());
            return out;
        });
        on("c/album/list", r -> recs(cursor(albums, r, tagged(r, "album_tags"))));
        on("c/package/list", r -> recs(cursor(packages, r, p -> true)));
        on("c/good/list", r -> recs(cursor(goods, r, tagged(r, "tags"))));
        on("c/meetup/list", r -> {
            JsonArray out = new JsonArray();
            for (Rec m : cursor(meetups, r, tagged(r, "tags"))) out.add(meetup(m, 0));
            return out;
        });
        on("c/hot_search/list", r -> recs(hotKeys.values()));
        on("c/search", this::search);
        on("sys/location/list", r -> provinces);
        // details
        on("c/album/show", r -> one(rec(find(albums, r.l("album_id"), "专辑不存在"))));
        on("c/album_with_free_track/show", r -> {
            Rec a = find(albums, r.l("album_id"), "专辑不存在");
            JsonObject o = new JsonObject();
            o.add("album", one(rec(a)));
            o.add("free_track", freeTracks(Arrays.asList(a.id)));
            return o;
        });
        on("intra_sys/biz/virtual_item/by_album_id.json", r -> {
            Rec a = find(albums, r.l("album_id"), "专辑不存在");
            long uid = optUid(r);
            boolean freeOnly = r.i("try_on_state", 0) == 1;
            List<Rec> list = new ArrayList<>();
            for (Rec t : tracksOf(a.id)) if (!freeOnly || free(t)) list.add(t);
            JsonArray out = new JsonArray();
            for (Rec t : page(list, r)) out.add(track(t, uid));
            return out;
        });
        on("c/track/show", r -> {
            Rec t = find(tracks, r.l("track_id"), "音频不存在");
            long uid = optUid(r);
            if (!free(t) && !owns(uid, l(t.d, "album_id"))) throw new Api(NOT_ALLOWED, "购买专辑后才能收听");
            JsonObject o = track(t, uid);
            JsonObject d = o.getAsJsonObject("data");
            d.addProperty("is_fav", favOf(uid, t.id) == null ? 0 : 1);
            d.addProperty("album_img", firstPic(albums.get(l(t.d, "album_id"))));
            return one(o);
        });
        on("package/get_album/list", r -> {
            JsonArray out = new JsonArray();
            for (Long id : ids(find(packages, r.l("album_set_id"), "专辑包不存在").d, "album_ids")) out.add(rec(albums.get(id)));
            return out;
        });
        on("c/package/show", r -> {
            Rec p = find(packages, r.l("album_set_id"), "专辑包不存在");
            JsonObject o = new JsonObject();
            o.add("package", one(rec(p)));
            o.add("free_track", freeTracks(ids(p.d, "album_ids")));
            return o;
        });
        on("c/good/show", r -> one(rec(find(goods, r.l("id"), "商品不存在"))));
        on("c/meetup/show", r -> {
            Rec m = find(meetups, r.l("id"), "活动不存在");
            return one(meetup(m, optUid(r)));
        });
        on("c/meetup/signup", r -> {
            User u = user(r);
            Rec m = find(meetups, r.l("id"), "活动不存在");
            if (!signups.add(m.id + ":" + u.id)) throw new Api(NOT_ALLOWED, "您已报名");
            r.msg = "报名成功";
            return null;
        });
        // comments, likes, favourites
        on("c/comment/track/new", r -> {
            User u = user(r);
            Rec t = find(tracks, r.l("track_id"), "音频不存在");
            String message = r.need("message");
            Rec c = add(comments, u.id);
            c.d.addProperty("message", message);
            c.d.addProperty("track_id", t.id);
            c.d.addProperty("album_id", l(t.d, "album_id"));
            c.d.addProperty("like_count", 0);
            r.msg = "评论成功";
            return null;
        });
        on("c/track_comments_with/count", r -> {
            long track = r.l("track_id");
            return commentList(cursor(comments, r, c -> l(c.d, "track_id") == track));
        });
        on("c/album_comments_with/count", r -> {
            long album = r.l("album_id");
            List<Rec> list = desc(filter(comments.values(), c -> l(c.d, "album_id") == album));
            return commentList(page(list, r));
        });
        on("c/user_like/comments", r -> liked(r, "album_id"));
        on("c/user_like_track/comments", r -> liked(r, "track_id"));
        on("c/comment_like/album/new", r -> like(r, true));
        on("c/comment_like/track/new", r -> like(r, true));
        on("c/comment_like/album/remove", r -> like(r, false));
        on("c/comment_like/track/remove", r -> like(r, false));
        on("c/fav/new", r -> {
            User u = user(r);
            Rec t = find(tracks, r.l("track_id"), "音频不存在");
            if (favOf(u.id, t.id) != null) throw new Api(NOT_ALLOWED, "已收藏");
            Rec f = add(favs, u.id);
            f.d.addProperty("track_id", t.id);
            f.d.addProperty("item_name", r.s("item_name", s(t.d, "name")));
            f.d.addProperty("track_time", r.s("track_time", ""));
            r.msg = "收藏成功";
            return null;
        });
        on("c/fav/list", r -> favList(user(r), r));
        on("c/fav/remove", r -> {
            User u = user(r);
            Set<Long> trackIds = idSet(r.s("ids")), favIds = idSet(r.s("fav_ids"));
            if (trackIds.isEmpty() && favIds.isEmpty()) throw new Api(EMPTY, "参数为空：ids");
            favs.values().removeIf(f -> f.uid == u.id && (favIds.contains(f.id) || trackIds.contains(l(f.d, "track_id"))));
            r.msg = "已取消收藏";
            return favList(u, r);
        });
        // cart and buying
        on("c/cart/add", r -> {
            User u = user(r);
            int type = r.i("item_type", 0);
            Rec item = item(type, r.l("item_id"));
            for (Rec c : cart.values())
                if (c.uid == u.id && l(c.d, "item_id") == item.id) throw new Api(NOT_ALLOWED, "已经添加过该商品");
            if (owned(u, type, item)) throw new Api(NOT_ALLOWED, "您已拥有该专辑");
            Rec c = add(cart, u.id);
            c.d = line(item, type, 1);
            c.d.addProperty("is_selected", 1);
            r.msg = "已加入购物车";
            return null;
        });
        on("c/cart/show", r -> cartPage(user(r)));
        on("c/cart/remove", r -> {
            User u = user(r);
            Set<Long> ids = idSet(r.s("order_id", r.s("order_ids")));
            cart.values().removeIf(c -> c.uid == u.id && ids.contains(c.id));
            return cartPage(u);
        });
        on("c/cart/select", r -> select(r, 1));
        on("c/cart/unselect", r -> select(r, 0));
        on("c/cart/checkout", r -> {
            User u = user(r);
            JsonArray lines = new JsonArray();
            for (Rec c : desc(cart.values())) if (c.uid == u.id && l(c.d, "is_selected") == 1) lines.add(lineOf(c));
            if (lines.size() == 0) throw new Api(EMPTY, "请选择要结算的专辑");
            return checkout(pendingCart, u, lines, cartTotals(u)[2]);
        });
        on("c/cart/pay", r -> {
            User u = user(r);
            Rec co = pending(pendingCart, u);
            return placeOrder(u, r, "cart", co.d.getAsJsonArray("lines"), dv(co.d, "total_price"), 0, null, () -> {
                pendingCart.remove(u.id);
                Set<Long> itemIds = new HashSet<>();
                for (JsonElement e : co.d.getAsJsonArray("lines")) itemIds.add(l(e.getAsJsonObject().getAsJsonObject("data"), "item_id"));
                cart.values().removeIf(c -> c.uid == u.id && itemIds.contains(l(c.d, "item_id")));
            });
        });
        on("c/buy_now/checkout", r -> {
            User u = user(r);
            int type = r.i("item_type", 0);
            Rec item = item(type, r.l("item_id"));
            if (owned(u, type, item)) throw new Api(NOT_ALLOWED, "您已拥有该专辑");
            JsonArray lines = new JsonArray();
            lines.add(lineRec(item, type, 1));
            return checkout(pendingBuy, u, lines, l(item.d, "real_price"));
        });
        on("c/buy_now/pay", r -> {
            User u = user(r);
            Rec co = pending(pendingBuy, u);
            return placeOrder(u, r, "buy", co.d.getAsJsonArray("lines"), dv(co.d, "total_price"), 0, null, () -> pendingBuy.remove(u.id));
        });
        on("c/gift/album/checkout", r -> gift(r, ALBUM, "album_id", false));
        on("c/gift/package/checkout", r -> gift(r, PACKAGE, "package_id", false));
        on("c/gift/album/pay", r -> gift(r, ALBUM, "album_id", true));
        on("c/gift/package/pay", r -> gift(r, PACKAGE, "package_id", true));
        on("c/shopping_item/billing", r -> {
            User u = user(r);
            Rec g = find(goods, r.l("item_id"), "商品不存在");
            Rec s = pendingGoods.get(u.id);
            if (s == null || l(s.d, "goods_id") != g.id) {
                if (l(g.d, "storage") < 1) throw new Api(NOT_ALLOWED, "库存不足");
                s = newRec(u.id);
                s.d.addProperty("goods_id", g.id);
                s.d.addProperty("count", 1);
                pendingGoods.put(u.id, s);
            }
            return settlePage(u, s);
        });
        on("c/shopping_item_add/count", r -> count(r, 1));
        on("c/shopping_item_sub/count", r -> count(r, -1));
        on("c/shopping_item_go_to/pay", this::payGoods);
        on("c/cash_account/deposit.json", r -> {
            User u = user(r);
            double fee;
            try { fee = Double.parseDouble(r.need("total_fee")); } catch (NumberFormatException e) { throw new Api(PARAM, "参数错误：total_fee"); }
            if (!(fee > 0)) throw new Api(PARAM, "充值金额不正确");
            if (r.i("order_pay_type", 0) != PAY_WX) throw new Api(PARAM, "充值仅支持微信支付");
            Rec o = add(orders, u.id);
            o.d.addProperty("kind", "deposit");
            o.d.addProperty("state", UNPAID);
            o.d.addProperty("total_price", money(fee));
            return payAnswer(o, PAY_WX);
        });
        // wallet, orders, gifts, exchange, addresses
        on("c/cash_account/balance", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("value", money(user(r).balance));
            return o;
        });
        on("c/cash_account/transactions", r -> {
            User u = user(r);
            JsonArray out = new JsonArray();
            for (Rec t : desc(filter(txns.values(), t -> t.uid == u.id))) {
                JsonObject o = head(t);
                o.add("value", t.d.get("value"));
                JsonObject op = new JsonObject();
                op.addProperty("desc", s(t.d, "desc"));
                o.add("op_data", op);
                out.add(o);
            }
            return out;
        });
        on("c/order/list", r -> {
            User u = user(r);
            long state = r.l("state", 0);
            JsonArray out = new JsonArray();
            for (Rec o : cursor(orders, r, o -> o.uid == u.id && !"deposit".equals(s(o.d, "kind"))
                    && !o.d.has("deleted") && (state == 0 || l(o.d, "state") == state))) {
                JsonObject d = new JsonObject();
                for (String k : new String[]{"state", "total_price", "total_count", "freight", "title_pics", "kind"}) d.add(k, o.d.get(k));
                out.add(rec(o, d));
            }
            return out;
        });
        on("c/my_order_detail/list", r -> {
            Rec o = order(r.l("user_order_id"));
            JsonObject d = new JsonObject();
            for (String k : new String[]{"state", "total_price", "freight", "total_count"}) d.add(k, o.d.get(k));
            JsonObject detail = new JsonObject();
            detail.add("user_order", rec(o, d));
            detail.add("order_list", o.d.get("lines"));
            JsonObject res = new JsonObject();
            res.add("order_detail", one(detail));
            return res;
        });
        on("c/order_address/show", r -> {
            Rec o = order(r.l("user_order_id"));
            JsonArray out = new JsonArray();
            if (o.d.has("address")) out.add(rec(o, o.d.getAsJsonObject("address")));
            return out;
        });
        on("c/order/remove", r -> {
            order(r.l("order_id")).d.addProperty("deleted", true);
            r.msg = "订单已删除";
            return null;
        });
        on("c/gift/list", r -> {
            User u = user(r);
            return recs(cursor(gifts, r, g -> g.uid == u.id));
        });
        on("c/exchange_log/list", r -> {
            User u = user(r);
            return recs(cursor(exchanges, r, x -> x.uid == u.id));
        });
        on("c/coupon/virtual_item/show", r -> {
            Rec c = coupon(r.need("coupon_code"));
            return one(rec(c, couponData(c)));
        });
        on("c/gift/redeem", this::redeem);
        on("c/address/list", r -> {
            User u = user(r);
            List<Rec> list = addressesOf(u.id);
            JsonArray out = new JsonArray();
            for (Rec a : list) if (out.size() < limit(r)) out.add(rec(a));
            return out;
        });
        on("c/default_address/update", r -> {
            User u = user(r);
            Rec a = addresses.get(r.l("address_id"));
            if (a == null || a.uid != u.id) throw new Api(NOT_FOUND, "地址不存在");
            makeDefault(a);
            r.msg = "设置成功";
            return null;
        });
        on("c/address/remove", r -> {
            Set<Long> ids = idSet(r.need("ids")), owners = new HashSet<>();
            for (Long id : ids) {
                Rec a = addresses.remove(id);
                if (a != null) owners.add(a.uid);
            }
            for (Long uid : owners) keepOneDefault(uid);
            r.msg = "删除成功";
            return null;
        });
        on("c/address/new", r -> {
            User u = user(r);
            JsonObject d = new JsonObject();
            d.addProperty("contact_user_name", r.need("full_name"));
            d.addProperty("contact_phone", r.need("phone"));
            d.addProperty("address_detail", r.need("street"));
            Rec a = add(addresses, u.id);
            a.d = d;
            address(a, r);
            r.msg = "添加成功";
            return null;
        });
        on("c/address/update", r -> {
            User u = user(r);
            Rec a = addresses.get(r.l("id"));
            if (a == null || a.uid != u.id) throw new Api(NOT_FOUND, "地址不存在");
            String[][] names = {{"full_name", "contact_user_name"}, {"phone", "contact_phone"}, {"street", "address_detail"}};
            for (String[] n : names) if (r.s(n[0]) != null && !r.s(n[0]).trim().isEmpty()) a.d.addProperty(n[1], r.s(n[0]).trim());
            a.updated = now();
            address(a, r);
            r.msg = "修改成功";
            return null;
        });
        on("c/user_album_list.json", r -> {
            User u = user(r);
            List<Long> ids = new ArrayList<>(u.owned.keySet());
            java.util.Collections.reverse(ids);
            JsonArray list = new JsonArray();
            for (Long id : page(ids, r)) {
                JsonObject o = new JsonObject();
                o.add("album", rec(albums.get(id)));
                JsonArray ts = new JsonArray();
                for (Rec t : tracksOf(id)) ts.add(track(t, u.id));
                o.add("list", ts);
                list.add(o);
            }
            JsonObject res = new JsonObject();
            res.add("list", list);
            return res;
        });
    }

    // ---------------------------------------------------------------- accounts

    private JsonElement login(Req r) {
        String phone = r.need("phone"), password = r.need("password");
        User u = byPhone(phone);
        if (u == null) throw new Api(NO_USER, "用户不存在");
        if (u.hash == null || !u.hash.equals(hash(u.salt, password))) throw new Api(BAD_LOGIN, "用户名或密码不正确");
        u.devices.add(r.s("device_id", ""));
        r.msg = "登录成功";
        return userJson(u);
    }

    private JsonElement loginWechat(Req r) {
        String openId = r.need("open_id"), unionId = r.s("union_id", "");
        User u = null;
        for (User x : users.values())
            if (openId.equals(x.openId) || (!unionId.isEmpty() && unionId.equals(x.unionId))) u = x;
        if (u == null) {
            u = newUser("");
            u.ud.addProperty("nickname", "微信用户");
        }
        u.openId = openId;
        u.ud.addProperty("user_open_id", openId);
        if (!unionId.isEmpty()) u.unionId = unionId;
        u.devices.add(r.s("device_id", ""));
        return one(userJson(u));
    }

    private JsonElement register(Req r) {
        String phone = r.need("phone");
        if (!verified(phone)) throw new Api(NEED_CODE, "请先验证手机号");
        if (byPhone(phone) != null) throw new Api(NOT_ALLOWED, "手机号已注册");
        String password = r.need("password");
        User u = newUser(phone);
        setPassword(u, password);
        profile(u, r);
        u.devices.add(r.s("device_id", ""));
        captchas.remove(phone);
        r.msg = "注册成功";
        return one(userJson(u));
    }

    private JsonElement sendCode(Req r) {
        String phone = r.need("phone");
        if (!phone.matches("\\d{6,15}")) throw new Api(PARAM, "手机号格式不正确");
        Captcha c = new Captcha();
        c.code = String.valueOf(100000 + random.nextInt(900000));
        c.expires = now() + CODE_TTL;
        captchas.put(phone, c);
        // The code is only printed to the server's standard output and no SMS is sent, yet the
        // answer still sets sms_sent to true; the code can be read from this log or through
        // smsCode.
        System.out.println("[StubServer] SMS code for " + phone + ": " + c.code);
        r.top.addProperty("sms_sent", true);
        r.top.addProperty("email_sent", false);
        r.msg = "验证码已发送";
        return new com.google.gson.JsonPrimitive(true);
    }

    private JsonElement verifyCode(Req r) {
        String phone = r.need("phone");
        checkCode(phone, r.l("captcha"));
        captchas.get(phone).verifiedUntil = now() + CODE_TTL;
        captchas.get(phone).code = null;
        return new com.google.gson.JsonPrimitive(true);
    }

    private void checkCode(String phone, long code) {
        Captcha c = captchas.get(phone);
        if (c == null || c.code == null) throw new Api(NEED_CODE, "请先获取验证码");
        if (c.expires < now() || !c.code.equals(String.valueOf(code))) throw new Api(BAD_CODE, "验证码错误");
    }

    private boolean verified(String phone) {
        Captcha c = captchas.get(phone);
        return c != null && c.verifiedUntil >= now();
    }

    private JsonElement updateUser(Req r) {
        User u = user(r);
        String phone = r.s("phone", "").trim(), password = r.s("password", "");
        if (!phone.isEmpty() && !phone.equals(u.phone)) {
            if (!verified(phone)) throw new Api(NEED_CODE, "请先验证手机号");
            if (byPhone(phone) != null) throw new Api(NOT_ALLOWED, "手机号已被使用");
            u.phone = phone;
            u.ud.addProperty("phone", phone);
            captchas.remove(phone);
        }
        if (!password.isEmpty()) setPassword(u, password);
        profile(u, r);
        r.msg = "修改成功";
        return one(userJson(u));
    }

    private JsonElement bindPhone(Req r) {
        User u = user(r);
        String phone = r.s("phone", "").trim(), password = r.s("password", "");
        if (phone.isEmpty() && password.isEmpty()) return null;
        if (phone.isEmpty() || password.isEmpty()) throw new Api(EMPTY, "手机号和密码不能为空");
        if (!phone.equals(u.phone)) {
            if (!verified(phone)) throw new Api(NEED_CODE, "请先验证手机号");
            if (byPhone(phone) != null) throw new Api(NOT_ALLOWED, "手机号已被使用");
        }
        u.phone = phone;
        u.ud.addProperty("phone", phone);
        setPassword(u, password);
        captchas.remove(phone);
        r.msg = "绑定成功";
        return null;
    }

    private JsonElement changePhone(Req r) {
        User u = user(r);
        String phone = r.need("phone");
        checkCode(phone, r.l("captcha"));
        User other = byPhone(phone);
        if (other != null && other != u) throw new Api(NOT_ALLOWED, "手机号已被使用");
        u.phone = phone;
        u.ud.addProperty("phone", phone);
        captchas.remove(phone);
        r.msg = "手机号修改成功";
        return null;
    }

    private JsonElement bindWechat(Req r) {
        User u = user(r);
        String openId = r.need("open_id");
        for (User x : users.values())
            if (x != u && openId.equals(x.openId)) throw new Api(NOT_ALLOWED, "该微信已绑定其他账号");
        u.openId = openId;
        u.ud.addProperty("user_open_id", openId);
        r.msg = "绑定成功";
        return null;
    }

    private User newUser(String phone) {
        User u = new User();
        u.id = seq++;
        u.created = now();
        u.phone = phone;
        for (String k : new String[]{"nickname", "sign", "user_open_id", "city", "city_code", "province", "province_code"})
            u.ud.addProperty(k, ""); // avatar_url stays out until the user has one
        for (String k : new String[]{"gender", "baby_gender", "birthday", "baby_birthday"}) u.ud.addProperty(k, 0);
        u.ud.addProperty("phone", phone);
        users.put(u.id, u);
        return u;
    }

    private void profile(User u, Req r) {
        for (String k : new String[]{"nickname", "avatar_url", "sign", "city", "city_code", "province", "province_code"})
            if (k.equals("avatar_url") && "".equals(r.s(k))) u.ud.remove(k);
            else if (r.s(k) != null) u.ud.addProperty(k, r.s(k));
        for (String k : new String[]{"gender", "baby_gender", "birthday", "baby_birthday"})
            if (r.s(k) != null) u.ud.addProperty(k, r.l(k, 0));
    }

    private void setPassword(User u, String password) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        u.salt = hex(salt);
        u.hash = hash(u.salt, password);
    }

    private static String hash(String salt, String password) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    private JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("created_at", u.created);
        o.add("user_data", u.ud);
        return o;
    }

    User user(Req r) {
        long uid = r.l("uid", 0);
        if (uid <= 0) throw new Api(NO_UID, "请先登录");
        User u = users.get(uid);
        if (u == null) throw new Api(NO_USER, "用户不存在");
        return u;
    }

    /** The uid of a call where it only personalises the answer: 0 when logged out. */
    private long optUid(Req r) {
        long uid = r.l("uid", 0);
        if (uid > 0 && !users.containsKey(uid)) throw new Api(NO_USER, "用户不存在");
        return Math.max(uid, 0);
    }

    // ---------------------------------------------------------------- uploads and media

    private JsonElement upload(Req r) {
        if (r.tooBig) throw new Api(IMG_BIG, "图片太大");
        String type = r.type == null ? "" : r.type;
        int b = type.indexOf("boundary=");
        if (!type.toLowerCase().startsWith("multipart/") || b < 0 || r.body == null)
            throw new Api(NOT_MULTIPART, "请确保使用multipart上传图片");
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] file = null;
        for (byte[][] part : multipart(r.body, boundary))
            if (new String(part[0], StandardCharsets.UTF_8).contains("filename=")) { file = part[1]; break; }
        if (file == null || file.length == 0) throw new Api(NOT_MULTIPART, "请确保使用multipart上传图片");
        if (file.length > MAX_IMAGE) throw new Api(IMG_BIG, "图片太大");
        String ext = imageType(file);
        if (ext == null) throw new Api(IMG_TYPE, "不支持的图片类型，仅仅支持JPG、GIF、PNG");
        String name = seq++ + "-" + hex(bytes(6)) + "." + ext;
        uploads.put(name, new Media("image/" + ("jpg".equals(ext) ? "jpeg" : ext), file));
        JsonObject o = new JsonObject();
        o.addProperty("thumbnail_pic", base + "upload/" + name);
        o.addProperty("original_pic", base + "upload/" + name);
        r.msg = "上传成功";
        return o;
    }

    private static List<byte[][]> multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), blank = {13, 10, 13, 10};
        List<byte[][]> parts = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(body, delim, start), head = indexOf(body, blank, start);
            if (next < 0 || head < 0 || head > next) break;
            parts.add(new byte[][]{Arrays.copyOfRange(body, start, head), Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2))});
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String imageType(byte[] f) {
        if (f.length > 3 && (f[0] & 0xff) == 0xff && (f[1] & 0xff) == 0xd8) return "jpg";
        if (f.length > 8 && (f[0] & 0xff) == 0x89 && f[1] == 'P' && f[2] == 'N' && f[3] == 'G') return "png";
        if (f.length > 6 && f[0] == 'G' && f[1] == 'I' && f[2] == 'F' && f[3] == '8') return "gif";
        return null;
    }

    /** GET: uploaded images, catalogue pictures, track audio (the URL carries the track's secret token). */
    synchronized Media media(String path) {
        if (path.startsWith("upload/")) return uploads.get(path.substring(7));
        if (path.startsWith("pic/") && path.endsWith(".png")) {
            String name = path.substring(4, path.length() - 4);
            byte[] png = pics.get(name);
            return png == null ? null : new Media("image/png", png);
        }
        if (path.startsWith("audio/") && path.endsWith(".mp3")) {
            String[] p = path.substring(6, path.length() - 4).split("-");
            try {
                long id = Long.parseLong(p[0]);
                if (p.length == 2 && p[1].equals(audioTokens.get(id)))
                    return new Media("audio/mpeg", StubServer.silentMp3((int) l(tracks.get(id).d, "seconds")));
            } catch (NumberFormatException ignored) { }
        }
        return null;
    }

    private String pic(String name) {
        if (!pics.containsKey(name)) pics.put(name, StubServer.png(160, 160, name.hashCode()));
        return base + "pic/" + name + ".png";
    }

    // ---------------------------------------------------------------- catalogue

    private void load(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("discount_tiers")) {
            JsonObject t = e.getAsJsonObject();
            tiers.add(new int[]{(int) l(t, "n_choose_count"), (int) l(t, "coupon_discount")});
        }
        tiers.sort((a, b) -> a[0] - b[0]);
        Map<String, Long> tagIds = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("tags")) {
            JsonObject t = e.getAsJsonObject();
            Rec r = add(tags, 0);
            r.d.addProperty("name", s(t, "name"));
            r.d.addProperty("tag_pic", pic(s(t, "pic")));
            r.d.addProperty("type", s(t, "type"));
            tagIds.put(s(t, "name"), r.id);
        }
        Map<String, Long> albumIds = new HashMap<>();
        for (Object[] c : copies(seed.getAsJsonArray("albums"))) {
            JsonObject t = (JsonObject) c[0];
            int n = (Integer) c[1];
            Rec a = add(albums, 0);
            a.d.addProperty("name", x(t, "name", n));
            a.d.addProperty("sub_title", x(t, "sub_title", n));
            a.d.addProperty("album_desc", x(t, "desc", n));
            a.d.addProperty("copyright_user_name", x(t, "author", n));
            a.d.addProperty("copyright_user_desc", x(t, "author_desc", n));
            a.d.addProperty("copyright_user_pic", pic(x(t, "author_pic", n)));
            a.d.add("title_pics", one(pic(x(t, "pic", n))));
            a.d.addProperty("real_price", l(t, "real_price"));
            a.d.addProperty("public_price", l(t, "public_price"));
            a.d.addProperty("item_type", ALBUM);
            a.d.addProperty("sales_count", 0);
            a.d.addProperty("sales_start_time", a.created);
            a.d.addProperty("state", 1);
            a.d.add("album_tags", tagList(t, tagIds));
            if (t.has("hot") && t.get("hot").getAsBoolean()) hot.add(a.id);
            int episode = 0;
            for (Object[] tc : copies(t.getAsJsonArray("tracks"))) {
                JsonObject tt = (JsonObject) tc[0];
                int m = (Integer) tc[1];
                Rec tr = add(tracks, 0);
                tr.d.addProperty("name", x(tt, "name", m));
                tr.d.addProperty("detail_desc", x(tt, "desc", m));
                boolean free = (tt.has("free") && tt.get("free").getAsBoolean()) || m <= l(tt, "free_first");
                tr.d.addProperty("try_on_state", free ? 1 : 0);
                tr.d.addProperty("state", 1);
                tr.d.addProperty("sales_start_time", tr.created);
                tr.d.add("item_tags", new JsonArray());
                tr.d.addProperty("album_id", a.id);
                tr.d.addProperty("episode", ++episode);
                tr.d.addProperty("seconds", Math.max(1, l(tt, "seconds")));
                audioTokens.put(tr.id, hex(bytes(8)));
            }
            a.d.addProperty("item_count", episode);
            a.d.addProperty("track_count", episode);
            albumIds.put(s(a.d, "name"), a.id);
        }
        for (Object[] c : copies(seed.getAsJsonArray("packages"))) {
            JsonObject t = (JsonObject) c[0];
            int n = (Integer) c[1];
            Rec p = add(packages, 0);
            p.d.addProperty("name", x(t, "name", n));
            p.d.addProperty("sub_title", x(t, "sub_title", n));
            p.d.addProperty("desc", x(t, "desc", n));
            p.d.add("title_pics", one(pic(x(t, "pic", n))));
            p.d.addProperty("real_price", l(t, "real_price"));
            p.d.addProperty("public_price", l(t, "public_price"));
            p.d.addProperty("item_type", PACKAGE);
            JsonArray ids = new JsonArray();
            for (JsonElement an : t.getAsJsonArray("albums")) {
                Long id = albumIds.get(an.getAsString().replace("{n}", "" + n));
                if (id == null) throw new IllegalArgumentException("seed: no album " + an + " for package " + n);
                ids.add(id);
            }
            p.d.add("album_ids", ids);
            if (t.has("hot") && t.get("hot").getAsBoolean()) hot.add(p.id);
        }
        for (Object[] c : copies(seed.getAsJsonArray("goods"))) {
            JsonObject t = (JsonObject) c[0];
            int n = (Integer) c[1];
            Rec g = add(goods, 0);
            g.d.addProperty("name", x(t, "name", n));
            g.d.addProperty("sub_title", x(t, "sub_title", n));
            g.d.addProperty("detail_desc", x(t, "desc", n));
            g.d.add("title_pics", one(pic(x(t, "pic", n))));
            for (String k : new String[]{"real_price", "public_price", "storage", "freight"}) g.d.addProperty(k, l(t, k));
            g.d.addProperty("sales_count", 0);
            g.d.addProperty("item_type", GOODS);
            g.d.add("tags", tagList(t, tagIds));
            if (t.has("hot") && t.get("hot").getAsBoolean()) hot.add(g.id);
        }
        for (Object[] c : copies(seed.getAsJsonArray("meetups"))) {
            JsonObject t = (JsonObject) c[0];
            int n = (Integer) c[1];
            Rec m = add(meetups, 0);
            m.d.addProperty("name", x(t, "name", n));
            m.d.addProperty("summary", x(t, "summary", n));
            m.d.addProperty("desc", x(t, "desc", n));
            m.d.addProperty("image_url", pic(x(t, "pic", n)));
            m.d.addProperty("points", l(t, "points"));
            m.d.addProperty("place", x(t, "place", n));
            m.d.addProperty("start_time", m.created + n * 7L * 24 * 3600 * 1000);
            m.d.addProperty("end_time", m.created + n * 7L * 24 * 3600 * 1000 + 3 * 3600 * 1000);
            m.d.add("tags", tagList(t, tagIds));
        }
        for (String[] kind : new String[][]{{"banners"}, {"ads"}}) {
            for (JsonElement e : seed.getAsJsonArray(kind[0])) {
                JsonObject t = e.getAsJsonObject();
                Rec b = add(kind[0].equals("ads") ? ads : banners, 0);
                b.d.addProperty("name", s(t, "name"));
                b.d.addProperty("image_url", pic(s(t, "pic")));
                b.d.addProperty("redirect_type", s(t, "redirect_type"));
                b.d.addProperty("redirect_value", s(t, "redirect_value"));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("hot_search")) add(hotKeys, 0).d.addProperty("content", e.getAsString());
        provinces = seed.getAsJsonArray("provinces");
    }

    /** Expands templates: [template, copy number] for copies 1..N, copy by copy across the templates. */
    private static List<Object[]> copies(JsonArray templates) {
        List<Object[]> out = new ArrayList<>();
        int max = 0;
        for (JsonElement e : templates) max = Math.max(max, copiesOf(e.getAsJsonObject()));
        for (int n = 1; n <= max; n++)
            for (JsonElement e : templates) if (n <= copiesOf(e.getAsJsonObject())) out.add(new Object[]{e.getAsJsonObject(), n});
        return out;
    }

    private static int copiesOf(JsonObject t) { return t.has("copies") ? t.get("copies").getAsInt() : 1; }

    private static String x(JsonObject t, String k, int n) { return s(t, k).replace("{n}", "" + n); }

    private static JsonArray tagList(JsonObject t, Map<String, Long> tagIds) {
        JsonArray out = new JsonArray();
        if (t.has("tags")) for (JsonElement e : t.getAsJsonArray("tags")) {
            Long id = tagIds.get(e.getAsString());
            if (id == null) throw new IllegalArgumentException("seed: unknown tag " + e);
            out.add(id);
        }
        return out;
    }

    private Predicate<Rec> tagged(Req r, String key) {
        long tag = r.l("tag_id", 0);
        return x -> tag == 0 || x.d.getAsJsonArray(key).contains(new com.google.gson.JsonPrimitive(tag));
    }

    private JsonElement search(Req r) {
        String q = r.s("content", "").trim().toLowerCase();
        JsonObject o = new JsonObject();
        String[] keys = {"album_list", "package_list", "meetup_list", "good_list"};
        List<TreeMap<Long, Rec>> tables = Arrays.asList(albums, packages, meetups, goods);
        for (int i = 0; i < keys.length; i++) {
            JsonArray list = new JsonArray();
            if (!q.isEmpty()) for (Rec x : desc(tables.get(i).values()))
                if (s(x.d, "name").toLowerCase().contains(q)) list.add(tables.get(i) == meetups ? meetup(x, 0) : rec(x));
            o.add(keys[i], list);
        }
        return o;
    }

    private JsonObject meetup(Rec m, long uid) {
        JsonObject o = rec(m);
        o.addProperty("is_sign", signups.contains(m.id + ":" + uid) ? 1 : 0);
        return o;
    }

    private List<Rec> tracksOf(long albumId) { return filter(tracks.values(), t -> l(t.d, "album_id") == albumId); }

    private static boolean free(Rec t) { return l(t.d, "try_on_state") == 1; }

    private JsonArray freeTracks(List<Long> albumIds) {
        JsonArray out = new JsonArray();
        for (Long id : albumIds) for (Rec t : tracksOf(id)) if (free(t)) out.add(track(t, 0));
        return out;
    }

    /** A track as AudioBean; its url is filled only when the uid may listen (free track or owned album). */
    private JsonObject track(Rec t, long uid) {
        JsonObject d = copy(t.d);
        boolean open = free(t) || owns(uid, l(t.d, "album_id"));
        d.addProperty("url", open ? base + "audio/" + t.id + "-" + audioTokens.get(t.id) + ".mp3" : "");
        return rec(t, d);
    }

    private String firstPic(Rec item) {
        JsonArray p = item.d.getAsJsonArray("title_pics");
        return p.size() == 0 ? "" : p.get(0).getAsString();
    }

    // ---------------------------------------------------------------- comments and favourites

    private JsonArray commentList(List<Rec> list) {
        JsonArray out = new JsonArray();
        for (Rec c : list) {
            JsonObject o = head(c);
            User u = users.get(c.uid);
            JsonObject ud = new JsonObject();
            ud.addProperty("nickname", s(u.ud, "nickname"));
            ud.addProperty("avatar_url", s(u.ud, "avatar_url"));
            JsonObject user = new JsonObject();
            user.addProperty("id", u.id);
            user.add("user_data", ud);
            o.add("user", user);
            JsonObject op = new JsonObject();
            op.addProperty("message", s(c.d, "message"));
            op.addProperty("like_count", l(c.d, "like_count"));
            o.add("op_data", op);
            out.add(o);
        }
        return out;
    }

    private JsonElement liked(Req r, String key) {
        long id = r.l(key), uid = optUid(r);
        JsonArray out = new JsonArray();
        for (Rec c : desc(comments.values()))
            if (l(c.d, key) == id && likes.contains(c.id + ":" + uid)) out.add(c.id);
        return out;
    }

    private JsonElement like(Req r, boolean add) {
        User u = user(r);
        Rec c = comments.get(r.l("comment_id"));
        if (c == null) throw new Api(NOT_FOUND, "评论不存在");
        String key = c.id + ":" + u.id;
        if (add) {
            if (!likes.add(key)) throw new Api(NOT_ALLOWED, "已经点过赞了");
            c.d.addProperty("like_count", l(c.d, "like_count") + 1);
            return new JsonArray();
        }
        if (likes.remove(key)) c.d.addProperty("like_count", Math.max(0, l(c.d, "like_count") - 1));
        return null;
    }

    private Rec favOf(long uid, long trackId) {
        for (Rec f : favs.values()) if (f.uid == uid && l(f.d, "track_id") == trackId) return f;
        return null;
    }

    private JsonElement favList(User u, Req r) {
        JsonArray out = new JsonArray();
        for (Rec f : cursor(favs, r, f -> f.uid == u.id)) {
            JsonObject o = head(f);
            o.addProperty("data_id", l(f.d, "track_id"));
            JsonObject op = new JsonObject();
            op.addProperty("item_name", s(f.d, "item_name"));
            op.addProperty("track_time", s(f.d, "track_time"));
            o.add("op_data", op);
            out.add(o);
        }
        r.top.addProperty("total_count", filter(favs.values(), f -> f.uid == u.id).size());
        return out;
    }

    // ---------------------------------------------------------------- cart, checkout, orders

    private Rec item(int type, long id) {
        if (type == ALBUM) return find(albums, id, "专辑不存在");
        if (type == PACKAGE) return find(packages, id, "专辑包不存在");
        throw new Api(PARAM, "参数错误：item_type");
    }

    private List<Long> albumsOf(int type, Rec item) { return type == PACKAGE ? ids(item.d, "album_ids") : Arrays.asList(item.id); }

    private boolean owned(User u, int type, Rec item) {
        for (Long id : albumsOf(type, item)) if (!u.owned.containsKey(id)) return false;
        return true;
    }

    boolean owns(long uid, long albumId) {
        User u = users.get(uid);
        return u != null && u.owned.containsKey(albumId);
    }

    /** The data of a cart or order line for an item. */
    private JsonObject line(Rec item, int type, long count) {
        JsonObject d = new JsonObject();
        d.addProperty("item_id", item.id);
        d.addProperty("item_type", type);
        d.addProperty("name", s(item.d, "name"));
        d.add("title_pics", item.d.get("title_pics"));
        d.addProperty("public_price", l(item.d, "public_price"));
        d.addProperty("real_price", l(item.d, "real_price"));
        d.addProperty("total_count", count);
        return d;
    }

    private JsonObject lineRec(Rec item, int type, long count) {
        JsonObject o = new JsonObject();
        o.addProperty("id", seq++);
        o.add("data", line(item, type, count));
        return o;
    }

    private JsonObject lineOf(Rec cartLine) {
        JsonObject d = copy(cartLine.d);
        d.remove("is_selected");
        JsonObject o = new JsonObject();
        o.addProperty("id", seq++);
        o.add("data", d);
        return o;
    }

    /** [selected count, total, discounted total, discount tier index or -1]. */
    private double[] cartTotals(User u) {
        int count = 0;
        double total = 0;
        for (Rec c : cart.values())
            if (c.uid == u.id && l(c.d, "is_selected") == 1) { count++; total += l(c.d, "real_price"); }
        int tier = -1;
        for (int i = 0; i < tiers.size(); i++) if (tiers.get(i)[0] <= count) tier = i;
        double real = tier < 0 ? total : Math.round(total * tiers.get(tier)[1] * 10) / 100.0;
        return new double[]{count, total, real, tier};
    }

    private JsonElement cartPage(User u) {
        JsonArray lines = new JsonArray();
        int all = 0;
        for (Rec c : desc(cart.values())) if (c.uid == u.id) { lines.add(rec(c)); all++; }
        double[] t = cartTotals(u);
        int tier = (int) t[3];
        JsonObject d = new JsonObject();
        d.addProperty("item_count", all);
        d.addProperty("selected_item_count", (int) t[0]);
        d.addProperty("total_price", money(t[1]));
        d.addProperty("coupon_value", money(t[1] - t[2]));
        d.addProperty("real_total_price", money(t[2]));
        d.addProperty("ship_fee_coupon_value", 0);
        d.addProperty("coupon_avaliable_msg", tier < 0 ? "" : "已满" + tiers.get(tier)[0] + "件专辑，享" + tiers.get(tier)[1] + "折");
        d.add("coupon_tips", new JsonArray());
        JsonObject summary = new JsonObject();
        summary.addProperty("id", u.id);
        summary.addProperty("uid", u.id);
        summary.addProperty("created_at", u.created);
        summary.addProperty("updated_at", now());
        summary.add("data", d);
        JsonObject o = new JsonObject();
        o.add("order", lines);
        o.add("shopping_cart", one(summary));
        o.add("current_discount_info", tier < 0 ? new JsonArray() : one(tier(tier)));
        o.add("next_discount_info", tier + 1 < tiers.size() ? one(tier(tier + 1)) : new JsonArray());
        return o;
    }

    private JsonObject tier(int i) {
        JsonObject d = new JsonObject();
        d.addProperty("n_choose_count", tiers.get(i)[0]);
        d.addProperty("coupon_discount", tiers.get(i)[1]);
        JsonObject o = new JsonObject();
        o.add("data", d);
        return o;
    }

    private JsonElement select(Req r, int selected) {
        User u = user(r);
        Set<Long> ids = idSet(r.need("order_ids"));
        for (Rec c : cart.values()) if (c.uid == u.id && ids.contains(c.id)) c.d.addProperty("is_selected", selected);
        return cartPage(u);
    }

    /** Replaces the uid's pending checkout of one kind; answers BuyRightNowPage. */
    private JsonElement checkout(Map<Long, Rec> pending, User u, JsonArray lines, double total) {
        Rec co = newRec(u.id);
        co.d.add("lines", lines);
        co.d.addProperty("total_price", money(total));
        pending.put(u.id, co);
        JsonObject d = new JsonObject();
        d.addProperty("total_price", money(total));
        return one(rec(co, d));
    }

    private Rec pending(Map<Long, Rec> pending, User u) {
        Rec co = pending.get(u.id);
        if (co == null) throw new Api(NOT_ALLOWED, "没有待支付的结算");
        return co;
    }

    /** A gift order of the item at its price; a checkout leaves it unpaid, a pay pays it as its order_pay_type says. */
    private JsonElement gift(Req r, int type, String key, boolean pay) {
        User u = user(r);
        if (!pay) r.f.remove("order_pay_type");
        Rec item = item(type, r.l(key));
        JsonArray lines = new JsonArray();
        lines.add(lineRec(item, type, 1));
        return placeOrder(u, r, "gift", lines, l(item.d, "real_price"), 0, null, null);
    }

    /**
     * Creates an order. Wallet payment (100) needs enough balance and completes at once; WeChat (1) or no pay type
     * leaves the order unpaid (state 1): nothing here confirms it.
     */
    private JsonElement placeOrder(User u, Req r, String kind, JsonArray lines, double total, double freight,
                                   JsonObject address, Runnable placed) {
        int pay = r.i("order_pay_type", 0);
        if (pay != 0 && pay != PAY_WX && pay != PAY_BALANCE) throw new Api(PARAM, "不支持的支付方式");
        if (pay == PAY_BALANCE && u.balance + 1e-9 < total) throw new Api(NOT_ALLOWED, "余额不足");
        Rec o = add(orders, u.id);
        o.d.addProperty("kind", kind);
        o.d.addProperty("state", UNPAID);
        o.d.addProperty("pay_type", pay);
        o.d.addProperty("total_price", money(total));
        o.d.addProperty("freight", money(freight));
        long count = 0;
        JsonArray pics = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject d = e.getAsJsonObject().getAsJsonObject("data");
            count += l(d, "total_count");
            JsonArray p = d.getAsJsonArray("title_pics");
            if (p != null && p.size() > 0) pics.add(p.get(0));
        }
        o.d.addProperty("total_count", count);
        o.d.add("title_pics", pics);
        o.d.add("lines", lines);
        if (address != null) o.d.add("address", address);
        if (placed != null) placed.run();
        if (pay == PAY_BALANCE) {
            String name = s(lines.get(0).getAsJsonObject().getAsJsonObject("data"), "name");
            u.balance = Math.round((u.balance - total) * 100) / 100.0;
            txn(u, -total, "购买《" + name + "》" + (lines.size() > 1 ? "等" + lines.size() + "件" : ""));
            paid(o);
            r.msg = "支付成功";
        }
        return payAnswer(o, pay);
    }

    /** DepositPage: the order or deposit id; for WeChat opaque prepay values that no payment ever answers. */
    private JsonElement payAnswer(Rec o, int pay) {
        JsonObject d = new JsonObject();
        boolean wx = pay == PAY_WX;
        d.addProperty("state", l(o.d, "state"));
        d.addProperty("total_price", o.d.get("total_price").getAsNumber());
        // Every WeChat field here is made up. partnerid and package_value are fixed text,
        // prepay_id is built from the order id, and noncestr and sign are random hex. So sign is
        // not a signature computed over the other fields, as a WeChat Pay sign is, and no WeChat
        // prepay order stands behind these values.
        d.addProperty("partnerid", wx ? "stub-partner" : "");
        d.addProperty("prepay_id", wx ? "stub-prepay-" + o.id : "");
        d.addProperty("package_value", wx ? "Sign=WXPay" : "");
        d.addProperty("noncestr", wx ? hex(bytes(16)) : "");
        d.addProperty("timestamp", wx ? String.valueOf(now() / 1000) : "");
        d.addProperty("sign", wx ? hex(bytes(16)).toUpperCase() : "");
        return one(rec(o, d));
    }

    /** What a payment notice does for an unpaid order or deposit. Reached by no endpoint (see StubServer.paymentNotice). */
    synchronized boolean paymentNotice(long id) {
        Rec o = orders.get(id);
        if (o == null || l(o.d, "state") != UNPAID) return false;
        paid(o);
        return true;
    }

    private void paid(Rec o) {
        o.d.addProperty("state", PAID);
        o.updated = now();
        User u = users.get(o.uid);
        String kind = s(o.d, "kind");
        if ("deposit".equals(kind)) {
            double fee = dv(o.d, "total_price");
            u.balance = Math.round((u.balance + fee) * 100) / 100.0;
            txn(u, fee, "充值");
            return;
        }
        for (JsonElement e : o.d.getAsJsonArray("lines")) {
            JsonObject d = e.getAsJsonObject().getAsJsonObject("data");
            int type = (int) l(d, "item_type");
            long itemId = l(d, "item_id"), count = l(d, "total_count");
            if (type == GOODS) {
                Rec g = goods.get(itemId);
                g.d.addProperty("storage", Math.max(0, l(g.d, "storage") - count));
                g.d.addProperty("sales_count", l(g.d, "sales_count") + count);
                continue;
            }
            Rec item = item(type, itemId);
            item.d.addProperty("sales_count", l(item.d, "sales_count") + 1);
            if ("gift".equals(kind)) makeGift(u, o, d);
            else grant(u, type, item);
        }
    }

    private void grant(User u, int type, Rec item) {
        for (Long id : albumsOf(type, item)) if (!u.owned.containsKey(id)) u.owned.put(id, now());
    }

    private void makeGift(User u, Rec order, JsonObject line) {
        Rec c = newRec(0);
        String code;
        do { code = couponCode(); } while (coupons.containsKey(code));
        c.d.addProperty("coupon_code", code);
        c.d.addProperty("coupon_item_name", s(line, "name"));
        c.d.add("item_id", line.get("item_id"));
        c.d.add("item_type", line.get("item_type"));
        c.d.addProperty("start_time", c.created);
        c.d.addProperty("end_time", c.created + COUPON_TTL);
        Rec g = add(gifts, u.id);
        g.d.addProperty("name", s(line, "name"));
        JsonArray p = line.getAsJsonArray("title_pics");
        g.d.addProperty("pic", p.size() > 0 ? p.get(0).getAsString() : "");
        g.d.add("item_price", line.get("real_price"));
        g.d.addProperty("take_state", 0);
        g.d.add("item_id", line.get("item_id"));
        g.d.add("item_type", line.get("item_type"));
        g.d.addProperty("coupon_code", code);
        g.d.addProperty("order_id", order.id);
        c.d.addProperty("gift_id", g.id);
        coupons.put(code, c);
    }

    private String couponCode() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 10; i++) b.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return b.toString();
    }

    private void txn(User u, double value, String desc) {
        Rec t = add(txns, u.id);
        t.d.addProperty("value", money(value));
        t.d.addProperty("desc", desc);
    }

    private Rec order(long id) {
        Rec o = orders.get(id);
        if (o == null || "deposit".equals(s(o.d, "kind"))) throw new Api(NOT_FOUND, "订单不存在");
        return o;
    }

    // ---------------------------------------------------------------- goods settlement

    private JsonElement settlePage(User u, Rec s) {
        Rec g = goods.get(l(s.d, "goods_id"));
        long count = l(s.d, "count");
        JsonObject line = line(g, GOODS, count);
        line.addProperty("is_selected", 1);
        JsonObject order = new JsonObject();
        order.addProperty("id", s.id);
        order.add("data", line);
        JsonObject ud = new JsonObject();
        ud.addProperty("total_price", money(l(g.d, "real_price") * count + l(g.d, "freight")));
        ud.addProperty("freight", l(g.d, "freight"));
        ud.addProperty("total_count", count);
        ud.addProperty("coupon_info", "");
        JsonObject res = new JsonObject();
        res.add("order", one(order));
        res.add("item_info", one(rec(g)));
        res.add("user_order", one(rec(s, ud)));
        JsonArray addr = new JsonArray();
        List<Rec> list = addressesOf(u.id);
        if (!list.isEmpty()) addr.add(rec(list.get(0)));
        res.add("user_address", addr);
        return res;
    }

    private JsonElement count(Req r, int step) {
        User u = user(r);
        Rec s = pendingGoods.get(u.id);
        if (s == null || s.id != r.l("item_id")) throw new Api(NOT_FOUND, "结算不存在");
        long n = l(s.d, "count") + step;
        if (n < 1) throw new Api(NOT_ALLOWED, "至少购买一件");
        if (n > l(goods.get(l(s.d, "goods_id")).d, "storage")) throw new Api(NOT_ALLOWED, "库存不足");
        s.d.addProperty("count", n);
        return settlePage(u, s);
    }

    private JsonElement payGoods(Req r) {
        User u = user(r);
        Rec s = pending(pendingGoods, u);
        Rec g = goods.get(l(s.d, "goods_id"));
        long count = l(s.d, "count");
        if (count > l(g.d, "storage")) throw new Api(NOT_ALLOWED, "库存不足");
        JsonObject a = new JsonObject();
        a.addProperty("contact_user_name", r.need("full_name"));
        a.addProperty("contact_phone", r.need("phone"));
        a.addProperty("address_detail", r.need("street"));
        for (String k : new String[]{"province", "city", "district", "province_code", "city_code", "district_code", "post_code"})
            a.addProperty(k, r.s(k, ""));
        a.addProperty("gender", r.l("gender", 0));
        JsonArray lines = new JsonArray();
        lines.add(lineRec(g, GOODS, count));
        return placeOrder(u, r, "goods", lines, l(g.d, "real_price") * count + l(g.d, "freight"), l(g.d, "freight"), a,
                () -> pendingGoods.remove(u.id));
    }

    // ---------------------------------------------------------------- gifts and codes

    private Rec coupon(String code) {
        Rec c = coupons.get(code.trim().toUpperCase());
        if (c == null) throw new Api(NOT_FOUND, "兑换码不存在");
        if (c.d.has("used_by") || l(c.d, "end_time") < now() || l(c.d, "start_time") > now())
            throw new Api(NOT_ALLOWED, "兑换码已使用或已过期");
        return c;
    }

    private JsonObject couponData(Rec c) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"coupon_item_name", "start_time", "end_time", "coupon_code", "item_id", "item_type"}) d.add(k, c.d.get(k));
        return d;
    }

    private JsonElement redeem(Req r) {
        User u = user(r);
        Rec c = coupon(r.need("coupon"));
        c.d.addProperty("used_by", u.id);
        c.updated = now();
        int type = (int) l(c.d, "item_type");
        grant(u, type, item(type, l(c.d, "item_id")));
        Rec x = add(exchanges, u.id);
        x.d = couponData(c);
        Rec g = gifts.get(l(c.d, "gift_id"));
        if (g != null) {
            g.d.addProperty("take_state", 3);
            g.updated = now();
        }
        r.msg = "兑换成功";
        return null;
    }

    // ---------------------------------------------------------------- addresses

    /** The uid's addresses, the default first, then newest first. */
    private List<Rec> addressesOf(long uid) {
        List<Rec> list = desc(filter(addresses.values(), a -> a.uid == uid));
        list.sort((a, b) -> Long.compare(l(b.d, "state"), l(a.d, "state")));
        return list;
    }

    private void address(Rec a, Req r) {
        for (String k : new String[]{"province", "city", "district", "province_code", "city_code", "district_code", "post_code"})
            if (r.s(k) != null) a.d.addProperty(k, r.s(k));
            else if (!a.d.has(k)) a.d.addProperty(k, "");
        a.d.addProperty("gender", r.l("gender", a.d.has("gender") ? l(a.d, "gender") : 0));
        if (!a.d.has("state")) a.d.addProperty("state", 0);
        if (r.i("state", 0) == 1) makeDefault(a);
        else if (r.s("state") != null) a.d.addProperty("state", 0);
        keepOneDefault(a.uid);
    }

    private void makeDefault(Rec a) {
        for (Rec x : addresses.values()) if (x.uid == a.uid) x.d.addProperty("state", x == a ? 1 : 0);
    }

    private void keepOneDefault(long uid) {
        List<Rec> list = addressesOf(uid);
        if (!list.isEmpty() && l(list.get(0).d, "state") != 1) makeDefault(list.get(0));
    }

    // ---------------------------------------------------------------- hooks and helpers

    synchronized String smsCode(String phone) {
        Captcha c = captchas.get(phone);
        return c == null ? null : c.code;
    }

    private static long now() { return System.currentTimeMillis(); }

    private Rec newRec(long uid) {
        Rec r = new Rec();
        r.id = seq++;
        r.uid = uid;
        r.created = r.updated = now();
        return r;
    }

    private Rec add(TreeMap<Long, Rec> table, long uid) {
        Rec r = newRec(uid);
        table.put(r.id, r);
        return r;
    }

    private static Rec find(TreeMap<Long, Rec> table, long id, String msg) {
        Rec r = table.get(id);
        if (r == null) throw new Api(NOT_FOUND, msg);
        return r;
    }

    private static JsonObject head(Rec r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("uid", r.uid);
        o.addProperty("created_at", r.created);
        o.addProperty("updated_at", r.updated);
        return o;
    }

    static JsonObject rec(Rec r, JsonObject data) {
        JsonObject o = head(r);
        o.add("data", data);
        return o;
    }

    static JsonObject rec(Rec r) { return rec(r, r.d); }

    private static JsonArray recs(Collection<Rec> list) {
        JsonArray out = new JsonArray();
        for (Rec r : list) out.add(rec(r));
        return out;
    }

    private static JsonArray one(Object o) {
        JsonArray a = new JsonArray();
        if (o instanceof JsonElement) a.add((JsonElement) o);
        else a.add(String.valueOf(o));
        return a;
    }

    private static JsonObject copy(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) c.add(e.getKey(), e.getValue());
        return c;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e instanceof JsonNull ? "" : e.getAsString();
    }

    static long l(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e instanceof JsonNull ? 0 : e.getAsLong();
    }

    static double dv(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e instanceof JsonNull ? 0 : e.getAsDouble();
    }

    /** Money in yuan: whole amounts as integers, others rounded to fen. */
    static Number money(double v) {
        double r = Math.round(v * 100) / 100.0;
        return r == Math.rint(r) ? (Number) (long) r : (Number) r;
    }

    private static List<Long> ids(JsonObject o, String k) {
        List<Long> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsLong());
        return out;
    }

    private static Set<Long> idSet(String csv) {
        Set<Long> out = new HashSet<>();
        if (csv != null) for (String p : csv.split(",")) {
            if (p.trim().isEmpty()) continue;
            try { out.add(Long.parseLong(p.trim())); } catch (NumberFormatException e) { throw new Api(PARAM, "参数错误：" + p); }
        }
        return out;
    }

    private static List<Rec> filter(Collection<Rec> list, Predicate<Rec> keep) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : list) if (keep.test(r)) out.add(r);
        return out;
    }

    private static List<Rec> desc(Collection<Rec> list) {
        List<Rec> out = new ArrayList<>(list);
        java.util.Collections.reverse(out);
        return out;
    }

    private static int limit(Req r) {
        int limit = r.i("limit", 20);
        return limit <= 0 ? 20 : Math.min(limit, 100);
    }

    /** Cursor paging: newest first, ids below the cursor (the last id of the previous page); none = from the top. */
    private static List<Rec> cursor(TreeMap<Long, Rec> table, Req r, Predicate<Rec> keep) {
        long cursor = r.l("cursor", 0);
        int limit = limit(r);
        List<Rec> out = new ArrayList<>();
        for (Rec x : (cursor > 0 ? table.headMap(cursor, false) : table).descendingMap().values()) {
            if (out.size() >= limit) break;
            if (keep.test(x)) out.add(x);
        }
        return out;
    }

    /** Page paging, 1-based. */
    private static <T> List<T> page(List<T> all, Req r) {
        int limit = limit(r), page = Math.max(1, r.i("page", 1));
        int from = Math.min(all.size(), (page - 1) * limit);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private static JsonArray page(JsonArray all, Req r) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : all) list.add(e);
        JsonArray out = new JsonArray();
        for (JsonElement e : page(list, r)) out.add(e);
        return out;
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x & 0xff));
        return s.toString();
    }
}
