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

import e0.i_2;

import J.d_2;

import Ya.f_2;
import Ya.g_2;
import Ya.p_2;

import lb.q_2;

import app.lang.k_2;
import app.lang.m_2;

import app.bundle.BundleExtensionsKt;

/**
 * Dialog for picking a duration from up to four pickers: hours, minutes, seconds and deciseconds.
 * Each unit appears only when its flag in the arguments is true, and the chosen total is reported
 * in milliseconds.
 */
public final class DurationPickerDialogFragment extends BindingFragment {
    public static final Companion Companion = new Companion(null);
    private final f_2 dialog;
    private final f_2 initialDeciSeconds;
    private final f_2 initialHours;
    private final f_2 initialMinutes;
    private final f_2 initialSeconds;
    private final f_2 initialValueMs;
    private final f_2 showDeciSeconds;
    private final f_2 showHours;
    private final f_2 showMin;
    private final f_2 showSeconds;

    public DurationPickerDialogFragment() {
        super(InflateFunction.INSTANCE);
        DurationPickerDialogFragment durationPickerDialogFragment = this;
        this.showHours = g_2.b(() -> readShowHours(durationPickerDialogFragment));
        this.showMin = g_2.b(() -> readShowMin(durationPickerDialogFragment));
        this.showSeconds = g_2.b(() -> readShowSeconds(durationPickerDialogFragment));
        this.showDeciSeconds = g_2.b(() -> readShowDeciSeconds(durationPickerDialogFragment));
        // The per-unit starting values below are all split from this one millisecond value.
        this.initialValueMs = g_2.b(() -> readInitialValueMs(durationPickerDialogFragment));
        this.initialHours = g_2.b(() -> computeInitialHours(durationPickerDialogFragment));
        this.initialMinutes = g_2.b(() -> computeInitialMinutes(durationPickerDialogFragment));
        this.initialSeconds = g_2.b(() -> computeInitialSeconds(durationPickerDialogFragment));
        this.initialDeciSeconds = g_2.b(() -> computeInitialDeciSeconds(durationPickerDialogFragment));
        this.dialog = g_2.b(() -> createDialog(durationPickerDialogFragment));
    }

