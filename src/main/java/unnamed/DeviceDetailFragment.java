/*
 * Shows one linked device's details in a settings list and lets the user remove it, closing with
 * RESULT_OK once the device list has changed. The constructor reads two devices from the extras:
 * the selected one and this phone's own entry. buildItems turns them into a header, a device row,
 * optional date rows and, for a device other than this phone, a delete button. The button locks
 * orientation, shows progress and asks the DeviceCache to replace or delete the device;
 * deviceCallback, registered only between onStart and onStop, receives the outcome. On success
 * deviceAdded is set on the main thread so onResume finishes the activity, and every outcome ends
 * in unlockOrientation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import deezer.android.app.DZMidlet;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DeviceDetailFragment extends BaseSettingsFragment {

	/**
	 * Formats as two-digit day, short month name, four-digit year and 24-hour time, in the
	 * device's default locale.
	 */
	private final DateFormat dateFormat;

	/**
	 * Used only to stamp both dates of the replacement device record built by the delete button.
	 */
	@NonNull
	final TimeProvider deviceStore;
	@NonNull
	final DeviceCache deviceCache;

	/**
	 * Set on the main thread after a successful replace or delete, and read by onResume to close
	 * the screen.
	 */
	boolean deviceAdded;

	/**
	 * This phone's own entry from the device list, or null when this phone is not linked; it
	 * decides whether the delete button replaces or deletes.
	 */
	UserDevice currentUserDevice;
	/**
	 * The device shown on this screen; when it is null, buildItems finishes the activity instead
	 * of building rows.
	 */
	UserDevice userDevice;

	Handler mainHandler;

	/**
	 * Set by the delete button click, so it stays null until the first click; unlockOrientation
	 * checks for that.
	 */
	ProgressDialogFragment.ProgressState loadingDialog;

	public DeviceDetailFragment(@NonNull DeviceCache deviceCache, @NonNull TimeProvider deviceStore, Bundle extras) {
		// Lets callbacks from the background runnable update deviceAdded and the orientation on
		// the main thread.
		this.mainHandler = new Handler(Looper.getMainLooper());
		this.dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault());
		this.deviceCache = deviceCache;
		this.deviceStore = deviceStore;
		// Without extras both devices stay null, and buildItems then closes the screen.
		if (extras != null) {
			this.currentUserDevice = extras.getParcelable("currentUserDevice");
			this.userDevice = extras.getParcelable("userDevice");
		}
	}

	private DeviceCacheListener deviceCallback = new DeviceCacheListenerAdapter() {
		@Override
		public final void onDeviceReplaced() {
			// The deep link runs on the background executor, and only after it runs is the success
			// flag posted to the main thread.
			AnalyticsContext.getInstance().runInBackground(new Runnable() {
				@Override
				public final void run() {
					UrlHandler.Factory.createHandler(DZMidlet.applicationContext)
							.setDeepLink(new PlayerResumeDeepLink()).execute();

					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							deviceAdded = true;
							unlockOrientation();
						}
					});
				}
			});
		}

		@Override
		public final void onDeviceReplaceFailed() {
			// A failure leaves deviceAdded false, so the screen stays open after the server error
			// is shown.
			unlockOrientation();
			ButtonLabels.showError(null, Strings.get("message.error.server.v2"));
		}

		// Follows the same success path as onDeviceReplaced.
		@Override
		public final void onDeviceDeleted() {
			AnalyticsContext.getInstance().runInBackground(new Runnable() {
				@Override
				public final void run() {
					UrlHandler.Factory.createHandler(DZMidlet.applicationContext)
							.setDeepLink(new PlayerResumeDeepLink()).execute();

					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							deviceAdded = true;
							unlockOrientation();
						}
					});
				}
			});
		}

		@Override
		public final void onDeviceDeleteFailed() {
			unlockOrientation();
			ButtonLabels.showError(null, Strings.get("message.error.server.v2"));
		}
	};

	/**
	 * Undoes ActivityUtils.lockOrientation from the delete click and dismisses the progress dialog
	 * if one was shown.
	 */
	final void unlockOrientation() {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		if (null != loadingDialog) {
			loadingDialog.requestDismiss();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Once the device list changed, close this screen with a success result.
		if (deviceAdded) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

	@Override
	final void buildItems() {
		// There is nothing to show without a device, so the screen closes; activity can be null
		// when detached.
		if (null == userDevice) {
			Activity activity = this.activity;
			if (activity != null) {
				activity.finish();
			}
		}
		else {
			addItem(new HeaderPreference(Strings.get("settings.devices.section.selectedDevice")));

			final boolean isCurrentDevice = DeviceInfo.getDeviceId().equals(userDevice.deviceId);
			int deviceDrawable;
			// Picks one of four icons from the two flags, mobile and tablet.
			if (userDevice.isMobile()) {
				if (userDevice.isTablet()) {
					deviceDrawable = 2130838498;
				} else {
					deviceDrawable = 2130838497;
				}
			} else if (userDevice.isTablet()) {
				deviceDrawable = 2130838499;
			} else {
				deviceDrawable = 2130838500;
			}
			DevicePreference deviceItem = new DevicePreference(userDevice.name, userDevice.description, deviceDrawable, null);
			((IconPreference) deviceItem).highlighted = isCurrentDevice;
			addItem(deviceItem);

			// Both dates are epoch milliseconds, and each row is omitted when its value is null.
			Long creationDate = userDevice.linkDate;
			if (creationDate != null) {
				addItem(new ActionPreference(Strings.get("device.linkDate"), this.dateFormat.format(new Date(creationDate)), null));
			}

			Long connectionDate = userDevice.lastConnectionDate;
			if (connectionDate != null) {
				addItem(new ActionPreference(Strings.get("device.lastConnection"), this.dateFormat.format(new Date(connectionDate)), null));
			}

			// Delete is offered only for other devices, so this phone cannot remove itself from
			// here.
			if (!DeviceInfo.getDeviceId().equals(userDevice.deviceId)) {
				addItem(new ButtonPreference(Strings.get("action.device.delete"), new ContextCallback() {
					@Override
					public final void onClick(Context context) {
						ActivityUtils.lockOrientation(activity);
						loadingDialog = ButtonLabels.showProgress(Strings.get("message.cache.deleting"));
						// When this phone is not linked, the selected device's slot goes to a new
						// record for this phone: Build.MODEL as name and description, this phone's
						// id, "Android", type "tablet" or "phone", and one current time for both
						// dates.
						if (null == currentUserDevice) {
							Long currentDate = DeviceDetailFragment.this.deviceStore.currentTime();
							deviceCache.replaceDevice(
									userDevice,
									new UserDevice(Build.MODEL, DeviceInfo.getDeviceId(), Build.MODEL, "Android", DeviceInfo.isTablet() ? "tablet" : "phone", currentDate, currentDate));
						}
						else {
							deviceCache.deleteDevice(userDevice);
						}
					}
				}));
			}
		}
	}

	@Override
	final CharSequence getScreenTitle() {
		// Empty title when there is no device; buildItems closes the screen in that case.
		return userDevice == null ? "" : userDevice.name;
	}

	@Override
	final CharSequence getPagePath() {
		// A device whose id is 42 gives "/user_devices/42"; with no device the path ends in the
		// bare slash.
		StringBuilder sb = new StringBuilder("/user_devices/");
		return sb.append(userDevice == null ? "" : userDevice.id).toString();
	}

	@Override
	public final void onStart() {
		// Cache results are delivered here only while the fragment is started.
		deviceCache.addListener(this.deviceCallback);
		super.onStart();
	}

	@Override
	public final void onStop() {
		deviceCache.removeListener(this.deviceCallback);
		super.onStop();
	}
}
