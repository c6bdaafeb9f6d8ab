package cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import binding.SwitchRowBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A settings row (app/settings/ui/SettingsAdapter): icon, title, subtitle and an optional switch
 * (layout switch_row). Rows without a subtitle, icon or switch hide that view.
 */
public final class ActionCell extends LinearLayout {
    private final SwitchRowBinding binding;

    public ActionCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        binding = SwitchRowBinding.inflate(LayoutInflater.from(context), this);
    }

    /** The adapter's form: attrs left out (mask bit 2). */
    public ActionCell(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public void setTitle(Integer titleRes) {
        if (titleRes == null) {
            binding.titleText.setText(null);
        } else {
            binding.titleText.setText(titleRes);
        }
    }

    public void setSubtitle(String subtitle) {
        binding.subtitleText.setText(subtitle);
        binding.subtitleText.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setSubtitle(Integer subtitleRes) {
        setSubtitle(subtitleRes == null ? null : getContext().getString(subtitleRes));
    }

    public void setIcon(Integer iconRes) {
        if (iconRes == null) {
            binding.iconView.setVisibility(View.GONE);
        } else {
            binding.iconView.setImageResource(iconRes);
            binding.iconView.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the switch checked as given; a tap on the row or the switch reports the new state. */
    public void setSwitch(boolean checked, Function1<Boolean, Unit> onCheckedChanged) {
        binding.toggleSwitch.setVisibility(View.VISIBLE);
        binding.toggleSwitch.setOnCheckedChangeListener(null);
        binding.toggleSwitch.setChecked(checked);
        binding.toggleSwitch.setOnCheckedChangeListener((button, isChecked) -> onCheckedChanged.invoke(isChecked));
        setOnClickListener(view -> binding.toggleSwitch.toggle());
    }
}
