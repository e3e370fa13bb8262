/*
 * Grid adapter over picture paths that adds an "add" cell until the limit is reached. Each picture
 * cell loads its image and has a delete button that removes the path from the shared list.
 */
package com.priritra.dfmeishi.module.imageviewpic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class PictureSetAddAdapter extends BaseAdapter {

	private Context context;

	private List<String> list = new ArrayList<String>();
	private boolean show = false;
	private int num = 6;// 总的图片

	/**
	 * Returns the picture count, or 1 when the list is null or empty.
	 */
	public int getList() {
		if (this.list != null && this.list.size() > 0) {
			return this.list.size();
		} else {
			return 1;
		}
	}

	public PictureSetAddAdapter(Context context, int num) {
		this.num = num;
		this.context = context;
	}

	/**
	 * A null argument is ignored. Otherwise the given list is kept by reference.
	 */
	public void setList(List<String> list) {
		if (list != null) {
			this.list = list;
		}
	}

	@Override
	public int getCount() {
		// Returns the pictures plus one add cell, with no add cell when full. With num 6: 3
		// pictures give 4 cells, and 6 pictures give 6.
		if (this.list != null) {
			if (this.list.size() == num) {
				return this.list.size();
			}
			return this.list.size() + 1;
		}
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// This is valid only for picture positions. The add cell's position is beyond the list.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call, and convertView is not reused.
		View v = LayoutInflater.from(context).inflate(R.layout.item_publish_pic, null);
		ImageView pic = (ImageView) v.findViewById(R.id.item_publish_pic_img);
		ImageView del = (ImageView) v.findViewById(R.id.item_publish_pic_del);
		ImageView add = (ImageView) v.findViewById(R.id.item_publish_pic_img_occupied);
		if (position < list.size()) {
			add.setVisibility(View.GONE);
			pic.setVisibility(View.VISIBLE);
			ImageUtil.loadroadImageView(context, list.get(position), pic);
			del.setVisibility(View.VISIBLE);
			del.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Removing from the shared list changes the caller's list as well, and then
					// the grid is redrawn.
					list.remove(position);
					notifyDataSetChanged();
				}
			});
		} else {
			if (show == true) {
				add.setVisibility(View.GONE);
			} else {
				add.setVisibility(View.VISIBLE);
			}
		}
		// The show flag records fullness as of the last getView call, and later add cells read it.
		if (list.size() >= num) {
			show = true;
		} else {
			show = false;
		}
		return v;
	}

}
