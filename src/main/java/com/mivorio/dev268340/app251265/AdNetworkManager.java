/*
 * Keeps thirteen ad network slots in static fields, so every instance of the manager shares them,
 * and drives them from two directions. The activity lifecycle calls notifyResumed, notifyPaused
 * and notifyDestroyed, which pass the Activity to each network already created, in fixed field
 * order. As the FallbackListener, the manager keeps a static fallback index. resetFallbackIndex
 * sets that index to 0. getNextFallbackNetwork advances it and searches forward for a network,
 * creating the network on first use. It then marks the network shown with this manager as its
 * listener, inflates its layout under the given parent and hands that view to the network's
 * initView.
 */
package com.mivorio.dev268340.app251265;

import android.app.Activity;
import android.view.View;

public final class AdNetworkManager implements FallbackListener {
  /**
   * A null field means that network has not been created; the lifecycle forwarders skip it rather
   * than create it.
   */
  private static AdNetworkA firstNetwork;
  private static PlaceholderPanel secondNetwork;
  private static PlaceholderCard thirdNetwork;
  private static NoOpBannerNetwork fourthNetwork;
  private static PlaceholderBanner fifthNetwork;
  private static LeadBoltNetwork sixthNetwork;
  private static AdNetworkE seventhNetwork;
  private static NoOpNativeNetwork eighthNetwork;
  private static NoOpPanel ninthNetwork;
  private static NoOpPromoNetwork tenthNetwork;
  private static NoOpBanner eleventhNetwork;
  private static NoOpOverlayNetwork twelfthNetwork;
  private static NoOpFooter thirteenthNetwork;

  private static int slotC = -1;
  private static int slotD = -1;
  private static int slotE = -1;
  private static int slotF = -1;
  private static int slotG = -1;
  private static int slotH = 0;
  private static int slotI = -1;
  private static int slotJ = -1;
  private static int slotK = -1;
  private static int slotL = -1;
  private static int slotM = -1;
  private static int slotN = -1;
  private static int slotO = -1;
  private static int slotP = -1;
  private static int slotQ = -1;
  private static int slotR = -1;
  private static int slotS = -1;
  private static int slotT = -1;
  private static int slotU = -1;
  private static int slotV = -1;
  private static int slotW = -1;
  private static int slotX = -1;
  private static int slotY = -1;
  private static int slotZ = -1;
  private static int slotA = -1;
  private static int slotB = -1;

  /**
   * The index the fallback search starts after. Because it is static, it is shared by every
   * listener instance, and only resetFallbackIndex returns it to 0.
   */
  private static int currentFallbackIndex = 0;

  private static final boolean isTestMode = false;

  private static final boolean isDebugEnabled = false;

  private static boolean isInitialized = false;
  /**
   * Evaluates to 7 here: isTestMode is false, so this is Math.max(0, 7), and the search loop runs
   * its index up to and including this value.
   */
  private static final int maxFallbackIndex = Math.max(isTestMode ? 1 : 0, 7);

  static void reserved() {
  }

  static void touchNetworks() {
  }

  /**
   * Passes the Activity unchanged to onResume of each non-null network, first through thirteenth,
   * so networks created later also start receiving these calls.
   */
  static void notifyResumed(Activity sourceActivity) {
    if (firstNetwork != null) {
      firstNetwork.onResume(sourceActivity);
    }
    if (secondNetwork != null) {
      secondNetwork.onResume(sourceActivity);
    }
    if (thirdNetwork != null) {
      thirdNetwork.onResume(sourceActivity);
    }
    if (fourthNetwork != null) {
      fourthNetwork.onResume(sourceActivity);
    }
    if (fifthNetwork != null) {
      fifthNetwork.onResume(sourceActivity);
    }
    if (sixthNetwork != null) {
      sixthNetwork.onResume(sourceActivity);
    }
    if (seventhNetwork != null) {
      seventhNetwork.onResume(sourceActivity);
    }
    if (eighthNetwork != null) {
      eighthNetwork.onResume(sourceActivity);
    }
    if (ninthNetwork != null) {
      ninthNetwork.onResume(sourceActivity);
    }
    if (tenthNetwork != null) {
      tenthNetwork.onResume(sourceActivity);
    }
    if (eleventhNetwork != null) {
      eleventhNetwork.onResume(sourceActivity);
    }
    if (twelfthNetwork != null) {
      twelfthNetwork.onResume(sourceActivity);
    }
    if (thirteenthNetwork != null) {
      thirteenthNetwork.onResume(sourceActivity);
    }

  }