    private static final AlertDialog createDialog(DurationPickerDialogFragment fragment) {
        TextViewBinding titleBinding = TextViewBinding.inflate(LayoutInflater.from(fragment.u()));
        m_2.d(titleBinding, "inflate(...)");
        titleBinding.textView.setText(BundleExtensionsKt.getRequiredString(fragment.s(), "title"));
        // Hides the seconds picker and label here as well. updatePickerVisibility applies the same
        // flag to every unit.
        if (!fragment.isShowSeconds()) {
            ((DialogBodyDurationPickerBinding) fragment.getBinding()).pickerS.setVisibility(8);
            ((DialogBodyDurationPickerBinding) fragment.getBinding()).labelS.setVisibility(8);
        }
        return new AlertDialog.Builder(fragment.x1())
                .e(titleBinding.getRoot())
                .p(((DialogBodyDurationPickerBinding) fragment.getBinding()).getRoot())
                .a();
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
     * Deciseconds are the tenths left after whole seconds: 3723450 ms leaves 450, which gives 4.
     * floorMod keeps the result in 0..9 even for a negative input. Null when deciseconds are
     * hidden, so setPickerValues leaves that picker untouched.
     */
    private static final Integer computeInitialDeciSeconds(DurationPickerDialogFragment fragment) {
        Integer result = null;
        Long deciSeconds = fragment.isShowDeciSeconds() ? Long.valueOf(Math.floorMod(fragment.getInitialValueMs(), (long) 1000) / 100) : null;
        if (deciSeconds != null) {
            result = Integer.valueOf((int) deciSeconds.longValue());
        }
        return result;
    }

    /**
     * Hours are the full value divided by 3600000, with no remainder taken: 3723450 ms gives 1.
     * Null when hours are hidden.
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
     * Minutes are the part below one hour: 3723450 ms leaves 123450, which gives 2. Null when
     * minutes are hidden.
     */
    private static final Integer computeInitialMinutes(DurationPickerDialogFragment fragment) {
        Integer minutes = fragment.isShowMin() ? Integer.valueOf((int) (Math.floorMod(fragment.getInitialValueMs(), (long) 3600000) / 60000)) : null;
        return minutes;
    }

    /**
     * Seconds are the part below one minute: 3723450 ms leaves 3450, which gives 3. Null when
     * seconds are hidden.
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
        return BundleExtensionsKt.getRequiredLong(fragment.s(), "initialValueMs");
    }

    /**
     * A null unit is skipped, so only pickers that have a value are written.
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

    private final void setupClickListeners() {
        DurationPickerDialogFragment durationPickerDialogFragment = this;
        ((DialogBodyDurationPickerBinding) getBinding()).closeButton.setOnClickListener(view -> onCancelClicked(durationPickerDialogFragment, view));
        ((DialogBodyDurationPickerBinding) getBinding()).confirmButton.setOnClickListener(view -> onConfirmClicked(durationPickerDialogFragment, view));
    }

    private static final void onCancelClicked(DurationPickerDialogFragment fragment, View view) {
        fragment.T1();
    }

    /**
     * Rebuilds the total from the pickers: 1 h, 2 min, 3 s and 4 ds give 3600000 + 120000 + 3000 +
     * 400 = 3723400 ms. Hidden hours, seconds and deciseconds count as 0.
     */
    private static final void onConfirmClicked(DurationPickerDialogFragment fragment, View view) {
        // The long factor makes each product a long, so a large picker value times 3600000 cannot
        // overflow int.
        long hoursMs = (fragment.isShowHours() ? ((DialogBodyDurationPickerBinding) fragment.getBinding()).pickerH.getValue() : 0L) * ((long) 3600000);
        long withMinutesMs = hoursMs + (((DialogBodyDurationPickerBinding) fragment.getBinding()).pickerMin.getValue() * ((long) 60000));
        long withSecondsMs = withMinutesMs + ((fragment.isShowSeconds() ? ((DialogBodyDurationPickerBinding) fragment.getBinding()).pickerS.getValue() : 0L) * ((long) 1000));
        long durationMs = withSecondsMs + ((fragment.isShowDeciSeconds() ? ((DialogBodyDurationPickerBinding) fragment.getBinding()).pickerDS.getValue() : 0L) * ((long) 100));
        // A result is sent only when the total differs from the starting value, so confirming an
        // unchanged duration sends nothing. T1 runs in both cases.
        if (durationMs != fragment.getInitialValueMs()) {
            i_2.b(fragment, "NUMBER_PICKER_REQUEST_KEY", d_2.b(p_2.a("NUMBER_PICKER_VALUE_KEY_MS", Long.valueOf(durationMs))));
        }
        fragment.T1();
    }

    /**
     * Visibility 0 shows a picker and its label, and 8 removes them from the layout. Ranges are
     * set only for shown units: hours 0–12, minutes and seconds 0–59, deciseconds 0–9.
     */
    private final void updatePickerVisibility() {
        View pickerH = ((DialogBodyDurationPickerBinding) getBinding()).pickerH;
        m_2.d(pickerH, "pickerH");
        pickerH.setVisibility(isShowHours() ? 0 : 8);
        View labelH = ((DialogBodyDurationPickerBinding) getBinding()).labelH;
        m_2.d(labelH, "labelH");
        labelH.setVisibility(isShowHours() ? 0 : 8);
        if (isShowHours()) {
            ((DialogBodyDurationPickerBinding) getBinding()).pickerH.setMinValue(0);
            ((DialogBodyDurationPickerBinding) getBinding()).pickerH.setMaxValue(12);
        }
        View pickerMin = ((DialogBodyDurationPickerBinding) getBinding()).pickerMin;
        m_2.d(pickerMin, "pickerMin");
        pickerMin.setVisibility(isShowMin() ? 0 : 8);
        View labelMin = ((DialogBodyDurationPickerBinding) getBinding()).labelMin;
        m_2.d(labelMin, "labelMin");
        labelMin.setVisibility(isShowMin() ? 0 : 8);
        if (isShowMin()) {
            ((DialogBodyDurationPickerBinding) getBinding()).pickerMin.setMinValue(0);
            ((DialogBodyDurationPickerBinding) getBinding()).pickerMin.setMaxValue(59);
        }
        View pickerS = ((DialogBodyDurationPickerBinding) getBinding()).pickerS;
        m_2.d(pickerS, "pickerS");
        pickerS.setVisibility(isShowSeconds() ? 0 : 8);
        View labelS = ((DialogBodyDurationPickerBinding) getBinding()).labelS;
        m_2.d(labelS, "labelS");
        labelS.setVisibility(isShowSeconds() ? 0 : 8);
        if (isShowSeconds()) {
            ((DialogBodyDurationPickerBinding) getBinding()).pickerS.setMinValue(0);
            ((DialogBodyDurationPickerBinding) getBinding()).pickerS.setMaxValue(59);
        }
        View pickerDS = ((DialogBodyDurationPickerBinding) getBinding()).pickerDS;
        m_2.d(pickerDS, "pickerDS");
        pickerDS.setVisibility(isShowDeciSeconds() ? 0 : 8);
        View labelDS = ((DialogBodyDurationPickerBinding) getBinding()).labelDS;
        m_2.d(labelDS, "labelDS");
        labelDS.setVisibility(isShowDeciSeconds() ? 0 : 8);
        if (isShowDeciSeconds()) {
            ((DialogBodyDurationPickerBinding) getBinding()).pickerDS.setMinValue(0);
            ((DialogBodyDurationPickerBinding) getBinding()).pickerDS.setMaxValue(9);
        }
    }

    private static final boolean readShowDeciSeconds(DurationPickerDialogFragment fragment) {
        return BundleExtensionsKt.getRequiredBoolean(fragment.s(), "showDeciSeconds");
    }

    private static final boolean readShowHours(DurationPickerDialogFragment fragment) {
        return BundleExtensionsKt.getRequiredBoolean(fragment.s(), "showHours");
    }

    private static final boolean readShowMin(DurationPickerDialogFragment fragment) {
        return BundleExtensionsKt.getRequiredBoolean(fragment.s(), "showMin");
    }

    private static final boolean readShowSeconds(DurationPickerDialogFragment fragment) {
        return BundleExtensionsKt.getRequiredBoolean(fragment.s(), "showSeconds");
    }

    /**
     * Saves only the pickers in use, under the same keys Y1 reads back. Every range starts at 0,
     * so a stored value is never -1, which Y1 treats as absent.
     */
    @Override
    public void Q0(Bundle outState) {
        m_2.e(outState, "outState");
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

    @Override
    public Dialog Y1(Bundle bundle) {
        Dialog dialog = super.Y1(bundle);
        // Ranges are set before values, so each value is applied against its final bounds.
        updatePickerVisibility();
        // a saved value of -1 means nothing was stored, so the initial value is used
        setPickerValues(
                bundle != null ? bundle.getInt("selectedIdxH", -1) == -1 ? getInitialHours() : Integer.valueOf(bundle.getInt("selectedIdxH", -1)) : getInitialHours(),
                bundle != null ? bundle.getInt("selectedIdxMin", -1) == -1 ? getInitialMinutes() : Integer.valueOf(bundle.getInt("selectedIdxMin", -1)) : getInitialMinutes(),
                bundle != null ? bundle.getInt("selectedIdxS", -1) == -1 ? getInitialSeconds() : Integer.valueOf(bundle.getInt("selectedIdxS", -1)) : getInitialSeconds(),
                bundle != null ? bundle.getInt("selectedIdxDS", -1) == -1 ? getInitialDeciSeconds() : Integer.valueOf(bundle.getInt("selectedIdxDS", -1)) : getInitialDeciSeconds());
        setupClickListeners();
        return dialog;
    }

    @Override // app.dialog.BindingFragment
    public AlertDialog getAlertDialog() {
        return (AlertDialog) this.dialog.getValue();
    }

    static final class InflateFunction extends k_2 implements q_2 {
        public static final InflateFunction INSTANCE = new InflateFunction();

        InflateFunction() {
            super(3, DialogBodyDurationPickerBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Leu/eltator/ab/player/ui_settings/databinding/DialogBodyDurationPickerBinding;", 0);
        }

        public final DialogBodyDurationPickerBinding inflate(LayoutInflater p0, ViewGroup p1, boolean z) {
            m_2.e(p0, "p0");
            return DialogBodyDurationPickerBinding.inflate(p0, p1, z);
        }

        @Override
        public Object h(Object obj, Object obj2, Object obj3) {
            return inflate((LayoutInflater) obj, (ViewGroup) obj2, ((Boolean) obj3).booleanValue());
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(mb.g_2 constructorMarker) {
            this();
        }

        /**
         * The argument keys written here must match the ones the read methods and createDialog
         * look up.
         */
        public final DurationPickerDialogFragment newInstance(String title, long initialValueMs, boolean showHours, boolean showMin, boolean showSeconds, boolean showDeciSeconds) {
            m_2.e(title, "title");
            DurationPickerDialogFragment durationPickerDialogFragment = new DurationPickerDialogFragment();
            durationPickerDialogFragment.E1(d_2.b(p_2.a("title", title), p_2.a("initialValueMs", Long.valueOf(initialValueMs)), p_2.a("showHours", Boolean.valueOf(showHours)), p_2.a("showMin", Boolean.valueOf(showMin)), p_2.a("showSeconds", Boolean.valueOf(showSeconds)), p_2.a("showDeciSeconds", Boolean.valueOf(showDeciSeconds))));
            return durationPickerDialogFragment;
        }
    }
}
