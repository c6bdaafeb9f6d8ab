/*
 * Shows a dialog that cannot be cancelled. It lists devices passed in through the fragment
 * arguments and lets the user either register this phone as a new device or choose one of the
 * listed ones. newInstance wraps the list in a Parcelable under the key "sameDeviceList".
 * loadDevices reads that list back lazily and pairs each entry with one of ten fixed radio
 * buttons. bindViews reveals and labels those buttons, and the neutral button sends the choice to
 * DevicePickerViewModel as an event that also carries the number of options shown.
 */
package app.devices.picker

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.dialog.BindingFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.device.Device
import eu.eltator.ab.player.ui_new_device_dialog.R
import eu.eltator.ab.player.ui_new_device_dialog.databinding.DialogNewDeviceBinding
import java.text.DateFormat
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.error.MissingPropertyException

class SameDeviceDialog : BindingFragment<DialogNewDeviceBinding>(BindingInflater) {
    private val viewModel by viewModel<DevicePickerViewModel>()
    private val dateFormat = DateFormat.getDateInstance()
    private val devices by lazy { loadDevices() }
    /**
     * Lazy, so onCreateDialog hands out one AlertDialog instance built around binding.root.
     */
    private val dialog by lazy { createDialog() }

    private fun createDialog(): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.title)
            .setView(binding.root)
            .setCancelable(false)
            .setNeutralButton(R.string.button) { _, _ -> submitSelection() }
            .create()
    }

    /**
     * If the checked id matches no option, for example -1 when nothing is checked, the !! throws
     * NullPointerException. Both events report devices.size, which counts shown options, not the
     * full argument list.
     */
    private fun submitSelection() {
        val checkedRadioButtonId = binding.deviceGroup.checkedRadioButtonId
        if (checkedRadioButtonId == binding.ownDevice.id) {
            viewModel.onEvent(DevicePickerEvent.NewDevicePicked(devices.size))
        } else {
            val otherDeviceIndex = devices.firstOrNull { it.radioButton.id == checkedRadioButtonId }!!
            viewModel.onEvent(
                DevicePickerEvent.ExistingDevicePicked(
                    devices.size,
                    otherDeviceIndex.device.guid
                )
            )
        }
    }

    private fun loadDevices(): List<DeviceOption> {
        // API 33 and later use the class-typed getParcelable overload, and older versions use the
        // untyped one. A missing argument raises MissingPropertyException.
        val sameDeviceList =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("sameDeviceList", SameDeviceList::class.java)
            } else {
                arguments?.getParcelable("sameDeviceList")
            }) ?: throw MissingPropertyException("sameDeviceList not present")
        val radioButtons = listOf(
            binding.radioButton0,
            binding.radioButton1,
            binding.radioButton2,
            binding.radioButton3,
            binding.radioButton4,
            binding.radioButton5,
            binding.radioButton6,
            binding.radioButton7,
            binding.radioButton8,
            binding.radioButton9
        )
        // getOrNull drops devices beyond the tenth button. For example, 12 devices yield 10
        // options, so devices.size is then 10.
        return sameDeviceList.list.mapIndexedNotNull { i, device ->
            val radioButton = radioButtons.getOrNull(i)
            radioButton?.let { DeviceOption(device, it) }
        }
    }

    private fun bindOption(option: DeviceOption) {
        option.radioButton.visibility = View.VISIBLE
        val name = option.device.name.replaceFirstChar { it.uppercase() }
        // Two lines of text: the capitalized name and model, then the last-used label and lastSeen
        // in the default locale's date format.
        option.radioButton.text = """$name, ${option.device.model}
${getString(R.string.last_used)}: ${dateFormat.format(option.device.lastSeen)}"""
        // Pre-checks an entry whose name and model match this phone, ignoring case. If several
        // match, the one bound last stays checked, since each check in the group clears the
        // previous one.
        if (option.device.name.equals(Build.MANUFACTURER, true) && option.device.model.equals(Build.MODEL, true)) {
            option.radioButton.isChecked = true
        }
    }

    override fun onCreateDialog() = dialog

    override fun bindViews() {
        binding.deviceLabel.text =
            "${Build.MANUFACTURER.replaceFirstChar { it.uppercase() }}, ${Build.MODEL}"
        devices.forEach(this::bindOption)
    }

    /**
     * Lets BindingFragment inflate the generated DialogNewDeviceBinding.
     */
    private object BindingInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> DialogNewDeviceBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attach: Boolean
        ) = DialogNewDeviceBinding.inflate(inflater, parent, attach)
    }

    private data class DeviceOption(val device: Device, val radioButton: RadioButton)

    private data class SameDeviceList(
        val list: List<Device>
    ) : Parcelable {
        override fun describeContents() = 0
        /**
         * Writes the count first and then each device, and createFromParcel reads them back in
         * that same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(list.size)
            list.forEach { dest.writeParcelable(it, flags) }
        }

        companion object CREATOR : Parcelable.Creator<SameDeviceList> {
            override fun createFromParcel(source: Parcel): SameDeviceList {
                // The cast is needed because readParcelable returns a nullable Device.
                @Suppress("UNCHECKED_CAST")
                val list = (0 until source.readInt()).map {
                    source.readParcelable<Device>(SameDeviceList::class.java.classLoader)
                } as List<Device>
                return SameDeviceList(list)
            }

            override fun newArray(size: Int) = arrayOfNulls<SameDeviceList>(size)
        }
    }

    companion object {
        /**
         * The key must match the one read in loadDevices.
         */
        fun newInstance(sameDeviceList: List<Device>) = SameDeviceDialog().apply {
            arguments = bundleOf("sameDeviceList" to SameDeviceList(sameDeviceList))
        }
    }
}
