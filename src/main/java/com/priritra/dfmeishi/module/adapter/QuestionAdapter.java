/*
 * Shows a RecyclerView of questions. Each row has the answerer's portrait, name and short
 * introduction, plus the question's time and text. The row's button opens the question detail page
 * through EasteatRouter. A tap on the whole row goes to the listener set with
 * setItemClickListener, which the inner holder reads at click time along with the adapter's
 * getItem.
 */
package com.priritra.dfmeishi.module.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.QuestionBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.interfaces.OnRecycleViewItemClickListener;
import com.priritra.dfmeishi.utils.ImageUtil;

import java.util.ArrayList;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.MyViewHolder>{

	private ArrayList<QuestionBean> questions;
	private Activity activity;
	private OnRecycleViewItemClickListener itemClickListener;

	public QuestionAdapter(Activity activity, ArrayList<QuestionBean> questions) {
		this.questions = questions;
		this.activity = activity;
	}

	/**
	 * 创建ViewHolder
	 */
	@Override
	public QuestionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		// With a null root, the row is inflated without the layout params a parent would supply.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_list,null);


		MyViewHolder myViewHolder = new MyViewHolder(view);
		return myViewHolder;
	}


	// 设置值
	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {

		QuestionBean question = questions.get(position);
		// Each of the three branches sets the portrait, name and introduction, so a recycled
		// holder never keeps values from its previous question.
		if (question.getQuestioner() != null) {
			if (question.getAnser() !=null){
				// The portrait URL and the introduction must be non-null here, since equals is
				// called on them; an empty string falls back to the default portrait or to the
				// placeholder text.
				if (!question.getAnser().getPotraitUrl().equals("")) {
					ImageUtil.loadCircleImageView(activity,question.getAnser().getPotraitUrl(),holder.potraitCV,R.mipmap.default_potrait);
				}else {
					Glide.with(activity).load(R.mipmap.default_potrait).into(holder.potraitCV);
				}
				holder.nameTV.setText(question.getAnser().getName());

				if (!question.getAnser().getJianjie().equals("")){
					holder.tv_brief_introduction.setText(question.getAnser().getJianjie());
				}else {
					holder.tv_brief_introduction.setText("该导师暂无更多信息");
				}
			}else{
				Glide.with(activity).load(R.mipmap.default_potrait).into(holder.potraitCV);
				holder.nameTV.setText("");
				holder.tv_brief_introduction.setText("");
			}

		}else {
			// Resource id 0 clears the image instead of loading a default.
			holder.potraitCV.setImageResource(0);
			holder.nameTV.setText("");
			holder.tv_brief_introduction.setText("");
		}
		holder.timeTV.setText((question.getTime()));
		holder.descTV.setText((question.getDesc().trim()));

		// The listener is replaced on every bind and captures this bind's position, so a recycled
		// button opens the question it now shows.
		holder.btn_Audit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EasteatRouter.routeToQuestionDetailPage(activity,getItem(position));
			}
		});

	}

	// 返回个数
	@Override
	public int getItemCount() {
		return questions.size();
	}



	public class MyViewHolder extends RecyclerView.ViewHolder
			implements View.OnClickListener{
	    public ImageView potraitCV;
		private Button btn_Audit;
		private TextView tv_brief_introduction;
		public TextView nameTV;
	    public TextView timeTV;
	    public TextView descTV;
	    public TextView anserNameTV;
	    public TextView valueTV;

	    public MyViewHolder(View view) {
	        super(view);
			btn_Audit= (Button) view.findViewById(R.id.btn_Audit);
			tv_brief_introduction = (TextView) view.findViewById(R.id.tv_brief_introduction);
			potraitCV = (ImageView) view.findViewById(R.id.cv_potrait);
	        nameTV = (TextView) view.findViewById(R.id.tv_name);
	        timeTV = (TextView) view.findViewById(R.id.tv_time);
	        descTV = (TextView) view.findViewById(R.id.tv_question);
	        anserNameTV = (TextView) view.findViewById(R.id.tv_anser);
	        valueTV = (TextView) view.findViewById(R.id.tv_value);
			view.setOnClickListener(this);
        }

		/**
		 * 点击事件
		 */
		@Override
		public void onClick(View view) {

			int pos =getAdapterPosition();
			Log.e("onClick: ","getAdapterPosition是几"  +  pos);
			// Any position below 1 becomes 0: NO_POSITION (-1) and 0 both map to 0, while 3 stays
			// 3.
			if (pos - 1 < 0) {
				pos = 0;
			}
			if(itemClickListener!=null)
				itemClickListener.onItemClick(pos,getItem(pos));
		}
	}

	public QuestionBean getItem(int position) {
		return questions.get(position);
	}

	/**
	 * Can be called after rows exist, because clicks read this field when they happen.
	 */
	public void setItemClickListener(OnRecycleViewItemClickListener l){
		this.itemClickListener = l;
	}

}
