package app.data

import prefkeys.BooleanPref
import prefkeys.StringPref

/**
 * The device guid's keys, kept in the device file (SettingsMigrations moves the old "guid" and
 * "guid_confirmed" values to them).
 */
object PrefKeys {
    val guid = StringPref("data_device_guid")
    val flag = BooleanPref("data_device_guid_confirmed")
}
