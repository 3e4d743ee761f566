/*
 * Screen for building a strategy trigger condition from a space, a device, one of its attributes
 * and a value. initData sends clicks on the back, finish and four row views to
 * ConditionChooseListener indexes 0 to 5, and the dialogs opened by showDevices, showAttributes
 * and showValueChooser report to indexes 7, 6 and 8. onAfterInit requests the device list with a
 * callback built around the presenter, and a result with request and result code 2 changes the
 * space and refilters the devices. The activity hands the chosen space to the presenter by writing
 * its spaceId field directly.
 */
package com.oblatix.app.moudle.conditionchoose;

import com.jakewharton.rxbinding3.view.RxView;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.oblatix.app.R;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.StrategyTriggerSensor;
import com.oblatix.widget.picker.PickerView;

import api.ApiService;

import app.strategy.ConditionChooseListener;
import app.strategy.ConditionChoosePresenter;
import app.strategy.ConditionChooseView;
import app.strategy.DeviceListCallback;


import home.RoomManagementOpener;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import picker.PickerRunnable;

import app.session.SessionManager;

import util.DeviceAttrItemClickListener;
import app.ui.DeviceItemClickListener;
import util.StringPickerAdapter;
import app.ui.StringUtils;
import app.ui.ThresholdInputConsumer;

public class ConditionChooseActivity extends BaseActivity<ConditionChoosePresenter> implements ConditionChooseView {

	public static final int defaultValue = 0;

	@BindView(R.id.tv_action_bar_title)
	public TextView tvActionBarTitle;
	@BindView(R.id.fl_action_bar_left)
	public FrameLayout flActionBarLeft;
	@BindView(R.id.tv_action_bar_func)
	public TextView tvActionBarFunc;
	@BindView(R.id.cl_space)
	public ConstraintLayout clSpace;
	@BindView(R.id.tv_space_name)
	public TextView tvSpaceName;
	@BindView(R.id.cl_device)
	public ConstraintLayout clDevice;
	@BindView(R.id.tv_device_name)
	public TextView tvDeviceName;
	@BindView(R.id.cl_device_attr)
	public ConstraintLayout clDeviceAttr;
	@BindView(R.id.tv_device_attr)
	public TextView tvDeviceAttr;
	@BindView(R.id.cl_device_value)
	public ConstraintLayout clDeviceValue;
	@BindView(R.id.tv_device_value)
	public TextView tvDeviceValue;
	@BindView(R.id.iv_device_value_more)
	public ImageView ivDeviceValueMore;

	@Override
	public int getLayoutId() {
		return R.layout.activity_condition_choose;
	}

	@Override
	public ConditionChoosePresenter createPresenter() {
		return new ConditionChoosePresenter(this);
	}

	@Override
	public void initView() {

	}

	/**
	 * All six click streams keep only the first click in each second, so a quick double tap
	 * reaches the listener once.
	 */
	@Override
	public void initData() {
		RxView.clicks(flActionBarLeft)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribe(new ConditionChooseListener(this, 0));
		RxView.clicks(tvActionBarFunc)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribe(new ConditionChooseListener(this, 1));
		RxView.clicks(clSpace)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribe(new ConditionChooseListener(this, 2));
		RxView.clicks(clDevice)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribe(new ConditionChooseListener(this, 3));
		RxView.clicks(clDeviceAttr)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribe(new ConditionChooseListener(this, 4));
		RxView.clicks(clDeviceValue)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribe(new ConditionChooseListener(this, 5));
	}

	@Override
	public void initEvent() {
		tvActionBarTitle.setText(R.string.trigger_condition);
		tvActionBarFunc.setText(R.string.finish);
		tvActionBarFunc.setVisibility(View.VISIBLE);
		// Starts with the session's space name; onActivityResult replaces it when a matching
		// result arrives.
		tvSpaceName.setText(SessionManager.spaceName);
	}

