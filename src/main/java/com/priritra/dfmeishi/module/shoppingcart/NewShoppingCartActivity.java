package com.priritra.dfmeishi.module.shoppingcart;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.core.FireflyActivity;
import com.priritra.dfmeishi.utils.ViewUtil;

/**
 * The shopping cart as a screen of its own (from the shop and the mine page): a title bar over
 * ShoppingCartFragment, which checks out through the new order screen.
 */
public class NewShoppingCartActivity extends FireflyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_shopping_cart);
        TextView title = (TextView) ViewUtil.findById(this, R.id.tv_common_title_content);
        ImageView back = (ImageView) ViewUtil.findById(this, R.id.iv_common_title_left);
        title.setText("购物车");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_new_shopping_cart, ShoppingCartFragment.newInstance(true))
                    .commit();
        }
    }
}
