/*
 * Screen with a back button and a QuestionFragment placed in question_container.
 */
package com.vallarex.general.ui;

import android.app.Activity;
import android.os.Bundle;

import com.vallarex.app.xiangsheng.R;

/**
 * 意见反馈：常见问题列表（QuestionFragment）
 */
public class yijianfankui extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yijianfankui);
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        // After recreation the FragmentManager restores the fragment by itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.question_container, new QuestionFragment()).commit();
        }
    }
}