  /**
   * Same null-skipping order as notifyResumed, forwarding onPause instead.
   */
  static void notifyPaused(Activity sourceActivity) {
    if (firstNetwork != null) {
      firstNetwork.onPause(sourceActivity);
    }
    if (secondNetwork != null) {
      secondNetwork.onPause(sourceActivity);
    }
    if (thirdNetwork != null) {
      thirdNetwork.onPause(sourceActivity);
    }
    if (fourthNetwork != null) {
      fourthNetwork.onPause(sourceActivity);
    }
    if (fifthNetwork != null) {
      fifthNetwork.onPause(sourceActivity);
    }
    if (sixthNetwork != null) {
      sixthNetwork.onPause(sourceActivity);
    }
    if (seventhNetwork != null) {
      seventhNetwork.onPause(sourceActivity);
    }
    if (eighthNetwork != null) {
      eighthNetwork.onPause(sourceActivity);
    }
    if (ninthNetwork != null) {
      ninthNetwork.onPause(sourceActivity);
    }
    if (tenthNetwork != null) {
      tenthNetwork.onPause(sourceActivity);
    }
    if (eleventhNetwork != null) {
      eleventhNetwork.onPause(sourceActivity);
    }
    if (twelfthNetwork != null) {
      twelfthNetwork.onPause(sourceActivity);
    }
    if (thirteenthNetwork != null) {
      thirteenthNetwork.onPause(sourceActivity);
    }

  }

  /**
   * Forwards onDestroy in the same order. The fields are not cleared afterwards, so the instances
   * stay referenced and would still receive later resume or pause calls.
   */
  static void notifyDestroyed(Activity sourceActivity) {
    if (firstNetwork != null) {
      firstNetwork.onDestroy(sourceActivity);
    }
    if (secondNetwork != null) {
      secondNetwork.onDestroy(sourceActivity);
    }
    if (thirdNetwork != null) {
      thirdNetwork.onDestroy(sourceActivity);
    }
    if (fourthNetwork != null) {
      fourthNetwork.onDestroy(sourceActivity);
    }
    if (fifthNetwork != null) {
      fifthNetwork.onDestroy(sourceActivity);
    }
    if (sixthNetwork != null) {
      sixthNetwork.onDestroy(sourceActivity);
    }
    if (seventhNetwork != null) {
      seventhNetwork.onDestroy(sourceActivity);
    }
    if (eighthNetwork != null) {
      eighthNetwork.onDestroy(sourceActivity);
    }
    if (ninthNetwork != null) {
      ninthNetwork.onDestroy(sourceActivity);
    }
    if (tenthNetwork != null) {
      tenthNetwork.onDestroy(sourceActivity);
    }
    if (eleventhNetwork != null) {
      eleventhNetwork.onDestroy(sourceActivity);
    }
    if (twelfthNetwork != null) {
      twelfthNetwork.onDestroy(sourceActivity);
    }
    if (thirteenthNetwork != null) {
      thirteenthNetwork.onDestroy(sourceActivity);
    }

  }

  /**
   * Restarts the fallback sequence, so the next getNextFallbackNetwork begins its search again at
   * index 1.
   */
  @Override
  public final void resetFallbackIndex() {
    currentFallbackIndex = 0;
  }

  /**
   * A null parentView makes the call do nothing; the index is not advanced.
   */
  @Override
  public final void getNextFallbackNetwork(View parentView) {
    if (parentView != null) {
      // The index is advanced and stored before the search, as the starting value rather than
      // where the loop stops. For example, from 0 the stored value becomes 1 and indices 1 through
      // 7 are scanned.
      int i = currentFallbackIndex + 1;
      currentFallbackIndex = i;
      AnimatedBanner nextNetwork = null;
      // only the test-mode network at index -1 can be chosen
      for (; i <= maxFallbackIndex; i++) {
        if (isTestMode && i == -1) {
          // Created only on first selection and then kept in the static field, so the lifecycle
          // forwarders reach it from then on.
          if (sixthNetwork == null) {
            sixthNetwork = new LeadBoltNetwork();
          }

          nextNetwork = sixthNetwork;
          break;
        }
      }
      // The chosen network gets this manager as its fallbackListener and is flagged shown before
      // its layout is inflated.
      if (nextNetwork != null) {
        nextNetwork.fallbackListener = this;
        nextNetwork.shown = true;
      }

      if (nextNetwork != null) {
        // Inflates the network's own layout id under parentView. If that yields null, initView is
        // skipped, yet the network stays flagged shown.
        View adViewFacade = AdViewUtils.inflateAdView(parentView, nextNetwork.getLayoutId());
        if (adViewFacade != null) {
          nextNetwork.initView(adViewFacade);
        }
      }
    }
  }



}
