/*
 * Screen that shows the name of the first magazine from a list fetched by its presenter. onCreate
 * inflates the layout, finds the text view, then asks the presenter for the list. The presenter
 * calls setmagazinelist with the parsed result, which logs and displays the first entry's name.
 */
package com.priritra.dfmeishi.module.home;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.MagazineBean;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.home.IMagazinePresenter;
import com.priritra.dfmeishi.mvp.home.IMagazineView;

public class MagazineActivity extends FireflyMvpActivity<IMagazinePresenter> implements IMagazineView {

    TextView magazinetv;

    @Override
    protected IMagazinePresenter createPresenter() {
        return new MagazinePresenterlmpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine);
        // The text view is found before the request is sent because setmagazinelist writes to it
        // when the result comes back.
        magazinetv = (TextView) findViewById(R.id.magazinetv);
        presenter.getmagazineList();

    }

    @Override
    public void setmagazinelist(MagazineBean magazineBean) {
        // Both the log line and the text read element 0 of the list.
        Log.d("WOKANKANLISTSHUJU",magazineBean.getData().getList().get(0).getName()+"");
        magazinetv.setText(magazineBean.getData().getList().get(0).getName());
    }
}
