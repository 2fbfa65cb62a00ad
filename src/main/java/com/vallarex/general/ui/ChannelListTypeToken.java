/*
 * Gson type token for ArrayList<Channel>, used by ChannelLoadTask to parse the server's channel
 * list.
 */
package com.vallarex.general.ui;

import com.google.gson.reflect.TypeToken;
import com.vallarex.general.bean.Channel;

import java.util.ArrayList;

class ChannelListTypeToken extends TypeToken<ArrayList<Channel>> {
    final ChannelLoadTask task;
    ChannelListTypeToken(ChannelLoadTask task){
        this.task = task;
    }
}
