/*
 * Edits the recipe form's steps in place. Each row's description field goes to
 * IngredientRowAdapter.bindInput with a setter that writes into the row's UpMenuBean. Picture taps
 * and delete taps go to one listener with an action code and the step's position, which is looked
 * up at the time of the tap. editMode is shared by all rows and decides whether the delete icons
 * show; toggleEditMode redraws every row so the change appears at once.
 */
package com.priritra.dfmeishi.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.UpMenuBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The recipe form's steps: the step number, its photo (a tap asks for a picture, action 2), its
 * description typed straight into the row's bean, and a delete icon in edit mode (action 1).
 */
public class StepAdapter extends BaseQuickAdapter<UpMenuBean, BaseViewHolder> {

    /** action 1 = delete the step, 2 = pick the step's photo. */
    public interface OnStepListener {
        void onStepAction(int pos, int action);
    }

    private OnStepListener onStepListener;
    /**
     * Starts false, so the delete icons stay hidden until the first toggle.
     */
    private boolean editMode;

    public StepAdapter() {
        super(R.layout.adapter_publish_step);
    }

    public void setOnStepListener(OnStepListener listener) {
        this.onStepListener = listener;
    }

    /** Shows or hides the delete icons of every step. */
    public void toggleEditMode() {
        editMode = !editMode;
        // Rebinds all rows, since only convert sets the delete icon's visibility.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, final UpMenuBean item) {
        // Numbering follows the data order, so after step 2 is deleted the old step 3 shows "步骤2"
        // once the rows are rebound.
        holder.setText(R.id.tv_step_number, "步骤" + (getData().indexOf(item) + 1));
        ImageView picture = holder.getView(R.id.img_step_pic);
        if (TextUtils.isEmpty(item.getImg_pic())) {
            // Set explicitly so a reused row does not keep the previous step's photo.
            picture.setImageResource(R.mipmap.pic_tianjiatupian);
        } else {
            ImageLoader.Companion.loadImage(getContext(), item.getImg_pic(), picture);
        }
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(item, 2);
            }
        });
        EditText content = holder.getView(R.id.et_step_content);
        // The row's text field gets the current content, and the setter writes later edits back
        // into this item.
        IngredientRowAdapter.bindInput(content, item.getContent(), new IngredientRowAdapter.Setter() {
            @Override
            public void set(String value) {
                item.setContent(value);
            }
        });
        ImageView delete = holder.getView(R.id.img_step_delete);
        delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(item, 1);
            }
        });
    }

    private void report(UpMenuBean item, int action) {
        // Looked up when the tap happens so the position stays right after other steps are
        // removed; an item no longer in the data gives -1, and then nothing is sent.
        int pos = getData().indexOf(item);
        if (onStepListener != null && pos >= 0) {
            onStepListener.onStepAction(pos, action);
        }
    }
}
