/*
 * Routes offer and purchase flows through deep links. Showing an offer builds an offers deep link
 * from the offer id and listing source, and handleDeepLink dispatches a typed link string to a
 * paywall overlay, a resolved in-app deep link or a web view. The handler also serves as dismiss
 * and click listener for purchase error dialogs, and both callbacks open the player resume screen.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.view.View;
import android.view.View.OnClickListener;

import com.deezer.core.data.model.offer.AvailableOffer;
import com.deezer.core.data.model.policy.LicenceParser.Licence;
import com.deezer.navigation.deeplink.DeepLinkException;

import deezer.android.app.DZMidlet;

/**
 * This class allows to handle Offers Dialogs.
 */
public class OfferActionHandler implements OnDismissListener, OnClickListener {

	private static final String TAG = OfferActionHandler.class.getSimpleName();

	@NonNull
	private Context context;
	@NonNull
	private OfferHelper helper;

	public OfferActionHandler(@NonNull Context context) {
		this(context, new OfferHelper());
	}

	private OfferActionHandler(@NonNull Context context, @NonNull OfferHelper helper) {
		this.context = context;
		this.helper = helper;
	}

	/**
	 * The same as {@link #showOfferDialog}.
	 */
	public final void show(@Nullable AvailableOffer offer, final ListingSource source) {
		showOfferDialog(offer, source);
	}

	/**
	 * A null offer leaves offerId null, so the deep link is built with a null id and the source.
	 */
	public final void showOfferDialog(@Nullable AvailableOffer offer, final ListingSource source) {
		String offerId = null;
		if (offer != null) {
			offerId = offer.getId();
		}
		OffersDeepLink offersDeepLink = new OffersDeepLink.Builder(offerId, source).build();
		UrlHandler.Factory.createHandler(context).setDeepLink(offersDeepLink).execute();
	}

	private static void openDefaultScreen() {
		// Uses the application instance DZMidlet.f, not the stored context.
		UrlHandler.Factory.createHandler(DZMidlet.f).setDeepLink(new PlayerResumeDeepLink()).execute();
	}

	/**
	 * Code 100 gets an already-subscribed dialog naming the current offer; 101, 500, 200 and any
	 * other code get the generic transient error dialog; a null code gets no dialog at all.
	 */
	public final void onPurchaseError(@NonNull final RequestError error) {
		final String code = error.details.getCode();
		ConfirmOrCancelDialogFragment dialog = null;
		if (code != null) {
			switch (code) {
				case "100":
					dialog = ButtonLabels.createDialog(Strings.get("inapppurchase.error.alreadysubscribed",
						new String[]{ AppConfig.getOffer().name }),
						Strings.get("inapppurchase.error.alreadysubscribed.subtitle"),
						ButtonLabels.PRIMARY, this);
					break;
				case "101":
				case "500":
				case "200":
				default:
					dialog = ButtonLabels.createDialog(
						Strings.get("inapppurchase.error.transient"),
						Strings.get("message.error.server.v2"), Strings.get("action.close"),
						this);
			}
		}
		// Registering this handler as dismiss listener makes closing the dialog lead to
		// openDefaultScreen.
		if (dialog != null) {
			dialog.centerText = true;
			((ReasonDialogFragment) dialog).dismissListener = this;
		}
	}

	@VisibleForTesting
	private static boolean handleExternalOrigin(@NonNull String listingSource) {
		boolean externalOffer = false;
		final Licence licence = AppConfig.getUser().getLicence();
		if (licence != null && licence.type == Licence.Type.EXTERNAL) {
			externalOffer = true;
			try {
				ListingSource source = ListingSource.valueOf(listingSource);
				ButtonLabels.setSource(source);
			} catch (IllegalArgumentException iae) {
				new StringBuilder("Unknown Reason, must be an external origin ").append(iae.getMessage());
				Log2.warn();
			}
		}
		return externalOffer;
	}

	public final void handleDeepLink(@NonNull String source, @NonNull String type, @NonNull String link) {
		switch (type) {
			case "paywall":
				// The overlay opens only for a non-external licence and an eligible user;
				// handleExternalOrigin runs first, and when it returns true the eligibility check
				// is skipped.
				if (!handleExternalOrigin(source) && UserSession.isEligible(AppConfig.getUserId())) {
					OverlayDeepLink overlayLink =
						new OverlayDeepLink.OverlayDeepLinkBuilder(link).build();
					UrlHandler.Factory.createHandler(context).setDeepLink(overlayLink).execute();
				}
				break;
			case "deeplink":
				try {
					DeepLinkFactory factory = new DeepLinkFactory(AppComponents.get(context).getAppSettings());
					// A link that cannot be resolved throws DeepLinkException, which is logged and
					// ends the call without navigating.
					final DeepLink deepLink = factory.resolve(Uri.parse(link), true);
					UrlHandler.Factory.createHandler(context).setDeepLink(deepLink).execute();
				} catch (DeepLinkException dle) {
					Log2.warn();
				}
				break;
			case "webview":
				LaunchOptions.Builder builder = new LaunchOptions.Builder();
				builder.inWebView = true;
				ActivityLauncher.launch(link, builder.build());
				break;
			// Unknown types are only logged.
			default:
				Log2.warn();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		openDefaultScreen();
	}

	@Override
	public void onClick(View v) {
		openDefaultScreen();
	}
}
