/*
 * Fetches its notice list itself. The constructor posts the stored token, and the success callback
 * replaces the private list and notifies the view. The list is empty before the reply arrives and
 * after an unparseable one. Rows keep no holder and look up the time and content views on every
 * getView.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.message.SystemResult;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.TimeUtil;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 系统通知: the signed-in user's system notices. The adapter loads them itself when created
 * (home/my/noticelist with the stored token) and shows each notice's time and text.
 */
public class SystemNotifyActivityAdapter extends BaseAdapter {

    private final Context context;
    private final List<SystemResult.DataBean> notices = new ArrayList<>();

    public SystemNotifyActivityAdapter(Context context) {
        this.context = context;
        // Each construction sends a new request; with no reload method, getting a fresh list means
        // creating a new adapter.
        load();
    }

    private void load() {
        OkGo.post(EasteatConfig.MINE_MESSAGE_NOTICE_LIST)
                .tag(context)
                .params("token", SPUtil.getString(context, "token", ""), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        SystemResult result = GsonUtil.getInstance().json2Bean(s, SystemResult.class);
                        // Clearing first means a failed parse or missing data shows an empty list
                        // rather than keeping old notices.
                        notices.clear();
                        if (result != null && result.getData() != null) {
                            notices.addAll(result.getData());
                        }
                        // This runs on every success, the empty case included, so the list view
                        // always redraws to match.
                        notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public SystemResult.DataBean getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.system_notification_item, null);
        }
        SystemResult.DataBean notice = notices.get(position);
        // Both views are found again on each bind because no holder is kept, which costs two
        // lookups per row.
        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_mine_message_system_notification_item_time);
        TextView tvContent = (TextView) convertView.findViewById(R.id.tv_mine_message_system_notification_item_content);
        // A null update time gives a blank date, and the explicit blank also replaces text left by
        // a recycled row.
        tvTime.setText(notice.getUpdate_time() == null ? "" : TimeUtil.formatDate(notice.getUpdate_time()));
        tvContent.setText(notice.getContent());
        return convertView;
    }
}
