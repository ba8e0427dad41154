/*
 * Supplies ImageUrlBuilder with the source of the profile picture built in
 * InputStepFragment.bindProfileImage: a fixed image type of 8 and the activity's imageId as the
 * id, which is allowed to be null.
 */
package unnamed;

import android.support.annotation.Nullable;

final class ProfileImageConfig implements ImageSource {
   /**
    * Owner
    */
   final InputStepFragment owner;
   /**
    * Image id taken from the activity
    */
   final String telcoUrl;

   ProfileImageConfig(final InputStepFragment owner, final String telcoUrl) {
      this.owner = owner;
      this.telcoUrl = telcoUrl;
   }

   @Override
   public final int getImageType() {
      return 8;
   }

   @Nullable
   @Override
   public final String getImageId() {
      return telcoUrl;
   }
}
