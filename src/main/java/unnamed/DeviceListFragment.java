/*
 * Lists the account's linked devices with this phone first, and opens a detail screen for each
 * one. canLink records whether the list is loaded: while it is false, onDevicesUnavailable shows a
 * spinner and calls deviceCache.fetchDevices, and deviceListener sets it true again on a result or
 * an error. A loaded list is split into currentDevice, matched by this phone's id, and
 * otherDevices, then resetAndRefresh rebuilds the rows in buildItems. Pull-to-refresh,
 * account-link and settings events, and a RESULT_OK from the detail screen followed by onResume
 * all trigger a refetch. refreshData registers both listeners and refresh removes them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;

import com.deezer.android.ui.activity.SettingsListActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DeviceListFragment extends BaseSettingsFragment {

	private TextFormatter textFormatter;

	@NonNull
	private final DeviceCache deviceCache;
	@NonNull
	private final DeviceEventSource deviceEventSource;

	private UserDevice currentDevice;
	/**
	 * Starts as an empty list so buildItems can call isEmpty and size before any load.
	 */
	private List<UserDevice> otherDevices;

	/**
	 * Built in refreshData because resolving the color needs the activity.
	 */
	private ItemStyle headerDecoration;

	private boolean canLink;

	/**
	 * When maxDevices is above zero, canLink starts false, so the first onResume starts a fetch.
	 */
	public DeviceListFragment(@NonNull DeviceCache deviceCache, @NonNull DeviceEventSource deviceEventSource, @NonNull TextFormatter textFormatter) {
		this.otherDevices = new ArrayList<>();

		this.deviceCache = deviceCache;
		this.textFormatter = textFormatter;
		this.deviceEventSource = deviceEventSource;

		// Without a device limit there is nothing to load.
		this.canLink = AppConfig.getInstance().maxDevices <= 0;
	}

	private DeviceCacheListener deviceListener = new DeviceCacheListenerAdapter() {
		@Override
		public final void onDevicesError(Content content) {
			// The error message must be visible in place of the layout.
			canLink = true;
			// The error view is installed before the state change that shows it.
			ItemAdapter adapter = DeviceListFragment.this.adapter;
			adapter.setErrorView(ErrorViews.create(DeviceListFragment.this.getContext2(), content));
			adapter.setState(8);
		}

		@Override
		public final void onDevicesLoaded(List<UserDevice> deviceList) {
			// The content must be visible.
			canLink = true;

			// Traverse the list to find the current device.
			currentDevice = null;
			UserDevice device;
			// currentDevice is reset first so a previous match does not survive a reload. The
			// first case-insensitive id match is removed from the list so it is not listed twice,
			// which needs deviceList to be mutable.
			for (Iterator<UserDevice> it = deviceList.iterator(); it.hasNext(); ) {
				device = it.next();
				if (DeviceInfo.getDeviceId().equalsIgnoreCase(device.deviceId)) {
					currentDevice = device;
					it.remove();
					break;
				}
			}

			// Keeps the cache's own list object, with this phone's entry already removed.
			otherDevices = deviceList;

			DeviceListFragment.this.resetAndRefresh();
		}
	};

	private RefreshListener sessionListener = new RefreshListener() {
		@Override
		public void onAccountLinked() {
			// Linking an account can change its devices, so the list is marked stale and fetched
			// again.
			onDevicesUnavailable();
		}

		@Override
		public void onAccountUnlinked() {
			// Nothing
		}

		@Override
		public void onSyncStarted() {
			// Nothing
		}

		@Override
		public void onSyncFinished() {
			// Nothing
		}

		@Override
		public void onSettingsChanged(UserEvent settings) {
			onDevicesUnavailable();
		}
	};

	/**
	 * Marks the list stale and shows the spinner; the rows come back once deviceListener sets
	 * canLink and calls resetAndRefresh.
	 */
	private void onDevicesUnavailable() {
		canLink = false;
		adapter.setState(4);
		deviceCache.fetchDevices();
	}

	@Override
	public final void onRefresh() {
		onDevicesUnavailable();
	}

	@Override
	public final void refreshData() {
		super.refreshData();

		// Header text uses the resource color at size 14 and no margin style.
		headerDecoration = new ItemStyle(new TextStyle(ContextCompat.getColor(activity, 2131558912), 14), null);

		deviceEventSource.addListener(sessionListener);
		deviceCache.addListener(deviceListener);
	}

	@Override
	public final void refresh() {
		deviceEventSource.removeListener(sessionListener);
		deviceCache.removeListener(deviceListener);
		super.refresh();
	}

	@Override
	final CharSequence getScreenTitle() {
		return Strings.get("settings.devices.title");
	}

	@Override
	final CharSequence getPagePath() {
		return "/user_devices";
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the detail screen launched with request code 0x194 counts. This just marks the list
		// stale, and the onResume that follows does the fetch.
		if (resultCode == Activity.RESULT_OK && requestCode == 0x194) {
			// The device list changed.
			// Invalidate the list !
			canLink = false;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		if (!canLink) {
			this.onDevicesUnavailable();
		}
	}

	private SettingItem createDeviceItem(final UserDevice device, boolean isCurrentDevice) {
		// The horizontal margins are the dimension on the left and twice it on the right, with no
		// vertical margin.
		int marginSize = activity.getResources().getDimensionPixelSize(2131427940);
		Rect margin = new Rect(marginSize, 0, marginSize * 2, 0);
		MarginStyle marginDecoration = new MarginStyle(new Point(-2, -2), margin);

		int deviceDrawable;
		if (device.isMobile()) {
			if (device.isTablet()) {
				deviceDrawable = 2130838498;
			} else {
				deviceDrawable = 2130838497;
			}
		} else if (device.isTablet()) {
			deviceDrawable = 2130838499;
		} else {
			deviceDrawable = 2130838500;
		}
		// The subtitle is a fixed string, not the device description. A click opens
		// SettingsListActivity page 14 with both devices in an "extras" bundle, under the keys
		// DeviceDetailFragment reads, and expects the result on 0x194.
		DevicePreference item = new DevicePreference(device.name, Strings.get("title.information"), deviceDrawable, new ClickAction() {
			@Override
			public void onClick(Context context) {
				Intent intent = new Intent(activity, SettingsListActivity.class);
				intent.putExtra("page", 14);

				Bundle extra = new Bundle();
				extra.putParcelable("currentUserDevice", DeviceListFragment.this.currentDevice);
				extra.putParcelable("userDevice", device);
				intent.putExtra("extras", extra);

				activity.startActivityForResult(intent, 0x194);
			}
		});
		((IconPreference) item).highlighted = isCurrentDevice;
		((SettingItem) item).decoration = new ItemStyle(null, marginDecoration);
		return item;
	}

	@Override
	final void buildItems() {
		ItemAdapter adapter = this.adapter;

		if (!canLink) {
			// We must display the spinner
			adapter.setState(4);
		}
		else {
			adapter.setState(1);

			// No device rows when the limit is disabled or nothing is linked at all.
			if (AppConfig.getInstance().maxDevices <= 0 || currentDevice == null && otherDevices.isEmpty()) {
				// No devices linked.
				addItem(new MessagePreference(Strings.get("nodata.connectedDevices")));
			}
			else {
				// List the linked devices.
				int allowedDeviceNumber = AppConfig.getInstance().maxDevices;

				// The current device is not linked and the limit is already reached.
				if (currentDevice == null && otherDevices.size() >= allowedDeviceNumber) {
					// With maxDevices 3, no currentDevice and 3 other devices, 3 >= 3 shows this
					// message; with only 2 other devices it is skipped.
					addItem(new MessagePreference(Strings.format("devices.linkLimitReached.withName", new String[]{DeviceInfo.getDeviceName()})));
				}

				SettingItem listHeader = new TextPreference(Strings.get("settings.devices.list.title"), null);
				listHeader.decoration = headerDecoration;
				addItem(listHeader);
				if (currentDevice != null) {
					addItem(createDeviceItem(currentDevice, true));
				}
				// The "other devices" subheader appears only when this phone's row heads the list.
				if (!otherDevices.isEmpty()) {
					if (currentDevice != null) {
						addItem(new HeaderPreference(Strings.get("settings.devices.section.otherDevices")));
					}
					for (UserDevice olderDevice : otherDevices) {
						addItem(createDeviceItem(olderDevice, false));
					}
				}

				// The footer states maxDevices as text, colored with the resource color.
				ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, 2131558489));
				SettingItem item = new TextPreference(
						TextFormatter.format("devices.offer.notAllowedAbove.x", new TextFormatter.Argument[]{new TextFormatter.Argument(String.valueOf(AppConfig.getInstance().maxDevices), foregroundColorSpan)}),
						null
				);
				item.decoration = headerDecoration;
				addItem(item);
			}

			clearLastUnread();
		}
	}
}
