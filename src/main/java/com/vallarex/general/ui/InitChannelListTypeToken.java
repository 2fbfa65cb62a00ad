/*
 * Gson type token for ArrayList<Channel>, used to parse the built-in channel data in
 * ChannelLoadTask.
 */
package com.vallarex.general.ui;

import com.google.gson.reflect.TypeToken;
import com.vallarex.general.bean.Channel;

import java.util.ArrayList;

class InitChannelListTypeToken extends TypeToken<ArrayList<Channel>> {
    final ChannelLoadTask task;
    InitChannelListTypeToken(ChannelLoadTask task){
        this.task = task;
    }
}