	@Override
	public void showDevices(List<Device> devices) {
		// No dialog opens when SessionManager.isListEmpty reports the list empty.
		if (SessionManager.isListEmpty(devices)) return;
		// Index 7 is handed to the row touch listener below, not to a click stream.
		ConditionChooseListener listener = new ConditionChooseListener(this, 7);
		Dialog dialog = new Dialog(context, R.style.CustomDialog);
		View view = dialog.getLayoutInflater().inflate(R.layout.dialog_choose_device, null);
		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_devices);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(new DeviceChooseListAdapter(devices));
		// The touch listener gets the same list object as the adapter, so a touched row position
		// refers to the same Device, and it also gets the dialog.
		recyclerView.addOnItemTouchListener(new DeviceItemClickListener(listener, devices, dialog));
		// bottom-aligned dialog spanning the full screen width
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.BottomDialogAnimation);
		int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
		dialog.setContentView(view, new ViewGroup.MarginLayoutParams(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();
	}

	/**
	 * Shows hint in the value row and the more-arrow only when needMore is true; false hides it
	 * with GONE, so it takes no space in the row.
	 */
	@Override
	public void setValueHint(String hint, boolean needMore) {
		tvDeviceValue.setText(hint);
		ivDeviceValueMore.setVisibility(needMore ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showAttributes(List<DeviceAttr> attrs) {
		if (SessionManager.isListEmpty(attrs)) return;
		// Index 6 handles the attribute choice, one below the device dialog's 7.
		ConditionChooseListener listener = new ConditionChooseListener(this, 6);
		Dialog dialog = new Dialog(context, R.style.CustomDialog);
		View view = dialog.getLayoutInflater().inflate(R.layout.dialog_choose_device_attr, null);
		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_device_attrs);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(new DeviceAttrChooseListAdapter(attrs));
		// Built the same way as the device dialog, with attrs in place of devices.
		recyclerView.addOnItemTouchListener(new DeviceAttrItemClickListener(listener, attrs, dialog));
		Window window = dialog.getWindow();
		// Width is the screen width in pixels, and the height wraps the content.
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.BottomDialogAnimation);
		int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
		dialog.setContentView(view, new ViewGroup.MarginLayoutParams(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();
	}

	@Override
	public void showValueChooser(DeviceAttr attr, StrategyTriggerSensor sensor) {
		// A null attribute opens nothing; sensor is not checked here.
		if (attr == null) return;
		ConditionChooseListener listener = new ConditionChooseListener(this, 8);

		Dialog mBottomSheetDialog = new Dialog(context, R.style.CustomDialog);
		View view = mBottomSheetDialog.getLayoutInflater().inflate(R.layout.dialog_condition_value, null);
		PickerView pickerView = (PickerView) view.findViewById(R.id.pv_condition);
		EditText thresholdInput = (EditText) view.findViewById(R.id.et_threshold);
		TextView unit = (TextView) view.findViewById(R.id.tv_unit);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

		// Without a unit on the attribute, the unit view keeps the text from its layout.
		if (!TextUtils.isEmpty(attr.unit)) {
			unit.setText(attr.unit);
		}

		// Shows the allowed range as text, e.g. min "0" and max "100" give the hint 0~100.
		thresholdInput.setHint(attr.min + "~" + attr.max);

		// Both range ends are converted with StringUtils.parseDoubleOr, given 0d as second
		// argument, and are used only as arguments to ThresholdInputConsumer below.
		final double DOUBLE_LOW = StringUtils.parseDoubleOr(attr.min, 0d);
		final double DOUBLE_HIGH = StringUtils.parseDoubleOr(attr.max, 0d);

		// Order matters: picker position 0 is "eq", 1 is "lt" and 2 is "mt", and the same list
		// goes to both the selection listener and the adapter so their positions line up.
		List<String> operators = Arrays.asList("eq", "lt", "mt");
		pickerView.setOnItemSelectedListener(new RoomManagementOpener(sensor, operators));

		// Confirm presses are throttled to one per second and handed, with the text field, the
		// range, the sensor, the index-8 listener and the dialog, to ThresholdInputConsumer.
		RxView.clicks(tvConfirm)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribe(new ThresholdInputConsumer(thresholdInput, DOUBLE_LOW, DOUBLE_HIGH, sensor, listener, mBottomSheetDialog));

		// Non-cyclic picker starting at position 0, the "eq" operator.
		pickerView.setCyclic(false);
		pickerView.setCurrentItem(0);
		// PickerRunnable runs on the picker 200 ms later, and only when onItemSelectedListener is
		// non-null.
		if (pickerView.onItemSelectedListener != null) {
			pickerView.postDelayed(new PickerRunnable(pickerView), 200L);
		}
		pickerView.setAdapter(new StringPickerAdapter(operators));

		Window window = mBottomSheetDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.BottomDialogAnimation);
		int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
		mBottomSheetDialog.setContentView(view, new ViewGroup.MarginLayoutParams(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
		mBottomSheetDialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Only results with both request and result code 2 and non-null data are handled; anything
		// else leaves the space label and the device list as they were.
		if (requestCode != 2 || resultCode != 2 || data == null) return;
		// space_id falls back to 0 when the extra is absent.
		int spaceId = data.getIntExtra("space_id", 0);
		String spaceName = data.getStringExtra("space_name");
		tvSpaceName.setText(spaceName);
		// spaceId is written before filterDevices runs, so the filter runs with the new value
		// already in place.
		presenter.spaceId = spaceId;
		presenter.filterDevices();
	}

	@Override
	public void onAfterInit() {
		// The callback is both the subscriber to getDeviceList and the disposable registered with
		// the presenter, so the presenter holds it alongside its other disposables.
		DeviceListCallback callback = new DeviceListCallback(presenter);
		ApiService.getDeviceList().subscribe(callback);
		presenter.addDisposable(callback);
	}
}
