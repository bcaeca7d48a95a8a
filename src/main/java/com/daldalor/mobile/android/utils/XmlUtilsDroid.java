/*
 * An Android subclass of XmlUtils that adds nothing and inherits all of its behavior.
 */
package com.daldalor.mobile.android.utils;

import com.daldalor.mobile.utils.XmlUtils;

public class XmlUtilsDroid extends XmlUtils {
}
