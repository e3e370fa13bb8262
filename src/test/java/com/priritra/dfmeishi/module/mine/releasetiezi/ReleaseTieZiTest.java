/*
 * Starts the post editor directly for user 1002 and sends a post with a title, rich-text body and
 * one picture, then checks the row the server stored. It also checks that a missing title or an
 * empty body only toasts and stores nothing. The picture is handed to the picker library's
 * `finishSelect` callback as if the user had chosen it, and the label change shows the editor
 * accepted it.
 */
package com.priritra.dfmeishi.module.mine.releasetiezi;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.model.PictureConfig;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.account.ScreenTest;
import com.priritra.dfmeishi.server.Store;
import com.yalantis.ucrop.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import static com.priritra.dfmeishi.module.consultingservice.ConsultingServiceTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older post editor (ReleaseTieZiActivity), which nothing in the program opens, as Android starts it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReleaseTieZiTest extends ScreenTest {

    @Test
    public void aPostWithItsPictureIsHeldOnTheServer() throws Exception {
        loginOld(1002);
        ReleaseTieZiActivity post = open(ReleaseTieZiActivity.class);
        type(post, R.id.et_title, "开业第一周");
        ((RichEditor) post.findViewById(R.id.post_reit)).setHtml("<p>翻台三次</p>");
        click(post, R.id.tv_step_pick_img);
        // This delivers a one-item selection to the callback that the tap on the pick button set
        // up, so the tap must come first.
        PictureConfig.getInstance().finishSelect(Collections.singletonList(new LocalMedia(picture(), 1)));
        waitFor("the picture", () -> "已添加图片".contentEquals(((TextView) post.findViewById(R.id.tv_step_pick_img)).getText()));
        click(post, R.id.upload_voice_release_img);
        // Sending ends with the editor finishing itself and a success toast.
        waitFor("posted", post::isFinishing);
        assertEquals("发布成功", toast());

        List<JsonObject> posts = store.rows("posts");
        // The post just sent is the last row in the store's posts.
        JsonObject held = posts.get(posts.size() - 1);
        assertEquals("开业第一周|<p>翻台三次</p>|1|1002", Store.text(held, "title") + "|" + Store.text(held, "detail") + "|"
                + Store.text(held, "label") + "|" + Store.text(held, "user_id"));
        String image = Store.text(held.getAsJsonArray("image_list").get(0).getAsJsonObject(), "image");
        // The picture is uploaded, and the stored image is a URL under the server's upload path
        // rather than the local file.
        assertTrue(image, image.startsWith("http://img.appserver.example/upload/"));
    }

    @Test
    public void aPostWithoutTitleOrBodyIsNotSent() throws Exception {
        loginOld(1002);
        ReleaseTieZiActivity post = open(ReleaseTieZiActivity.class);
        // The post count before sending is kept, so the final check proves neither attempt added a
        // row.
        int posts = store.rows("posts").size();
        ((RichEditor) post.findViewById(R.id.post_reit)).setHtml("<p>正文</p>");
        // A body without a title is refused with the title prompt.
        click(post, R.id.upload_voice_release_img);
        assertEquals("请输入标题", toast());
        type(post, R.id.et_title, "标题");
        ((RichEditor) post.findViewById(R.id.post_reit)).setHtml("");
        click(post, R.id.upload_voice_release_img);
        assertEquals("请输入正文", toast());
        assertEquals(posts, store.rows("posts").size());
    }
}
