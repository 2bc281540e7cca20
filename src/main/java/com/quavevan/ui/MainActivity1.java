/*
 * Minimal BaseActivity subclass that only supplies the main_activity layout; its view, request,
 * response and release hooks all do nothing.
 */
package com.quavevan.ui;

import com.quavevan.BaseActivity;
import com.quavevan.R;

public class MainActivity1 extends BaseActivity{
    @Override
    public int setContentView() {
        return R.layout.main_activity;
    }

    @Override
    public void initView() {

    }

    @Override
    public void requestData() {

    }

    @Override
    public void requestSucess(String response) {

    }

    @Override
    public void releseSource() {

    }
}
