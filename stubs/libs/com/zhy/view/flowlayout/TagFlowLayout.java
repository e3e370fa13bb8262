// Stand-in for FlowLayout (hongyang flowlayout-lib, not served): com.zhy.view.flowlayout.TagFlowLayout, a FlowLayout
// of tags from a TagAdapter; a tap toggles a tag's selection (the view's selected state), getSelectedList() tells which.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * In this stub a tap only flips the tag view's selected state, ignoring the max_select attribute,
 * with no tag click or select listeners and no TagView wrapper, unlike the library's
 * TagFlowLayout.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter<?> mTagAdapter;
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        adapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            if (preChecked.contains(i)) {
                mSelectedView.add(i);
                tagView.setSelected(true);
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectedView.remove(position)) {
                        v.setSelected(false);
                    } else {
                        mSelectedView.add(position);
                        v.setSelected(true);
                    }
                }
            });
            addView(tagView);
        }
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }
}
