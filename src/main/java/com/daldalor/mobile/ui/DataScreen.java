package com.daldalor.mobile.ui;

/**
 *
 * Base screens to manage different operations
 *
 */

public interface DataScreen {

	/**
	 *
	 * Init User Interface
	 *
	 */

	public void initUI();

	/**
	 *
	 * Load necessary data
	 *
	 * @return true if data is loaded
	 *
	 */

	public boolean loadData();

	/**
	 *
	 * init data on UI
	 *
	 */

	public void initData();

}
