package com.vallarex.general.ui;

import android.app.Fragment;

/**
 * 页面碎片的基类
 */
public class BaseFragment extends Fragment {
}
