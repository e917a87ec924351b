/*
 * A check box that knows which notification setting it controls, read from a layout attribute.
 * When its context accepts registrations, it enrols itself there. The settings activity uses that
 * registry to push saved values by setting, and reads the setting back when the user toggles a
 * box.
 */
package com.drabenex.kingdoms.ui.settings.notifications;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.drabenex.kingdoms.R;

public class NotificationSettingsCheckBox extends CheckBox{

    /**
     * Stays null when the attribute is absent or the one-argument constructor is used. A name that
     * matches no constant becomes NONE.
     */
    private NotificationSetting setting;
    CheckBoxRegistrar registrar;

    /**
     * Skips init, so a box built this way is never registered and has no setting.
     */
    public NotificationSettingsCheckBox(Context context) {
        super(context);
    }

    public NotificationSettingsCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NotificationSettingsCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        if( isRegistrarContext(context) ) {
            registrar = (CheckBoxRegistrar)context;
        }
        else {
            registrar = new DefaultRegistrar();
        }
        registrar.register(this);
        loadSettingFromAttributes(context, attrs);
    }

    private void loadSettingFromAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NotificationSettingsCheckBox);
        // Reads index 0 of the styleable array. The string must exactly match a constant name,
        // such as "NEW_TURN".
        final CharSequence settingToRespond = typedArray.getString(0);
        if (settingToRespond != null){
            try {
                setting = NotificationSetting.valueOf(settingToRespond.toString());
            }
            catch (IllegalArgumentException e){
                setting = NotificationSetting.NONE;
            }
        }
        typedArray.recycle();
    }

    public NotificationSetting getNotificationSettingToRespond() {
        return this.setting;
    }

    /**
     * Returns whether this box owns the setting, and changes the checked state only in that case.
     * If the state flips, any attached listener also fires.
     */
    public boolean notifyStatusChanged(@NonNull NotificationSetting settingToRespond, boolean isChecked){
        boolean result = this.matchesSetting(settingToRespond);
        if(result) {
            this.setChecked(isChecked);
        }
        return result;
    }

    private boolean matchesSetting(@NonNull NotificationSetting settingToRespond){
        return this.setting.equals(settingToRespond);
    }

    private boolean isRegistrarContext(Context context){
        return context instanceof NotificationSettingsCheckBox.CheckBoxRegistrar;
    }

    /**
     * Used when the context is not a registrar, so the box is simply not tracked anywhere.
     */
    class DefaultRegistrar implements NotificationSettingsCheckBox.CheckBoxRegistrar {
        @Override
        public void register(NotificationSettingsCheckBox checkBox) {
        }
    }

    interface CheckBoxRegistrar {
        void register(NotificationSettingsCheckBox checkBox);
    }

}
