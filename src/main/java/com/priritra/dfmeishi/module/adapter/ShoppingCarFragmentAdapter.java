/*
 * Shows the shopping cart as one row per merchant, each holding a nested swipeable list of that
 * merchant's goods, and turns taps on those goods into cart edits sent through the presenter. The
 * outer RecyclerView adapter binds a merchant's title and logo and gives its list view a fresh
 * GoodsAdapter over that merchant's goods. Every edit (add, reduce, toggle or swipe-delete) first
 * checks the static ShoppingCartFragment.isBack flag, and otherwise only shows a too-frequent tip.
 * Neither adapter changes carBean; both only read it when binding or handling a tap.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shoppingcar.ShoppingCarBean;
import com.priritra.dfmeishi.module.shoppingcart.ShoppingCartFragment;
import com.priritra.dfmeishi.mvp.shoppingcart.IShoppingCartPresenter;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.swipemenulistview.MySwipeMenu;
import com.priritra.dfmeishi.widiget.swipemenulistview.MySwipeMenuCreator;
import com.priritra.dfmeishi.widiget.swipemenulistview.MySwipeMenuItem;
import com.priritra.dfmeishi.widiget.swipemenulistview.MySwipeMenuListView;

import java.util.List;

public class ShoppingCarFragmentAdapter extends RecyclerView.Adapter<ShoppingCarFragmentAdapter.ViewHolder> {
    private Context context;
    /**
     * Expected to have non-null data; the getters on it are chained without null checks, except
     * for the cart list in getItemCount.
     */
    private ShoppingCarBean carBean;
    private ShoppingCarBean.DataBean.CartBean cartBean;
    private int currentPosition;
    private IShoppingCartPresenter presenter;

    public ShoppingCarFragmentAdapter(Context context, ShoppingCarBean carBean, IShoppingCartPresenter presenter) {
        this.context = context;
        this.carBean = carBean;
        this.presenter = presenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(context, R.layout.fragment_shoppingcar_merchant_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind creates a new GoodsAdapter for the merchant, so the nested list reflects the
        // goods list in carBean at bind time.
        cartBean = carBean.getData().getCart().get(position);
        currentPosition = position;
        holder.tvName.setText(cartBean.getTitle());
        ImageUtil.loadImagView(context, cartBean.getLogo_image(), holder.ivPortrait);
        holder.goodsList.setAdapter(new GoodsAdapter(cartBean.getGoods_list()));
    }

    @Override
    public int getItemCount() {
        // Gives zero rows when the cart list is null, but carBean and its data must still be
        // non-null.
        return carBean.getData().getCart() != null ? carBean.getData().getCart().size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private ImageView ivPortrait;
        private MySwipeMenuListView goodsList;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) ViewUtil.findById(itemView, R.id.tv_fragment_shoppingcar_merchant_item_name);
            ivPortrait = (ImageView) ViewUtil.findById(itemView, R.id.iv_fragment_shoppingcar_merchant_item_portrait);
            goodsList = (MySwipeMenuListView) ViewUtil.findById(itemView, R.id.recycler_fragment_shoppingcar_merchant_item_goods);
            // The menu creator and click listener are set once per holder, not per bind. They
            // therefore look up the merchant through getAdapterPosition at click time instead of
            // capturing a position.
            goodsList.setMenuCreator(new MySwipeMenuCreator() {
                @Override
                public void create(MySwipeMenu menu) {
                    MySwipeMenuItem deleteItem = new MySwipeMenuItem(context);
                    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xf9, 0x3f, 0x25)));
                    deleteItem.setWidth(260);
                    deleteItem.setTitle("删除");
                    deleteItem.setTitleColor(Color.WHITE);
                    deleteItem.setTitleSize(18);
                    menu.addMenuItem(deleteItem);
                }
            });
            goodsList.setOnMenuItemClickListener(new MySwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, MySwipeMenu menu, int index) {
                    // A holder no longer bound to a row reports NO_POSITION, and the click is
                    // dropped rather than indexing the cart with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    if (ShoppingCartFragment.isBack) {
                        // Here position is the goods row inside the nested list, while
                        // getAdapterPosition picks the merchant. The goods id is sent with count
                        // "0" and flag "1".
                        presenter.editGoodsCart(carBean.getData().getCart().get((getAdapterPosition())).getGoods_list().get(position).getId(), "0", "1");
                    } else {
                        Tip.showTip(context, "您的操作过于频繁！");
                    }
                    return false;
                }
            });


        }
    }

    /**
     * BaseAdapter over one merchant's goods. The list must be non-null, since getCount reads its
     * size directly.
     */
    class GoodsAdapter extends BaseAdapter {

        private List<ShoppingCarBean.DataBean.CartBean.GoodsListBean> listBeen;


        public GoodsAdapter(List<ShoppingCarBean.DataBean.CartBean.GoodsListBean> listBeen) {
            this.listBeen = listBeen;
        }

        @Override
        public int getCount() {
            return listBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GoodsHolder holder;
            // Uses the same holder-in-tag recycling: the nine views are looked up only when a row
            // is first inflated.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.fragment_shoppingcar_goods_item, null);
                holder = new GoodsHolder();
                holder.fullLine = ViewUtil.findById(convertView, R.id.full_line);
                holder.marginLine = ViewUtil.findById(convertView, R.id.margin_line);
                holder.ivAdd = (ImageView) ViewUtil.findById(convertView, R.id.iv_fragment_shoppingcar_goods_item_add);
                holder.ivReduce = (ImageView) ViewUtil.findById(convertView, R.id.iv_fragment_shoppingcar_goods_item_reduce);
                holder.ivPreview = (ImageView) ViewUtil.findById(convertView, R.id.iv_fragment_shoppingcar_goods_item_preview);
                holder.ivChoose = (ImageView) ViewUtil.findById(convertView, R.id.iv_fragment_shoppingcar_goods_item_status);
                holder.tvCount = (TextView) ViewUtil.findById(convertView, R.id.tv_fragment_shoppingcar_goods_item_number);
                holder.tvPrice = (TextView) ViewUtil.findById(convertView, R.id.tv_fragment_shoppingcar_goods_item_price);
                holder.tvTitle = (TextView) ViewUtil.findById(convertView, R.id.tv_fragment_shoppingcar_goods_item_desc);
                convertView.setTag(holder);
            } else {
                holder = (GoodsHolder) convertView.getTag();
            }

            // Both branches set the state explicitly because a recycled row could still carry the
            // previous item's selection.
            if (listBeen.get(position).isCart_on()) {
                holder.ivChoose.setSelected(true);
            } else {
                holder.ivChoose.setSelected(false);
            }
            // Only the last goods row shows the full-width divider and the others show the inset
            // one. With three goods, rows 0 and 1 get marginLine and row 2 gets fullLine.
            if (position == listBeen.size() - 1) {
                holder.fullLine.setVisibility(View.VISIBLE);
                holder.marginLine.setVisibility(View.GONE);
            } else {
                holder.fullLine.setVisibility(View.GONE);
                holder.marginLine.setVisibility(View.VISIBLE);
            }
            // getCart_num is a String. It is shown as-is here and parsed as an int by the click
            // handlers below.
            holder.tvCount.setText(listBeen.get(position).getCart_num());
            holder.tvTitle.setText(listBeen.get(position).getTitle());
            holder.tvPrice.setText("¥" + listBeen.get(position).getPrice());
            ImageUtil.loadImagView(context, listBeen.get(position).getImage(), holder.ivPreview);

            // Listeners are reattached on every bind so the final position they capture matches
            // the item now in the row.
            holder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ShoppingCartFragment.isBack) {
                        // Sends cart_num + 1, so "3" becomes "4". The third argument follows
                        // cart_on: "1" when true, "2" when false. A non-numeric cart_num makes
                        // Integer.parseInt throw.
                        if (listBeen.get(position).isCart_on()) {
                            presenter.editGoodsCart(listBeen.get(position).getId(), Integer.parseInt(listBeen.get(position).getCart_num()) + 1 + "", "1");
                        } else {
                            presenter.editGoodsCart(listBeen.get(position).getId(), Integer.parseInt(listBeen.get(position).getCart_num()) + 1 + "", "2");
                        }
                    } else {
                        Tip.showTip(context, "您的操作过于频繁！");
                    }
                }
            });
            holder.ivReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ShoppingCartFragment.isBack) {
                        // Works like add but sends cart_num - 1 with the same flag mapping.
                        // Nothing here stops a count of "1" from being sent as "0".
                        if (listBeen.get(position).isCart_on()) {
                            presenter.editGoodsCart(listBeen.get(position).getId(), Integer.parseInt(listBeen.get(position).getCart_num()) - 1 + "", "1");
                        } else {
                            presenter.editGoodsCart(listBeen.get(position).getId(), Integer.parseInt(listBeen.get(position).getCart_num()) - 1 + "", "2");
                        }
                    } else {
                        Tip.showTip(context, "您的操作过于频繁！");
                    }
                }
            });
            holder.ivChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ShoppingCartFragment.isBack) {
                        // Sends the count unchanged with the flag mapping reversed from add and
                        // reduce: "2" when cart_on is true, "1" when false.
                        if (listBeen.get(position).isCart_on()) {
                            presenter.editGoodsCart(listBeen.get(position).getId(), Integer.parseInt(listBeen.get(position).getCart_num()) + "", "2");
                        } else {
                            presenter.editGoodsCart(listBeen.get(position).getId(), Integer.parseInt(listBeen.get(position).getCart_num()) + "", "1");
                        }
                    } else {
                        Tip.showTip(context, "您的操作过于频繁！");
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Per-row view cache for GoodsAdapter, stored in each row's tag.
     */
    class GoodsHolder {
        ImageView ivAdd;
        ImageView ivReduce;
        ImageView ivPreview;
        ImageView ivChoose;
        TextView tvCount;
        TextView tvPrice;
        TextView tvTitle;
        View fullLine;
        View marginLine;
    }
}
