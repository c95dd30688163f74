/*
 * Maps an exception raised during DRM handling to an integer error code. mapToErrorCode first
 * tests the exception against platform DRM types, each behind an API-level check read from
 * MathUtils.apiLevel. It then tests app exception types, and finally falls back on the caller's n.
 * The nested classes hold the instanceof tests and the lookup of a state exception's code.
 */
package app.core;

import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;

public final class DrmErrorMapper
{

   /**
    * Checks run in a fixed order and the first match decides the code; n is consulted only when
    * the exception matched none of the type tests.
    */
   public static int mapToErrorCode(final Exception ex, final int n) {
      final int apiLevel = MathUtils.apiLevel;
      // The level test comes first so that each nested helper naming a newer platform class is
      // only called on levels where that class exists.
      if (apiLevel >= 21 && MediaDrmStateErrors.isMediaDrmStateException(ex)) {
         return MediaDrmStateErrors.getMediaDrmStateErrorCode(ex);
      }
      if (apiLevel >= 23 && MediaDrmResetErrors.isMediaDrmResetException(ex)) {
         return 6006;
      }
      if (apiLevel >= 18 && DeniedNotProvisionedErrors.isNotProvisionedException(ex)) {
         return 6002;
      }
      if (apiLevel >= 18 && DeniedNotProvisionedErrors.isDeniedByServerException(ex)) {
         return 6007;
      }
      if (ex instanceof DrmSessionException) {
         return 6001;
      }
      if (ex instanceof DrmSessionController.DecoderFailureException) {
         return 6003;
      }
      if (ex instanceof UnsupportedDrmException) {
         return 6008;
      }
      // The fallback maps n == 1 to 6006, the same code a reset exception gets, n == 2 to 6004 and
      // n == 3 to 6002; any other n throws.
      if (n == 1) {
         return 6006;
      }
      if (n == 2) {
         return 6004;
      }
      if (n == 3) {
         return 6002;
      }
      throw new IllegalArgumentException();
   }

   public static final class DeniedNotProvisionedErrors
   {

      public static boolean isDeniedByServerException(final Throwable t) {
         return t instanceof DeniedByServerException;
      }

      public static boolean isNotProvisionedException(final Throwable t) {
         return t instanceof NotProvisionedException;
      }
   }

   public static final class MediaDrmResetErrors
   {

      public static boolean isMediaDrmResetException(final Throwable t) {
         return t instanceof MediaDrmResetException;
      }
   }

   public static final class MediaDrmStateErrors
   {

      public static int getMediaDrmStateErrorCode(final Throwable t) {
         // The cast is unchecked, so callers must pass isMediaDrmStateException first; the code
         // comes from DrmDiagnostics run through two MathUtils steps.
         return MathUtils.toErrorCode(MathUtils.extractErrorCode(DrmDiagnostics.diagnose((MediaDrm.MediaDrmStateException)t)));
      }

      public static boolean isMediaDrmStateException(final Throwable t) {
         return t instanceof MediaDrm.MediaDrmStateException;
      }
   }
}
