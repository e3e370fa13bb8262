/*
 * Lists recipe cooking steps for editing, one row per upload bean. Each row has a numbered title,
 * a multi-line text field, and either an image or a tap-to-pick prompt, depending on whether the
 * bean is marked successful. A tap on either view passes the row's position and bean to the
 * hosting context, which must implement CaipuStepTwoAdapterCallback. Typed text is written back
 * into the bean when the field loses focus, so the bean list holds the edited state that rows are
 * rebuilt from.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.publish.UploadImageBean;
import com.priritra.dfmeishi.module.publish.CaipuStepTwoAdapterCallback;
import com.priritra.dfmeishi.utils.ImageUtil;

import java.util.List;

    public class CaipuStepTwoAdapter extends BaseAdapter {

        private Context mContext;
        private List<UploadImageBean> imageBeans;
        private CaipuStepTwoAdapterCallback callback;

        public CaipuStepTwoAdapter(Context mContext, List<UploadImageBean> imageBeans) {
            super();
            this.mContext = mContext;
            this.imageBeans = imageBeans;
            // The context itself is used as the callback. A context that doesn't implement the
            // interface throws ClassCastException here.
            this.callback=(CaipuStepTwoAdapterCallback) mContext;
        }

        public int getCount() {
            // A null list shows no rows. getItem still assumes the list is non-null.
            return (imageBeans == null) ? 0 : imageBeans.size();
        }

        public Object getItem(int position) {

            return imageBeans.get(position);
        }

        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(final int position,View convertView, ViewGroup parent) {
            final Holder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_caipu_step_layout, null);
                viewHolder = new Holder();
                viewHolder.tvStep = (TextView) convertView.findViewById(R.id.tv_step_num);
                viewHolder.tvImg = (TextView) convertView.findViewById(R.id.tv_step_pick_img);
                viewHolder.etInfo = (EditText) convertView.findViewById(R.id.et_step_edit_info);
                viewHolder.ivImg = (ImageView) convertView.findViewById(R.id.iv_pickphoto);
                convertView.setTag(viewHolder);
            }
            else {
                viewHolder = (Holder) convertView.getTag();
            }

            final UploadImageBean uploadImageBean=imageBeans.get(position);
            // Clears the bitmap left from the row's previous item, so it isn't shown while the new
            // image loads or when this bean has none.
            viewHolder.ivImg.setImageBitmap(null);

            if (uploadImageBean.isSuccess()) {
                viewHolder.tvImg.setVisibility(View.GONE);
                viewHolder.ivImg.setVisibility(View.VISIBLE);
                // A bean flagged local is loaded from its URL through ImageUtil. Otherwise the
                // file at its path is decoded with BitmapFactory on this thread.
                if(uploadImageBean.isLocal()){
                    ImageUtil.loadImagView(mContext, uploadImageBean.getImgUrl(), viewHolder.ivImg);
                }else {
                    viewHolder.ivImg.setImageBitmap(BitmapFactory.decodeFile(uploadImageBean.getImgPath()));
                }

            } else {
                viewHolder.tvImg.setVisibility(View.VISIBLE);
                viewHolder.ivImg.setVisibility(View.GONE);
            }

            // These input settings are applied on every bind. Together they make the field wrap
            // and grow downward instead of scrolling sideways on one line.
            viewHolder.etInfo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            viewHolder.etInfo.setGravity(Gravity.TOP);
            viewHolder.etInfo.setSingleLine(false);
            viewHolder.etInfo.setHorizontallyScrolling(false);
            // Step numbers start at 1, so position 0 shows step 1.
            viewHolder.tvStep.setText("烹调步骤" + (position + 1));

            // Listeners are replaced on each bind, so a recycled row reports its current position
            // and bean rather than those of its previous item.
            viewHolder.ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.gotoPickPhoto(position,uploadImageBean);
                }
            });

            viewHolder.tvImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.gotoPickPhoto(position,uploadImageBean);
                }
            });


            // A null or empty info value shows an empty field.
            viewHolder.etInfo.setText(TextUtils.isEmpty(uploadImageBean.getInfo()) ? "" : uploadImageBean.getInfo());
            // Save the typed step text into the bean when the field loses focus
            viewHolder.etInfo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // The text is trimmed before it is saved. An edit is stored only when
                        // focus leaves the field, so text in a field that still has focus is not
                        // in the bean yet.
                        uploadImageBean.setInfo(viewHolder.etInfo.getText().toString().trim());
                        viewHolder.etInfo.clearFocus();
                    } else {
                        viewHolder.etInfo.requestFocus();
                    }
                }
            });
            return convertView;
        }

    class Holder{
            EditText etInfo;
            ImageView ivImg;
            TextView tvStep,tvImg;

        }
}
