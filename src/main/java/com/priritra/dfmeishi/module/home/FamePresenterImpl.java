/*
 * Sends the home "fame" list requests and turns their JSON replies into calls on the attached
 * view. The two request methods put their arguments into HttpParams and pass the subscription
 * returned by RequestUtils.stringRequest to addSubscribe. The replies arrive later as EventBus
 * MessageEvents. The subscriber method parses each event message according to its type and passes
 * the parsed data list to the matching view setter.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Context;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.home.Fame;
import com.priritra.dfmeishi.bean.home.FameListLimit;
import com.priritra.dfmeishi.mvp.home.IFameListPresenter;
import com.priritra.dfmeishi.mvp.home.IFameListView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamePresenterImpl extends MvpBasePresenter<IFameListView> implements IFameListPresenter {

	private Context context;

	public FamePresenterImpl(Context context) {
		this.context = context;
	}

	@Override
	public void getFameListLimit(String label,String name,int mlistfamelimit) {
		HttpParams params = new HttpParams();
		params.put("label", label);
		params.put("name", name);
		addSubscribe(RequestUtils.stringRequest("https://api.meal-service.example/home/fame/list_list", null, params, mlistfamelimit));
	}

	@Override
	public void getFameList(String label, String grade, String offset, String num,String name,int mgetfamelist) {
		// When no view is attached, no request is built or sent.
		if (isViewAttached()) {
			HttpParams params = new HttpParams();
			params.put("label", label);
			params.put("grade", grade);
			params.put("offset", offset);
			params.put("num", num);
			params.put("name", name);
			addSubscribe(RequestUtils.stringRequest("https://api.meal-service.example/home/fame/flist", null, params, mgetfamelist));
		}
	}

	/**
	 * Runs on the main thread because it calls view methods directly. Cases 5008 and 5009 both
	 * parse FameListLimit but fill different view lists, while case 5018 parses Fame. Any other
	 * event type falls through the switch and is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void recevieNewsData(MessageEvent event) {
		switch (event.getEventType()) {
		case 5008:

			FameListLimit artiser  = GsonUtil.getInstance().json2Bean(event.getEventMsg(), FameListLimit.class);
			getView().setFameArtiserListView(artiser.data);
			break;
			
		case 5009:
			FameListLimit enterpriser  = GsonUtil.getInstance().json2Bean(event.getEventMsg(), FameListLimit.class);
			getView().setFameEnterpriserListView(enterpriser.data);
			break;
			
			
		case 5018:
			Fame fame = GsonUtil.getInstance().json2Bean(event.getEventMsg(), Fame.class);
			getView().setFameListView(fame.data);
			break;
		}
	}


}
