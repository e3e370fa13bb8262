/*
 * Covers PostTopicActivity opened from the social tab's publish button and from the article list.
 * pick() taps the first grid cell, checks that the picker activity was started, and feeds its
 * result back with one Media built from picture()'s PNG; the screen then uploads the picture
 * before the post can go out. Tests check the stored post (detail, label, tag id and picture
 * size), and that deselecting the first tag sends an empty tag id. They also check that a 500 from
 * the create route keeps the screen open with a failure toast, and the empty-content and
 * logged-out paths. The host field keeps the activity openPost opened, so the first test can
 * refresh the social list afterwards.
 */
package com.priritra.dfmeishi.mvp.publish.postTopic;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.JsonObject;
import com.priritra.dfmeishi.NewScreenTestBase;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.article.ArticleListActivity;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.module.mine.MineListsTest;
import com.priritra.dfmeishi.module.publish.PublishWizardTest;
import com.priritra.dfmeishi.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PostTopicActivity as the older home and social tabs open it (type 1): pictures first, then the post. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PostTopicTest extends ScreenTest {

    @Test
    public void aPostGoesUpWithItsPictureAndTheFirstTag() throws Exception {
        loginOld(1002);
        PostTopicActivity post = openPost();
        // Tags come from the server; waiting for the flow layout's children ensures the first tag,
        // which the stored tag_id "1" shows was selected, is in place before posting.
        waitFor("tags", () -> post.mFlowLayout.getChildCount() > 0);
        pick(post, picture("dish.png"));
        type(post, R.id.et_content, "刚学会的拉面");
        click(post, R.id.post_topic_fabu);
        waitForToast("发布成功，审核通过即可显示");
        assertTrue(post.isFinishing());

        List<JsonObject> mine = store.where("posts", "user_id", "1002");
        // The newest of user 1002's posts is the last row the store returns.
        JsonObject row = mine.get(mine.size() - 1);
        assertEquals("刚学会的拉面", Store.text(row, "detail"));
        assertEquals("1", Store.text(row, "label"));
        assertEquals("1", Store.text(row, "tag_id"));
        // The post's first image URL is looked up in the images table to prove the picked file was
        // uploaded with content.
        String url = row.getAsJsonArray("image_list").get(0).getAsJsonObject().get("image").getAsString();
        JsonObject image = store.find("images", "url", url);
        assertTrue(Store.number(image, "size") > 0);

        // back on the social tab, a pull shows it first
        SwipeRefreshLayout refresh = host.findViewById(R.id.newpost_srl);
        // SwipeRefreshLayout keeps its refresh listener in a private field, so it is read by
        // reflection and called directly, as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        RecyclerView posts = host.findViewById(R.id.newpost_rv);
        // Each poll lays the host out again so the list binds the refreshed rows; the first row
        // must start with the poster's nickname and contain the new text.
        waitFor("the post in the list", () -> {
            PublishWizardTest.layout(host);
            return MineListsTest.texts(posts).startsWith("小厨娘|") && MineListsTest.texts(posts).contains("|刚学会的拉面");
        });
    }

    @Test
    public void withTheTagDeselectedThePostGoesUpWithoutOne() throws Exception {
        loginOld(1002);
        PostTopicActivity post = openPost();
        waitFor("tags", () -> post.mFlowLayout.getChildCount() > 0);
        // Clicking the first tag toggles it off, so the post is stored with an empty tag_id.
        post.mFlowLayout.getChildAt(0).performClick();
        pick(post, picture("dish.png"));
        type(post, R.id.et_content, "不选标签");
        click(post, R.id.post_topic_fabu);
        waitForToast("发布成功，审核通过即可显示");
        assertEquals("", Store.text(store.find("posts", "detail", "不选标签"), "tag_id"));
    }

    @Test
    public void aPostTheServerFailsSaysSoAndStays() throws Exception {
        loginOld(1002);
        // The create route answers 500, so the post fails after the picture has gone up.
        server.route("/home/post/create", ex -> new MockResponse().setResponseCode(500));
        PostTopicActivity post = openPost();
        waitFor("tags", () -> post.mFlowLayout.getChildCount() > 0);
        pick(post, picture("dish.png"));
        type(post, R.id.et_content, "发不出去");
        click(post, R.id.post_topic_fabu);
        waitForToast("发布失败");
        // On failure the screen stays open so the user can try again.
        assertFalse(post.isFinishing());
    }

    @Test
    public void withoutContentNothingIsSentAndLoggedOutTheLoginOpens() throws Exception {
        // the article list's publish button opens the screen for its type without asking for a login
        ArticleListActivity list = open(ArticleListActivity.class, new Intent(app(), ArticleListActivity.class).putExtra("type", 2));
        // The article list's publish button opens the screen for type 2 without checking the
        // login.
        click(list, R.id.article_title_right);
        PostTopicActivity post = openStarted(PostTopicActivity.class);
        // With no content the publish tap only shows the empty-content toast.
        click(post, R.id.post_topic_fabu);
        assertEquals("内容不能为空", toast());

        waitFor("tags", () -> post.mFlowLayout.getChildCount() > 0);
        pick(post, picture("dish.png"));
        type(post, R.id.et_content, "没登录也想发");
        // The post count is taken before the logged-out tap, so the comparison below shows no row
        // was added.
        int before = store.rows("posts").size();
        click(post, R.id.post_topic_fabu);
        // Logged out, publishing starts LoginActivity; the picture upload that already ran still
        // reports success once answers drain.
        started(LoginActivity.class);
        NewScreenTestBase.waitForAnswers();
        assertEquals("上传成功！", toast());
        assertEquals(before, store.rows("posts").size());
    }

    /**
     * Set by openPost so a test can return to the social tab after the post screen closes.
     */
    private PanelHostActivity host;

    /** The social tab's publish button opens the screen (logged out it only says so). */
    private PostTopicActivity openPost() throws Exception {
        host = open(PanelHostActivity.class);
        ((RadioButton) host.findViewById(R.id.cll_mod_main_tab_shoppingcart)).setChecked(true);
        // The publish button sits on the social tab, so that tab is checked first.
        click(host, R.id.header_name_fabu);
        return openStarted(PostTopicActivity.class);
    }

    /** The album answers with the picture, as the picker does. */
    static void pick(PostTopicActivity post, File file) throws Exception {
        // Clicking grid position 0 asks for a picture; the started Intent must target
        // PickerActivity and is answered with RESULT_CODE and a select_result list.
        post.etSgv.performItemClick(null, 0, 0);
        Intent picker = shadowOf(post).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<Media> picked = new ArrayList<>();
        // The Media is built from the real file's path, name and length, so the screen uploads
        // actual bytes.
        picked.add(new Media(file.getPath(), file.getName(), 1, file.length(), 1));
        shadowOf(post).receiveResult(picker, PickerActivity.RESULT_CODE,
                new Intent().putParcelableArrayListExtra("select_result", picked));
    }

    /** A small real PNG in the app's cache, as a picked picture. */
    static File picture(String name) throws Exception {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 16x16 bitmap compressed to PNG gives a real image with a size above 0, which the
            // first test checks on the stored picture.
            android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
