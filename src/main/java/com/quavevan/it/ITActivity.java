package com.quavevan.it;

/**
 * Hooks a screen implements for data, views, release and content.
 */
public interface ITActivity {
	
	/**
	 * 初始化数据
	 */
	void requestData();
	
	/**
	 * 初始化View
	 */
	void initView();
	/**
	 * 释放资源
	 */
	void releseSource();
	/**
	 * 设置界面
	 * @return int 
	 */
	int setContentView();

}
