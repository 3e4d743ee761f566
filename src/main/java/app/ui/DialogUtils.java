/*
 * Builds and shows the app's dialogs and popups: each static method inflates a layout, wires its
 * views and calls show itself, so callers get results only through the listener interfaces
 * declared here. The two device popups find a device's attributes by code. Seek bars and buttons
 * edit those value strings in place, and the edited attributes go to DeviceAttrListener both on
 * change and again on dismissal. The bottom-sheet pickers share one pattern: full display width,
 * bottom gravity, a slide animation style, and RxView clicks throttled so only the first tap in
 * each second counts.
 */
package app.ui;

import com.jakewharton.rxbinding3.view.RxView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import widget.ConfirmDialog.ConfirmDialogBuilder;
import app.picker.PickerAdapter;
import app.session.SessionManager;
import app.update.ActionClickListener;
import app.update.DismissClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.oblatix.app.R;
import com.oblatix.app.SMApplication;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.moudle.home.adapter.HomeChooseListAdapter;
import com.oblatix.app.moudle.scenedetail.StrategyTriggerMethodAdapter;
import com.oblatix.app.moudle.scenedetail.StrategyTriggerTypeAdapter;
import com.oblatix.widget.CustomToggleButton;
import com.oblatix.widget.picker.PickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @Description dialog工具
 */
public class DialogUtils {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Receives attribute edits from the popups. Each call gets the device's own DeviceAttr
     * objects, already holding their new value strings, and every caller in this class ignores the
     * returned boolean.
     */
    public interface DeviceAttrListener {
        boolean onAttrsChanged(Device device, List<DeviceAttr> list);

        boolean onAttrsDismissed(Device device, List<DeviceAttr> list);
    }

    /**
     * Delivers a choice and its position, and callers here ignore the boolean result. The trigger
     * pickers use this type raw and pass the dialog itself as the first argument, not the chosen
     * string.
     */
    public interface OnSelectListener<T> {
        boolean onItemSelected(T t, int i);
    }

    public interface OnConfirmListener {
        void onCancel(DialogInterface dialogInterface, int i);

        void onConfirm(DialogInterface dialogInterface, int i);
    }

