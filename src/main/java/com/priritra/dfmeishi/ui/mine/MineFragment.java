/*
 * Builds the Mine tab from the login flag and one request. Without a login it draws a single login
 * row. With one it posts to MINE and turns the JSON answer into account, order and service
 * sections. Fields are read through text and number, so missing or null values become "" or 0
 * instead of throwing. onHiddenChanged reruns loadData whenever the tab is shown again while a
 * presenter exists.
 */
package com.priritra.dfmeishi.ui.mine;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.presenter.RequestPresenter;
import com.priritra.dfmeishi.ui.fragment.TabFragment;
import com.priritra.dfmeishi.utils.SpUtils;

/**
 * "Mine" tab of MainActivity. A guest sees the way to log in; a logged-in user the "my" page of the
 * server (home/my/index): name, membership, order and message counts, and the entries to the own
 * screens. The page is asked for again each time the tab comes back, so a login made meanwhile
 * shows. A token the server no longer knows counts as logged out.
 */
public class MineFragment extends TabFragment<MineFragment.MinePresenter> {

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected String title() {
        return "我的";
    }

    @Override
    protected void loadData() {
        // SpUtils.isLogin is checked locally, and a stale token is caught only when the answer
        // carries code 1000.
        if (SpUtils.isLogin()) {
            presenter.loadMine();
        } else {
            showGuest();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The presenter check skips calls before onViewCreated and after onDestroyView, when the
        // presenter is null.
        if (!hidden && presenter != null) {
            loadData();
        }
    }

    public void showGuest() {
        loaded();
        // Clearing first replaces any page that was drawn for a logged-in user.
        content.removeAllViews();
        LinearLayout account = section("未登录");
        row(account, "登录 / 注册", "登录后查看会员、订单与消息", opener(LoginActivity.class, null));
    }

    public void onMineLoaded(JsonObject answer) {
        // text returns "" for a missing code, so the comparison needs no null check.
        if (text(answer, "code").equals("1000")) {
            showGuest();
            return;
        }
        // Data that is absent, null or not an object counts as failure. It shows the answer's msg,
        // or an empty message when msg is missing.
        JsonObject data = answer.has("data") && answer.get("data").isJsonObject()
                ? answer.getAsJsonObject("data") : null;
        if (data == null) {
            showMessage(text(answer, "msg"));
            return;
        }
        loaded();
        content.removeAllViews();
        // A missing userinfo becomes an empty object, so every user field then reads as "".
        JsonObject user = data.has("userinfo") ? data.getAsJsonObject("userinfo") : new JsonObject();
        String avatar = text(user, "avatar_image");
        Bundle avatarExtras = new Bundle();
        avatarExtras.putString("avatar_image", avatar);

        // The nickname is the account section's heading, so an empty nickname leaves a blank
        // heading.
        LinearLayout account = section(text(user, "nick_name"));
        row(account, membership(data), null, opener(MineVipActivity.class, null));
        row(account, "个人资料", text(user, "username"), opener(PersonalDataActivity.class, avatarExtras));

        LinearLayout orders = section("我的订单");
        // For example, order_nopay 3 shows "待付款 3", and a missing count shows the label followed
        // by a bare space.
        row(orders, "待付款 " + text(data, "order_nopay"), null, orderOpener(1));
        row(orders, "待发货 " + text(data, "order_nodelivery"), null, orderOpener(2));
        row(orders, "待收货 " + text(data, "order_okdelivery"), null, orderOpener(3));
        // defaultType 0 is the all-orders row, and 1 to 3 match the three status rows above it.
        row(orders, "全部订单", null, orderOpener(0));

        LinearLayout own = section("我的服务");
        // The unread counts for each kind go to the message screen as extras, while the row itself
        // shows the total message_num.
        Bundle counts = new Bundle();
        counts.putInt("notice", number(data, "noread_notice"));
        counts.putInt("order", number(data, "noread_order"));
        counts.putInt("discuss", number(data, "noread_discuss"));
        counts.putInt("noread_pay", number(data, "noread_pay"));
        row(own, "消息", "未读 " + number(data, "message_num"), opener(MineMessAgeActivity.class, counts));
        row(own, "我的收藏", null, opener(MyCollectionActivity.class, null));
        row(own, "我的书架", null, opener(BookshelfActivity.class, null));
        row(own, "设置", null, opener(SettingActivity.class, avatarExtras));
    }

    /** "VIP会员 至 <end>" while a VIP membership runs, else the offer to become one. */
    public static String membership(JsonObject data) {
        // The end date is read only from the first element of endtime_vip, and only when that is a
        // non-empty array. Otherwise a member gets the plain label.
        if (number(data, "isvipmember") == 1 && data.has("endtime_vip") && data.get("endtime_vip").isJsonArray()
                && data.getAsJsonArray("endtime_vip").size() > 0) {
            return "VIP会员 至 " + com.priritra.dfmeishi.utils.AppUtils.formatDate(
                    text(data.getAsJsonArray("endtime_vip").get(0).getAsJsonObject(), "end_date"));
        }
        if (number(data, "isvipmember") == 1) {
            return "VIP会员";
        }
        return "开通会员";
    }

    private android.view.View.OnClickListener orderOpener(int type) {
        Bundle extras = new Bundle();
        extras.putInt("defaultType", type);
        return opener(AllOrderActivity.class, extras);
    }

    static String text(JsonObject object, String field) {
        JsonElement e = object.get(field);
        // A primitive gives its string form, an object or array gives its JSON text, and an absent
        // field or JSON null gives "".
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int number(JsonObject object, String field) {
        try {
            // For example, 5 or "5" gives 5, while "", "5.0" or an object gives 0.
            return Integer.parseInt(text(object, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static class MinePresenter extends RequestPresenter<MineFragment> {

        public MinePresenter(MineFragment view) {
            super(view);
        }

        public void loadMine() {
            // The request carries tokenParams, and the answer goes to onMineLoaded as a raw
            // JsonObject.
            post(EasteatConfig.MINE, tokenParams(), JsonObject.class, view::onMineLoaded);
        }

        @Override
        protected void onFailure(String msg) {
            view.showMessage(msg);
        }
    }
}
