/*
 * Hosts a badge drawable on an anchor view, and saves or restores sets of badges.
 * attachBadgeDrawable first sizes the drawable from the anchor's drawing rect through
 * setBadgeDrawableBounds. It then installs the drawable either as the foreground of the badge's
 * own custom parent or on the anchor's overlay, and detachBadgeDrawable checks that parent again
 * to remove it from the same host. The two SparseArray helpers convert between id-keyed badges and
 * id-keyed saved states, keeping every key and mapping null to null both ways, so a save followed
 * by a restore gives back the same key set.
 */
package app.badge;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.internal.ParcelableSparseArray;

public class BadgeUtils {

  /**
   * When true, attach throws if the badge has no custom parent instead of falling back to the
   * anchor's overlay.
   */
  public static final boolean DEBUG = false;

  public static void attachBadgeDrawable(
      @NonNull BadgeDrawable badgeDrawable, @NonNull View anchorView, @Nullable FrameLayout customBadgeParentLayout) {
    setBadgeDrawableBounds(badgeDrawable, anchorView, customBadgeParentLayout);

    // The host is chosen from the badge's own custom parent, not from customBadgeParentLayout,
    // which only feeds the bounds calculation.
    if (badgeDrawable.getCustomBadgeParent() != null) {
      badgeDrawable.getCustomBadgeParent().setForeground(badgeDrawable);
    } else {
      if (DEBUG) {
        throw new IllegalArgumentException("Trying to reference null customBadgeParent");
      }

      anchorView.getOverlay().add(badgeDrawable);
    }
  }

  public static void detachBadgeDrawable(@Nullable BadgeDrawable badgeDrawable, @NonNull View anchorView) {
    if (badgeDrawable == null) {
      return;
    }

    if (DEBUG || badgeDrawable.getCustomBadgeParent() != null) {
      badgeDrawable.getCustomBadgeParent().setForeground(null);
    } else {
      anchorView.getOverlay().remove(badgeDrawable);
    }
  }

  public static void setBadgeDrawableBounds(
      @NonNull BadgeDrawable badgeDrawable, @NonNull View anchorView, @Nullable FrameLayout customBadgeParentLayout) {
    Rect rect = new Rect();
    // The drawing rect is in the anchor's own coordinates and includes its scroll offset;
    // calculateBounds then refines the bounds set from it.
    anchorView.getDrawingRect(rect);
    badgeDrawable.setBounds(rect);
    badgeDrawable.calculateBounds(anchorView, customBadgeParentLayout);
  }

  /**
   * Casts truncate toward zero: centre 10.5 with half width 3.2 gives left (int) 7.3 = 7 and right
   * (int) 13.7 = 13, a width of 6 rather than 6.4.
   */
  public static void setRectAroundCenter(
      @NonNull Rect rectToSet,
      float centerX,
      float centerY,
      float halfWidth,
      float halfHeight) {
    rectToSet.set(
        (int) (centerX - halfWidth),
        (int) (centerY - halfHeight),
        (int) (centerX + halfWidth),
        (int) (centerY + halfHeight));
  }

  @NonNull
  public static SparseArray<BadgeDrawable> createBadgeDrawablesFromSavedStates(
      @NonNull Context context, @NonNull ParcelableSparseArray savedBadges) {
    SparseArray<BadgeDrawable> badgeDrawables = new SparseArray<>(savedBadges.size());
    for (int i = 0; i < savedBadges.size(); i++) {
      int badgeId = savedBadges.keyAt(i);
      DeviceHelper.SavedState badgeSavedState = (DeviceHelper.SavedState) savedBadges.valueAt(i);
      BadgeDrawable badgeDrawable =
          (badgeSavedState != null ? BadgeDrawable.create(context, badgeSavedState) : null);
      badgeDrawables.put(badgeId, badgeDrawable);
    }

    return badgeDrawables;
  }

  @NonNull
  public static ParcelableSparseArray getBadgeDrawableStates(@NonNull SparseArray<BadgeDrawable> badgeDrawables) {
    ParcelableSparseArray badgeSavableStates = new ParcelableSparseArray();
    for (int i = 0; i < badgeDrawables.size(); i++) {
      int badgeId = badgeDrawables.keyAt(i);
      BadgeDrawable badgeDrawable = badgeDrawables.valueAt(i);
      badgeSavableStates.put(badgeId, badgeDrawable != null ? badgeDrawable.getSavedState() : null);
    }

    return badgeSavableStates;
  }
}
