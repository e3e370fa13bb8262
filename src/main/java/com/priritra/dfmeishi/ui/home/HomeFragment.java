/*
 * Fills the home tab from two posts to the same advert list endpoint, told apart by label.
 * LABEL_HOME banners are drawn as pictures above a fixed section of channel rows. LABEL_LAUNCH
 * adverts are renamed field by field and stored in SpUtils without touching the page. Both
 * requests go out on every load and pull, each answer has its own callback, and a failure of
 * either shows through showMessage. bannerTarget maps a banner's type code to the screen and
 * extras it opens.
 */
package com.priritra.dfmeishi.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.priritra.dfmeishi.bean.CaseBannerBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.presenter.RequestPresenter;
import com.priritra.dfmeishi.ui.fragment.TabFragment;
import com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity;
import com.priritra.dfmeishi.ui.mine.WebviewBActivity;
import com.priritra.dfmeishi.ui.shoppingMall.ProductDetailsActivity;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.lib_net.model.HttpParams;

/**
 * Home tab of MainActivity: the home banners (advert label 1), the entries to the home screens, and,
 * in the background, the launch adverts (label 9), which it keeps for LaunchScreenActivity under
 * "advertisementData" in the shape of AdvertisementBean.
 */
public class HomeFragment extends TabFragment<HomeFragment.HomePresenter> {

    /**
     * These are sent as the label field by adverts(): loadBanners uses LABEL_HOME and
     * loadLaunchAdverts uses LABEL_LAUNCH.
     */
    public static final String LABEL_HOME = "1";
    public static final String LABEL_LAUNCH = "9";

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected String title() {
        return "东方美食";
    }

    @Override
    protected void loadData() {
        // Only the banner answer calls loaded() and redraws the page, while the launch answer only
        // writes storage.
        presenter.loadBanners();
        presenter.loadLaunchAdverts();
    }

    public void onBannersLoaded(CaseBannerBean bean) {
        loaded();
        // Clearing keeps repeated loads from appending another banner section and channel section.
        content.removeAllViews();
        LinearLayout banners = section("精选推荐");
        // Null data still builds an empty banner heading, followed by the channel rows.
        if (bean.getData() != null) {
            for (CaseBannerBean.DataBean banner : bean.getData()) {
                // bannerTarget returns null for unknown types, and picture then leaves the image
                // not clickable.
                picture(banners, banner.getImage(), bannerTarget(banner));
            }
        }
        LinearLayout entries = section("频道");
        Bundle recipes = new Bundle();
        recipes.putInt("type", 1);
        row(entries, "菜谱", "名厨菜谱与家常菜", opener(MenuListActivity.class, recipes));
        row(entries, "案例", "餐厅经营案例", opener(CaseListActivity.class, null));
        row(entries, "节气", "二十四节气食谱", opener(SolarTermActivity.class, null));
        row(entries, "电子期刊", "历年期刊", opener(ElectronicJournalActivity.class, null));
        row(entries, "视频", "厨艺视频", opener(VideoListActivity.class, null));
        row(entries, "搜索", "搜索菜谱、案例", opener(SearchActivity.class, null));
    }

    /**
     * What a banner opens, by its type: 2 a product, 4 a case, 5 a recipe, 8 a web page, 11 the
     * membership page; other types open nothing.
     */
    public View.OnClickListener bannerTarget(CaseBannerBean.DataBean banner) {
        Bundle extras = new Bundle();
        // A null type becomes "" because a switch on a null String throws, and "" falls to
        // default.
        String type = banner.getType() == null ? "" : banner.getType();
        switch (type) {
            case "2":
                // Products take the banner's type_id under commodityId, while cases and recipes
                // take it under id.
                extras.putString("commodityId", banner.getType_id());
                return opener(ProductDetailsActivity.class, extras);
            case "4":
                extras.putString("id", banner.getType_id());
                return opener(CaseDetailsActivity.class, extras);
            case "5":
                extras.putString("id", banner.getType_id());
                return opener(RecipeDetailsActivity.class, extras);
            case "8":
                // Web banners use the link field rather than type_id, with an empty title.
                extras.putString("url", banner.getLink());
                extras.putString("title", "");
                return opener(WebviewBActivity.class, extras);
            case "11":
                return opener(OpenMembershipActivity.class, null);
            default:
                return null;
        }
    }

    /**
     * Keeps the launch adverts for the next start; none on the server clears the kept ones, so the
     * launch screen falls back to its own picture.
     */
    public void onLaunchAdvertsLoaded(JsonObject answer) {
        JsonElement data = answer.get("data");
        JsonArray adverts = new JsonArray();
        // Missing or non-array data leaves the list empty, which then removes the stored adverts.
        if (data != null && data.isJsonArray()) {
            for (JsonElement element : data.getAsJsonArray()) {
                // Each element must be a JSON object, because getAsJsonObject throws on anything
                // else.
                JsonObject row = element.getAsJsonObject();
                JsonObject advert = new JsonObject();
                // Renames the server fields to the stored names, type_id to typeID and image to
                // imgurl. A field the row lacks is added as JSON null.
                advert.add("type", row.get("type"));
                advert.add("typeID", row.get("type_id"));
                advert.add("link", row.get("link"));
                advert.add("title", row.get("title"));
                advert.add("imgurl", row.get("image"));
                advert.add("wx_id", row.get("wx_id"));
                adverts.add(advert);
            }
        }
        // For example, an empty or absent data removes the key, and two rows store a two-element
        // JSON array string.
        if (adverts.size() == 0) {
            SpUtils.getInstance().remove("advertisementData");
        } else {
            SpUtils.getInstance().put("advertisementData", adverts.toString());
        }
    }

    public static class HomePresenter extends RequestPresenter<HomeFragment> {

        public HomePresenter(HomeFragment view) {
            super(view);
        }

        public void loadBanners() {
            post(EasteatConfig.ADVERT_LIST, adverts(LABEL_HOME), CaseBannerBean.class, view::onBannersLoaded);
        }

        public void loadLaunchAdverts() {
            // The answer is read as a raw JsonObject so onLaunchAdvertsLoaded can pick and rename
            // the fields itself.
            post(EasteatConfig.ADVERT_LIST, adverts(LABEL_LAUNCH), JsonObject.class, view::onLaunchAdvertsLoaded);
        }

        private static HttpParams adverts(String label) {
            HttpParams params = new HttpParams();
            params.put("label", label);
            // Both labels are sent with status 1.
            params.put("status", 1);
            return params;
        }

        @Override
        protected void onFailure(String msg) {
            // Either request failing shows the same message line and toast.
            view.showMessage(msg);
        }
    }
}
