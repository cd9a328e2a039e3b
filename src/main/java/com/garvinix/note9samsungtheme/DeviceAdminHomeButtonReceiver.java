package com.garvinix.note9samsungtheme;

import android.app.admin.DeviceAdminReceiver;

/**
 * Device admin component of the screen-off options (home button, desktop double tap). Its policy
 * in res/xml/device_admin.xml is force-lock only, which is what DevicePolicyManager.lockNow needs;
 * the enable and disable callbacks need no work of their own.
 */
public class DeviceAdminHomeButtonReceiver extends DeviceAdminReceiver
{
}
