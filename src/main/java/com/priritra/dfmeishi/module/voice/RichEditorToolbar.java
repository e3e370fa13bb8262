/*
 * Attaches a screen's action_* buttons to the matching RichEditor commands. bind creates one
 * instance per screen, and its listeners capture that instance, so the two colour toggles keep
 * their state for as long as the buttons live. Each button is looked up in the activity and
 * skipped when absent, so a layout can carry any subset of the buttons. The insert-image button
 * gets the caller's listener unchanged.
 */
package com.priritra.dfmeishi.module.voice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.priritra.dfmeishi.R;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Wires the formatting buttons (ids action_*) of the rich text screens to their RichEditor.
 * The insert-image button is handed to the screen, which picks and uploads the picture first.
 */
public class RichEditorToolbar {

    private final Activity activity;
    private final RichEditor editor;
    /**
     * Both flags start false, so the first tap on each colour button applies the colour and the
     * second tap restores it.
     */
    private boolean textColorChanged;
    private boolean bgColorChanged;

    private RichEditorToolbar(Activity activity, RichEditor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    /**
     * Must be called after the activity's content view is set, because the buttons are found
     * through findViewById.
     */
    public static void bind(Activity activity, RichEditor editor, View.OnClickListener onInsertImage) {
        new RichEditorToolbar(activity, editor).bindButtons(onInsertImage);
    }

    private void bindButtons(View.OnClickListener onInsertImage) {
        on(R.id.action_undo, new Runnable() { public void run() { editor.undo(); } });
        on(R.id.action_redo, new Runnable() { public void run() { editor.redo(); } });
        on(R.id.action_bold, new Runnable() { public void run() { editor.setBold(); } });
        on(R.id.action_italic, new Runnable() { public void run() { editor.setItalic(); } });
        on(R.id.action_subscript, new Runnable() { public void run() { editor.setSubscript(); } });
        on(R.id.action_superscript, new Runnable() { public void run() { editor.setSuperscript(); } });
        on(R.id.action_strikethrough, new Runnable() { public void run() { editor.setStrikeThrough(); } });
        on(R.id.action_underline, new Runnable() { public void run() { editor.setUnderline(); } });
        // Each heading button passes its level, 1 to 6, to setHeading.
        heading(R.id.action_heading1, 1);
        heading(R.id.action_heading2, 2);
        heading(R.id.action_heading3, 3);
        heading(R.id.action_heading4, 4);
        heading(R.id.action_heading5, 5);
        heading(R.id.action_heading6, 6);
        // The first tap sets red text and flips the flag, the next sets black, and so on
        // alternately.
        on(R.id.action_txt_color, new Runnable() {
            public void run() {
                editor.setTextColor(textColorChanged ? Color.BLACK : Color.RED);
                textColorChanged = !textColorChanged;
            }
        });
        // The background alternates the same way: yellow first, then transparent.
        on(R.id.action_bg_color, new Runnable() {
            public void run() {
                editor.setTextBackgroundColor(bgColorChanged ? Color.TRANSPARENT : Color.YELLOW);
                bgColorChanged = !bgColorChanged;
            }
        });
        on(R.id.action_indent, new Runnable() { public void run() { editor.setIndent(); } });
        on(R.id.action_outdent, new Runnable() { public void run() { editor.setOutdent(); } });
        on(R.id.action_align_left, new Runnable() { public void run() { editor.setAlignLeft(); } });
        on(R.id.action_align_center, new Runnable() { public void run() { editor.setAlignCenter(); } });
        on(R.id.action_align_right, new Runnable() { public void run() { editor.setAlignRight(); } });
        on(R.id.action_insert_bullets, new Runnable() { public void run() { editor.setBullets(); } });
        on(R.id.action_insert_numbers, new Runnable() { public void run() { editor.setNumbers(); } });
        on(R.id.action_blockquote, new Runnable() { public void run() { editor.setBlockquote(); } });
        on(R.id.action_insert_checkbox, new Runnable() { public void run() { editor.insertTodo(); } });
        on(R.id.action_insert_link, new Runnable() { public void run() { askLink(); } });
        // Not routed through on(), because the caller's listener is set directly instead of
        // wrapping an editor command.
        View insertImage = activity.findViewById(R.id.action_insert_image);
        if (insertImage != null) {
            insertImage.setOnClickListener(onInsertImage);
        }
    }

    private void heading(int id, final int level) {
        on(id, new Runnable() { public void run() { editor.setHeading(level); } });
    }

    /**
     * Wraps the Runnable in a click listener. A missing id binds nothing and raises no error.
     */
    private void on(int id, final Runnable action) {
        View button = activity.findViewById(id);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.run();
                }
            });
        }
    }

    private void askLink() {
        final EditText input = new EditText(activity);
        input.setHint("http://");
        new AlertDialog.Builder(activity)
                .setTitle("插入链接")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The input is trimmed. Blank input inserts nothing; otherwise the same
                        // string serves as both the link's address and its visible text.
                        String link = input.getText().toString().trim();
                        if (!TextUtils.isEmpty(link)) {
                            editor.insertLink(link, link);
                        }
                    }
                })
                .show();
    }
}
