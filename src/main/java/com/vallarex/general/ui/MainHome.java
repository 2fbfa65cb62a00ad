/*
 * Lists the names of the channels that ChannelDao holds under flag 1, and wires two buttons that
 * open SetActivity and yijianfankui.
 */
package com.vallarex.general.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vallarex.app.xiangsheng.R;
import com.vallarex.general.bean.Channel;
import com.vallarex.general.db.ChannelDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：用户的频道列表，设置和意见反馈的入口
 */
public class MainHome extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        // Only the names are kept, so the list rows carry no channel id, type or link.
        List<String> names = new ArrayList<String>();
        // Reads the database on the main thread during onCreate; an empty table simply gives an
        // empty list.
        for (Channel channel : new ChannelDao(this).getChannels(1)) {
            names.add(channel.getName());
        }
        ((ListView) findViewById(R.id.channel_list)).setAdapter(
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        // Each click starts a new activity on top, and MainHome stays in the back stack beneath
        // it.
        findViewById(R.id.btn_set).setOnClickListener(v -> startActivity(new Intent(this, SetActivity.class)));
        findViewById(R.id.btn_feedback).setOnClickListener(v -> startActivity(new Intent(this, yijianfankui.class)));
    }
}
