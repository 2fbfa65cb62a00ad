/*
 * Fetches the channel list in the background and, back on the UI thread, stores it in the static
 * StartActivity.channels and in ChannelDao. doInBackground posts a "vk.app.channelList" request
 * only when the network is up, and onPostExecute reads the JSON string held under "json" in the
 * response map. The user's channel set (type 1) is seeded from channels whose isuser is 1 only
 * when none is stored yet, and the full list is then saved as type 0. If this still leaves no
 * type-1 channels, the same steps run on the built-in R.string.init_data.
 */
package com.vallarex.general.ui;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.vallarex.app.xiangsheng.R;
import com.vallarex.general.bean.Channel;
import com.vallarex.general.db.ChannelDao;
import com.vallarex.general.network.NetworkUtils;
import com.vallarex.general.net.HttpHelper;
import com.vallarex.general.net.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ChannelLoadTask extends AsyncTask<Object, Object, String> {
    final StartActivity activity;
    ChannelLoadTask(StartActivity activity){
        this.activity = activity;
    }

    /**
     * Returns null when offline, which sends handleChannels straight to the built-in data.
     */
    protected String fetchChannelsInBackground(Object... params) {
        String channels = null;
        if (NetworkUtils.isConnected()) {
            // 网络已连接，更新分类数据
            Map<String, String> param = new HashMap<String, String>();
            param = RequestParams.buildParamsWithGzip(param, "vk.app.channelList", "0");
            channels = HttpHelper.getInstance().post("http://api.host.example/vk_app_api/videoURI", param);
        }
        return channels;
    }

    protected void handleChannels(String channels) {
        Gson gson = new Gson();
        List<Channel> users = null;
        // Example: if "json" holds three channels with isuser 1, 0, 1 and no type-1 rows exist
        // yet, two are saved as type 1 and all three as type 0.
        if (channels != null) {
            Map map = gson.fromJson(channels, new MapTypeToken(this).getType());
            if (map != null && map.get("json") != null) {
                StartActivity.channels = gson.fromJson((String) map.get("json"), new ChannelListTypeToken(this).getType());
            }
            // An empty or unparsed server list forces users to null so the fallback below runs;
            // StartActivity.channels keeps any earlier value when "json" is missing.
            if (StartActivity.channels != null && StartActivity.channels.size() > 0) {
                ChannelDao channelDao = new ChannelDao(activity);
                users = channelDao.getChannels(1);
                if (users == null || users.size() == 0) {
                    List<Channel> selectedChannels = new ArrayList<Channel>();
                    for (Channel channel : StartActivity.channels) {
                        if (channel.getIsuser() == 1) {
                            selectedChannels.add(channel);
                        }
                    }
                    channelDao.saveChannels(selectedChannels, 1);
                    users = channelDao.getChannels(1);
                }
                channelDao.saveChannels(StartActivity.channels, 0);
            } else {
                users = null;
            }
        }
        // 没有获取到频道时，使用内置的初始数据
        if (users == null || users.size() == 0) {
            StartActivity.channels = gson.fromJson(activity.getString(R.string.init_data),
                    new InitChannelListTypeToken(this).getType());
            if (StartActivity.channels != null && StartActivity.channels.size() > 0) {
                ChannelDao channelDao = new ChannelDao(activity);
                users = channelDao.getChannels(1);
                if (users == null || users.size() == 0) {
                    List<Channel> selectedChannels = new ArrayList<Channel>();
                    for (Channel channel : StartActivity.channels) {
                        if (channel.getIsuser() == 1) {
                            selectedChannels.add(channel);
                        }
                    }
                    channelDao.saveChannels(selectedChannels, 1);
                    users = channelDao.getChannels(1);
                }
                channelDao.saveChannels(StartActivity.channels, 0);
            }
        }
    }

    @Override
    protected String doInBackground(Object[] params) {
        return fetchChannelsInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleChannels(result);
    }
}
