package com.quavevan.ui;

import android.support.v4.app.FragmentActivity;

/**
 * 带Fragment的界面基类（HomeActivity）
 */
public class BaseFragmentActiviy extends FragmentActivity {

}