    /**
     * The positive button ends in listener.onConfirm and the negative button in listener.onCancel,
     * each going through ClickListenerWrapper.wrap. The dialog and button values are forwarded as
     * received.
     */
    public static void showConfirmDialog(final Context context, String title, String message, String positiveText, String negativeText, boolean cancelable, final OnConfirmListener listener) {
        ClickListenerWrapper wrap = ClickListenerWrapper.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                listener.onConfirm(dialogInterface, i);
            }
        });
        ClickListenerWrapper negativeWrap = ClickListenerWrapper.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                listener.onCancel(dialogInterface, i);
            }
        });
        ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogBuilder(context);
        confirmDialogBuilder.title = title;
        confirmDialogBuilder.message = message;
        confirmDialogBuilder.positiveText = positiveText;
        confirmDialogBuilder.negativeText = negativeText;
        confirmDialogBuilder.negativeListener = negativeWrap;
        confirmDialogBuilder.positiveListener = wrap;
        confirmDialogBuilder.cancelable = cancelable;
        confirmDialogBuilder.create().show();
    }

    /**
     * Shows a centered popup that edits a device's "level" attribute through a seek bar and three
     * throttled buttons. The bar is inverted, so progress p stands for level 100 - p: a stored
     * level of 30 puts the thumb at 70. stateBtn is visible only when index is 1.
     */
    public static void showBrightnessPopup(final Activity activity, View anchorView, final Device device, int index, final DeviceAttrListener listener) {
        LayoutInflater from = LayoutInflater.from(activity);
        final View popupView = from.inflate(R.layout.popup_curtain_control, null);
        final AppCompatSeekBar brightnessSeekBar = popupView.findViewById(R.id.sb_curtain);
        final ImageView minusImg = popupView.findViewById(R.id.iv_curtain_left);
        final ImageView plusImg = popupView.findViewById(R.id.iv_curtain_right);
        final TextView brightnessText = popupView.findViewById(R.id.tv_curtain_percent);
        final ImageView minusBtn = popupView.findViewById(R.id.iv_curtain_open);
        final ImageView plusBtn = popupView.findViewById(R.id.iv_curtain_close);
        final ImageView stateBtn = popupView.findViewById(R.id.iv_curtain_stop);
        // 0 and 4 are View.VISIBLE and View.INVISIBLE; invisible rather than gone keeps the
        // button's space in the layout.
        stateBtn.setVisibility(index == 1 ? 0 : 4);
        // One-element arrays let the anonymous listeners below capture slots that the scan fills
        // in. Both stay null when the device has no attributes or no matching code.
        final DeviceAttr[] stateAttr = new DeviceAttr[1];
        final DeviceAttr[] brightnessAttr = new DeviceAttr[1];
        if (!SessionManager.isListEmpty(device.attributesEntities)) {
            stateAttr[0] = null;
            brightnessAttr[0] = null;
            // If a code appears more than once, the last match wins; all other codes are skipped.
            for (DeviceAttr deviceAttr : device.attributesEntities) {
                if (TextUtils.equals(deviceAttr.attributeCode, "state")) {
                    stateAttr[0] = deviceAttr;
                } else if (TextUtils.equals(deviceAttr.attributeCode, "level")) {
                    brightnessAttr[0] = deviceAttr;
                }
            }
        }
        // Final copies for the listeners; brightness is the same object as brightnessAttr[0].
        final DeviceAttr brightness = brightnessAttr[0];
        final DeviceAttr state = stateAttr[0];
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // the seek bar runs opposite to the shown brightness
                brightnessText.setText(StringUtils.highlightWithSize((100 - progress) + "%", "%", 0.6f));
                int dimensionPixelOffset = activity.getResources().getDimensionPixelOffset(R.dimen.dp_100);
                int minLeftPadding = activity.getResources().getDimensionPixelOffset(R.dimen.curtain_min_width);
                // Both side images take the same width, dp_100 pixels times progress divided by
                // 100 in integer math. With that dimension at 300 px and progress 45, the width is
                // 13500 / 100 = 135 px. At progress 0 the width would be 0, so curtain_min_width
                // is used instead.
                int leftPadding = (dimensionPixelOffset * progress) / 100;
                ViewGroup.MarginLayoutParams minusLayoutParams = (ConstraintLayout.LayoutParams) minusImg.getLayoutParams();
                minusLayoutParams.width = leftPadding == 0 ? minLeftPadding : leftPadding;
                minusImg.setLayoutParams(minusLayoutParams);
                ViewGroup.MarginLayoutParams plusLayoutParams = (ConstraintLayout.LayoutParams) plusImg.getLayoutParams();
                // Applies the same zero fallback to the variable itself, so the right image gets
                // exactly the width given to the left one.
                if (leftPadding == 0) {
                    leftPadding = minLeftPadding;
                }
                plusLayoutParams.width = leftPadding;
                plusImg.setLayoutParams(plusLayoutParams);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Nothing is written or sent unless both "state" and "level" were found. The value
                // is stored in level terms, so releasing at progress 20 writes "80".
                if (brightness != null && state != null) {
                    brightness.value = String.valueOf(100 - seekBar.getProgress());
                    if (listener != null) {
                        listener.onAttrsChanged(device, Collections.singletonList(brightnessAttr[0]));
                    }
                }
            }
        });
        // Runs after the listener is attached, so when the progress actually changes,
        // onProgressChanged also sizes the side images. An unparseable or negative value leaves
        // the bar at its layout default.
        if (brightness != null) {
            Integer level = StringUtils.parseIntOrNull(brightness.value);
            if (level != null && level >= 0) {
                brightnessSeekBar.setProgress(100 - level);
                brightnessText.setText(StringUtils.highlightWithSize(level + "%", "%", 0.6f));
            }
        }
        // throttleFirst passes the first click and drops any further clicks within the next 1000
        // ms.
        RxView.clicks(stateBtn).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new PickerConfirmConsumer(brightness, stateAttr[0], listener, device));
        // The minus and plus buttons share one consumer type, told apart by the last argument (0
        // or 1). Each gets the seek bar and both attributes.
        RxView.clicks(minusBtn).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new SeekBarConsumer(brightnessSeekBar, brightness, state, listener, device, 0));
        RxView.clicks(plusBtn).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new SeekBarConsumer(brightnessSeekBar, brightness, state, listener, device, 1));
        // Subclassed so that closing the popup, including by outside taps or back presses that go
        // through dismiss(), resets window alpha to 1.0. This undoes the 0.6 set when the popup is
        // shown, and closing also reports the level attribute once more.
        PopupWindow popupWindow = new PopupWindow(popupView) {
            @Override
            public void dismiss() {
                super.dismiss();
                UiUtils.setWindowAlpha(activity, 1.0f);
                if (listener != null) {
                    // The list holds a single null when the device has no "level" attribute.
                    listener.onAttrsDismissed(device, Collections.singletonList(brightnessAttr[0]));
                }
            }

            @Override
            public void showAtLocation(View parent, int gravity, int x, int y) {
                super.showAtLocation(parent, gravity, x, y);
                UiUtils.setWindowAlpha(activity, 0.6f);
            }
        };
        int padding = activity.getResources().getDimensionPixelOffset(R.dimen.dp_16);
        // Width is the display width minus dp_16 on each side, e.g. 1080 - 2 × 48 = 984 px. The
        // metrics come from the application instance, not the activity.
        popupWindow.setWidth(SMApplication.instance.getResources().getDisplayMetrics().widthPixels - (padding * 2));
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
        popupWindow.setHeight(-2);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Focusable plus outside-touchable lets outside taps and the back key close the popup. The
        // empty BitmapDrawable supplies the background that older platform releases need for that
        // behaviour.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows a centered text input dialog that back presses and outside taps cannot close. The
     * confirm consumer receives the EditText, the listener and the dialog.
     */
    public static void showInputDialog(Context context, final OnSelectListener<String> listener) {
        final Dialog inputDialog = new Dialog(context, R.style.CustomDialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_input, (ViewGroup) null);
        final EditText inputText = layout.findViewById(R.id.et_name);
        final TextView cancelText = layout.findViewById(R.id.tv_cancel);
        final TextView confirmText = layout.findViewById(R.id.tv_confirm);

        RxView.clicks(cancelText).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new DialogDismissConsumer(inputDialog, 0));
        RxView.clicks(confirmText).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new SubmitConsumer(inputText, listener, inputDialog));
        // requestWindowFeature must run before setContentView adds content, or the platform
        // throws.
        inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        inputDialog.setCancelable(false);
        inputDialog.setCanceledOnTouchOutside(false);
        inputDialog.getWindow().setGravity(Gravity.CENTER);
        // The content is 80% of the display width with wrapped height, e.g. 1080 px gives 864 px.
        inputDialog.setContentView(layout, new ViewGroup.MarginLayoutParams((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8d), ViewGroup.LayoutParams.WRAP_CONTENT));
        inputDialog.show();
    }

    /**
     * Shows a full-width bottom sheet listing spaces. Tapping a row passes the Space at that
     * position to the optional listener and closes the sheet, whether or not a listener was given.
     */
    public static void showSpacePicker(Context context, final List<Space> spaces, final OnSelectListener<Space> listener) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        View layout = dialog.getLayoutInflater().inflate(R.layout.dialog_choose_home, (ViewGroup) null);
        RecyclerView spaceRv = layout.findViewById(R.id.rv_choose_home);
        TextView cancelText = layout.findViewById(R.id.tv_cancel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        spaceRv.setLayoutManager(layoutManager);
        spaceRv.setAdapter(new HomeChooseListAdapter(spaces));
        // Clicks come through an item-touch listener on the RecyclerView, and the position indexes
        // the same spaces list handed to the adapter.
        spaceRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.onItemSelected(spaces.get(position), position);
                }
                dialog.dismiss();
            }
        });
        RxView.clicks(cancelText).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new DialogDismissConsumer(dialog, 1));
        Window window = dialog.getWindow();
        // Bottom gravity plus BottomDialogAnimation makes the dialog act as a bottom sheet; the
        // content width below is the full display width.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        dialog.setContentView(layout, new ViewGroup.MarginLayoutParams(context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Shows a centered popup for a light's "state", "level" and "colorTemperature" attributes: a
     * toggle for state and two seek bars offset by one, so progress p stands for value p + 1. Seek
     * bar releases and dismissal report all three attributes in the order state, colorTemperature,
     * level. Any entry is null when the device lacks that attribute.
     */
    public static void showDeviceControlPopup(Activity activity, View anchorView, final Device device, final DeviceAttrListener listener) {
        LayoutInflater from = LayoutInflater.from(activity);
        final View popupView = from.inflate(R.layout.popup_light_control, null);
        final CustomToggleButton toggleButton = popupView.findViewById(R.id.ctb_light_state);
        final TextView stateText = popupView.findViewById(R.id.tv_toggle_state);
        final TextView modeText = popupView.findViewById(R.id.tv_color_temperature);
        final AppCompatSeekBar modeSeekBar = popupView.findViewById(R.id.sb_color_temperature);
        final TextView levelText = popupView.findViewById(R.id.tv_luminance);
        final AppCompatSeekBar levelSeekBar = popupView.findViewById(R.id.sb_luminance);
        final DeviceAttr[] stateAttr = new DeviceAttr[1];
        final DeviceAttr[] levelAttr = new DeviceAttr[1];
        final DeviceAttr[] modeAttr = new DeviceAttr[1];
        if (!SessionManager.isListEmpty(device.attributesEntities)) {
            stateAttr[0] = null;
            levelAttr[0] = null;
            modeAttr[0] = null;
            for (DeviceAttr deviceAttr : device.attributesEntities) {
                if (TextUtils.equals(deviceAttr.attributeCode, "state")) {
                    stateAttr[0] = deviceAttr;
                } else if (TextUtils.equals(deviceAttr.attributeCode, "level")) {
                    levelAttr[0] = deviceAttr;
                } else if (TextUtils.equals(deviceAttr.attributeCode, "colorTemperature")) {
                    modeAttr[0] = deviceAttr;
                }
            }
        }
        // The toggle and its label follow the stored state only when a "state" attribute exists;
        // otherwise both keep their layout defaults.
        if (stateAttr[0] != null) {
            if (stateAttr[0].stateOn()) {
                toggleButton.setToggleOn(true);
            } else {
                toggleButton.setToggleOff(true);
            }
            stateText.setText(stateAttr[0].stateOn() ? R.string.open : R.string.close);
        }
        if (levelAttr[0] != null) {
            Integer level = StringUtils.parseIntOrNull(levelAttr[0].value);
            if (level != null && level >= 0) {
                // A stored value v maps to progress v - 1, so 50 gives 49. The seek bar listeners
                // are attached only later, so this does not fire onProgressChanged and the label
                // is set from v directly. A stored 0 asks for progress -1, which the bar clamps to
                // its minimum.
                levelSeekBar.setProgress(level - 1);
                levelText.setText(StringUtils.highlightWithSize(level + "%", "%", 0.6f));
            }
        }
        if (modeAttr[0] != null) {
            Integer mode = StringUtils.parseIntOrNull(modeAttr[0].value);
            if (mode != null && mode >= 0) {
                // Uses the same v - 1 mapping for colorTemperature, and its label shows the raw
                // value with a percent sign.
                modeSeekBar.setProgress(mode - 1);
                modeText.setText(StringUtils.highlightWithSize(mode + "%", "%", 0.6f));
            }
        }
        // The toggle handler gets the state label, all three attributes and both seek bars, so it
        // can act on the whole popup.
        toggleButton.setOnToggleChanged(new ToggleAttrListener(stateText, stateAttr[0], modeAttr[0], modeSeekBar, levelAttr[0], levelSeekBar, listener, device));
        levelSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Live label while dragging: progress 49 shows "50%", matching the v - 1 mapping
                // used when the popup opens.
                levelText.setText(StringUtils.highlightWithSize((progress + 1) + "%", "%", 0.6f));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (levelAttr[0] != null) {
                    // The value string is edited in place, so the device's own attribute list
                    // already holds it when the listener runs. Without a "level" attribute nothing
                    // is stored, but the listener still runs with a null entry.
                    levelAttr[0].value = String.valueOf(seekBar.getProgress() + 1);
                }
                // changes are only sent while the device is switched on
                if (toggleButton.toggleOn && listener != null) {
                    listener.onAttrsChanged(device, Arrays.asList(stateAttr[0], modeAttr[0], levelAttr[0]));
                }
            }
        });
        // Same pattern as the level bar, writing progress + 1 into colorTemperature and reporting
        // only while the toggle is on.
        modeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                modeText.setText(StringUtils.highlightWithSize((progress + 1) + "%", "%", 0.6f));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (modeAttr[0] != null) {
                    modeAttr[0].value = String.valueOf(seekBar.getProgress() + 1);
                }
                if (toggleButton.toggleOn && listener != null) {
                    listener.onAttrsChanged(device, Arrays.asList(stateAttr[0], modeAttr[0], levelAttr[0]));
                }
            }
        });
        // Dismissal resets window alpha and reports all three attributes whatever the toggle
        // state, unlike the seek bar releases.
        PopupWindow popupWindow = new PopupWindow(popupView) {
            @Override
            public void dismiss() {
                super.dismiss();
                UiUtils.setWindowAlpha(activity, 1.0f);
                if (listener != null) {
                    listener.onAttrsDismissed(device, Arrays.asList(stateAttr[0], modeAttr[0], levelAttr[0]));
                }
            }

            @Override
            public void showAtLocation(View parent, int gravity, int x, int y) {
                super.showAtLocation(parent, gravity, x, y);
                UiUtils.setWindowAlpha(activity, 0.6f);
            }
        };
        int padding = activity.getResources().getDimensionPixelOffset(R.dimen.dp_16);
        popupWindow.setWidth(SMApplication.instance.getResources().getDisplayMetrics().widthPixels - (padding * 2));
        popupWindow.setHeight(-2);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows a notice alert that cannot be cancelled by back or outside taps. The positive button
     * is handled by ActionClickListener for this context, and the negative one by
     * DismissClickListener.DISMISS.
     */
    public static void showAlertDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
        builder.setTitle(StringUtils.getString(R.string.notice)).setMessage(message).setPositiveButton(StringUtils.getString(R.string.go_setting), new ActionClickListener(context)).setNegativeButton(StringUtils.getString(R.string.cancel), DismissClickListener.DISMISS).setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Window attributes are changed once the dialog is shown: the width becomes 95% of the
        // display width, e.g. 1080 px gives 1026 px.
        Window window = dialog.getWindow();
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (defaultDisplay.getWidth() * 0.95d);
        // 17 is Gravity.CENTER, the union of CENTER_HORIZONTAL (1) and CENTER_VERTICAL (16).
        layoutParams.gravity = 17;
        window.setAttributes(layoutParams);
    }

    /**
     * Shows a bottom sheet with seven weekday labels, an all-week image, and reset, close and
     * confirm controls. The days list is the one selection state shared by the reset, confirm and
     * weekday consumers. Each weekday consumer gets its label, the all-week image and a fixed
     * index from 0 for Monday to 6 for Sunday.
     */
    public static void showWeekdayPicker(Context context, final OnSelectListener<String> listener) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        View layout = dialog.getLayoutInflater().inflate(R.layout.dialog_repeat_week, null);
        final ImageView closeImg = layout.findViewById(R.id.iv_close);
        final TextView resetText = layout.findViewById(R.id.tv_reset);
        final ImageView allWeekChoose = layout.findViewById(R.id.iv_repeat_all);
        final TextView mondayText = layout.findViewById(R.id.tv_monday);
        final TextView tuesdayText = layout.findViewById(R.id.tv_tuesday);
        final TextView wednesdayText = layout.findViewById(R.id.tv_wednesday);
        final TextView thursdayText = layout.findViewById(R.id.tv_thursday);
        final TextView fridayText = layout.findViewById(R.id.tv_friday);
        final TextView saturdayText = layout.findViewById(R.id.tv_saturday);
        final TextView sundayText = layout.findViewById(R.id.tv_sunday);
        final TextView confirmText = layout.findViewById(R.id.tv_confirm);
        final ArrayList<String> days = new ArrayList<>();
        // Every control is throttled to the first click per second, so a quick double tap on a
        // weekday label counts once.
        RxView.clicks(closeImg).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new DialogDismissConsumer(dialog, 2));
        RxView.clicks(confirmText).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new SubmitConsumer(days, listener, dialog));
        RxView.clicks(resetText).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ResetSelectionConsumer(allWeekChoose, mondayText, tuesdayText, wednesdayText, thursdayText, fridayText, saturdayText, sundayText, days));
        RxView.clicks(mondayText).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new WeekdayToggleConsumer(allWeekChoose, mondayText, days, 0));
        RxView.clicks(tuesdayText).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new WeekdayToggleConsumer(allWeekChoose, tuesdayText, days, 1));
        RxView.clicks(wednesdayText).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new WeekdayToggleConsumer(allWeekChoose, wednesdayText, days, 2));
        RxView.clicks(thursdayText).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new WeekdayToggleConsumer(allWeekChoose, thursdayText, days, 3));
        RxView.clicks(fridayText).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new WeekdayToggleConsumer(allWeekChoose, fridayText, days, 4));
        RxView.clicks(saturdayText).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new WeekdayToggleConsumer(allWeekChoose, saturdayText, days, 5));
        RxView.clicks(sundayText).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new WeekdayToggleConsumer(allWeekChoose, sundayText, days, 6));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        dialog.setContentView(layout, new ViewGroup.MarginLayoutParams(context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Shows a bottom-sheet time picker with non-cyclic hour and minute wheels that both start at
     * index 0. The confirm consumer receives both pickers, the listener and the dialog.
     */
    public static void showTimePicker(Context context, final OnSelectListener<String> listener) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        View layout = dialog.getLayoutInflater().inflate(R.layout.dialog_time_picker, null);
        PickerView hourPicker = layout.findViewById(R.id.pv_hour);
        PickerView minutePicker = layout.findViewById(R.id.pv_minute);
        TextView confirmText = layout.findViewById(R.id.tv_confirm);
        final List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // %02d zero-pads to two digits, so 7 becomes "07" and the hours run "00" to "23"; the
            // minutes below run "00" to "59".
            hours.add(String.format("%02d", i));
        }
        final List<String> minutes = new ArrayList<>();
        for (int minute = 0; minute < 60; minute++) {
            minutes.add(String.format("%02d", minute));
        }
        hourPicker.setCyclic(false);
        hourPicker.setCurrentItem(0);
        // The adapters read the lists captured above, and getItemCount bounds the positions to
        // 0–23 for hours and 0–59 for minutes.
        hourPicker.setAdapter(new PickerAdapter() {
            @Override
            public Object getItem(int position) {
                return hours.get(position);
            }

            @Override
            public int getItemCount() {
                return hours.size();
            }
        });
        minutePicker.setCyclic(false);
        minutePicker.setCurrentItem(0);
        minutePicker.setAdapter(new PickerAdapter() {
            @Override
            public Object getItem(int position) {
                return minutes.get(position);
            }

            @Override
            public int getItemCount() {
                return minutes.size();
            }
        });
        RxView.clicks(confirmText).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new PickerConfirmConsumer(hourPicker, minutePicker, listener, dialog));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        dialog.setContentView(layout, new ViewGroup.MarginLayoutParams(context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Shows a bottom sheet of trigger methods. A tap calls the raw listener with the dialog and
     * the tapped position rather than the item, so callers map the position back to their items.
     * The sheet closes after every tap, even without a listener.
     */
    public static void showTriggerMethodPicker(Context context, List<String> items, final OnSelectListener listener) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        View layout = dialog.getLayoutInflater().inflate(R.layout.dialog_trigger_method, null);
        RecyclerView dataRv = layout.findViewById(R.id.rv_trigger_method);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        dataRv.setLayoutManager(layoutManager);
        StrategyTriggerMethodAdapter adapter = new StrategyTriggerMethodAdapter(items);
        dataRv.setAdapter(adapter);
        dataRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.onItemSelected(dialog, position);
                }
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        dialog.setContentView(layout, new ViewGroup.MarginLayoutParams(context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Same flow as showTriggerMethodPicker, using the trigger type layout and adapter. The
     * listener again receives the dialog and the position, and every tap closes the sheet.
     */
    public static void showTriggerTypePicker(Context context, List<String> items, final OnSelectListener listener) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        View layout = dialog.getLayoutInflater().inflate(R.layout.dialog_trigger_type, null);
        RecyclerView dataRv = layout.findViewById(R.id.rv_trigger_type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        dataRv.setLayoutManager(layoutManager);
        StrategyTriggerTypeAdapter adapter = new StrategyTriggerTypeAdapter(items);
        dataRv.setAdapter(adapter);
        dataRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.onItemSelected(dialog, position);
                }
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        dialog.setContentView(layout, new ViewGroup.MarginLayoutParams(context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }
}
