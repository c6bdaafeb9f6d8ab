/*
 * Shows a duration as separate hour, minute, second and tenth-of-a-second pickers inside an
 * AlertDialog and reports the chosen total in milliseconds. The companion's factory stores the
 * title, the starting value and four visibility flags as fragment arguments, and lazy fields read
 * them only when first used. The starting value is split into one field per unit, and those
 * fields, or any saved picker values, fill the pickers when the dialog is built. On confirm the
 * picker values are added back into milliseconds and posted as a fragment result, but only when
 * the total differs from the starting value.
 */
package pa;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.dialog.BindingFragment;

import databinding.DialogBodyDurationPickerBinding;
import binding.TextViewBinding;

import androidx.fragment.app.FragmentKt;

import androidx.core.os.BundleKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.bundle.BundleExtensionsKt;

public final class DurationPickerDialogFragment extends BindingFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Each field is a Lazy so its value is computed once, on first access, and then reused for the
     * life of the fragment.
     */
    private final Lazy dialog;
    private final Lazy initialDeciSeconds;
    private final Lazy initialHours;
    private final Lazy initialMinutes;
    private final Lazy initialSeconds;
    private final Lazy initialValueMs;
    private final Lazy showDeciSeconds;
    private final Lazy showHours;
    private final Lazy showMin;
    private final Lazy showSeconds;

    public DurationPickerDialogFragment() {
        super(InflateFunction.INSTANCE);
        DurationPickerDialogFragment durationPickerDialogFragment = this;
        // The readers must stay lazy because newInstance calls setArguments only after this
        // constructor returns, so the arguments do not exist yet during construction.
        this.showHours = LazyKt.lazy(() -> readShowHours(durationPickerDialogFragment));
        this.showMin = LazyKt.lazy(() -> readShowMin(durationPickerDialogFragment));
        this.showSeconds = LazyKt.lazy(() -> readShowSeconds(durationPickerDialogFragment));
        this.showDeciSeconds = LazyKt.lazy(() -> readShowDeciSeconds(durationPickerDialogFragment));
        this.initialValueMs = LazyKt.lazy(() -> readInitialValueMs(durationPickerDialogFragment));
        // These per-unit values depend on initialValueMs and on the matching show flag, and they
        // are resolved through those lazies when first read.
        this.initialHours = LazyKt.lazy(() -> computeInitialHours(durationPickerDialogFragment));
        this.initialMinutes = LazyKt.lazy(() -> computeInitialMinutes(durationPickerDialogFragment));
        this.initialSeconds = LazyKt.lazy(() -> computeInitialSeconds(durationPickerDialogFragment));
        this.initialDeciSeconds = LazyKt.lazy(() -> computeInitialDeciSeconds(durationPickerDialogFragment));
        this.dialog = LazyKt.lazy(() -> createDialog(durationPickerDialogFragment));
    }

    /**
     * Inflates a separate title view for the dialog title and uses the fragment's binding root as
     * the dialog body; 8 is View.GONE, which removes the seconds picker and its label from the
     * layout.
     */
    private static final AlertDialog createDialog(DurationPickerDialogFragment fragment) {
        TextViewBinding titleBinding = TextViewBinding.inflate(LayoutInflater.from(fragment.getContext()));
        Intrinsics.checkNotNullExpressionValue(titleBinding, "inflate(...)");
        titleBinding.textView.setText(BundleExtensionsKt.getRequiredString(fragment.getArguments(), "title"));
        if (!fragment.isShowSeconds()) {
            ((DialogBodyDurationPickerBinding) fragment.getBinding()).pickerS.setVisibility(8);
            ((DialogBodyDurationPickerBinding) fragment.getBinding()).labelS.setVisibility(8);
        }
        // Built once through the dialog lazy, so repeated calls to getAlertDialog return this same
        // AlertDialog.
        return new AlertDialog.Builder(fragment.requireContext())
                .setCustomTitle(titleBinding.getRoot())
                .setView(((DialogBodyDurationPickerBinding) fragment.getBinding()).getRoot())
                .create();
    }

    private final Integer getInitialDeciSeconds() {
        return (Integer) this.initialDeciSeconds.getValue();
    }

    private final Integer getInitialHours() {
        return (Integer) this.initialHours.getValue();
    }

    private final Integer getInitialMinutes() {
        return (Integer) this.initialMinutes.getValue();
    }

    private final Integer getInitialSeconds() {
        return (Integer) this.initialSeconds.getValue();
    }

    private final long getInitialValueMs() {
        return ((Number) this.initialValueMs.getValue()).longValue();
    }

    private final boolean isShowDeciSeconds() {
        return ((Boolean) this.showDeciSeconds.getValue()).booleanValue();
    }

    private final boolean isShowHours() {
        return ((Boolean) this.showHours.getValue()).booleanValue();
    }

    private final boolean isShowMin() {
        return ((Boolean) this.showMin.getValue()).booleanValue();
    }

    private final boolean isShowSeconds() {
        return ((Boolean) this.showSeconds.getValue()).booleanValue();
    }

    /**
     * Tenths of a second are the leftover milliseconds below a whole second, divided by 100; for
     * 3,723,400 ms, floorMod gives 400 and 400 / 100 = 4. Returns null when tenths are hidden, so
     * setPickerValues leaves that picker alone.
     */
    private static final Integer computeInitialDeciSeconds(DurationPickerDialogFragment fragment) {
        Integer result = null;
        // floorMod keeps the leftover between 0 and 999 even for a negative start, so -500 ms
        // gives 500 and then 5 tenths.
        Long deciSeconds = fragment.isShowDeciSeconds() ? Long.valueOf(Math.floorMod(fragment.getInitialValueMs(), (long) 1000) / 100) : null;
        if (deciSeconds != null) {
            result = Integer.valueOf((int) deciSeconds.longValue());
        }
        return result;
    }

    /**
     * Hours are whole hours in the value, with no upper wrap; 3,723,400 / 3,600,000 = 1. Returns
     * null when hours are hidden.
     */
    private static final Integer computeInitialHours(DurationPickerDialogFragment fragment) {
        Integer result = null;
        Long hours = fragment.isShowHours() ? Long.valueOf(fragment.getInitialValueMs() / ((long) 3600000)) : null;
        if (hours != null) {
            result = Integer.valueOf((int) hours.longValue());
        }
        return result;
    }

    /**
     * Minutes are the part below a whole hour; for 3,723,400 ms, floorMod gives 123,400 and
     * 123,400 / 60,000 = 2.
     */
    private static final Integer computeInitialMinutes(DurationPickerDialogFragment fragment) {
        Integer minutes = fragment.isShowMin() ? Integer.valueOf((int) (Math.floorMod(fragment.getInitialValueMs(), (long) 3600000) / 60000)) : null;
        return minutes;
    }

    /**
     * Seconds are the part below a whole minute; for 3,723,400 ms, floorMod gives 3,400 and 3,400
     * / 1,000 = 3. Returns null when seconds are hidden.
     */
    private static final Integer computeInitialSeconds(DurationPickerDialogFragment fragment) {
        Integer result = null;
        Long seconds = fragment.isShowSeconds() ? Long.valueOf(Math.floorMod(fragment.getInitialValueMs(), (long) 60000) / 1000) : null;
        if (seconds != null) {
            result = Integer.valueOf((int) seconds.longValue());
        }
        return result;
    }

    private static final long readInitialValueMs(DurationPickerDialogFragment fragment) {
        return BundleExtensionsKt.getRequiredLong(fragment.getArguments(), "initialValueMs");
    }

    /**
     * A null argument means that unit is hidden or has no value, so its picker keeps whatever
     * value it already holds.
     */
    private final void setPickerValues(Integer hours, Integer minutes, Integer seconds, Integer deciSeconds) {
        if (hours != null) {
            int value = hours.intValue();
            ((DialogBodyDurationPickerBinding) getBinding()).pickerH.setValue(value);
        }
        if (minutes != null) {
            int value = minutes.intValue();
            ((DialogBodyDurationPickerBinding) getBinding()).pickerMin.setValue(value);
        }
        if (seconds != null) {
            int value = seconds.intValue();
            ((DialogBodyDurationPickerBinding) getBinding()).pickerS.setValue(value);
        }
        if (deciSeconds != null) {
            int value = deciSeconds.intValue();
            ((DialogBodyDurationPickerBinding) getBinding()).pickerDS.setValue(value);
        }
    }

    /**
     * Both buttons capture this fragment in their listeners, and each path ends in dismiss.
     */
    private final void setupClickListeners() {
        DurationPickerDialogFragment durationPickerDialogFragment = this;
        ((DialogBodyDurationPickerBinding) getBinding()).closeButton.setOnClickListener(view -> onCancelClicked(durationPickerDialogFragment, view));
        ((DialogBodyDurationPickerBinding) getBinding()).confirmButton.setOnClickListener(view -> onConfirmClicked(durationPickerDialogFragment, view));
    }

    private static final void onCancelClicked(DurationPickerDialogFragment fragment, View view) {
        fragment.dismiss();
    }

    /**
     * Rebuilds the total from the pickers, counting a hidden hour, second or tenth picker as 0.
     * For 1, 2, 3 and 4 this gives 3,600,000 + 120,000 + 3,000 + 400 = 3,723,400 ms.
     */
    private static final void onConfirmClicked(DurationPickerDialogFragment fragment, View view) {
        long hoursMs = (fragment.isShowHours() ? ((DialogBodyDurationPickerBinding) fragment.getBinding()).pickerH.getValue() : 0L) * ((long) 3600000);
        long withMinutesMs = hoursMs + (((DialogBodyDurationPickerBinding) fragment.getBinding()).pickerMin.getValue() * ((long) 60000));
        long withSecondsMs = withMinutesMs + ((fragment.isShowSeconds() ? ((DialogBodyDurationPickerBinding) fragment.getBinding()).pickerS.getValue() : 0L) * ((long) 1000));
        long durationMs = withSecondsMs + ((fragment.isShowDeciSeconds() ? ((DialogBodyDurationPickerBinding) fragment.getBinding()).pickerDS.getValue() : 0L) * ((long) 100));
        // An unchanged total posts no result, so a listener for the request key only hears about
        // real changes; the dialog closes either way.
        if (durationMs != fragment.getInitialValueMs()) {
            FragmentKt.setFragmentResult(fragment, "NUMBER_PICKER_REQUEST_KEY", BundleKt.bundleOf(TuplesKt.to("NUMBER_PICKER_VALUE_KEY_MS", Long.valueOf(durationMs))));
        }
        fragment.dismiss();
    }

    /**
     * Shows each picker and its label with 0 (View.VISIBLE) or removes them with 8 (View.GONE),
     * following its flag. Ranges are set only for visible pickers: hours 0 to 12, minutes and
     * seconds 0 to 59, tenths 0 to 9.
     */
    private final void updatePickerVisibility() {
        View pickerH = ((DialogBodyDurationPickerBinding) getBinding()).pickerH;
        Intrinsics.checkNotNullExpressionValue(pickerH, "pickerH");
        pickerH.setVisibility(isShowHours() ? 0 : 8);
        View labelH = ((DialogBodyDurationPickerBinding) getBinding()).labelH;
        Intrinsics.checkNotNullExpressionValue(labelH, "labelH");
        labelH.setVisibility(isShowHours() ? 0 : 8);
        if (isShowHours()) {
            ((DialogBodyDurationPickerBinding) getBinding()).pickerH.setMinValue(0);
            ((DialogBodyDurationPickerBinding) getBinding()).pickerH.setMaxValue(12);
        }
        View pickerMin = ((DialogBodyDurationPickerBinding) getBinding()).pickerMin;
        Intrinsics.checkNotNullExpressionValue(pickerMin, "pickerMin");
        pickerMin.setVisibility(isShowMin() ? 0 : 8);
        View labelMin = ((DialogBodyDurationPickerBinding) getBinding()).labelMin;
        Intrinsics.checkNotNullExpressionValue(labelMin, "labelMin");
        labelMin.setVisibility(isShowMin() ? 0 : 8);
        if (isShowMin()) {
            ((DialogBodyDurationPickerBinding) getBinding()).pickerMin.setMinValue(0);
            ((DialogBodyDurationPickerBinding) getBinding()).pickerMin.setMaxValue(59);
        }
        View pickerS = ((DialogBodyDurationPickerBinding) getBinding()).pickerS;
        Intrinsics.checkNotNullExpressionValue(pickerS, "pickerS");
        pickerS.setVisibility(isShowSeconds() ? 0 : 8);
        View labelS = ((DialogBodyDurationPickerBinding) getBinding()).labelS;
        Intrinsics.checkNotNullExpressionValue(labelS, "labelS");
        labelS.setVisibility(isShowSeconds() ? 0 : 8);
        if (isShowSeconds()) {
            ((DialogBodyDurationPickerBinding) getBinding()).pickerS.setMinValue(0);
            ((DialogBodyDurationPickerBinding) getBinding()).pickerS.setMaxValue(59);
        }
        View pickerDS = ((DialogBodyDurationPickerBinding) getBinding()).pickerDS;
        Intrinsics.checkNotNullExpressionValue(pickerDS, "pickerDS");
        pickerDS.setVisibility(isShowDeciSeconds() ? 0 : 8);
        View labelDS = ((DialogBodyDurationPickerBinding) getBinding()).labelDS;
        Intrinsics.checkNotNullExpressionValue(labelDS, "labelDS");
        labelDS.setVisibility(isShowDeciSeconds() ? 0 : 8);
        if (isShowDeciSeconds()) {
            ((DialogBodyDurationPickerBinding) getBinding()).pickerDS.setMinValue(0);
            ((DialogBodyDurationPickerBinding) getBinding()).pickerDS.setMaxValue(9);
        }
    }

    private static final boolean readShowDeciSeconds(DurationPickerDialogFragment fragment) {
        return BundleExtensionsKt.getRequiredBoolean(fragment.getArguments(), "showDeciSeconds");
    }

    private static final boolean readShowHours(DurationPickerDialogFragment fragment) {
        return BundleExtensionsKt.getRequiredBoolean(fragment.getArguments(), "showHours");
    }

    private static final boolean readShowMin(DurationPickerDialogFragment fragment) {
        return BundleExtensionsKt.getRequiredBoolean(fragment.getArguments(), "showMin");
    }

    private static final boolean readShowSeconds(DurationPickerDialogFragment fragment) {
        return BundleExtensionsKt.getRequiredBoolean(fragment.getArguments(), "showSeconds");
    }

    /**
     * Stores only the values of visible pickers, so a hidden unit has no saved key and falls back
     * to its initial value after restore.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Every picker range starts at 0, so a stored value is never -1, which keeps -1 free for
        // onCreateDialog to read as not stored.
        if (isShowHours()) {
            outState.putInt("selectedIdxH", ((DialogBodyDurationPickerBinding) getBinding()).pickerH.getValue());
        }
        if (isShowMin()) {
            outState.putInt("selectedIdxMin", ((DialogBodyDurationPickerBinding) getBinding()).pickerMin.getValue());
        }
        if (isShowSeconds()) {
            outState.putInt("selectedIdxS", ((DialogBodyDurationPickerBinding) getBinding()).pickerS.getValue());
        }
        if (isShowDeciSeconds()) {
            outState.putInt("selectedIdxDS", ((DialogBodyDurationPickerBinding) getBinding()).pickerDS.getValue());
        }
    }

    /**
     * Called with the saved state after recreation, or with null on the first show.
     */
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Runs before setPickerValues so each visible picker already has its range when its
        // starting value is applied.
        updatePickerVisibility();
        // a saved value of -1 means nothing was stored, so the initial value is used
        setPickerValues(
                bundle != null ? bundle.getInt("selectedIdxH", -1) == -1 ? getInitialHours() : Integer.valueOf(bundle.getInt("selectedIdxH", -1)) : getInitialHours(),
                bundle != null ? bundle.getInt("selectedIdxMin", -1) == -1 ? getInitialMinutes() : Integer.valueOf(bundle.getInt("selectedIdxMin", -1)) : getInitialMinutes(),
                bundle != null ? bundle.getInt("selectedIdxS", -1) == -1 ? getInitialSeconds() : Integer.valueOf(bundle.getInt("selectedIdxS", -1)) : getInitialSeconds(),
                bundle != null ? bundle.getInt("selectedIdxDS", -1) == -1 ? getInitialDeciSeconds() : Integer.valueOf(bundle.getInt("selectedIdxDS", -1)) : getInitialDeciSeconds());
        // Listeners are attached last, after the pickers hold their starting values.
        setupClickListeners();
        return dialog;
    }

    @Override // app.dialog.BindingFragment
    public AlertDialog getAlertDialog() {
        return (AlertDialog) this.dialog.getValue();
    }

    /**
     * Wraps the binding's static inflate as a three-argument function and passes it to the
     * BindingFragment constructor. invoke unboxes the generic arguments into the inflater, the
     * parent and the attach flag.
     */
    static final class InflateFunction extends FunctionReferenceImpl implements Function3 {
        public static final InflateFunction INSTANCE = new InflateFunction();

        InflateFunction() {
            super(3, DialogBodyDurationPickerBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Leu/eltator/ab/player/ui_settings/databinding/DialogBodyDurationPickerBinding;", 0);
        }

        public final DialogBodyDurationPickerBinding inflate(LayoutInflater p0, ViewGroup p1, boolean z) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return DialogBodyDurationPickerBinding.inflate(p0, p1, z);
        }

        @Override
        public Object invoke(Object obj, Object obj2, Object obj3) {
            return inflate((LayoutInflater) obj, (ViewGroup) obj2, ((Boolean) obj3).booleanValue());
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Packs every argument that the lazy readers look up under matching keys, so an instance
         * built without this factory has nothing for them to read.
         */
        public final DurationPickerDialogFragment newInstance(String title, long initialValueMs, boolean showHours, boolean showMin, boolean showSeconds, boolean showDeciSeconds) {
            Intrinsics.checkNotNullParameter(title, "title");
            DurationPickerDialogFragment durationPickerDialogFragment = new DurationPickerDialogFragment();
            durationPickerDialogFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("title", title), TuplesKt.to("initialValueMs", Long.valueOf(initialValueMs)), TuplesKt.to("showHours", Boolean.valueOf(showHours)), TuplesKt.to("showMin", Boolean.valueOf(showMin)), TuplesKt.to("showSeconds", Boolean.valueOf(showSeconds)), TuplesKt.to("showDeciSeconds", Boolean.valueOf(showDeciSeconds))));
            return durationPickerDialogFragment;
        }
    }
}
