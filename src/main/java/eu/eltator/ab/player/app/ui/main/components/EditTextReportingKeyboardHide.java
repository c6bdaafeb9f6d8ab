/*
 * An edit text that catches the back key before the input method handles it and reports each press
 * through a LiveData. getBackPressedLD returns the same MutableLiveData object under a read-only
 * type, so observers can watch it but cannot set it. Every back press sets the value to true
 * again, even when it is already true.
 */
package eu.eltator.ab.player.app.ui.main.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class EditTextReportingKeyboardHide extends AppCompatEditText {
    private final LiveData<Boolean> backPressedLiveData;
    private final MutableLiveData<Boolean> backPressedSignal = new MutableLiveData<>();

    public EditTextReportingKeyboardHide(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.backPressedLiveData = this.backPressedSignal;
    }

    public final LiveData<Boolean> getBackPressedLD() {
        return this.backPressedLiveData;
    }

    @Override // android.view.View
    public boolean onKeyPreIme(int keyCode, KeyEvent keyEvent) {
        // 4 is KEYCODE_BACK, 0 is ACTION_DOWN
        if (keyCode != 4 || keyEvent == null || keyEvent.getAction() != 0) {
            // Returning false leaves every other key, and the back key's release, to normal
            // handling.
            return false;
        }
        this.backPressedSignal.setValue(true);
        // Returning true consumes the press, so the input method never receives it.
        return true;
    }
}
